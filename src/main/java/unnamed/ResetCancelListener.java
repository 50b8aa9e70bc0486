/*
 * Negative answer of the reset dialog: a click only dismisses the dialog and changes nothing in
 * the drawing.
 */
package unnamed;

import android.content.DialogInterface;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

public class ResetCancelListener implements DialogInterface.OnClickListener {
    public final AdjustImageActivity.DrawingView drawingView;

    public ResetCancelListener(AdjustImageActivity.DrawingView drawingView) {
        this.drawingView = drawingView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
