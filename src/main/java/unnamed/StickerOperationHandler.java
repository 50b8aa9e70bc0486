/*
 * Copies a clicked text sticker's text, typeface and colour into the editing activity's fields.
 * When that sticker is deleted, it clears the activity's current text layer.
 */
package unnamed;

import research.visulizations.indiandressphotosuit.sticker.StickerView;
import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class StickerOperationHandler implements StickerView.OnStickerOperationListener {
    private final ImageEditingActivity activity;

    public StickerOperationHandler(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerClicked(TextStickerItem sticker) {
        activity.textLayer = sticker;
        activity.textInput = sticker.getText();
        activity.selectedTypeface = sticker.getTypeface();
        activity.textColor = sticker.getTextColor();
    }

    @Override
    public void onStickerDeleted(TextStickerItem sticker) {
        // Once this is null, the text edit tool shows its add_text toast instead of opening the
        // input dialog.
        activity.textLayer = null;
    }
}
