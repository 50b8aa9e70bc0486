package unnamed;

import android.content.DialogInterface;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

/** "Yes" in the reset dialog: all strokes and undone strokes go, and the untouched photo is back. */
public class ResetConfirmListener implements DialogInterface.OnClickListener {
    public final AdjustImageActivity.DrawingView drawingView;

    public ResetConfirmListener(AdjustImageActivity.DrawingView drawingView) {
        this.drawingView = drawingView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        drawingView.activity.paths.clear();
        drawingView.activity.undonePaths.clear();
        drawingView.redrawPaths();
        drawingView.invalidate();
    }
}
