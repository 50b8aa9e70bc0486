/*
 * Connects one placed image sticker to the editor. A delete removes the sticker from the editable
 * views list and from the save layout, so it is neither shown nor drawn into a saved picture. An
 * edit touch makes it the active sticker.
 */
package unnamed;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class StickerImageOperationListener implements StickerImageView.OperationListener {
    private final ImageEditingActivity activity;
    private final StickerImageView sticker;

    public StickerImageOperationListener(ImageEditingActivity activity, StickerImageView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onDeleteClick() {
        ImageEditingActivity.getEditableViews(activity).remove(sticker);
        ImageEditingActivity.getSaveLayout(activity).removeView(sticker);
    }

    @Override
    public void onEdit(StickerImageView sticker) {
        activity.setActiveImageSticker(sticker);
    }
}
