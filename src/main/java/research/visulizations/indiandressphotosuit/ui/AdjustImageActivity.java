/*
 * Builds a photo-montage screen: a bitmap taken from SharedImageData is shown by an inner
 * DrawingView, which the user can drag, pinch and rotate in view mode, or erase in draw mode with
 * a soft clear brush. A dress overlay image and a background for the draw area are picked from
 * built-in drawables, or the background comes from the camera or gallery through a crop screen.
 * Erase strokes are kept in the shared paths list, with undonePaths as the redo stack, and
 * redrawPaths replays them onto a fresh copy of the source bitmap. Listener objects built with the
 * activity drive the tools, and highlightTool colours the active one. onCreate must find the views
 * before the drawing view and listeners are set up.
 */
package research.visulizations.indiandressphotosuit.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lal.adhish.gifprogressbar.GifView;

import research.visulizations.indiandressphotosuit.R;

import unnamed.AdRequest;
import unnamed.BackgroundClickListener;
import unnamed.ContrastSeekBarListener;
import unnamed.CursorSeekBarListener;
import unnamed.DistanceSeekBarListener;
import unnamed.DoneClickListener;
import unnamed.DrawnPath;
import unnamed.EraseClickListener;
import unnamed.ImageSourceListener;
import unnamed.InterstitialAd;
import unnamed.OpacityClickListener;
import unnamed.OpacitySeekBarListener;
import unnamed.PathConstants;
import unnamed.RedoClickListener;
import unnamed.ResetCancelListener;
import unnamed.ResetClickListener;
import unnamed.ResetConfirmListener;
import unnamed.SharedImageData;
import unnamed.SoftageSeekBarListener;
import unnamed.SuitClickListener;
import unnamed.UndoClickListener;
import unnamed.ZoomLayoutClickListener;

/**
 * Holds the editing state that its drawing view and the listener objects share: the stroke lists,
 * the tool views, the temp files and the ad views. The fields are public so that code outside the
 * class can read and change them.
 */
@SuppressLint({"WrongConstant"})
public class AdjustImageActivity extends AppCompatActivity {
    // Mode names passed to highlightTool, which compares them ignoring case.
    public static String backgroundMode = "background";
    public static String eraseMode = "erase";
    public static String opacityMode = "opacity";
    public static String suitMode = "suit";
    public static String zoomMode = "zoom";
    public ImageView zoomIcon;
    public HorizontalScrollView backgroundScroll;
    public LinearLayout eraseButton;
    public LinearLayout zoomButton;
    // Made by createImageFile in setupDrawingView; stays null if that fails.
    public File photoFile;
    public RelativeLayout drawArea;
    public LinearLayout eraseLayout;
    public LinearLayout opacityContrastLayout;
    public AppCompatSeekBar contrastSeekBar;
    public AppCompatSeekBar distanceSeekBar;
    public AppCompatSeekBar opacitySeekBar;
    public AppCompatSeekBar cursorSeekBar;
    public AppCompatSeekBar softageSeekBar;
    public TextView backgroundLabel;
    public TextView eraseLabel;
    public TextView opacityLabel;
    public TextView suitLabel;
    public TextView zoomLabel;
    public CircleImageView magnifier;
    public RelativeLayout magnifierLayout;
    public AdView adView;
    public LinearLayout dataLayout;
    public InterstitialAd interstitialAd;
    public AlertDialog dialog;
    // Fixed-name file that receives camera or gallery images before cropping; set by
    // resolveTempFile.
    public File tempFile;
    public ViewGroup rootView;
    // Created in setupDrawingView and added to rootView, so it is null before that runs.
    public DrawingView drawingView;
    public HorizontalScrollView photoScroll;
    public ImageView backImage;
    public ImageView overlayImage;
    public ImageView backgroundIcon;
    public ImageView doneIcon;
    public ImageView eraseIcon;
    public ImageView opacityIcon;
    public ImageView redoIcon;
    public ImageView resetIcon;
    public ImageView suitIcon;
    public ImageView undoIcon;
    // paths holds the committed strokes in drawing order. undonePaths is a stack whose last
    // element is the next redo; a new stroke clears it, and setBitmap clears both lists.
    public ArrayList<DrawnPath> paths = new ArrayList<>();
    public ArrayList<DrawnPath> undonePaths = new ArrayList<>();
    // Filled in setupDrawingView with five views each. highlightTool and resetToolState index both
    // lists up to labelViews.size(), so the two lists must stay the same length. Their orders
    // differ, which is harmless because matches are made by identity.
    public List<ImageView> iconViews = new ArrayList<>();
    public List<TextView> labelViews = new ArrayList<>();

    // Static forwarders that take the activity and call its instance members, for callers that
    // hold an AdjustImageActivity reference.
    public static RelativeLayout getMagnifierLayout(AdjustImageActivity activity) {
        return activity.magnifierLayout;
    }

    public static void callResetToolState(AdjustImageActivity activity) {
        activity.resetToolState();
    }

    public static Bitmap callCaptureDrawArea(AdjustImageActivity activity) {
        return activity.captureDrawArea();
    }

    public static void callStartCamera(AdjustImageActivity activity) {
        activity.startCamera();
    }

    public static void callOpenGallery(AdjustImageActivity activity) {
        activity.openGallery();
    }

