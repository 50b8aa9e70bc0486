/*
 * Shows one image file named by the launching intent and sends that file to other apps through a
 * SEND intent. The intent goes either to the system chooser or straight to one app package, after
 * a check that the package is installed. onCreate must run first, because it sets imgPath, which
 * onClick and shareImage later read. It decides once whether to show and load the banner ad; the
 * lifecycle methods then pause, resume and destroy it. The spinning rate button opens the app's
 * store page, and a manifest flag picks which store.
 */
package research.visulizations.indiandressphotosuit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;

import research.visulizations.indiandressphotosuit.R;

import unnamed.AdRequest;

public class ShareActivity extends Activity implements View.OnClickListener {
    public ImageView frameImage;
    public ImageView share;
    public ImageView facebook;
    public ImageView twitter;
    /**
     * A file path, not a bitmap: it is both decoded for the preview and sent as the share stream.
     */
    public String imgPath;
    public ImageView back;
    public ImageView rate;
    /**
     * Rebuilt on every share, so it always carries the current package name.
     */
    public String shareBody;
    public boolean active = true;
    /**
     * Created when the activity is constructed, so posts run on that thread's looper; onPause
     * removes the posted runnable from this same handler.
     */
    public Handler handler = new Handler();
    public TextView text;
    public Bitmap mbitmap;
    public AdView adView;
    public LinearLayout layoutData;
    public Runnable runnable;
    /**
     * Delay in milliseconds (3 s) used when onCreate posts runnable.
     */
    public long runnableDelay = 3000L;
    public ImageView whatsapp, instagram;

    // Reads the "amazon_market" flag from the application's manifest meta-data.
    public static boolean isAmazonBuild(Context context) {
        // Stays false on any failure, so a lookup error reads as a non-Amazon build.
        boolean isAmazonBuild = false;
        try {
            // Without GET_META_DATA metaData is null, and the exception is caught so the method
            // returns false. A missing key reads as 0.
            int amazonSDK = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("amazon_market");
            // Only exactly 1 selects Amazon: 0, 2 or a negative value clamped to 0 all leave the
            // result false.
            if (amazonSDK < 0) {
                amazonSDK = 0;
            }
            if (amazonSDK == 1) {
                isAmazonBuild = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isAmazonBuild;
    }

    /**
     * A null active network, for example with every radio off, gives false; a network that is
     * still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View v) {
        // Every branch returns, so no case falls through; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                return;
            case R.id.ivShare:
                shareImage(true, null);
                return;
            case R.id.ivWhats:
                // isPackageInstalled already turns a missing package into false, so this catch
                // handles other failures. That includes an exception from startActivity inside
                // shareImage, which then shows the same toast.
                try {
                    if (isPackageInstalled("com.whatsapp", getPackageManager())) {
                        shareImage(true, "com.whatsapp");
                        return;
                    } else {
                        Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            // Same install check and targeted share as WhatsApp, for the Facebook package.
            case R.id.facebook:
                try {
                    if (isPackageInstalled("com.facebook.katana", getPackageManager())) {
                        shareImage(true, "com.facebook.katana");
                        return;
                    } else {
                        Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e2) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            // Same pattern for the Twitter package.
            case R.id.twitter:
                try {
                    if (isPackageInstalled("com.twitter.android", getPackageManager())) {
                        shareImage(true, "com.twitter.android");
                        return;
                    } else {
                        Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception ex) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            // Same pattern for the Instagram package.
            case R.id.instagram:
                try {
                    if (isPackageInstalled("com.instagram.android", getPackageManager())) {
                        shareImage(true, "com.instagram.android");
                        return;
                    } else {
                        Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception ex2) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            // The store page is opened only with a connection; without one, only the toast is
            // shown.
            case R.id.rate:
                if (isNetworkAvailable()) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    if (isAmazonBuild(getApplicationContext())) {
                        intent.setData(Uri.parse("amzn://apps/android?p=" + getPackageName().toLowerCase()));
                    } else {
                        intent.setData(Uri.parse("market://details?id=" + getPackageName().toLowerCase()));
                    }
                    startActivity(intent);
                    return;
                }
                Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        this.layoutData = (LinearLayout) findViewById(R.id.linerdata);
        this.adView = (AdView) findViewById(R.id.adView);
        // The check runs only here; onResume just resumes the ad, so a connection that appears
        // later does not show the hidden ad area.
        if (isNetworkAvailable()) {
            this.layoutData.setVisibility(View.VISIBLE);
            this.adView.loadAd(new AdRequest.Builder().build());
        } else {
            this.layoutData.setVisibility(View.GONE);
            this.adView.setVisibility(View.GONE);
        }
        this.share = (ImageView) findViewById(R.id.ivShare);
        this.frameImage = (ImageView) findViewById(R.id.ivFrame);
        this.back = (ImageView) findViewById(R.id.ivBack);
        this.facebook = (ImageView) findViewById(R.id.facebook);
        this.twitter = (ImageView) findViewById(R.id.twitter);
        this.whatsapp = (ImageView) findViewById(R.id.ivWhats);
        this.instagram = (ImageView) findViewById(R.id.instagram);
        this.rate = (ImageView) findViewById(R.id.rate);
        this.rate.setOnClickListener(this);
        this.text = (TextView) findViewById(R.id.text1);
        this.instagram.setOnClickListener(this);
        this.imgPath = getIntent().getStringExtra("Bitmap");
        // Decodes the whole file at full size, with no subsampling, for the preview.
        this.mbitmap = BitmapFactory.decodeFile(this.imgPath);
        this.frameImage.setImageBitmap(this.mbitmap);
        this.text.setText("Share Image");
        this.share.setOnClickListener(this);
        this.back.setOnClickListener(this);
        this.facebook.setOnClickListener(this);
        this.whatsapp.setOnClickListener(this);
        this.twitter = (ImageView) findViewById(R.id.twitter);
        this.twitter.setOnClickListener(this);
        this.handler.postDelayed(this.runnable, this.runnableDelay);
        // It turns about the button's own center, one turn per 900 ms, forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(900);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        this.rate.startAnimation(rotateAnimation);
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy, while the views still exist.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Before super.onPause, this removes the pending runnable so it won't fire while paused,
        // then pauses the ad.
        this.active = false;
        if (this.runnable != null) {
            this.handler.removeCallbacks(this.runnable);
        }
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

    /**
     * Flags 0 asks for basic package info only; just NameNotFoundException maps to false, and any
     * other exception propagates to the caller.
     */
    public final boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends imgPath as EXTRA_STREAM with a "Create By" text naming this package.
     */
    public final void shareImage(boolean b, String packageName) {
        Log.e("file", this.imgPath);
        this.shareBody = " Create By : " + getPackageName();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.TEXT", this.shareBody);
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(this.imgPath)));
        // A null or empty package opens the chooser. Otherwise the intent is limited to that
        // package and started directly, which throws if no activity there accepts it.
        if (packageName == null || packageName.equals("")) {
            startActivity(Intent.createChooser(intent, "Share Image using"));
        } else {
            intent.setPackage(packageName);
            startActivity(intent);
        }
    }
}
