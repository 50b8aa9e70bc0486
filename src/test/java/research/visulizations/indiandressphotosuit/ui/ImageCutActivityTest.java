/*
 * Checks the adjust screen's picture source choices and the cut screen they lead to. choose builds
 * a fresh AdjustImageActivity, opens its source dialog and returns the activity that dialog
 * started for a result. pickPicture feeds a gallery result back, and cutStarted checks that the
 * adjust screen then starts ImageCutActivity with request code 4 and shares the temp file path
 * through SharedImageData. finish hands the cut screen's result back to the adjust screen and
 * reads the background it ends with; the adjust field holds the screen built by the latest choose.
 */
package research.visulizations.indiandressphotosuit.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import research.visulizations.indiandressphotosuit.R;

import unnamed.SharedImageData;

@RunWith(RobolectricTestRunner.class)
public class ImageCutActivityTest {
    private AdjustImageActivity adjust;

    private IntentForResult choose(int item, String storage) {
        // The storage state is set before the choice is made; the camera test runs with storage
        // both mounted and removed.
        ShadowEnvironment.setExternalStorageState(storage);
        SharedImageData.bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        adjust = Robolectric.buildActivity(AdjustImageActivity.class).setup().get();
        adjust.findViewById(R.id.btnBackGallery).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // List position 0 starts the camera and position 1 the gallery, as the tests below assert
        // by action and request code.
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(adjust).getNextStartedActivityForResult();
    }

    private IntentForResult pickPicture() throws Exception {
        IntentForResult pick = choose(1, Environment.MEDIA_MOUNTED);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(2, pick.requestCode);
        Bitmap photo = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // A 100x50 blue photo with a red block at x 20 to 59 and y 10 to 39, which is 40 by 30
        // pixels, so a correct cut can be checked by its size and colour.
        for (int x = 20; x < 60; x++) for (int y = 10; y < 40; y++) photo.setPixel(x, y, Color.RED);
        // The picture is written through the content resolver under a new media URI, and that URI
        // is returned as the pick result's data.
        Uri uri = adjust.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = adjust.getContentResolver().openOutputStream(uri)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(adjust).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return cutStarted();
    }

    private IntentForResult cutStarted() {
        IntentForResult cut = shadowOf(adjust).getNextStartedActivityForResult();
        assertEquals(ImageCutActivity.class.getName(), cut.intent.getComponent().getClassName());
        assertEquals(4, cut.requestCode);
        assertEquals(adjust.tempFile.getPath(), SharedImageData.imagePath);
        return cut;
    }

    private Bitmap finish(IntentForResult cut, ImageCutActivity c) {
        assertTrue(c.isFinishing());
        shadowOf(adjust).receiveResult(cut.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        Drawable bg = adjust.drawArea.getBackground();
        // Null when the background is not a bitmap drawable.
        return bg instanceof BitmapDrawable ? ((BitmapDrawable) bg).getBitmap() : null;
    }

    private static void touch(ImageCutActivity.CutView v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void galleryPictureCutToTheMarkedPartBecomesTheBackground() throws Exception {
        IntentForResult cut = pickPicture();
        assertTrue(adjust.tempFile.exists());
        ImageCutActivity c = Robolectric.buildActivity(ImageCutActivity.class, cut.intent).setup().get();
        ImageCutActivity.CutView v = c.cutView;
        int w = v.getWidth(), h = v.getHeight();
        // Maps picture pixels to view points, assuming the picture is scaled uniformly to fit the
        // view and centred. For a 400x400 view, s is 4, ox is 0 and oy is 100, so picture point
        // (60, 40) becomes view point (240, 260).
        float s = Math.min(w / 100f, h / 50f), ox = (w - 100 * s) / 2, oy = (h - 50 * s) / 2;
        // The stroke runs from picture point (60, 40) through (40, 20) to (20, 10). Its extent
        // spans exactly the red block, so the cut must be 40 by 30 and red at both corners.
        touch(v, MotionEvent.ACTION_DOWN, ox + 60 * s, oy + 40 * s);
        touch(v, MotionEvent.ACTION_MOVE, ox + 40 * s, oy + 20 * s);
        touch(v, MotionEvent.ACTION_UP, ox + 20 * s, oy + 10 * s);
        c.findViewById(R.id.tvCutDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        Bitmap bg = finish(cut, c);
        assertEquals(40, bg.getWidth());
        assertEquals(30, bg.getHeight());
        assertEquals(Color.RED, bg.getPixel(0, 0));
        assertEquals(Color.RED, bg.getPixel(39, 29));
        // A completed cut removes the temp file.
        assertFalse(adjust.tempFile.exists());
    }

    @Test
    public void cameraPhotoGoesToTheTempFileAndItsResultOpensTheCut() throws Exception {
        for (String storage : new String[] {Environment.MEDIA_MOUNTED, Environment.MEDIA_REMOVED}) {
            IntentForResult capture = choose(0, storage);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            assertEquals(3, capture.requestCode);
            Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera is given a content URI under the app's own authority.
            assertEquals(adjust.getPackageName() + ".my.package.name.provider", out.getAuthority());
            try (OutputStream o = adjust.getContentResolver().openOutputStream(out)) {
                // Seven bytes written through the URI show up as the temp file's length, which
                // shows the URI points at that file.
                o.write(new byte[7]);
            }
            assertEquals(7, adjust.tempFile.length());
            // A camera result carries no data intent, because the photo is already in the temp
            // file.
            shadowOf(adjust).receiveResult(capture.intent, Activity.RESULT_OK, null);
            cutStarted();
        }
    }

    @Test
    public void backLeavesTheBackgroundAndDoneWithNothingMarkedKeepsTheWholePicture() throws Exception {
        IntentForResult cut = pickPicture();
        Drawable before = adjust.drawArea.getBackground();
        ImageCutActivity c = Robolectric.buildActivity(ImageCutActivity.class, cut.intent).setup().get();
        // Back cancels: the background drawable stays the same object, and the temp file is kept
        // for another try.
        c.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
        finish(cut, c);
        assertSame(before, adjust.drawArea.getBackground());
        assertTrue(adjust.tempFile.exists());

        // The same cut intent is used again. Done with nothing marked returns the whole 100x50
        // picture, blue at the origin and red where the block starts.
        c = Robolectric.buildActivity(ImageCutActivity.class, cut.intent).setup().get();
        c.findViewById(R.id.tvCutDone).performClick();
        Bitmap bg = finish(cut, c);
        assertEquals(100, bg.getWidth());
        assertEquals(50, bg.getHeight());
        assertEquals(Color.BLUE, bg.getPixel(0, 0));
        assertEquals(Color.RED, bg.getPixel(20, 10));
    }
}
