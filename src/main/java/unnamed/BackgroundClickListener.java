/*
 * Opens the photo-fitting screen's background mode through ToolPanelClickListener, giving that
 * mode's panel as the activity's backgroundScroll view.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

public class BackgroundClickListener extends ToolPanelClickListener {
    public BackgroundClickListener(AdjustImageActivity activity) {
        super(activity, AdjustImageActivity.backgroundMode);
    }

    @Override
    public View panel() {
        return activity.backgroundScroll;
    }
}
