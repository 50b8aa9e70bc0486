/*
 * Checks the editor's adjustment tools, its reset and its save and share buttons. start fakes an
 * OpenGL ES 2 device, puts a solid 320x300 picture in SharedImageData.selectedImage and builds
 * ImageEditingActivity. tap opens a tool and returns the seek bar value it shows, field reads a
 * private float from a GPUImage filter by reflection, and saved presses a button and waits until
 * ShareActivity starts.
 */
package research.visulizations.indiandressphotosuit.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import research.visulizations.indiandressphotosuit.R;

import unnamed.SharedImageData;
import unnamed.SpotsDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingActivityTest {
    /**
     * Tool rows in the order in which the filter group holds their filters, so TOOLS[i] pairs with
     * filter i.
     */
    static final int[] TOOLS = {R.id.ll_brightness, R.id.ll_contrast, R.id.ll_saturation, R.id.ll_hue,
            R.id.ll_shadow, R.id.ll_highlight, R.id.ll_sharpen, R.id.ll_vignette};

    /** The editor as the photo-fitting screen's done opens it, on a solid picture; GPUImage needs OpenGL ES 2. */
    static ImageEditingActivity start(int color) {
        ConfigurationInfo ci = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor version in the
        // lower 16.
        ci.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(ci);
        SharedImageData.selectedImage = Bitmap.createBitmap(320, 300, Bitmap.Config.ARGB_8888);
        SharedImageData.selectedImage.eraseColor(color);
        return Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
    }

    private static int tap(ImageEditingActivity a, int id) {
        a.findViewById(id).performClick();
        assertEquals(View.VISIBLE, a.seekBarContainer.getVisibility());
        return a.seekBar.getProgress();
    }

    @Test
    public void eachToolKeepsItsAppliedValueAndTheFilterGroupUsesAllEight() throws Exception {
        ImageEditingActivity a = start(Color.BLUE);
        for (int i = 0; i < 8; i++) {
            // Every tool starts at 50 except vignette, which starts at 30. Tool i is then applied
            // at 10 + 10i, so contrast gets 20 and vignette 80.
            assertEquals(i == 7 ? 30 : 50, tap(a, TOOLS[i]));
            a.seekBar.setProgress(10 + 10 * i);
            a.applyButton.performClick();
        }
        assertEquals(20, a.contrast);
        int accent = ContextCompat.getColor(a, R.color.textLightIndigo);
        // A second pass shows that each tool still holds its applied value. Vignette is tapped
        // last, so only its label is in the accent colour.
        for (int i = 0; i < 8; i++) {
            assertEquals(10 + 10 * i, tap(a, TOOLS[i]));
        }
        assertEquals(accent, a.vignetteLabel.getCurrentTextColor());
        assertNotEquals(accent, a.contrastLabel.getCurrentTextColor());
        List<GPUImageFilter> f = ((GPUImageFilterGroup) a.gpuImageView.getFilter()).getFilters();
        // Shadow and highlight both use GPUImageHighlightShadowFilter, so the check compares exact
        // classes by position.
        Class<?>[] types = {GPUImageBrightnessFilter.class, GPUImageContrastFilter.class, GPUImageSaturationFilter.class,
                GPUImageHueFilter.class, GPUImageHighlightShadowFilter.class, GPUImageHighlightShadowFilter.class,
                GPUImageSharpenFilter.class, GPUImageVignetteFilter.class};
        assertEquals(8, f.size());
        for (int i = 0; i < 8; i++) assertSame(types[i], f.get(i).getClass());
        // Contrast progress 20 must reach the filter as 0.4.
        assertEquals(0.4f, field(f.get(1), "contrast"), 1e-6f);
    }

    @Test
    public void resetRestoresStartingValuesAndPlainFilter() throws Exception {
        ImageEditingActivity a = start(Color.BLUE);
        tap(a, R.id.ll_vignette);
        a.seekBar.setProgress(100);
        a.applyButton.performClick();
        GPUImageFilter v = ((GPUImageFilterGroup) a.gpuImageView.getFilter()).getFilters().get(7);
        // At progress 100 the vignette start must stay below its end.
        assertTrue(field(v, "vignetteStart") < field(v, "vignetteEnd"));
        // Reset swaps the group for a plain GPUImageFilter and hides the seek bar; vignette
        // returns to 30 and brightness to 50.
        a.findViewById(R.id.ivreset).performClick();
        assertSame(GPUImageFilter.class, a.gpuImageView.getFilter().getClass());
        assertEquals(View.GONE, a.seekBarContainer.getVisibility());
        assertEquals(30, tap(a, R.id.ll_vignette));
        assertEquals(50, a.brightness);
    }

    private static float field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared on
        // the concrete filter, not on a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getFloat(o);
    }

    private static Intent saved(ImageEditingActivity a, int button) {
        a.findViewById(button).performClick();
        Intent next = null;
        // The started activity may appear only after several idles, so the loop keeps idling the
        // main looper until one appears or 20 seconds pass. If none starts, next stays null and
        // the test fails below.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        Dialog d = ShadowDialog.getLatestDialog();
        // The progress dialog must be a SpotsDialog, and it must already be dismissed by the time
        // ShareActivity starts.
        assertTrue(d instanceof SpotsDialog);
        assertFalse(d.isShowing());
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void saveWritesThePictureAndOpensShareAndShareReusesTheName() {
        ImageEditingActivity a = start(Color.BLUE);
        File file = null;
        View save = a.findViewById(R.id.relForSave);
        // The saved picture must have the size of relForSave, measured here before saving.
        int w = save.getWidth(), h = save.getHeight();
        tap(a, R.id.ll_vignette);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            String path = saved(a, R.id.imgChSave).getStringExtra("Bitmap");
            file = new File(path);
            // Files go to a fixed folder and are named by an eight-digit date and a six-digit time
            // joined by an underscore.
            assertTrue(path.matches("/sdcard/Photo Suit Editor/\\d{8}_\\d{6}\\.jpg"));
            Bitmap b = BitmapFactory.decodeFile(path);
            assertEquals(w, b.getWidth());
            assertEquals(h, b.getHeight());
            for (int p : new int[]{b.getPixel(5, 5), b.getPixel(b.getWidth() / 2, b.getHeight() / 2)}) {
                // JPEG is lossy, so the blue picture is checked within tolerances at a corner and
                // at the centre.
                assertTrue(Integer.toHexString(p), Color.red(p) < 20 && Color.green(p) < 20 && Color.blue(p) > 235);
            }
            // The first 15 characters are the yyyyMMdd_HHmmss stamp. Waiting up to 3 s for the
            // clock to move past it means a fresh save would get a different name, so an equal
            // path from share shows that share reuses the saved file.
            String stamp = file.getName().substring(0, 15);
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end
                    && new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()).equals(stamp); ) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(path, saved(a, R.id.imgChShare).getStringExtra("Bitmap"));
        } finally {
            // Deletes the written picture even when an assertion fails.
            if (file != null) file.delete();
        }
    }
}
