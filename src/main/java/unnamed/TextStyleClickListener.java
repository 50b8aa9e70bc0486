/*
 * Each click builds a fresh horizontal LinearLayoutManager and a new FontAdapter over the
 * activity's fontNames. It passes the adapter through setTextFontManager, installs the returned
 * value as the recycler's adapter, and then makes the recycler visible.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/** Shows the fonts of assets/font; a tap on one applies it to the text. */
public class TextStyleClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public TextStyleClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightToolLabel("text_style");
        activity.fontRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.fontRecycler.setAdapter(ImageEditingActivity.setTextFontManager(activity,
                new FontAdapter(activity, activity.fontNames, activity)));
        activity.fontRecycler.setVisibility(View.VISIBLE);
    }
}
