package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.List;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

/**
 * Base of the sticker dialog's seven category tabs: the tapped tab (passed first) is accented and
 * the grid shows the pictures of the category's asset folder.
 */
public abstract class StickerCategoryClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;
    public final String assetFolder;
    public final LinearLayout[] tabs;
    public final GridView grid;

    public StickerCategoryClickListener(ImageEditingActivity activity, String assetFolder, LinearLayout[] tabs, GridView grid) {
        this.activity = activity;
        this.assetFolder = assetFolder;
        this.tabs = tabs;
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        ImageEditingActivity.highlightTabsFor(activity, tabs[0], tabs[1], tabs[2], tabs[3], tabs[4], tabs[5], tabs[6]);
        List<Bitmap> bitmaps = SharedImageData.loadBitmapsFromAssets(activity, assetFolder);
        ImageEditingActivity.setStickerBitmaps(activity, bitmaps);
        grid.setAdapter(ImageEditingActivity.setEmojiAdapter(activity, new StickerGridAdapter(activity.getApplicationContext(), bitmaps)));
    }
}
