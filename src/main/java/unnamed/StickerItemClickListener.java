package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/** A tap in the sticker grid puts that picture on the editor's picture as a sticker. */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public final ImageEditingActivity activity;
    public final Dialog dialog;

    public StickerItemClickListener(ImageEditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.addStickerBitmap(ImageEditingActivity.getStickerBitmaps(activity).get(position));
        dialog.dismiss();
    }
}
