package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

public class EraseClickListener implements View.OnClickListener {
    public final AdjustImageActivity activity;

    public EraseClickListener(AdjustImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdjustImageActivity.callResetToolState(activity);
        activity.opacityContrastLayout.setVisibility(View.GONE);
        activity.eraseLayout.setVisibility(View.VISIBLE);
        AdjustImageActivity.callHighlightTool(activity, AdjustImageActivity.eraseMode);
        activity.drawingView.enterDrawMode();
    }
}
