package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

/** Set on the undo icon: takes back the newest erase stroke. */
public class UndoClickListener implements View.OnClickListener {
    public final AdjustImageActivity activity;

    public UndoClickListener(AdjustImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawingView.undo();
    }
}