    public static void callHighlightTool(AdjustImageActivity activity, String mode) {
        activity.highlightTool(mode);
    }

    // The ad banner is loaded only when a network is up; otherwise the banner and its container
    // are removed from the layout. The three setup calls run in order, because the later ones
    // dereference the views that initViews looks up.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_image);
        dataLayout = (LinearLayout) findViewById(R.id.linerdata);
        adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            dataLayout.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            dataLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
        // The interstitial is requested whether or not a network was found.
        loadInterstitialAd();
        initViews();
        setupDrawingView();
        setListeners();
    }

    // Looks up every widget of the layout. Any later setup step throws a NullPointerException if
    // it runs before this.
    public final void initViews() {
        rootView = (ViewGroup) findViewById(R.id.rootview);
        overlayImage = (ImageView) findViewById(R.id.img_overlay);
        backgroundScroll = (HorizontalScrollView) findViewById(R.id.linBacks);
        photoScroll = (HorizontalScrollView) findViewById(R.id.hsv_pimg);
        backgroundIcon = (ImageView) findViewById(R.id.iv_background);
        resetIcon = (ImageView) findViewById(R.id.iv_reset);
        doneIcon = (ImageView) findViewById(R.id.iv_done);
        opacityIcon = (ImageView) findViewById(R.id.iv_opacity);
        suitIcon = (ImageView) findViewById(R.id.iv_suit);
        undoIcon = (ImageView) findViewById(R.id.iv_undo);
        redoIcon = (ImageView) findViewById(R.id.iv_redo);
        backImage = (ImageView) findViewById(R.id.imgChSetBacks);
        eraseButton = (LinearLayout) findViewById(R.id.ll_erase);
        zoomButton = (LinearLayout) findViewById(R.id.ll_zoom);
        cursorSeekBar = (AppCompatSeekBar) findViewById(R.id.seekBar_cursor);
        distanceSeekBar = (AppCompatSeekBar) findViewById(R.id.sb_distance);
        opacitySeekBar = (AppCompatSeekBar) findViewById(R.id.sb_opacity);
        softageSeekBar = (AppCompatSeekBar) findViewById(R.id.sb_softage);
        contrastSeekBar = (AppCompatSeekBar) findViewById(R.id.sb_contrast);
        drawArea = (RelativeLayout) findViewById(R.id.relAllDraw);
        opacityContrastLayout = (LinearLayout) findViewById(R.id.rl_opacity_contrast);
        eraseLayout = (LinearLayout) findViewById(R.id.rl_erase);
        opacityLabel = (TextView) findViewById(R.id.tv_opacity);
        backgroundLabel = (TextView) findViewById(R.id.tv_background);
        suitLabel = (TextView) findViewById(R.id.tv_suit);
        eraseIcon = (ImageView) findViewById(R.id.iv_erase);
        zoomLabel = (TextView) findViewById(R.id.tv_zoom);
        eraseLabel = (TextView) findViewById(R.id.tv_erase);
        zoomIcon = (ImageView) findViewById(R.id.iv_zoom);
        magnifier = (CircleImageView) findViewById(R.id.imageMag);
        magnifierLayout = (RelativeLayout) findViewById(R.id.relMag);
    }

    // SharedImageData.bitmap must be set before this screen starts. The view only loads it in
    // onSizeChanged, once it has a size. The view starts in view mode with the first montage as
    // the overlay.
    public final void setupDrawingView() {
        drawingView = new DrawingView(this, getApplicationContext(), SharedImageData.bitmap);
        rootView.addView(drawingView);
        drawingView.enterViewMode();

        overlayImage.setImageResource(R.drawable.montage1);
        // Replaces the constructor's default of 30, so the brush ring is drawn 120 px above the
        // finger.
        drawingView.cursorOffset = 120;
        drawingView.invalidate();

        // A failure here is only logged and leaves photoFile null.
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Both lists get five entries, which the index loops in highlightTool and resetToolState
        // rely on.
        labelViews.add(opacityLabel);
        labelViews.add(suitLabel);
        labelViews.add(backgroundLabel);
        labelViews.add(eraseLabel);
        labelViews.add(zoomLabel);

        iconViews.add(opacityIcon);
        iconViews.add(suitIcon);
        iconViews.add(backgroundIcon);
        iconViews.add(zoomIcon);
        iconViews.add(eraseIcon);

        // Zoom is highlighted first to match the view mode entered above.
        highlightTool(zoomMode);
    }

    // Each listener receives the activity, so it can reach the views and the drawing view through
    // the public fields.
    public final void setListeners() {
        eraseButton.setOnClickListener(new EraseClickListener(this));
        zoomButton.setOnClickListener(new ZoomLayoutClickListener(this));
        cursorSeekBar.setOnSeekBarChangeListener(new CursorSeekBarListener(this));
        distanceSeekBar.setOnSeekBarChangeListener(new DistanceSeekBarListener(this));
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        softageSeekBar.setOnSeekBarChangeListener(new SoftageSeekBarListener(this));
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekBarListener(this));
        // Range 0 to 200 with 100 in the middle. set_contrast turns a value v into v / 100, so 100
        // gives 1.0 (no change) and 200 gives 2.0.
        contrastSeekBar.setMax(200);
        contrastSeekBar.setProgress(100);
        backgroundIcon.setOnClickListener(new BackgroundClickListener(this));
        opacityIcon.setOnClickListener(new OpacityClickListener(this));
        suitIcon.setOnClickListener(new SuitClickListener(this));
        undoIcon.setOnClickListener(new UndoClickListener(this));
        redoIcon.setOnClickListener(new RedoClickListener(this));
        resetIcon.setOnClickListener(new ResetClickListener(this));
        doneIcon.setOnClickListener(new DoneClickListener(this));
    }

    // The ad unit id comes from a string resource, and a load is started at once so the ad is
    // ready later.
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // The prefix is "JPEG_" plus a timestamp in the pattern yyyyMMdd_HHmmss. createTempFile
    // appends random characters and ".jpg", so repeated calls never clash. The result of mkdirs is
    // ignored; if the folder cannot exist, createTempFile throws an IOException.
    public File createImageFile() throws IOException {
        String prefix = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pics");
        storageDir.mkdirs();
        return File.createTempFile(prefix, ".jpg", storageDir);
    }

    // The fixed name means each capture or pick overwrites the last one. "mounted" is the value of
    // Environment.MEDIA_MOUNTED; without external storage, the app's private files directory is
    // used.
    public final void resolveTempFile() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            return;
        }
        tempFile = new File(getFilesDir(), "temp_photo.jpg");
    }

    // The camera result arrives with request code 3. FileProvider.getUriForFile needs a provider
    // declared with this exact authority whose paths cover tempFile, or it throws
    // IllegalArgumentException. If no camera app exists, the ActivityNotFoundException is
    // swallowed and nothing happens.
    public final void startCamera() {
        resolveTempFile();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            Uri mImageUri;
            if ("mounted".equals(Environment.getExternalStorageState())) {
                mImageUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".my.package.name.provider", tempFile);
            } else {
                mImageUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".my.package.name.provider", tempFile);
            }
            // "output" is the value of MediaStore.EXTRA_OUTPUT, so the camera writes the full-size
            // photo into tempFile instead of returning a thumbnail.
            intent.putExtra("output", mImageUri);
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
        }
    }

    // tempFile is resolved first because the result handler for request code 2 copies the picked
    // image into it.
    public final void openGallery() {
        resolveTempFile();
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    // ImageSourceListener receives this same array, so the item order and text are shared with it.
    public final void showImageSourceDialog() {
        CharSequence[] items = new CharSequence[]{"Take Photo", "Choose From Gallery", "Cancel"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Select Option");
        builder.setItems(items, new ImageSourceListener(this, items));
        builder.show();
    }

    // A null, empty or unknown mode changes nothing. The chosen tool's label and icon turn yellow
    // and every other one gets icon_color. Background, opacity and suit also call
    // hideDrawingOverlay, so the brush and cursor disappear while those panels are in use.
    public final void highlightTool(String mode) {
        if (mode != null && !mode.equalsIgnoreCase("")) {
            int i;
            if (mode.equalsIgnoreCase(backgroundMode)) {
                hideDrawingOverlay();
                for (i = 0; i < labelViews.size(); i++) {
                    if (labelViews.get(i) == backgroundLabel) {
                        labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.yellow));
                    } else {
                        labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (iconViews.get(i) == backgroundIcon) {
                        iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.yellow));
                    } else {
                        iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (mode.equalsIgnoreCase(opacityMode)) {
                hideDrawingOverlay();
                for (i = 0; i < labelViews.size(); i++) {
                    if (labelViews.get(i) == opacityLabel) {
                        labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.yellow));
                    } else {
                        labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (iconViews.get(i) == opacityIcon) {
                        iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.yellow));
                    } else {
                        iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (mode.equalsIgnoreCase(suitMode)) {
                hideDrawingOverlay();
                for (i = 0; i < labelViews.size(); i++) {
                    if (labelViews.get(i) == suitLabel) {
                        labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.yellow));
                    } else {
                        labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (iconViews.get(i) == suitIcon) {
                        iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.yellow));
                    } else {
                        iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (mode.equalsIgnoreCase(eraseMode)) {
                for (i = 0; i < labelViews.size(); i++) {
                    if (labelViews.get(i) == eraseLabel) {
                        labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.yellow));
                    } else {
                        labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (iconViews.get(i) == eraseIcon) {
                        iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.yellow));
                    } else {
                        iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (mode.equalsIgnoreCase(zoomMode)) {
                for (i = 0; i < labelViews.size(); i++) {
                    if (labelViews.get(i) == zoomLabel) {
                        labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.yellow));
                    } else {
                        labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (iconViews.get(i) == zoomIcon) {
                        iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.yellow));
                    } else {
                        iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            }
        }
    }

    // Turns every label and icon back to icon_color without selecting another tool. The null and
    // size checks skip the loops when a list is empty.
    public final void resetToolState() {
        int i;
        if (labelViews != null && labelViews.size() > 0) {
            for (i = 0; i < labelViews.size(); i++) {
                labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
            }
        }
        if (iconViews != null && iconViews.size() > 0) {
            for (i = 0; i < labelViews.size(); i++) {
                iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
            }
        }
        // Both picker strips are hidden whenever tool state is reset.
        photoScroll.setVisibility(View.GONE);
        backgroundScroll.setVisibility(View.GONE);
    }

    // With toggled and touchEnabled both false, the view ignores the drag, pinch and rotate
    // branches, and zero alpha makes the cursor ring, dot and brush invisible. Any exception, for
    // example before drawingView exists, is only logged.
    public final void hideDrawingOverlay() {
        try {
            drawingView.setToggle(false);
            drawingView.touchEnabled = false;
            drawingView.borderPaint.setAlpha(0);
            drawingView.dotPaint.setAlpha(0);
            drawingView.brushPaint.setAlpha(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Because the dialog is not cancelable, back presses and outside touches do not close it. It
    // stays up until it is dismissed through the dialog field.
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        ((GifView) dialogView.findViewById(R.id.gifView)).setImageResource(R.mipmap.ad);
        dialog = builder.create();
        // The transparent window background lets only the inflated layout show around the GIF.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
    }

    // The crop screen gets the file path through the static SharedImageData.imagePath rather than
    // an intent extra. It answers with request code 4 and puts its result in
    // SharedImageData.cutBitmap.
    public final void openImageCut() {
        SharedImageData.imagePath = tempFile.getPath();
        startActivityForResult(new Intent(this, ImageCutActivity.class), 4);
    }

    // The bitmap matches drawArea's current size, so this must run after layout; a width or height
    // of 0 makes createBitmap throw. The border ring and dot are made transparent first so they do
    // not appear in the capture, and they stay hidden afterwards.
    public final Bitmap captureDrawArea() {
        Bitmap bitmap = Bitmap.createBitmap(drawArea.getWidth(), drawArea.getHeight(), Bitmap.Config.ARGB_8888);
        drawingView.borderPaint.setAlpha(0);
        drawingView.dotPaint.setAlpha(0);
        drawArea.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Copies in 1 KB chunks until read returns -1. For example, 2500 bytes are written as 1024,
    // 1024 and 452. Neither stream is closed or flushed here, so the caller owns both.
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = input.read(buffer);
            if (bytesRead != -1) {
                output.write(buffer, 0, bytesRead);
            } else {
                return;
            }
        }
    }

    // Request codes come from the callers: 2 is the gallery, 3 is the camera and 4 is the crop
    // screen.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The picked image is copied into tempFile, because the crop screen reads a
                    // file path rather than a content Uri. Both streams are closed on every path,
                    // and any failure skips the crop with a message.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                        copyStream(inputStream, fileOutputStream);
                        openImageCut();
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.cannot_open_photo, Toast.LENGTH_LONG).show();
                    }
                    return;
                // The camera has already written into tempFile through the output Uri, so cropping
                // starts right away.
                case 3:
                    openImageCut();
                    return;
                // A null cutBitmap leaves the current background and keeps tempFile. Otherwise the
                // crop becomes the draw area's background, stretched to the view's size, and the
                // temp file is removed.
                case 4:
                    Bitmap croppedBitmap = SharedImageData.cutBitmap;
                    if (croppedBitmap != null) {
                        drawArea.setBackgroundDrawable(new BitmapDrawable(getResources(), croppedBitmap));
                        tempFile.delete();
                    }
                    return;
                default:
                    return;
            }
        }
    }

    // Default back handling: the activity finishes.
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Runs after each return to this screen, including from the camera, gallery and crop screens.
    // The view goes back to view mode with zoom highlighted, so any tool chosen earlier is
    // dropped.
    @Override
    public void onResume() {
        drawingView.borderPaint.setAlpha(255);
        drawingView.dotPaint.setAlpha(255);
        drawingView.enterViewMode();
        highlightTool(zoomMode);
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. No active network gives false,
    // and a network that is still connecting counts as available. onCreate checks this only once.
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // The banner is paused before the activity itself pauses, and it is destroyed before the
    // activity is destroyed.
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    // Chooses by the clicked view's id. Each wallpaper button sets the draw area's background,
    // where btnBack0 maps to motoback0 and btnBackN to wallpaperN. The gallery button opens the
    // camera or gallery choice, and unknown ids do nothing.
    public void onBackChange(View view) {
        switch (view.getId()) {
            case R.id.btnBack0:
                drawArea.setBackgroundResource(R.drawable.motoback0);
                return;
            case R.id.btnBack1:
                drawArea.setBackgroundResource(R.drawable.wallpaper1);
                return;
            case R.id.btnBack10:
                drawArea.setBackgroundResource(R.drawable.wallpaper10);
                return;
            case R.id.btnBack11:
                drawArea.setBackgroundResource(R.drawable.wallpaper11);
                return;
            case R.id.btnBack12:
                drawArea.setBackgroundResource(R.drawable.wallpaper12);
                return;
            case R.id.btnBack13:
                drawArea.setBackgroundResource(R.drawable.wallpaper13);
                return;
            case R.id.btnBack14:
                drawArea.setBackgroundResource(R.drawable.wallpaper14);
                return;
            case R.id.btnBack15:
                drawArea.setBackgroundResource(R.drawable.wallpaper15);
                return;
            case R.id.btnBack2:
                drawArea.setBackgroundResource(R.drawable.wallpaper2);
                return;
            case R.id.btnBack3:
                drawArea.setBackgroundResource(R.drawable.wallpaper3);
                return;
            case R.id.btnBack4:
                drawArea.setBackgroundResource(R.drawable.wallpaper4);
                return;
            case R.id.btnBack5:
                drawArea.setBackgroundResource(R.drawable.wallpaper5);
                return;
            case R.id.btnBack6:
                drawArea.setBackgroundResource(R.drawable.wallpaper6);
                return;
            case R.id.btnBack7:
                drawArea.setBackgroundResource(R.drawable.wallpaper7);
                return;
            case R.id.btnBack8:
                drawArea.setBackgroundResource(R.drawable.wallpaper8);
                return;
            case R.id.btnBack9:
                drawArea.setBackgroundResource(R.drawable.wallpaper9);
                return;
            case R.id.btnBackGallery:
                showImageSourceDialog();
                return;
            default:
                return;
        }
    }

    // Each iv_suitN id puts montageN on the overlay image; unknown ids do nothing.
    public void suitclick(View view) {
        switch (view.getId()) {
            case R.id.iv_suit1:
                overlayImage.setImageResource(R.drawable.montage1);
                return;
            case R.id.iv_suit10:
                overlayImage.setImageResource(R.drawable.montage10);
                return;
            case R.id.iv_suit11:
                overlayImage.setImageResource(R.drawable.montage11);
                return;
            case R.id.iv_suit12:
                overlayImage.setImageResource(R.drawable.montage12);
                return;
            case R.id.iv_suit2:
                overlayImage.setImageResource(R.drawable.montage2);
                return;
            case R.id.iv_suit3:
                overlayImage.setImageResource(R.drawable.montage3);
                return;
            case R.id.iv_suit4:
                overlayImage.setImageResource(R.drawable.montage4);
                return;
            case R.id.iv_suit5:
                overlayImage.setImageResource(R.drawable.montage5);
                return;
            case R.id.iv_suit6:
                overlayImage.setImageResource(R.drawable.montage6);
                return;
            case R.id.iv_suit7:
                overlayImage.setImageResource(R.drawable.montage7);
                return;
            case R.id.iv_suit8:
                overlayImage.setImageResource(R.drawable.montage8);
                return;
            case R.id.iv_suit9:
                overlayImage.setImageResource(R.drawable.montage9);
                return;
            default:
                return;
        }
    }

    // Queries only the "_data" column of the given content Uri and reads it from the first row.
    public String getPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        // "_data" is the media store column holding a file path. A null cursor yields null, and
        // the cursor is closed on every path, also when the column or the row is missing.
        try {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    // An inner class, so it uses the activity's stroke lists, magnifier and magnifier layout
    // directly. sourceBitmap is the untouched input and editedBitmap is its editable copy. Strokes
    // drawn through drawCanvas with a CLEAR xfermode erase pixels of editedBitmap, and onDraw
    // shows editedBitmap through drawMatrix with a contrast and brightness filter. toggled false
    // is view mode, where gestures move the image; toggled true is draw mode, where touches make
    // strokes.
    public class DrawingView extends View {
        public float cursorY;
        public Canvas drawCanvas;
        public Shader bitmapShader;
        /**
         * Half of the view's size, set in onSizeChanged. It is used for the fit scale, the dot
         * radius and the position of the "No image" text.
         */
        public int halfWidth;
        public Bitmap editedBitmap;
        public Bitmap sourceBitmap;
        public float lastY;
        public float lastX;
        public int halfHeight;
        public float cursorX;
        /**
         * Inverse of drawMatrix, mapping screen points into bitmap pixels. It is null until
         * setBitmap runs.
         */
        public Matrix inverseMatrix;
        /**
         * Used by onDraw's colour matrix: contrast multiplies each RGB channel and brightness is
         * added to it on the 0 to 255 scale, so the defaults of 1.0 scale by one and add 1.
         */
        public float brightness = 1.0F;
        public float contrast = 1.0F;
        public boolean cursorEnabled = true;
        public boolean touchEnabled = true;
        /**
         * 0 means no gesture, 1 means a one-finger drag and 2 means a two-finger pinch.
         */
        public int touchMode = 0;
        public final AdjustImageActivity activity;
        public boolean toggled;
        public Context context;
        /**
         * drawMatrix places the bitmap on screen, and savedMatrix snapshots it when a gesture
         * starts so each move is applied from that snapshot.
         */
        public Matrix drawMatrix;
        public Matrix savedMatrix;
        public int mode;
        public PointF startPoint;
        public PointF midPoint;
        public float startDistance;
        /**
         * Non-null only while a second finger is down; it holds both pointers as x0, x1, y0, y1.
         */
        public float[] lastEvent;
        public float startAngle;
        public float currentAngle;
        /**
         * Vertical distance in px between the finger and the brush centre.
         */
        public int cursorOffset;
        public float blurRadius;
        public float brushRadius;
        public Bitmap initialBitmap;
        public float scale;
        public float touchX;
        public float touchY;
        public Paint brushPaint;
        public Paint borderPaint;
        public Paint dotPaint;
        public Path path;
        public Bitmap cursorBitmap;
        public Matrix cursorMatrix;

        /**
         * The brush is a stroke of width 2 * brushRadius, so 70 px across by default, with round
         * joins and caps. The BlurMaskFilter of radius 15 softens its edge. The red ring and green
         * dot mark the brush and the finger. initialBitmap is held until the view has a size.
         */
        public DrawingView(AdjustImageActivity activity, Context context, Bitmap bitmap) {
            super(context);
            this.activity = activity;
            toggled = true;
            this.context = context;
            drawMatrix = new Matrix();
            savedMatrix = new Matrix();
            mode = 0;
            startPoint = new PointF();
            midPoint = new PointF();
            startDistance = 1.0F;
            lastEvent = null;
            startAngle = 0.0F;
            currentAngle = 0.0F;
            cursorOffset = 30;
            blurRadius = 15.0F;
            brushRadius = 35.0F;
            initialBitmap = bitmap;
            scale = 0.0F;
            touchX = 0.0F;
            touchY = 0.0F;
            contrast = 1.0F;
            brightness = 1.0F;
            brushPaint = new Paint();
            brushPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
            brushPaint.setStyle(Paint.Style.STROKE);
            brushPaint.setStrokeJoin(Paint.Join.ROUND);
            brushPaint.setStrokeCap(Paint.Cap.ROUND);
            brushPaint.setStrokeWidth(brushRadius * 2.0F);
            brushPaint.setAntiAlias(true);
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(3.0F);
            borderPaint.setColor(ContextCompat.getColor(AdjustImageActivity.this.getApplicationContext(), R.color.md_red_700));
            dotPaint = new Paint();
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setStrokeWidth(3.0F);
            dotPaint.setColor(ContextCompat.getColor(AdjustImageActivity.this.getApplicationContext(), R.color.green));
            path = new Path();
            // This image is drawn inside the ring and scaled to the brush diameter in onDraw.
            cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_blank);
            cursorMatrix = new Matrix();
        }

        /**
         * Static forwarder to setBlur for callers that hold the view.
         */
        public static void callSetBlur(DrawingView view, float radius) {
            view.setBlur(radius);
        }

        /**
         * Scales the bitmap uniformly by the larger of the two fit ratios. For example, a
         * 1080x1920 view gives halves of 540 and 960; a 1000x1000 bitmap then gives 0.54 and 0.96,
         * and 0.96 wins, so the image is drawn 960 px square. A null bitmap throws at getWidth;
         * that is swallowed, so editedBitmap keeps its old value, which is null at first. Both
         * stroke lists are cleared because old strokes belong to the old image.
         */
        private void setBitmap(Bitmap bitmap) {
            try {
                this.sourceBitmap = bitmap;
                this.editedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                float scaleX = halfWidth * 1.0F / (bitmap.getWidth() * 1.0F);
                float scaleY = halfHeight * 1.0F / (bitmap.getHeight() * 1.0F);
                if (!(scaleX > scaleY)) {
                    scaleX = scaleY;
                }
                drawMatrix.setScale(scaleX, scaleX);
                drawCanvas = new Canvas(this.editedBitmap);
                inverseMatrix = new Matrix();
                // inverseMatrix maps screen touches back into bitmap pixels. It is recomputed
                // whenever drawMatrix changes, here and in the move gestures, or strokes land in
                // the wrong place.
                drawMatrix.invert(inverseMatrix);
                drawCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                bitmapShader.setLocalMatrix(new Matrix(drawMatrix));
            } catch (Exception e) {
            }
            activity.paths.clear();
            activity.undonePaths.clear();
            invalidate();
        }

        public boolean isToggled() {
            return toggled;
        }

        /**
         * Erasing cannot be reversed in place, so the copy is rebuilt. The matrix is reset to
         * identity, the copy is cleared to transparent, the source is drawn, and every stored path
         * is replayed with its own matrix and paint. Called before setBitmap, drawCanvas is null
         * and the exception is only logged.
         */
        public void redrawPaths() {
            try {
                drawCanvas.setMatrix(new Matrix());
                drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                drawCanvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, null);
                for (DrawnPath drawnPath : activity.paths) {
                    drawCanvas.setMatrix(drawnPath.getMatrix());
                    drawCanvas.drawPath(drawnPath.getPath(), drawnPath.getPaint());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Moves the most recently undone stroke back to the end of paths and rebuilds the image;
         * an empty redo stack does nothing.
         */
        public void redo() {
            if (!activity.undonePaths.isEmpty()) {
                activity.paths.add(activity.undonePaths.remove(activity.undonePaths.size() - 1));
                redrawPaths();
                invalidate();
            }
        }

        /**
         * The stroke lists are not touched here; the choice is handled by ResetConfirmListener or
         * ResetCancelListener, each built with this view.
         */
        public void confirmReset() {
            showResetDialog();
        }

        @SuppressLint({"NewApi"})
        public final void showResetDialog() {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(activity);
            } else {
                builder = new AlertDialog.Builder(activity);
            }
            builder.setTitle(R.string.reset);
            builder.setMessage(R.string.alert_dialog_reset);
            builder.setPositiveButton(R.string.yes_button, new ResetConfirmListener(this));
            builder.setNegativeButton(R.string.no_button, new ResetCancelListener(this));
            builder.create().show();
        }

        /**
         * Switches into draw mode with touch enabled and hides the ring and dot, then moves the
         * last stroke to the redo stack and rebuilds the image. With no strokes, only the mode and
         * paint changes happen. The SCREEN xfermode stays on brushPaint for later strokes.
         */
        public void undo() {
            setToggle(true);
            touchEnabled = false;
            touchEnabled = true;
            borderPaint.setAlpha(0);
            dotPaint.setAlpha(0);
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            if (!activity.paths.isEmpty()) {
                activity.undonePaths.add(activity.paths.remove(activity.paths.size() - 1));
                redrawPaths();
                invalidate();
            }
        }

        public final void commitPath() {
            // The path is closed at the last accepted point before it is stored, then reset to
            // start there, so a finger that keeps moving after another is lifted goes on from it.
            path.lineTo(lastX, lastY);
            // The stroke is stored with the current inverseMatrix, so replaying it lands on the
            // same bitmap pixels even after the image is moved.
            AdjustImageActivity.this.paths.add(new DrawnPath(path, inverseMatrix, brushPaint));
            path.reset();
            path.moveTo(lastX, lastY);
        }

        /**
         * touchEnabled true lets drags and pinches move the image. cursorEnabled false stops touch
         * points from being recorded, and the transparent paints hide the ring, dot and brush.
         */
        public void enterViewMode() {
            setToggle(false);
            touchEnabled = true;
            cursorEnabled = false;
            borderPaint.setAlpha(0);
            dotPaint.setAlpha(0);
            brushPaint.setAlpha(0);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            try {
                // contrast scales each color channel, brightness is added as an offset
                ColorMatrix matrix = new ColorMatrix(new float[]{contrast, 0.0F, 0.0F, 0.0F, brightness, 0.0F, contrast, 0.0F, 0.0F, brightness, 0.0F,
                        0.0F, contrast, 0.0F, brightness, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                try {
                    Paint paint = new Paint();
                    paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                    if (this.editedBitmap != null) {
                        canvas.drawBitmap(this.editedBitmap, drawMatrix, paint);
                        if (toggled && cursorEnabled) {
                            // (0, 0) means no touch has been recorded yet, so the cursor starts at
                            // a fixed point.
                            if (touchX == 0.0F && touchY == 0.0F) {
                                touchX = 90.0F;
                                touchY = 750.0F;
                            }
                            cursorX = touchX;
                            cursorY = touchY - cursorOffset;
                            // Scales the cursor image to the brush diameter. With brushRadius 35
                            // and an image 100 px wide, scale is 0.7, giving a 70 px image that
                            // fills the ring.
                            scale = brushRadius * 2.0F / (cursorBitmap.getWidth() * 1.0F);
                            cursorMatrix.setScale(scale, scale);
                            cursorMatrix.postTranslate(cursorX - brushRadius, cursorY - brushRadius);
                            canvas.drawCircle(cursorX, cursorY, brushRadius, borderPaint);
                            canvas.drawBitmap(cursorBitmap, cursorMatrix, null);
                            // The dot radius uses integer division: halfWidth 540 gives 27 px.
                            canvas.drawCircle(touchX, touchY, halfWidth / 20, dotPaint);
                            // The path is in screen coordinates. With a drawMatrix scale of 2, the
                            // inverse halves them, so a screen point (200, 300) erases bitmap
                            // pixel (100, 150).
                            drawCanvas.setMatrix(inverseMatrix);
                            drawCanvas.drawPath(path, brushPaint);
                        }
                        return;
                    }
                    // With no bitmap loaded, "No image" is written with the brush paint at size
                    // 50.
                    brushPaint.setTextSize(50.0F);
                    canvas.drawText("No image", halfWidth / 4, halfHeight / 2, brushPaint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            halfWidth = w / 2;
            halfHeight = h / 2;
            setBitmap(initialBitmap);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (cursorEnabled) {
                touchX = event.getX();
                touchY = event.getY();
            }
            // the brush works above the finger, offset by cursorOffset
            float x = touchX;
            float y = touchY - cursorOffset;
            // Masking with ACTION_MASK drops the pointer index from the action, so a second
            // finger's down and up arrive as ACTION_POINTER_DOWN and ACTION_POINTER_UP whichever
            // pointer caused them.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                // View mode snapshots the matrix and finger position for a drag. Draw mode starts
                // a new stroke, which ends any redo chance, and shows the magnifier.
                if (!toggled) {
                    savedMatrix.set(drawMatrix);
                    startPoint.set(event.getX(), event.getY());
                    touchMode = 1;
                    lastEvent = null;
                } else {
                    if (!activity.undonePaths.isEmpty()) {
                        activity.undonePaths.clear();
                    }
                    startPath(x, y);
                    if (cursorEnabled) {
                        AdjustImageActivity.getMagnifierLayout(AdjustImageActivity.this).setVisibility(View.VISIBLE);
                    }
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (!toggled && touchEnabled) {
                    // A drag translates from the snapshot: a start at (100, 100) and a finger now
                    // at (130, 90) move the image 30 px right and 10 px up.
                    if (touchMode == 1) {
                        drawMatrix.set(savedMatrix);
                        float dx = event.getX() - startPoint.x;
                        float dy = event.getY() - startPoint.y;
                        drawMatrix.postTranslate(dx, dy);
                    } else if (touchMode == 2) {
                        float newDistance = distanceBetweenPointers(event);
                        if (newDistance > 10.0F) {
                            drawMatrix.set(savedMatrix);
                            float factor = newDistance / startDistance;
                            drawMatrix.postScale(factor, factor, midPoint.x, midPoint.y);
                        }
                        // Rotation is the change in the finger angle since the second finger went
                        // down. The pivot is the current translation plus half the measured width
                        // times the x scale, on both axes.
                        if (lastEvent != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {
                            currentAngle = angleBetweenPointers(event);
                            float rotation = currentAngle - startAngle;
                            float[] values = new float[9];
                            drawMatrix.getValues(values);
                            float translateX = values[2];
                            float translateY = values[5];
                            float scaleX = values[0];
                            float pivotOffsetX = getMeasuredWidth() / 2 * scaleX;
                            float pivotOffsetY = getMeasuredWidth() / 2 * scaleX;
                            drawMatrix.postRotate(rotation, translateX + pivotOffsetX, translateY + pivotOffsetY);
                        }
                    }
                    // Keeps inverseMatrix in step with every change made above.
                    drawMatrix.invert(inverseMatrix);
                } else {
                    // The magnifier shows a 100x100 crop of the view centred on the brush point.
                    // Near an edge the crop goes out of bounds and createBitmap throws; for
                    // example, x 30 gives a left edge of -20. The exception is caught, so the
                    // magnifier keeps its previous image.
                    extendPath(x, y);
                    try {
                        setDrawingCacheEnabled(true);
                        buildDrawingCache();
                        Bitmap drawingCache = getDrawingCache();
                        Matrix matrix = new Matrix();
                        matrix.postScale(1.0F, 1.0F);
                        Bitmap bitmap = Bitmap.createBitmap(drawingCache, Math.round(x - 50),
                                Math.round(y - 50), 100, 100, matrix, true);
                        AdjustImageActivity.this.magnifier.setImageBitmap(bitmap);
                        AdjustImageActivity.this.magnifier.invalidate();
                        destroyDrawingCache();
                        setDrawingCacheEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (action == MotionEvent.ACTION_POINTER_DOWN && !toggled && touchEnabled) {
                startDistance = distanceBetweenPointers(event);
                if (startDistance > 10.0F) {
                    savedMatrix.set(drawMatrix);
                    midpointOf(midPoint, event);
                    touchMode = 2;
                }
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                startAngle = angleBetweenPointers(event);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                AdjustImageActivity.getMagnifierLayout(AdjustImageActivity.this).setVisibility(View.GONE);
                touchMode = 0;
                lastEvent = null;
                if (toggled && cursorEnabled) {
                    commitPath();
                }
            }
            invalidate();
            return true;
        }

        public void setToggle(boolean toggle) {
            toggled = toggle;
            invalidate();
        }

        /**
         * A value of 150 gives a contrast of 1.5.
         */
        public void set_contrast(int value) {
            contrast = value / 100.0F;
            invalidate();
        }

        /**
         * The CLEAR xfermode makes each stroke set pixels to transparent, whatever the paint
         * colour. touchEnabled false blocks the pinch and rotate setup while drawing, and removing
         * the shader leaves a plain stroke.
         */
        public void enterDrawMode() {
            setToggle(true);
            touchEnabled = false;
            cursorEnabled = true;
            borderPaint.setAlpha(255);
            dotPaint.setAlpha(255);
            brushPaint.setColor(0);
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            brushPaint.setShader(null);
        }

        /**
         * Needs two pointers in the event. Pointers at (0, 0) and (30, 40) give 50.
         */
        public final float distanceBetweenPointers(MotionEvent event) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }

        /**
         * The stroke starts at the brush point, already offset above the finger.
         */
        public final void startPath(float x, float y) {
            path.reset();
            path.moveTo(x, y);
            this.lastX = x;
            this.lastY = y;
        }

        /**
         * Replaces the brush's soft edge; a larger radius gives a wider fade.
         */
        public final void setBlur(float radius) {
            brushPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        }

        /**
         * Pointers at (0, 0) and (100, 40) give a midpoint of (50, 20).
         */
        public final void midpointOf(PointF point, MotionEvent event) {
            point.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
        }

        /**
         * Angle in degrees of the line from pointer 1 to pointer 0, between -180 and 180. A dx of
         * 10 and a dy of 10 give 45.
         */
        public final float angleBetweenPointers(MotionEvent event) {
            double dx = event.getX(0) - event.getX(1);
            return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), dx));
        }

        /**
         * A move under 4 px on both axes is ignored, which filters jitter. Otherwise a quadratic
         * curve goes through the last point and ends at the midpoint. From (100, 100), a move to
         * (110, 100) curves to (105, 100), while a move to (102, 103) is dropped.
         */
        public final void extendPath(float x, float y) {
            float dx = Math.abs(x - this.lastX);
            float dy = Math.abs(y - this.lastY);
            if (dx >= 4.0F || dy >= 4.0F) {
                path.quadTo(this.lastX, this.lastY, (this.lastX + x) / 2.0F, (this.lastY + y) / 2.0F);
                this.lastX = x;
                this.lastY = y;
            }
        }
    }
}
