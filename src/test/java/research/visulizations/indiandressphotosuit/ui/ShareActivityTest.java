/*
 * Checks ShareActivity on a real JPEG. start writes a 30x20 blue picture into a temporary folder,
 * keeps it in the file field for URI checks and opens the screen with its path in the Bitmap
 * extra. The tests cover showing the picture, sharing through a chooser or a named app, the rate
 * button and how the screen behaves offline.
 */
package research.visulizations.indiandressphotosuit.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import research.visulizations.indiandressphotosuit.R;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * JUnit deletes the folder after each test, so every start writes a fresh file.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File file;

    ShareActivity start() throws Exception {
        file = new File(tmp.getRoot(), "p.jpg");
        Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) { b.compress(Bitmap.CompressFormat.JPEG, 100, out); }
        return Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("Bitmap", file.getPath())).setup().get();
    }

    @Test
    public void showsPictureSharesViaChooserAndBackCloses() throws Exception {
        ShareActivity a = start();
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.ivFrame)).getDrawable()).getBitmap();
        int px = shown.getPixel(15, 10);
        // JPEG is lossy, so the blue is checked within tolerances, while the size must match the
        // file exactly.
        assertTrue(shown.getWidth() == 30 && shown.getHeight() == 20 && Color.blue(px) > 240 && Color.red(px) < 15);
        assertEquals("Share Image", ((TextView) a.findViewById(R.id.text1)).getText().toString());
        a.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + "image/*", send.getAction() + send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Create By : " + a.getPackageName()));
        // With the default connected network the linerdata view is shown; the rate test turns the
        // network off to hide it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linerdata).getVisibility());
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void namedAppGetsPinnedIntentOnlyWhenInstalled() throws Exception {
        ShareActivity a = start();
        int[] ids = {R.id.ivWhats, R.id.facebook, R.id.twitter, R.id.instagram};
        String[] pkgs = {"com.whatsapp", "com.facebook.katana", "com.twitter.android", "com.instagram.android"};
        String[] names = {"WhatsApp", "Facebook", "Twitter", "Instagram"};
        // For each app, a tap while the app is not installed only shows a toast and starts
        // nothing. Once installPackage registers the app, the same tap sends the file pinned to
        // its package.
        for (int i = 0; i < 4; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
            PackageInfo info = new PackageInfo();
            info.packageName = pkgs[i];
            shadowOf(a.getPackageManager()).installPackage(info);
            a.findViewById(ids[i]).performClick();
            Intent sent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(pkgs[i], sent.getPackage());
            assertEquals(Uri.fromFile(file), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void rateOpensTheStoreOnlineAndToastsOffline() throws Exception {
        ShareActivity a = start();
        a.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        Bundle meta = new Bundle();
        meta.putInt("amazon_market", 1);
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).applicationInfo.metaData = meta;
        a.findViewById(R.id.rate).performClick();
        assertEquals("amzn://apps/android?p=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());

        // The network is dropped before a new screen is built, so that screen starts offline:
        // linerdata is gone, and rate only shows a toast.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a = start();
        assertEquals(View.GONE, a.findViewById(R.id.linerdata).getVisibility());
        a.findViewById(R.id.rate).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
