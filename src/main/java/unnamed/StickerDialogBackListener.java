/*
 * Back button of the sticker dialog: a click only calls dismiss on the dialog given to the
 * constructor.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class StickerDialogBackListener implements View.OnClickListener {
    public final ImageEditingActivity activity;
    public final Dialog dialog;

    public StickerDialogBackListener(ImageEditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
