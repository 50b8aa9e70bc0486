/*
 * Redo button of the photo-fitting screen: each click only calls redo on the activity's
 * drawingView.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

public class RedoClickListener implements View.OnClickListener {
    public final AdjustImageActivity activity;

    public RedoClickListener(AdjustImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawingView.redo();
    }
}
