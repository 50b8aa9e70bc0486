/*
 * On every onResume the .jpg files in /sdcard/<app name> are listed and sorted, stored in the
 * static imagePaths that the pager shares, and shown in the grid through a fresh ThumbnailAdapter.
 * The empty-folder message shows only when no picture is found. A tap starts ViewPagerActivity
 * with the tapped position.
 */
package research.visulizations.indiandressphotosuit.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

import research.visulizations.indiandressphotosuit.R;

/**
 * The saved pictures, from the folder the editor saves to. A tap opens them in the pager at that
 * picture.
 */
public class MyAlbumActivity extends AppCompatActivity {
    /** Paths of the saved pictures, in the order shown; the pager reads them by position. */
    public static String[] imagePaths = new String[0];
    public GridView grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        grid = (GridView) findViewById(R.id.gridAlbum);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position travels as a String under the key "pos", so the pager must parse it
                // back into a number.
                startActivity(new Intent(MyAlbumActivity.this, ViewPagerActivity.class).putExtra("pos", String.valueOf(position)));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listed again on every return, so a picture deleted in the pager is gone here too.
        File[] files = new File("/sdcard/" + getString(R.string.app_name)).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The test ignores case but accepts only ".jpg"; a ".jpeg" file is not listed.
                return name.toLowerCase().endsWith(".jpg");
            }
        });
        // listFiles returns null when the folder is missing or unreadable, and that case gives an
        // empty array.
        imagePaths = new String[files == null ? 0 : files.length];
        for (int i = 0; i < imagePaths.length; i++) {
            imagePaths[i] = files[i].getPath();
        }
        // Sorting compares whole path strings, which here means ordering by file name; the pager's
        // positions rely on this same order.
        Arrays.sort(imagePaths);
        findViewById(R.id.tvEmpty).setVisibility(imagePaths.length == 0 ? View.VISIBLE : View.GONE);
        grid.setAdapter(new ThumbnailAdapter());
    }

    public class ThumbnailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The static array is read at each call, so the count follows whatever imagePaths
            // holds now.
            return imagePaths.length;
        }

        @Override
        public Object getItem(int position) {
            return imagePaths[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_image, parent, false);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 4 decodes a quarter of the width and height, a sixteenth of the pixels;
            // a 2000x3000 picture becomes 500x750. The decode runs on every getView call.
            options.inSampleSize = 4;
            ((ImageView) view.findViewById(R.id.img_thumb)).setImageBitmap(BitmapFactory.decodeFile(imagePaths[position], options));
            return view;
        }
    }
}
