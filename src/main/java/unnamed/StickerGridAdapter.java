/*
 * Shows a list of bitmaps as fixed-size square thumbnails in a grid and reuses recycled
 * ImageViews. A null list counts as empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class StickerGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<Bitmap> bitmaps;

    public StickerGridAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps == null ? 0 : bitmaps.size();
    }

    @Override
    public Bitmap getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id names a slot in the list rather than a
        // particular bitmap.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view is reused only if it is an ImageView; otherwise a new 64 dp square is
        // built, for example 128 px at density 2.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // The bitmap is set on every call because a reused view still shows its previous picture.
        imageView.setImageBitmap(getItem(position));
        return imageView;
    }
}
