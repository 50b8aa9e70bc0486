/*
 * Sticker tool button: a click first marks the "sticker" tool label, then asks the activity to
 * show the sticker dialog.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class StickerIconClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public StickerIconClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightToolLabel("sticker");
        ImageEditingActivity.runShowStickerDialog(activity);
    }
}
