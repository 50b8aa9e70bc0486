package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/** The typed text becomes a new text sticker, in the colour kept by the application. */
public class AddTextInputCallback implements MaterialDialog.InputCallback {
    public final ImageEditingActivity activity;

    public AddTextInputCallback(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        activity.textInput = input.toString();
        activity.textColor = ImageEditingActivity.appGlobal.getSelectedColor();
        activity.textLayer = newTextSticker(activity);
        activity.stickerView.addSticker(activity.textLayer);
    }

    /** A text sticker of the activity's current text, font and colour. */
    public static TextStickerItem newTextSticker(ImageEditingActivity activity) {
        TextStickerItem item = new TextStickerItem(activity);
        item.setText(activity.textInput);
        item.setTypeface(activity.selectedTypeface);
        item.setTextColor(activity.textColor);
        item.refreshLayout();
        return item;
    }
}
