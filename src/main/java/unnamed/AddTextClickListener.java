/*
 * Handles a tap on the add-text tool.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class AddTextClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public AddTextClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tool's label is highlighted before the editor's add-text dialog is shown.
        activity.highlightToolLabel("add_text");
        ImageEditingActivity.runShowAddTextDialog(activity);
    }
}
