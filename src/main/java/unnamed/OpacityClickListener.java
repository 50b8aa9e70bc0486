/*
 * Tool button for the opacity panel: passes AdjustImageActivity.opacityMode to
 * ToolPanelClickListener and returns opacityContrastLayout as its panel.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

public class OpacityClickListener extends ToolPanelClickListener {
    public OpacityClickListener(AdjustImageActivity activity) {
        super(activity, AdjustImageActivity.opacityMode);
    }

    @Override
    public View panel() {
        return activity.opacityContrastLayout;
    }
}
