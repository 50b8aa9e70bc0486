/*
 * Share button of the editor: it runs the same save call as SaveClickListener.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class ShareClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public ShareClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageEditingActivity.runSaveImage(activity);
    }
}
