package unnamed;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

/** Softness of the brush edge. A blur radius must be above zero. */
public class SoftageSeekBarListener extends SeekBarProgressListener {
    public SoftageSeekBarListener(AdjustImageActivity activity) {
        super(activity);
    }

    @Override
    public void onProgress(AdjustImageActivity.DrawingView drawingView, int progress, int max) {
        AdjustImageActivity.DrawingView.callSetBlur(drawingView, Math.max(1, progress));
    }
}
