package unnamed;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/**
 * Shadow tool button: passes 5 and the "shadow" key to AdjustToolClickListener.
 */
public class ShadowClickListener extends AdjustToolClickListener {
    public ShadowClickListener(ImageEditingActivity activity) {
        super(activity, 5, "shadow");
    }
}
