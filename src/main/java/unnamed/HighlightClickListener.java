package unnamed;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/**
 * Highlight tool button: passes 6 and the "highlight" key to AdjustToolClickListener.
 */
public class HighlightClickListener extends AdjustToolClickListener {
    public HighlightClickListener(ImageEditingActivity activity) {
        super(activity, 6, "highlight");
    }
}
