/*
 * Copies each progress value into the drawing view's cursorOffset, unchanged, so the seek bar's
 * range is also the offset's range.
 */
package unnamed;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

/** How far above the finger the brush works. */
public class DistanceSeekBarListener extends SeekBarProgressListener {
    public DistanceSeekBarListener(AdjustImageActivity activity) {
        super(activity);
    }

    @Override
    public void onProgress(AdjustImageActivity.DrawingView drawingView, int progress, int max) {
        drawingView.cursorOffset = progress;
    }
}
