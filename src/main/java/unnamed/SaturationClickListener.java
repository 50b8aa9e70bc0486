/*
 * Saturation tool button: passes 3 and the "saturation" key to AdjustToolClickListener.
 */
package unnamed;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class SaturationClickListener extends AdjustToolClickListener {
    public SaturationClickListener(ImageEditingActivity activity) {
        super(activity, 3, "saturation");
    }
}
