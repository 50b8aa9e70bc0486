package unnamed;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

/** The photo layer's opacity, from clear at 0 to opaque at the bar's maximum. */
public class OpacitySeekBarListener extends SeekBarProgressListener {
    public OpacitySeekBarListener(AdjustImageActivity activity) {
        super(activity);
    }

    @Override
    public void onProgress(AdjustImageActivity.DrawingView drawingView, int progress, int max) {
        drawingView.setAlpha(progress / (float) max);
    }
}
