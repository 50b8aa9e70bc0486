/*
 * Handles the text colour button: it highlights the text_color tool label, then calls the
 * activity's promptAddText.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class TextColorClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public TextColorClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightToolLabel("text_color");
        activity.promptAddText();
    }
}
