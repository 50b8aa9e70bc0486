/*
 * The suit tool's button: the shared tool-panel click shows the photo strip and highlights suit
 * mode.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

public class SuitClickListener extends ToolPanelClickListener {
    public SuitClickListener(AdjustImageActivity activity) {
        super(activity, AdjustImageActivity.suitMode);
    }

    @Override
    public View panel() {
        return activity.photoScroll;
    }
}
