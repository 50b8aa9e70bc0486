/*
 * Passes each progress value from the seek bar straight to the drawing view's set_contrast; the
 * max argument is not used.
 */
package unnamed;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

public class ContrastSeekBarListener extends SeekBarProgressListener {
    public ContrastSeekBarListener(AdjustImageActivity activity) {
        super(activity);
    }

    @Override
    public void onProgress(AdjustImageActivity.DrawingView drawingView, int progress, int max) {
        drawingView.set_contrast(progress);
    }
}
