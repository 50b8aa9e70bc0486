package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

/** Shows the brush panel and turns the photo's touches into erase strokes. */
public class EraseClickListener extends ToolPanelClickListener {
    public EraseClickListener(AdjustImageActivity activity) {
        super(activity, AdjustImageActivity.eraseMode);
    }

    @Override
    public View panel() {
        return activity.eraseLayout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        activity.drawingView.enterDrawMode();
    }
}
