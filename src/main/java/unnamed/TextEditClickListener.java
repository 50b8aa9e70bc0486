/*
 * One object serves as both the click handler and the dialog's input callback, so the listener
 * that opens the MaterialDialog also receives its result. It opens only when the activity's
 * textLayer is a TextStickerItem; otherwise it shows the add_text string as a long toast.
 */
package unnamed;

import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import research.visulizations.indiandressphotosuit.R;
import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/** Opens the input dialog on the current text; OK puts the new text in its place. */
public class TextEditClickListener implements View.OnClickListener, MaterialDialog.InputCallback {
    public final ImageEditingActivity activity;

    public TextEditClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightToolLabel("text_edit");
        // A sticker click sets textLayer and a deletion clears it, so after a delete (null) this
        // check fails.
        if (activity.textLayer instanceof TextStickerItem) {
            new MaterialDialog.Builder(activity).inputType(InputType.TYPE_CLASS_TEXT).input("Edit text", activity.textInput, this).show();
        } else {
            Toast.makeText(activity, R.string.add_text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // Saving the input also prefills the next edit dialog, which reads activity.textInput.
        activity.textInput = input.toString();
        activity.stickerView.replace(AddTextInputCallback.newTextSticker(activity));
    }
}
