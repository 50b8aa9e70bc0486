/*
 * Sends a list row tap to the editor, which applies the font at the tapped row's position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final ImageEditingActivity activity;

    public FontItemClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.applyFont(position);
    }
}
