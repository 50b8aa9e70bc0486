package unnamed;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import research.visulizations.indiandressphotosuit.ui.MyAlbumActivity;
import research.visulizations.indiandressphotosuit.ui.ViewPagerActivity;

/**
 * Deletes the picture on screen: its file, its page and its thumbnail, and its entry in
 * MyAlbumActivity.imagePaths, which share reads by position. The screen closes when none is left.
 */
public class DeleteConfirmCallback implements ConfirmDialog.ButtonCallback {
    public final ViewPagerActivity activity;

    public DeleteConfirmCallback(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog) {
        ViewPager pager = ViewPagerActivity.getViewPager(activity);
        int position = pager.getCurrentItem();
        new File(activity.items.remove(position)).delete();
        List<String> album = new ArrayList<>(Arrays.asList(MyAlbumActivity.imagePaths));
        album.remove(position);
        MyAlbumActivity.imagePaths = album.toArray(new String[0]);
        if (activity.items.isEmpty()) {
            activity.finish();
            return;
        }
        // A new adapter round makes the pager build its pages again from items.
        pager.setAdapter(ViewPagerActivity.getPagerAdapter(activity));
        pager.setCurrentItem(Math.min(position, activity.items.size() - 1));
        ViewPagerActivity.getImageContainer(activity).removeAllViews();
        ViewPagerActivity.refreshThumbnails(activity);
    }
}
