/*
 * Sticker tab for the "category7" asset folder. The seven tabs are packed in the order they are
 * given, so the first argument is the tab this listener accents.
 */
package unnamed;

import android.widget.GridView;
import android.widget.LinearLayout;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;

public class StickerCategory7ClickListener extends StickerCategoryClickListener {
    public StickerCategory7ClickListener(ImageEditingActivity activity, LinearLayout tab, LinearLayout tab2, LinearLayout tab3,
            LinearLayout tab4, LinearLayout tab5, LinearLayout tab6, LinearLayout tab7, GridView grid) {
        super(activity, "category7", new LinearLayout[]{tab, tab2, tab3, tab4, tab5, tab6, tab7}, grid);
    }
}
