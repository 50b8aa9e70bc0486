package unnamed;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/**
 * Sharpen tool button: passes 7 and the "sharpen" key to AdjustToolClickListener.
 */
public class SharpenClickListener extends AdjustToolClickListener {
    public SharpenClickListener(ImageEditingActivity activity) {
        super(activity, 7, "sharpen");
    }
}
