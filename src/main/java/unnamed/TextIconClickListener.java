/*
 * Resets the tool bar state, highlights the text label, and shows the text panel in place of the
 * bottom bar. INVISIBLE keeps the bar's space in the layout, which GONE would give up.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/** Opens the text panel in place of the tool bar. */
public class TextIconClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public TextIconClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageEditingActivity.resetToolbarStateFor(activity);
        activity.highlightToolLabel("text");
        activity.textPanel.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.INVISIBLE);
    }
}
