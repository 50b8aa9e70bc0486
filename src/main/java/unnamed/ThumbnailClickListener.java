/*
 * Each thumbnail gets its own listener holding the page index fixed when it was created. A click
 * moves the activity's ViewPager to that page.
 */
package unnamed;

import android.view.View;

import research.visulizations.indiandressphotosuit.ui.ViewPagerActivity;

public class ThumbnailClickListener implements View.OnClickListener {
    public final ViewPagerActivity activity;
    public final int position;

    public ThumbnailClickListener(ViewPagerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ViewPagerActivity.getViewPager(activity).setCurrentItem(position);
    }
}
