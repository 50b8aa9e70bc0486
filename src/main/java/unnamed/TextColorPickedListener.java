package unnamed;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/** The text takes the picked colour, and the application keeps it for the next text. */
public class TextColorPickedListener implements ImageEditingActivity.ColorPickerDialog.ColorSelectListener {
    public final ImageEditingActivity activity;

    public TextColorPickedListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorPicked(int color) {
        activity.textColor = color;
        ImageEditingActivity.appGlobal.setSelectedColor(color);
        activity.stickerView.replace(AddTextInputCallback.newTextSticker(activity));
    }
}
