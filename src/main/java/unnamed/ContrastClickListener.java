/*
 * Adjustment tool 2, contrast, highlighted under the label "contrast".
 */
package unnamed;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class ContrastClickListener extends AdjustToolClickListener {
    public ContrastClickListener(ImageEditingActivity activity) {
        super(activity, 2, "contrast");
    }
}
