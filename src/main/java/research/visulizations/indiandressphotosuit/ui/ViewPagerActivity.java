/*
 * Pages through a copy of MyAlbumActivity.imagePaths. ImagePagerAdapter creates one ImageFragment
 * per path, and prev/next buttons and a thumbnail strip move between pages. The starting page
 * comes from a "pos" string extra, or from saved state when the activity is recreated. The menu
 * finishes the activity, asks before deleting through ConfirmDialog with callback objects, or
 * shares the current file. The static accessors take an instance and return its pager, adapter or
 * thumbnail container, or rebuild thumbnails, for code outside this class that holds the activity.
 */
package research.visulizations.indiandressphotosuit.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import research.visulizations.indiandressphotosuit.R;

import unnamed.AdRequest;
import unnamed.ConfirmDialog;
import unnamed.DeleteCancelCallback;
import unnamed.DeleteConfirmCallback;
import unnamed.PageButtonClickListener;
import unnamed.ThumbnailClickListener;

/**
 * Full-screen pager over the album images in MyAlbumActivity.imagePaths, with a thumbnail strip
 * below and share and delete actions in the menu.
 */
public class ViewPagerActivity extends AppCompatActivity {
    public LinearLayout imageContainer;
    public ViewPager viewPager;
    public FragmentStatePagerAdapter pagerAdapter;
    /**
     * The same list object is handed to the adapter, so any change to items changes what getCount
     * and getItem see.
     */
    public List<String> items;
    public AdView adView;
    public LinearLayout layoutData;

    /**
     * Previous-page button, wired to a listener with offset -1; next uses +1.
     */
    public View prev;
    public View next;
    /**
     * Replaced by a fresh Options object for each thumbnail decode.
     */
    public BitmapFactory.Options options;

    /**
     * Same check as in ShareActivity: a null active network gives false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_viewpager);

        this.layoutData = (LinearLayout) findViewById(R.id.linerdata);
        this.adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            this.layoutData.setVisibility(View.VISIBLE);
            this.adView.loadAd(new AdRequest.Builder().build());
        } else {
            this.layoutData.setVisibility(View.GONE);
            this.adView.setVisibility(View.GONE);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        // A fresh launch reads the "pos" extra; a recreation reads the value saved by
        // onSaveInstanceState. A String is Serializable, so getSerializable returns what putString
        // stored.
        String pos = null;
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                pos = null;
            } else {
                pos = extras.getString("pos");
            }
        } else {
            pos = (String) savedInstanceState.getSerializable("pos");
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        imageContainer = (LinearLayout) findViewById(R.id.container);
        next = findViewById(R.id.next);
        prev = findViewById(R.id.prev);
        prev.setOnClickListener(pageButtonListener(-1));
        next.setOnClickListener(pageButtonListener(+1));
        // Copies the array into a separate list, so later changes to items are not written back to
        // MyAlbumActivity.imagePaths.
        items = new ArrayList<>(Arrays.asList(MyAlbumActivity.imagePaths));
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), items);
        viewPager.setAdapter(pagerAdapter);
        // "pos" must be a decimal string; null or non-numeric text throws NumberFormatException.
        // For example, "3" opens the fourth image.
        viewPager.setCurrentItem(Integer.parseInt(pos));
        // Runs after the adapter is set, so items is filled and thumbnail index i matches pager
        // position i.
        addThumbnails();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a string to match the format of the launch extra.
        outState.putString("pos", String.valueOf(viewPager.getCurrentItem()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the activity, and delete and share consume the event; any other item goes
        // to super.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_delete:
                showDeleteDialog();
                return true;
            case R.id.menu_share:
                shareImage();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    public final void shareImage() {
        try {
            // The path is looked up by pager position in MyAlbumActivity.imagePaths, so that array
            // and items must keep the same order.
            String file = MyAlbumActivity.imagePaths[viewPager.getCurrentItem()];
            Uri bmpUri = Uri.fromFile(new File(file));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // The type is image/jpeg whatever the file's format. A failure while building or
            // starting the chooser is caught and shown as a toast.
            startActivity(Intent.createChooser(share, getString(R.string.share_img)));
        } catch (Exception e) {
            Toast.makeText(this, "No app found to do this operation.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public final void showDeleteDialog() {

        // Each callback receives this activity, so it can reach the pager, adapter and container
        // through the static accessors.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.title(R.string.title1);
        builder.positiveText(R.string.agree);
        builder.negativeText(R.string.negative);
        builder.onPositive(new DeleteConfirmCallback(this));
        builder.onNegative(new DeleteCancelCallback(this));
        builder.show();

    }

    /**
     * i is the page offset: -1 for prev and +1 for next.
     */
    public final View.OnClickListener pageButtonListener(final int i) {
        return new PageButtonClickListener(this, i);
    }

