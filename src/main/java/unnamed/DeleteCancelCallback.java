/*
 * The cancel button of the delete confirmation only dismisses the dialog; the picture, its file
 * and the pager stay as they are.
 */
package unnamed;

import android.content.DialogInterface;

import research.visulizations.indiandressphotosuit.ui.ViewPagerActivity;

public class DeleteCancelCallback implements ConfirmDialog.ButtonCallback {
    public final ViewPagerActivity activity;

    public DeleteCancelCallback(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog) {
        dialog.dismiss();
    }
}
