/*
 * Tests the saved-picture album and its pager under Robolectric. Helpers write solid red, green or
 * blue 30×20 JPEGs and record every file made so it is deleted after each test. A picture is
 * checked by the colour of its centre pixel. Pager tests put the paths in
 * MyAlbumActivity.imagePaths and start ViewPagerActivity with the start index as the string extra
 * "pos". Share and delete run through the toolbar menu and the confirmation dialog.
 */
package research.visulizations.indiandressphotosuit.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import java.io.*;
import java.util.*;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import research.visulizations.indiandressphotosuit.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    final List<File> made = new ArrayList<>();
    String[] f;
    ActivityController<ViewPagerActivity> controller;

    @After
    public void clean() {
        // Deleting newest first removes a folder's files before the folder itself, which must be
        // empty to be deleted.
        for (int i = made.size(); i > 0; ) made.get(--i).delete();
    }

    String jpg(File dir, int i) throws Exception {
        File file = new File(dir, "zzalbum" + i + ".jpg");
        made.add(file);
        Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(COLORS[i]);
        // Quality 100 keeps JPEG loss small; assertPicture still masks the low bits.
        try (FileOutputStream out = new FileOutputStream(file)) { b.compress(Bitmap.CompressFormat.JPEG, 100, out); }
        return file.getPath();
    }

    ViewPagerActivity pager(int n, int pos) throws Exception {
        f = new String[n];
        for (int i = 0; i < n; i++) f[i] = jpg(tmp.getRoot(), i);
        // Passing a clone keeps f as written when the activity changes imagePaths, so later
        // asserts can compare against it.
        MyAlbumActivity.imagePaths = f.clone();
        // The index goes in as a string, matching the extra the album sends.
        controller = Robolectric.buildActivity(ViewPagerActivity.class, new Intent().putExtra("pos", "" + pos)).setup();
        return controller.get();
    }

    static void assertPicture(Bitmap b, int i) {
        // The mask drops alpha and the low four bits of each channel. For example, a channel
        // decoded as 0xFE still matches 0xFF, since both become 0xF0.
        assertEquals(COLORS[i] & 0xF0F0F0, b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xF0F0F0);
    }

    static Bitmap thumb(View v) {
        return ((BitmapDrawable) ((ImageView) v.findViewById(R.id.img_thumb)).getDrawable()).getBitmap();
    }

    static void menu(ViewPagerActivity p, int id) {
        // The first idle lets pending work such as building the menu finish; the second runs work
        // the action posted.
        shadowOf(getMainLooper()).idle();
        // performIdentifierAction returns false when no item has that id, so a missing menu item
        // fails here.
        assertTrue(((Toolbar) p.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0));
        shadowOf(getMainLooper()).idle();
    }

    static Bitmap shared(ViewPagerActivity p) throws Exception {
        menu(p, R.id.menu_share);
        Intent chooser = shadowOf(p).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Concatenating both actions checks in one assert that a chooser wraps an ACTION_SEND.
        assertEquals(Intent.ACTION_CHOOSER + Intent.ACTION_SEND, chooser.getAction() + send.getAction());
        try (InputStream in = p.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static Bitmap shown(ViewPagerActivity p) {
        shadowOf(getMainLooper()).idle();
        ViewPager v = p.viewPager;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Undoing the pager's scroll places the current page at x 0 of the bitmap.
        c.translate(-v.getScrollX(), 0);
        v.draw(c);
        return b;
    }

    static void delete(ViewPagerActivity p, int button) {
        menu(p, R.id.menu_delete);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        // Either button must close the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void albumListsJpegsAndOpensPagerAtTappedOne() throws Exception {
        // Pictures placed in this folder show up in the album. If the test creates the folder, it
        // is recorded so clean removes it.
        File dir = new File("/sdcard/Photo Suit Editor");
        if (dir.mkdirs()) made.add(dir);
        String a = jpg(dir, 0), b = jpg(dir, 1);
        // An empty non-JPEG file that must not be listed.
        File txt = new File(dir, "zzalbum.txt");
        made.add(txt);
        txt.createNewFile();
        ActivityController<MyAlbumActivity> c = Robolectric.buildActivity(MyAlbumActivity.class).setup();
        MyAlbumActivity album = c.get();
        List<String> listed = Arrays.asList(MyAlbumActivity.imagePaths);
        // No listing order is assumed; the second picture's index is looked up.
        int i = listed.indexOf(b);
        assertTrue(listed.contains(a) && i >= 0 && !listed.contains(txt.getPath()));
        View v = album.grid.getAdapter().getView(i, null, album.grid);
        assertPicture(thumb(v), 1);
        // Taps that grid cell, passing the index as both position and id.
        album.grid.performItemClick(v, i, i);
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(i), open.getStringExtra("pos"));
        ViewPagerActivity p = Robolectric.buildActivity(ViewPagerActivity.class, open).setup().get();
        assertEquals(i, p.viewPager.getCurrentItem());
        assertPicture(shown(p), 1);
        new File(a).delete();
        // Pause and resume refresh the list. The file deleted on disk drops out, and the grid
        // count matches.
        c.pause().resume();
        assertFalse(Arrays.asList(MyAlbumActivity.imagePaths).contains(a));
        assertEquals(MyAlbumActivity.imagePaths.length, album.grid.getAdapter().getCount());
    }

    @Test
    public void prevNextThumbnailMovePagesAndHomeFinishes() throws Exception {
        // Three pictures, opening on index 1.
        ViewPagerActivity p = pager(3, 1);
        p.next.performClick();
        // The activity is rebuilt, and the page reached by next (2) survives it.
        p = controller.recreate().get();
        assertEquals(2, p.viewPager.getCurrentItem());
        assertPicture(shown(p), 2);
        p.prev.performClick();
        p.prev.performClick();
        assertEquals(0, p.viewPager.getCurrentItem());
        // Tapping the third thumbnail in imageContainer jumps back to page 2.
        p.imageContainer.getChildAt(2).findViewById(R.id.img_thumb).performClick();
        assertEquals(2, p.viewPager.getCurrentItem());
        // The home (up) item finishes the activity.
        p.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(p.isFinishing());
    }

    @Test
    public void shareSendsCurrentFileDeleteRemovesItUntilNoneLeft() throws Exception {
        ViewPagerActivity p = pager(3, 1);
        assertPicture(shared(p), 1);
        // Cancelling leaves the file, the items list, imagePaths and all three thumbnails
        // unchanged.
        delete(p, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(f[1]).exists());
        assertEquals(Arrays.asList(f), p.items);
        assertArrayEquals(f, MyAlbumActivity.imagePaths);
        assertEquals(3, p.imageContainer.getChildCount());

        delete(p, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(f[1]).exists());
        assertEquals(Arrays.asList(f[0], f[2]), p.items);
        assertArrayEquals(new String[] {f[0], f[2]}, MyAlbumActivity.imagePaths);
        // After f[1] is deleted, the pager stays on index 1, which now holds f[2]; share, display
        // and the second thumbnail all show it.
        assertEquals(1, p.viewPager.getCurrentItem());
        assertPicture(shared(p), 2);
        assertPicture(shown(p), 2);
        assertEquals(2, p.imageContainer.getChildCount());
        assertPicture(thumb(p.imageContainer.getChildAt(1)), 2);

        delete(p, DialogInterface.BUTTON_POSITIVE);
        // Deleting the last page moves the pager back to index 0.
        assertEquals(0, p.viewPager.getCurrentItem());
        assertPicture(shown(p), 0);
        assertPicture(shared(p), 0);
        assertFalse(p.isFinishing());
        delete(p, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(f[0]).exists());
        assertEquals(0, MyAlbumActivity.imagePaths.length);
        // Deleting the only remaining picture empties imagePaths and finishes the activity.
        assertTrue(p.isFinishing());
    }
}
