package unnamed;

import android.content.Intent;
import android.view.View;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;
import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/**
 * Done in both editors: the photo-fitting screen hands its composed picture to the editor; the
 * editor closes its text panels and shows its tool bar again.
 */
public class DoneClickListener implements View.OnClickListener {
    public AdjustImageActivity adjustActivity;
    public ImageEditingActivity editingActivity;

    public DoneClickListener(AdjustImageActivity activity) {
        this.adjustActivity = activity;
    }

    public DoneClickListener(ImageEditingActivity activity) {
        this.editingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (adjustActivity != null) {
            SharedImageData.selectedImage = AdjustImageActivity.callCaptureDrawArea(adjustActivity);
            adjustActivity.startActivity(new Intent(adjustActivity, ImageEditingActivity.class));
            return;
        }
        ImageEditingActivity.hideTextPanelsFor(editingActivity);
        editingActivity.fontRecycler.setVisibility(View.INVISIBLE);
        editingActivity.bottomBar.setVisibility(View.VISIBLE);
    }
}
