package unnamed;

import android.view.View;
import android.widget.Toast;

import research.visulizations.indiandressphotosuit.R;
import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/** Opens the input dialog on the current text; OK puts the new text in its place. */
public class TextEditClickListener implements View.OnClickListener, p.InputCallback {
    public final ImageEditingActivity activity;

    public TextEditClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightToolLabel("text_edit");
        if (activity.textLayer instanceof TextStickerItem) {
            new p.a(activity).a(1).a("Edit text", activity.textInput, this).d();
        } else {
            Toast.makeText(activity, R.string.add_text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInput(CharSequence input) {
        activity.textInput = input.toString();
        activity.stickerView.replace(AddTextInputCallback.newTextSticker(activity));
    }
}
