package unnamed;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/**
 * Hue tool button: passes 4 and the "hue" key to AdjustToolClickListener.
 */
public class HueClickListener extends AdjustToolClickListener {
    public HueClickListener(ImageEditingActivity activity) {
        super(activity, 4, "hue");
    }
}
