package unnamed;

import android.graphics.PointF;
import android.view.View;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/**
 * Keeps the seek bar's value for the selected tool, then filters the picture with all eight
 * values at once. At 50 each filter leaves the picture as it is; vignette 30 is the usual
 * vignette, and its ring moves out as the value grows, its end kept 0.45 past its start.
 */
public class ApplyClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public ApplyClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageEditingActivity a = activity;
        AdjustToolClickListener.store(a, a.selectedTool, a.seekBar.getProgress());
        ImageEditingActivity.getGpuImageView(a).setFilter(new GPUImageFilterGroup(Arrays.<GPUImageFilter>asList(
                new GPUImageBrightnessFilter(a.lerp(a.brightness, -1.0f, 1.0f)),
                new GPUImageContrastFilter(a.lerp(a.contrast, 0.0f, 2.0f)),
                new GPUImageSaturationFilter(a.lerp(a.saturation, 0.0f, 2.0f)),
                new GPUImageHueFilter(a.lerp(a.hue, -180.0f, 180.0f)),
                new GPUImageHighlightShadowFilter(a.lerp(a.shadow, -1.0f, 1.0f), 1.0f),
                new GPUImageHighlightShadowFilter(0.0f, a.lerp(a.highlight, 0.0f, 2.0f)),
                new GPUImageSharpenFilter(a.lerp(a.sharpen, -4.0f, 4.0f)),
                new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f},
                        a.lerp(a.vignette, 0.0f, 1.0f), a.lerp(a.vignette, 0.45f, 1.45f)))));
    }
}
