package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/**
 * Base of the editor's eight adjustment tools. A tap resets the tool bar, highlights the tool,
 * remembers it as selectedTool and shows the seek bar at the tool's current value.
 */
public abstract class AdjustToolClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;
    public final int tool;
    public final String label;

    public AdjustToolClickListener(ImageEditingActivity activity, int tool, String label) {
        this.activity = activity;
        this.tool = tool;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        ImageEditingActivity.resetToolbarStateFor(activity);
        activity.highlightToolLabel(label);
        activity.selectedTool = tool;
        activity.seekBar.setProgress(value(activity, tool));
        activity.seekBarContainer.setVisibility(View.VISIBLE);
    }

    /** The value of tool 1..8: brightness, contrast, saturation, hue, shadow, highlight, sharpen, vignette. */
    public static int value(ImageEditingActivity a, int tool) {
        switch (tool) {
            case 1: return a.brightness;
            case 2: return a.contrast;
            case 3: return a.saturation;
            case 4: return a.hue;
            case 5: return a.shadow;
            case 6: return a.highlight;
            case 7: return a.sharpen;
            default: return a.vignette;
        }
    }

    public static void store(ImageEditingActivity a, int tool, int value) {
        switch (tool) {
            case 1: a.brightness = value; break;
            case 2: a.contrast = value; break;
            case 3: a.saturation = value; break;
            case 4: a.hue = value; break;
            case 5: a.shadow = value; break;
            case 6: a.highlight = value; break;
            case 7: a.sharpen = value; break;
            case 8: a.vignette = value; break;
            default: break;
        }
    }
}