    // Inflates one downscaled thumbnail per image into the bottom strip.
    public final void addThumbnails() {
        LayoutInflater inflater = getLayoutInflater();
        View img;
        ImageView thumb;
        Bitmap bm;

        // Adds one inflated item per path, in list order, so the child index in the container
        // equals the pager position.
        for (int i = 0; i < items.size(); i++) {
            // Inflated with no parent; it is attached to imageContainer at the end of the loop.
            img = inflater.inflate(R.layout.item_image, null);
            thumb = (ImageView) img.findViewById(R.id.img_thumb);
            thumb.setOnClickListener(thumbnailListener(i));

            // inSampleSize above 1 makes the decoder return a bitmap smaller than the file, which
            // keeps memory low when every image in the album is decoded at once.
            options = new BitmapFactory.Options();
            options.inSampleSize = 3;
            options.inDither = false;
            bm = BitmapFactory.decodeFile(items.get(i), options);

            thumb.setImageBitmap((bm));
            thumb.setImageBitmap(bm);
            imageContainer.addView(img);
        }
    }

    public final View.OnClickListener thumbnailListener(final int i) {
        return new ThumbnailClickListener(this, i);
    }

    public static ViewPager getViewPager(ViewPagerActivity instance) {
        return instance.viewPager;
    }

    public static FragmentStatePagerAdapter getPagerAdapter(ViewPagerActivity instance) {
        return instance.pagerAdapter;
    }

    public static LinearLayout getImageContainer(ViewPagerActivity instance) {
        return instance.imageContainer;
    }

    /**
     * addThumbnails only appends, so existing thumbnails stay and get duplicated unless the
     * container is cleared first, for example through getImageContainer.
     */
    public static void refreshThumbnails(ViewPagerActivity instance) {
        instance.addThumbnails();
    }

    /**
     * An inner class that keeps a reference to the activity's items list.
     * FragmentStatePagerAdapter saves and destroys off-screen fragments, so getItem can be called
     * again for the same position.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<String> items;

        public ImagePagerAdapter(FragmentManager fragmentManager, List<String> items) {
            super(fragmentManager);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Each call builds a new fragment from the path at that position; position must be within
         * 0..getCount()-1.
         */
        @Override
        public Fragment getItem(int position) {
            String item = items.get(position);
            return ImageFragment.newInstance(item);
        }
    }


    /**
     * Static with a no-argument constructor, so the fragment manager can recreate it; the path
     * travels in its arguments bundle and so survives recreation.
     */
    public static class ImageFragment extends Fragment {
        public String imageSource;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            // Reads back the path that newInstance stored under "image_source"; without those
            // arguments the bundle is null.
            this.imageSource = bundle.getString("image_source");
        }

        public static ImageFragment newInstance(String url) {
            ImageFragment fragment = new ImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("image_source", url);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_page, container, false);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            // The path is loaded from onViewCreated, after onCreate has set imageSource.
            imageView.setImageURI(Uri.parse(this.imageSource));
        }
    }

}
