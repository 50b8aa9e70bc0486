package unnamed;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

/** Brush size: the radius, and the stroke width that is its diameter. */
public class CursorSeekBarListener extends SeekBarProgressListener {
    public CursorSeekBarListener(AdjustImageActivity activity) {
        super(activity);
    }

    @Override
    public void onProgress(AdjustImageActivity.DrawingView drawingView, int progress, int max) {
        drawingView.brushRadius = Math.max(1, progress);
        drawingView.brushPaint.setStrokeWidth(drawingView.brushRadius * 2.0F);
    }
}
