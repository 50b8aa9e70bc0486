package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

/**
 * Shared by the erase, background, suit and opacity tools: each shows its own strip or panel and
 * highlights its mode.
 */
public abstract class ToolPanelClickListener implements View.OnClickListener {
    public final AdjustImageActivity activity;
    public final String mode;

    public ToolPanelClickListener(AdjustImageActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public abstract View panel();

    @Override
    public void onClick(View v) {
        AdjustImageActivity.callResetToolState(activity);
        activity.eraseLayout.setVisibility(View.GONE);
        activity.opacityContrastLayout.setVisibility(View.GONE);
        panel().setVisibility(View.VISIBLE);
        AdjustImageActivity.callHighlightTool(activity, mode);
    }
}
