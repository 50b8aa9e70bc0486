/*
 * Switches the adjust screen to its move tool. It resets tool state, hides the erase and opacity
 * panels, highlights zoom mode, and puts the drawing view in view mode. Unlike the panel tools, it
 * shows no panel of its own.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

public class ZoomLayoutClickListener implements View.OnClickListener {
    public final AdjustImageActivity activity;

    public ZoomLayoutClickListener(AdjustImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdjustImageActivity.callResetToolState(activity);
        activity.opacityContrastLayout.setVisibility(View.GONE);
        activity.eraseLayout.setVisibility(View.GONE);
        AdjustImageActivity.callHighlightTool(activity, AdjustImageActivity.zoomMode);
        activity.drawingView.enterViewMode();
    }
}
