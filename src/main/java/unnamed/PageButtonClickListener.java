package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import research.visulizations.indiandressphotosuit.ui.ViewPagerActivity;

/** Moves the pager by a step: -1 for the previous page, +1 for the next. */
public class PageButtonClickListener implements View.OnClickListener {
    public final ViewPagerActivity activity;
    public final int step;

    public PageButtonClickListener(ViewPagerActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        ViewPager pager = ViewPagerActivity.getViewPager(activity);
        pager.setCurrentItem(pager.getCurrentItem() + step);
    }
}
