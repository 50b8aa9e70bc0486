/*
 * The vignette adjust tool: passes 8 and the vignette label to the shared AdjustToolClickListener.
 */
package unnamed;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class VignetteClickListener extends AdjustToolClickListener {
    public VignetteClickListener(ImageEditingActivity activity) {
        super(activity, 8, "vignette");
    }
}
