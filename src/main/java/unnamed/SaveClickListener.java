/*
 * Save button of the editor: a click runs ImageEditingActivity.runSaveImage for its activity.
 * ShareClickListener makes the same call.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class SaveClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public SaveClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageEditingActivity.runSaveImage(activity);
    }
}
