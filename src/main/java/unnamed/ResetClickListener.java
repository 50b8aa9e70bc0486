package unnamed;

import android.view.View;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;
import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/**
 * Reset in both editors: the photo-fitting screen asks before it drops the erasing; the editor
 * puts every adjustment back to its starting value and shows the plain picture.
 */
public class ResetClickListener implements View.OnClickListener {
    public AdjustImageActivity adjustActivity;
    public ImageEditingActivity editingActivity;

    public ResetClickListener(AdjustImageActivity activity) {
        this.adjustActivity = activity;
    }

    public ResetClickListener(ImageEditingActivity activity) {
        this.editingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (adjustActivity != null) {
            adjustActivity.drawingView.confirmReset();
            return;
        }
        ImageEditingActivity a = editingActivity;
        a.brightness = 50;
        a.contrast = 50;
        a.saturation = 50;
        a.hue = 50;
        a.shadow = 50;
        a.highlight = 50;
        a.sharpen = 50;
        a.vignette = 30;
        ImageEditingActivity.getGpuImageView(a).setFilter(new GPUImageFilter());
        ImageEditingActivity.resetToolbarStateFor(a);
        a.bottomBar.setVisibility(View.VISIBLE);
    }
}
