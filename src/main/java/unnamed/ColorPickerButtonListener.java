/*
 * Serves the buttons of the editor's colour picker dialog.
 */
package unnamed;

import android.content.DialogInterface;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/** OK hands the picked colour on; both buttons close the picker. */
public class ColorPickerButtonListener implements DialogInterface.OnClickListener {
    public final ImageEditingActivity.ColorPickerDialog dialog;

    public ColorPickerButtonListener(ImageEditingActivity.ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Only the positive button reports the colour currently held by the dialog's colorView;
        // the negative and neutral buttons close the picker without calling colorSelectListener.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.colorSelectListener.onColorPicked(dialog.colorView.getColor());
        }
        dialog.dismiss();
    }
}
