/*
 * Adjustment tool 1, brightness, highlighted under the label "brightness".
 */
package unnamed;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class BrightnessClickListener extends AdjustToolClickListener {
    public BrightnessClickListener(ImageEditingActivity activity) {
        super(activity, 1, "brightness");
    }
}
