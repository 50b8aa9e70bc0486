/*
 * Runs a photo editor screen over the image held in SharedImageData.selectedImage, which becomes
 * both the background of the drawing layout and the input of the GPUImageView. Tool tabs, sticker
 * dialogs, text stickers, a colour picker and save/share buttons are wired to separate listener
 * classes, which reach back into this activity through its public fields and static accessors.
 * onCreate must run its setup in a fixed order: ads first, then the static drawView, then
 * initViews, initStickers, initListeners and initIconColors, because each later step uses views
 * found by an earlier one. Tool highlighting walks the labelViews and iconViews lists side by
 * side, and saving locks the sticker layer and hands the target file to a background thread.
 */
package research.visulizations.indiandressphotosuit.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import lal.adhish.gifprogressbar.GifView;

import research.visulizations.indiandressphotosuit.R;
import research.visulizations.indiandressphotosuit.sticker.StickerView;
import research.visulizations.indiandressphotosuit.util.Global;
import research.visulizations.indiandressphotosuit.widget.HorizontalListView;

import unnamed.AdRequest;
import unnamed.AddTextClickListener;
import unnamed.AddTextInputCallback;
import unnamed.ApplyClickListener;
import unnamed.BrightnessClickListener;
import unnamed.ColorPickerButtonListener;
import unnamed.ColorSelectorView;
import unnamed.ContrastClickListener;
import unnamed.DoneClickListener;
import unnamed.DrawingView;
import unnamed.FontAdapter;
import unnamed.FontItemClickListener;
import unnamed.HighlightClickListener;
import unnamed.HueClickListener;
import unnamed.InterstitialAd;
import unnamed.ResetClickListener;
import unnamed.SaturationClickListener;
import unnamed.SaveClickListener;
import unnamed.SaveImageThread;
import unnamed.ShadowClickListener;
import unnamed.ShareClickListener;
import unnamed.SharedImageData;
import unnamed.SharpenClickListener;
import unnamed.SpotsDialog;
import unnamed.StickerCategory1ClickListener;
import unnamed.StickerCategory2ClickListener;
import unnamed.StickerCategory3ClickListener;
import unnamed.StickerCategory4ClickListener;
import unnamed.StickerCategory5ClickListener;
import unnamed.StickerCategory6ClickListener;
import unnamed.StickerCategory7ClickListener;
import unnamed.StickerControlIcon;
import unnamed.StickerDeleteAction;
import unnamed.StickerDialogBackListener;
import unnamed.StickerFlipAction;
import unnamed.StickerGridAdapter;
import unnamed.StickerIconClickListener;
import unnamed.StickerImageOperationListener;
import unnamed.StickerImageView;
import unnamed.StickerItemClickListener;
import unnamed.StickerOperationHandler;
import unnamed.StickerZoomAction;
import unnamed.TextBubbleView;
import unnamed.TextColorClickListener;
import unnamed.TextColorPickedListener;
import unnamed.TextEditClickListener;
import unnamed.TextIconClickListener;
import unnamed.TextStickerItem;
import unnamed.TextStyleClickListener;
import unnamed.VignetteClickListener;

/**
 * Suppresses Android lint's WrongConstant check for the whole class. Implements
 * FontAdapter.OnFontSelectedListener through applyFont, so choosing a font in the adapter rebuilds
 * the current text sticker.
 */
@SuppressLint("WrongConstant")
public class ImageEditingActivity extends AppCompatActivity implements FontAdapter.OnFontSelectedListener {
    /**
     * Static, so listener classes can reach it without an activity reference. onCreate creates it
     * with the application context before initViews adds it to textFrame.
     */
    public static DrawingView drawView;
    public static ImageView colorIcon;
    /**
     * Assigned in onCreate, so it points at the most recently created instance of this screen.
     */
    public static Activity currentActivity;
    public static Global appGlobal;
    public Typeface selectedTypeface;
    public TextView brightnessLabel;
    public TextView contrastLabel;
    public TextView highlightLabel;
    public LinearLayout hueTab;
    public FrameLayout textFrame;
    public TextView hueLabel;
    public TextView saturationLabel;
    public ImageView saturationIcon;
    public TextView textLabel;
    public ImageView textIcon;
    public ImageView whiteBalanceIcon;
    public ImageView vignetteIcon;
    public LinearLayout vignetteTab;
    public TextView vignetteLabel;
    public ImageView shadowsIcon;
    public LinearLayout shadowTab;
    public TextView shadowLabel;
    public ImageView sharpenIcon;
    public LinearLayout sharpenTab;
    public TextView sharpenLabel;
    public LinearLayout bottomBar;
    public ImageView hueIcon;
    public LinearLayout highlightTab;
    public ImageView contrastIcon;
    public LinearLayout contrastTab;
    public ImageView brightnessIcon;
    public LinearLayout brightnessTab;
    public LinearLayout saturationTab;
    /**
     * Per-tool settings that start at 50, except vignette at 30. Nothing in this file changes them
     * after they are set here.
     */
    public int brightness = 50;
    public int contrast = 50;
    public int highlight = 50;
    public int hue = 50;
    public int saturation = 50;
    public int shadow = 50;
    public int sharpen = 50;
    public int vignette = 30;
    public AppCompatSeekBar seekBar;
    public RelativeLayout seekBarContainer;
    public GPUImageView gpuImageView;
    /**
     * Set in initIconColors to the same bitmap reference that initViews passes to gpuImageView and
     * uses for the drawing background.
     */
    public Bitmap originalBitmap;
    public String textValue = "";
    public ImageView applyButton;
    public TextView stickerLabel;
    public ImageView stickerIcon;
    public ImageView addTextIcon;
    public ImageView textStyleIcon;
    public LinearLayout textPanel;
    public String textInput;
    public int textColor;
    public FontAdapter textFontManager;
    public List<String> fontNames;
    public HorizontalListView fontList;
    public int selectedIndex;
    public RelativeLayout drawLayout;
    public ImageView resetIcon;
    public ProgressBar progressBar;
    /**
     * The four preference strings are read in onResume, each from its own preferences file under a
     * key of the same name, and are empty when the key has never been written.
     */
    public String shadowValue;
    public SharedPreferences shadowPrefs;
    public SharedPreferences highlightPrefs;
    public SharedPreferences sharpenPrefs;
    public String sharpenValue;
    public String hueValue;
    public SharedPreferences huePrefs;
    /**
     * Filled in initListeners from the asset folder named by the fontfilepath string resource. It
     * stays null if listing that folder throws.
     */
    public String[] fontFiles;
    public String highlightValue;
    /**
     * Rebuilt each time showStickerDialog opens, starting from the small_emoji asset folder.
     */
    public List<Bitmap> stickerBitmaps;
    public StickerGridAdapter emojiAdapter;

    /**
     * Static getters and setters that let the external listener classes read and replace this
     * activity's fields.
     */
    public static GPUImageView getGpuImageView(ImageEditingActivity activity) { return activity.gpuImageView; }
    public static ArrayList getEditableViews(ImageEditingActivity activity) { return activity.stickerViews; }
    public static List<Bitmap> getStickerBitmaps(ImageEditingActivity activity) { return activity.stickerBitmaps; }
    public static StickerGridAdapter getEmojiAdapter(ImageEditingActivity activity) { return activity.emojiAdapter; }
    public int selectedTool = 0;
    /**
     * Top toolbar icons. They are tinted by identity in highlightToolLabel and must keep the same
     * length as labelViews, because that method indexes both lists with one counter bounded by
     * labelViews.size().
     */
    public List<ImageView> iconViews = new ArrayList();
    public static FontAdapter getTextFontManager(ImageEditingActivity activity) { return activity.textFontManager; }

    /**
     * Hides the text style panel and the horizontal font list together.
     */
    public static void hideTextPanelsFor(ImageEditingActivity activity) { activity.hideTextPanels(); }

    public final void hideTextPanels() {
        this.textPanel.setVisibility(View.GONE);
        this.fontList.setVisibility(View.GONE);
    }
    /**
     * Text sub-toolbar icons. initIconColors adds textStyleIcon twice, so the list holds five
     * entries.
     */
    public List<ImageView> bottomIconViews = new ArrayList();
    /**
     * Created in initListeners and appended by addStickerBitmap for each image sticker. It is null
     * before initListeners runs.
     */
    public ArrayList<View> stickerViews;

    /**
     * Takes a View, which fits an XML onClick handler. It only forwards to promptAddText, so the
     * colour picker opens only after a text sticker exists.
     */
    public void coloradd(View obj) {
        promptAddText();
    }

    public static void resetToolbarStateFor(ImageEditingActivity activity) { activity.resetToolbarState(); }

    public static void runSaveImage(ImageEditingActivity activity) { activity.saveImage(); }


    public static StickerImageView getActiveImageSticker(ImageEditingActivity activity) { return activity.activeImageSticker; }

    public static TextBubbleView getActiveStickerView(ImageEditingActivity activity) { return activity.activeStickerView; }


    public static RelativeLayout getSaveLayout(ImageEditingActivity activity) {
        return activity.saveLayout;
    }

    public static void runShowStickerDialog(ImageEditingActivity activity) {
        activity.showStickerDialog();
    }

    public static void runShowAddTextDialog(ImageEditingActivity activity) {
        activity.showAddTextDialog();
    }

    /**
     * Releases the banner before the activity is torn down. adView is null only if onCreate never
     * reached its lookup.
     */
    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner's loading while the screen is in the background.
     */
    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    /**
     * Picks up a sticker bitmap that another screen left in SharedImageData. The flag is cleared
     * even when the bitmap is null, so a stale flag cannot fire twice. Any exception is swallowed
     * so the rest of the resume still runs. addStickerBitmap needs saveLayout and stickerViews,
     * which initListeners has already set during onCreate.
     */
    @Override
    public void onResume() {
        try {
            if (SharedImageData.hasNewSticker) {
                if (SharedImageData.newSticker != null) {
                    addStickerBitmap(SharedImageData.newSticker);
                    SharedImageData.newSticker = null;
                }
                SharedImageData.hasNewSticker = false;
            }
        } catch (Exception unused) {
        }
        // The preference values are re-read on every resume, so changes made on other screens are
        // seen when the user returns.
        this.shadowPrefs = getSharedPreferences("shadow", MODE_PRIVATE);
        this.highlightPrefs = getSharedPreferences("highlight", MODE_PRIVATE);
        this.sharpenPrefs = getSharedPreferences("sharpen", MODE_PRIVATE);
        this.huePrefs = getSharedPreferences("hue", MODE_PRIVATE);
        this.shadowValue = this.shadowPrefs.getString("shadow", "");
        this.highlightValue = this.highlightPrefs.getString("highlight", "");
        this.sharpenValue = this.sharpenPrefs.getString("sharpen", "");
        this.hueValue = this.huePrefs.getString("hue", "");
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Static bridge for listener classes. The first tab passed is the one shown as selected.
     */
    public static void highlightTabsFor(
            ImageEditingActivity activity,
            LinearLayout tab1,
            LinearLayout tab2,
            LinearLayout tab3,
            LinearLayout tab4,
            LinearLayout tab5,
            LinearLayout tab6,
            LinearLayout tab7
    ) {
        activity.highlightTabs(tab1, tab2, tab3, tab4, tab5, tab6, tab7);
    }

    /**
     * Builds a full-screen, translucent, untitled dialog. Back closes it, but touches outside do
     * not. Seven category tabs share one grid. Each category listener gets its own tab first and
     * the other six after it, which matches highlightTabs' convention of putting the selected tab
     * first.
     */
    public final void showStickerDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sticker);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        ((ImageView) dialog.findViewById(R.id.back_dialog)).setOnClickListener(new StickerDialogBackListener(this, dialog));
        final LinearLayout emojiLayout1 = (LinearLayout) dialog.findViewById(R.id.c1);
        final LinearLayout emojiLayout2 = (LinearLayout) dialog.findViewById(R.id.c2);
        final LinearLayout emojiLayout3 = (LinearLayout) dialog.findViewById(R.id.c3);
        final LinearLayout emojiLayout4 = (LinearLayout) dialog.findViewById(R.id.c4);
        final LinearLayout emojiLayout5 = (LinearLayout) dialog.findViewById(R.id.c5);
        final LinearLayout emojiLayout6 = (LinearLayout) dialog.findViewById(R.id.c6);
        final LinearLayout emojiLayout7 = (LinearLayout) dialog.findViewById(R.id.c7);
        this.stickerBitmaps = new ArrayList();
        final GridView stickerGrid = (GridView) dialog.findViewById(R.id.gridStickerList);
        // The grid always opens on the small_emoji set. The category listeners receive the grid
        // and can swap its content.
        this.stickerBitmaps = SharedImageData.loadBitmapsFromAssets(this, "small_emoji");
        this.emojiAdapter = new StickerGridAdapter(getApplicationContext(), this.stickerBitmaps);
        stickerGrid.setAdapter(this.emojiAdapter);
        emojiLayout1.setOnClickListener(new StickerCategory1ClickListener(this, emojiLayout1, emojiLayout2, emojiLayout3, emojiLayout4, emojiLayout5, emojiLayout6, emojiLayout7, stickerGrid));
        emojiLayout2.setOnClickListener(new StickerCategory2ClickListener(this, emojiLayout2, emojiLayout1, emojiLayout3, emojiLayout4, emojiLayout5, emojiLayout6, emojiLayout7, stickerGrid));
        emojiLayout3.setOnClickListener(new StickerCategory3ClickListener(this, emojiLayout3, emojiLayout2, emojiLayout1, emojiLayout4, emojiLayout5, emojiLayout6, emojiLayout7, stickerGrid));
        emojiLayout4.setOnClickListener(new StickerCategory4ClickListener(this, emojiLayout4, emojiLayout2, emojiLayout3, emojiLayout1, emojiLayout5, emojiLayout6, emojiLayout7, stickerGrid));
        emojiLayout5.setOnClickListener(new StickerCategory5ClickListener(this, emojiLayout5, emojiLayout2, emojiLayout3, emojiLayout4, emojiLayout1, emojiLayout6, emojiLayout7, stickerGrid));
        emojiLayout6.setOnClickListener(new StickerCategory6ClickListener(this, emojiLayout6, emojiLayout2, emojiLayout3, emojiLayout4, emojiLayout5, emojiLayout1, emojiLayout7, stickerGrid));
        emojiLayout7.setOnClickListener(new StickerCategory7ClickListener(this, emojiLayout7, emojiLayout2, emojiLayout3, emojiLayout4, emojiLayout5, emojiLayout6, emojiLayout1, stickerGrid));
        // A tapped grid item is handled by StickerItemClickListener, which also receives the
        // dialog.
        stickerGrid.setOnItemClickListener(new StickerItemClickListener(this, dialog));
        dialog.show();
    }


    public Bitmap tempBitmap = null;

    /**
     * Shows a MaterialDialog with a single-line plain-text field, the hint "Add text" and an empty
     * prefill. AddTextInputCallback receives what the user confirms.
     */
    public final void showAddTextDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.inputType(InputType.TYPE_CLASS_TEXT);
        builder.input("Add text", "", new AddTextInputCallback(this));
        builder.show();
    }
    public ImageView textEditIcon;
    public ImageView doneIcon;
    public RecyclerView fontRecycler;

    /**
     * Must run after setContentView and after drawView is created, because it looks up layout
     * views and adds drawView into textFrame. A null drawView here would fail inside addView.
     */
    public final void initViews() {
        textFrame = findViewById(R.id.frame_txt);
        textFrame.addView(drawView);
        this.selectedIndex = 0;
        this.drawLayout = (RelativeLayout) findViewById(R.id.relAllDraw);
        // The same selected bitmap backs both the drawing layout and the GPU filter view below.
        this.drawLayout.setBackgroundDrawable(new BitmapDrawable(SharedImageData.selectedImage));
        this.photoSortContainer = (RelativeLayout) findViewById(R.id.photosortr);
        this.saveIcon = (ImageView) findViewById(R.id.imgChSave);
        this.shareIcon = (ImageView) findViewById(R.id.imgChShare);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_filter);
        this.brightnessIcon = (ImageView) findViewById(R.id.iv_brightness);
        this.contrastIcon = (ImageView) findViewById(R.id.iv_contarst);
        this.saturationIcon = (ImageView) findViewById(R.id.iv_saturation);
        this.sharpenIcon = (ImageView) findViewById(R.id.iv_sharpen);
        this.hueIcon = (ImageView) findViewById(R.id.iv_hue);
        this.whiteBalanceIcon = (ImageView) findViewById(R.id.iv_whitebalance);
        this.shadowsIcon = (ImageView) findViewById(R.id.iv_shadows);
        this.vignetteIcon = (ImageView) findViewById(R.id.iv_vignette);
        this.shadowTab = (LinearLayout) findViewById(R.id.ll_shadow);
        this.brightnessTab = (LinearLayout) findViewById(R.id.ll_brightness);
        this.contrastTab = (LinearLayout) findViewById(R.id.ll_contrast);
        this.highlightTab = (LinearLayout) findViewById(R.id.ll_highlight);
        this.hueTab = (LinearLayout) findViewById(R.id.ll_hue);
        this.sharpenTab = (LinearLayout) findViewById(R.id.ll_sharpen);
        this.saturationTab = (LinearLayout) findViewById(R.id.ll_saturation);
        this.vignetteTab = (LinearLayout) findViewById(R.id.ll_vignette);
        this.bottomBar = (LinearLayout) findViewById(R.id.linBottom);
        this.applyButton = (ImageView) findViewById(R.id.iv_apply);
        this.addTextIcon = (ImageView) findViewById(R.id.iv_text);
        this.textStyleIcon = (ImageView) findViewById(R.id.iv_style);
        colorIcon = (ImageView) findViewById(R.id.iv_color);
        this.fontList = (HorizontalListView) findViewById(R.id.hl_font);
        this.textPanel = (LinearLayout) findViewById(R.id.ll_text);
        this.contrastLabel = (TextView) findViewById(R.id.tv_contrast);
        this.brightnessLabel = (TextView) findViewById(R.id.tv_brightness);
        this.highlightLabel = (TextView) findViewById(R.id.tv_highlight);
        this.hueLabel = (TextView) findViewById(R.id.tv_hue);
        this.sharpenLabel = (TextView) findViewById(R.id.tv_sharpen);
        this.saturationLabel = (TextView) findViewById(R.id.tv_saturation);
        this.vignetteLabel = (TextView) findViewById(R.id.tv_vignette);
        this.shadowLabel = (TextView) findViewById(R.id.tv_shadow);
        this.gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        this.seekBar = (AppCompatSeekBar) findViewById(R.id.seekBar_cursor);
        this.seekBarContainer = (RelativeLayout) findViewById(R.id.relSeekBarcursor);
        this.stickerView = (StickerView) findViewById(R.id.sticker_view);
        this.gpuImageView.setImage(SharedImageData.selectedImage);
        this.textEditIcon = (ImageView) findViewById(R.id.iv_update);
        this.doneIcon = (ImageView) findViewById(R.id.done);
        this.fontRecycler = (RecyclerView) findViewById(R.id.recyclerview_font);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's items
        // change.
        this.fontRecycler.setHasFixedSize(true);
    }

    /**
     * Empty until the first save. saveImage then stores the timestamp here, so every later save
     * from this screen reuses the same name and writes to the same file path.
     */
    public String fileName = "";
    public String[] fontFileNames = {"1.ttf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf"};
    public RelativeLayout saveLayout;
    public RelativeLayout photoSortContainer;
    public ImageView saveIcon;
    public ImageView shareIcon;

    /**
     * applyFont and promptAddText both check this with instanceof, which is false while it is
     * null, so text styling waits until a text sticker is set.
     */
    public TextStickerItem textLayer;
    public StickerImageView activeImageSticker;
    public StickerView stickerView;
    /**
     * The current text bubble. Activating an image sticker takes it out of edit mode.
     */
    public TextBubbleView activeStickerView;

    /**
     * Colour picker built on the support AlertDialog. A ColorSelectorView fills a centred
     * RelativeLayout, and OK and Cancel share one listener that is given the dialog itself.
     */
    public static class ColorPickerDialog extends android.support.v7.app.AlertDialog {
        /**
         * Field initialisers run after super(context) and before the rest of the constructor, so
         * this listener exists before the buttons are set but before colorSelectListener is
         * assigned.
         */
        public DialogInterface.OnClickListener clickListener = new ColorPickerButtonListener(this);
        public ColorSelectorView colorView;
        public final ColorSelectListener colorSelectListener;

        /**
         * Callback through which the picked colour leaves the dialog.
         */
        public interface ColorSelectListener {
            void onColorPicked(int color);
        }

        public ColorPickerDialog(Context context, int color, ColorSelectListener listener) {
            super(context);
            this.colorSelectListener = listener;

            RelativeLayout layout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            colorView = new ColorSelectorView(context);
            // Seeds the selector with the caller's current colour, so the dialog opens on the
            // colour already in use.
            colorView.setColor(color);
            layout.addView(this.colorView, layoutParams);

            setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this.clickListener);
            setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this.clickListener);
            setView(layout);
        }
    }

    /**
     * While the text panel is open, back only closes it, restores the bottom bar and makes the
     * font recycler INVISIBLE, which keeps its layout space. The screen closes only on a back
     * press when the panel is already hidden.
     */
    @Override
    public void onBackPressed() {
        if (this.textPanel.getVisibility() == View.VISIBLE) {
            this.textPanel.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.VISIBLE);
            this.fontRecycler.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    public LinearLayout adContainer;
    public List<TextView> labelViews = new ArrayList();
    public InterstitialAd interstitialAd;
    public AlertDialog alertDialog;
    public AdView adView;

    /**
     * Setup order matters: initViews needs drawView, initListeners finds views that initIconColors
     * then adds to the tint lists, and initStickers needs stickerView from initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        adContainer = findViewById(R.id.linerdata);
        adView = findViewById(R.id.adView);
        // With no network, both the banner container and the AdView are hidden and no banner
        // request is made. The interstitial is still requested by initAds either way.
        if (isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adContainer.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
        initAds();
        currentActivity = this;
        appGlobal = (Global) getApplication();
        drawView = new DrawingView(getApplicationContext());
        initViews();
        initStickers();
        initListeners();
        initIconColors();
    }

    /**
     * Returns false when there is no active network at all, so getActiveNetworkInfo's null result
     * never reaches isConnectedOrConnecting. A network that is still connecting counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Creates the interstitial with the unit id from resources and starts loading it straight
     * away. Nothing here shows it.
     */
    public final void initAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns its argument so a caller can assign and use the value in one expression.
     */
    public static List setStickerBitmaps(ImageEditingActivity activity, List newBitmaps) {
        activity.stickerBitmaps = newBitmaps;
        return newBitmaps;
    }

    public static StickerGridAdapter setEmojiAdapter(ImageEditingActivity activity, StickerGridAdapter adapter) {
        activity.emojiAdapter = adapter;
        return adapter;
    }

    /**
     * Static bridge to mergeBitmaps. The first bitmap sets the output size.
     */
    public static Bitmap mergeBitmapsFor(ImageEditingActivity activity, Bitmap src, Bitmap dst) {
        return activity.mergeBitmaps(src, dst);
    }

    /**
     * Static setter that stores the sticker directly. Unlike the instance method of the same name,
     * it does not toggle edit mode on any sticker.
     */
    public static StickerImageView setActiveImageSticker(ImageEditingActivity activity, StickerImageView sticker) {
        activity.activeImageSticker = sticker;
        return sticker;
    }

    public static FontAdapter setTextFontManager(ImageEditingActivity activity, FontAdapter manager) {
        activity.textFontManager = manager;
        return manager;
    }

    /**
     * Works only when a text sticker exists. It loads the typeface from "font/" plus
     * fontNames[position], then builds a fresh TextStickerItem with the stored text and colour and
     * swaps it in with stickerView.replace. position must be inside fontNames, which
     * initIconColors fills from the same asset folder.
     */
    @Override
    public void applyFont(int position) {
        if (this.textLayer instanceof TextStickerItem) {
            this.selectedTypeface = Typeface.createFromAsset(getAssets(), "font/" + this.fontNames.get(position));
            TextStickerItem textItem = new TextStickerItem(this);
            textItem.setText(this.textInput);
            textItem.setTypeface(this.selectedTypeface);
            textItem.setTextColor(this.textColor);
            textItem.refreshLayout();
            this.stickerView.replace(textItem);
            return;
        }
        Toast.makeText(getApplicationContext(), "Please add text first", Toast.LENGTH_LONG).show();
    }

    /**
     * Besides setting listeners, it finds resetIcon, saveLayout and the sticker and text icons and
     * labels. This is why it must run before initIconColors, which puts stickerIcon, textIcon and
     * their labels into the tint lists.
     */
    public final void initListeners() {
        this.applyButton.setOnClickListener(new ApplyClickListener(this));
        this.brightnessTab.setOnClickListener(new BrightnessClickListener(this));
        this.contrastTab.setOnClickListener(new ContrastClickListener(this));
        this.hueTab.setOnClickListener(new HueClickListener(this));
        this.highlightTab.setOnClickListener(new HighlightClickListener(this));
        this.shadowTab.setOnClickListener(new ShadowClickListener(this));
        this.vignetteTab.setOnClickListener(new VignetteClickListener(this));
        this.saturationTab.setOnClickListener(new SaturationClickListener(this));
        this.sharpenTab.setOnClickListener(new SharpenClickListener(this));
        this.saveIcon.setOnClickListener(new SaveClickListener(this));
        this.shareIcon.setOnClickListener(new ShareClickListener(this));
        this.resetIcon = (ImageView) findViewById(R.id.ivreset);
        this.resetIcon.setOnClickListener(new ResetClickListener(this));
        // Failure to list the fonts is only logged, leaving fontFiles null.
        try {
            this.fontFiles = getAssets().list(getString(R.string.fontfilepath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.saveLayout = (RelativeLayout) findViewById(R.id.relForSave);
        this.stickerIcon = (ImageView) findViewById(R.id.ivemoji);
        this.stickerLabel = (TextView) findViewById(R.id.tv_sticker);
        this.textLabel = (TextView) findViewById(R.id.tv_text);
        this.textIcon = (ImageView) findViewById(R.id.ivtext);
        this.stickerIcon.setOnClickListener(new StickerIconClickListener(this));
        // Created here rather than at its declaration, so addStickerBitmap works only after this
        // method has run.
        this.stickerViews = new ArrayList();
        this.textIcon.setOnClickListener(new TextIconClickListener(this));
        this.addTextIcon.setOnClickListener(new AddTextClickListener(this));
        colorIcon.setOnClickListener(new TextColorClickListener(this));
        this.fontList.setOnItemClickListener(new FontItemClickListener(this));
        this.textStyleIcon.setOnClickListener(new TextStyleClickListener(this));
        this.textEditIcon.setOnClickListener(new TextEditClickListener(this));
        this.doneIcon.setOnClickListener(new DoneClickListener(this));
    }

    /**
     * With a text sticker present, opens the colour picker seeded with the app-wide selected
     * colour, and TextColorPickedListener receives the choice. Otherwise it shows a centred long
     * toast asking for text first.
     */
    public void promptAddText() {
        if (this.textLayer instanceof TextStickerItem) {
            new ColorPickerDialog(this, appGlobal.getSelectedColor(), new TextColorPickedListener(this)).show();
            return;
        }
        final Toast toast = Toast.makeText(this, R.string.add_text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Adds the bitmap as a new StickerImageView stretched over saveLayout, so the sticker layer
     * covers the whole save area. It is recorded in stickerViews and made the only sticker in edit
     * mode. The one-argument call resolves to the instance method below, not the static
     * two-argument setter.
     */
    public final void addStickerBitmap(Bitmap sticker) {
        final StickerImageView stickerImageView = new StickerImageView(this);
        stickerImageView.setBitmap(sticker);
        if (this.activeStickerView != null) {
            this.activeStickerView.setInEdit(false);
        }
        stickerImageView.setOperationListener(new StickerImageOperationListener(this, stickerImageView));
        this.saveLayout.addView(stickerImageView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.stickerViews.add(stickerImageView);
        setActiveImageSticker(stickerImageView);
    }

    /**
     * Leaves at most one sticker in edit mode by turning off the previous image sticker and any
     * text bubble before activating the new one. The argument must not be null, since setInEdit is
     * called on it directly.
     */
    public final void setActiveImageSticker(StickerImageView newActiveImageSticker) {
        if (this.activeImageSticker != null) {
            this.activeImageSticker.setInEdit(false);
        }
        if (this.activeStickerView != null) {
            this.activeStickerView.setInEdit(false);
        }
        this.activeImageSticker = newActiveImageSticker;
        this.activeImageSticker.setInEdit(true);
    }

    /**
     * Output takes the first bitmap's size and config. The second is drawn on top, offset by 10 px
     * right and down, and anything past the edges is clipped. For example, two 100x100 bitmaps
     * give a 100x100 result that shows only the top-left 90x90 of the second.
     */
    public final Bitmap mergeBitmaps(Bitmap overlay, Bitmap bitmap) {
        Bitmap combined = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), overlay.getConfig());
        Canvas canvas = new Canvas(combined);
        canvas.drawBitmap(overlay, 0.0f, 0.0f, null);
        canvas.drawBitmap(bitmap, 10.0f, 10.0f, null);
        return combined;
    }

    /**
     * Attaches three control icons to the sticker view: close deletes, scale zooms and flip
     * mirrors, each with its own integer argument. Stickers start unlocked and constrained, and
     * saveImage is where they get locked.
     */
    public final void initStickers() {
        final StickerControlIcon closeDrawable = new StickerControlIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                0);
        closeDrawable.setIconAction(new StickerDeleteAction());
        final StickerControlIcon scaleDrawable = new StickerControlIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                3);
        scaleDrawable.setIconAction(new StickerZoomAction());
        final StickerControlIcon flipDrawable = new StickerControlIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipDrawable.setIconAction(new StickerFlipAction());
        this.stickerView.setIcons(Arrays.asList(closeDrawable, scaleDrawable, flipDrawable));
        this.stickerView.setBackgroundColor(Color.WHITE);
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);
        this.stickerView.setOnStickerOperationListener(new StickerOperationHandler(this));
    }

    // Maps a percentage (0-100) onto the range [min, max].
    public float lerp(int percent, float min, float max) {
        // Linear interpolation with no clamping. lerp(50, 0, 2) gives 0 + 50*2/100 = 1.0, lerp(30,
        // -1, 1) gives -1 + 30*2/100 = -0.4, and a percent above 100 extrapolates past max.
        return min + (percent * (max - min)) / 100.0f;
    }

    /**
     * Paints the first tab with the accent colour and the other six with the primary colour.
     * Callers must pass the tapped tab first.
     */
    public final void highlightTabs(
            LinearLayout selected,
            LinearLayout tab2,
            LinearLayout tab3,
            LinearLayout tab4,
            LinearLayout tab5,
            LinearLayout tab6,
            LinearLayout tab7
    ) {
        selected.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        tab2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tab3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tab4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tab5.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tab6.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tab7.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Fills the tint lists and the font list, then tints every icon with icon_color. iconViews and
     * labelViews get ten entries each, in different orders. This is safe because
     * highlightToolLabel matches by identity and only needs the two sizes to be equal.
     */
    public final void initIconColors() {
        originalBitmap = SharedImageData.selectedImage;
        this.iconViews.add(this.brightnessIcon);
        this.iconViews.add(this.contrastIcon);
        this.iconViews.add(this.saturationIcon);
        this.iconViews.add(this.hueIcon);
        this.iconViews.add(this.shadowsIcon);
        this.iconViews.add(this.sharpenIcon);
        this.iconViews.add(this.vignetteIcon);
        this.iconViews.add(this.whiteBalanceIcon);
        this.iconViews.add(this.stickerIcon);
        this.iconViews.add(this.textIcon);
        this.bottomIconViews.add(this.addTextIcon);
        this.bottomIconViews.add(this.textStyleIcon);
        this.bottomIconViews.add(this.textStyleIcon);
        this.bottomIconViews.add(colorIcon);
        this.bottomIconViews.add(this.textEditIcon);
        this.labelViews.add(this.brightnessLabel);
        this.labelViews.add(this.contrastLabel);
        this.labelViews.add(this.highlightLabel);
        this.labelViews.add(this.hueLabel);
        this.labelViews.add(this.saturationLabel);
        this.labelViews.add(this.shadowLabel);
        this.labelViews.add(this.sharpenLabel);
        this.labelViews.add(this.vignetteLabel);
        this.labelViews.add(this.stickerLabel);
        this.labelViews.add(this.textLabel);
        this.fontNames = new ArrayList();
        // Starts from an empty array so that a failed asset listing leaves fontNames empty instead
        // of null.
        String[] fontNames = {};
        try {
            fontNames = getApplicationContext().getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String fontName : fontNames) {
            this.fontNames.add(fontName);
        }
        for (int i = 0; i < this.iconViews.size(); i++) {
            this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
        }
        for (int i2 = 0; i2 < this.bottomIconViews.size(); i2++) {
            this.bottomIconViews.get(i2).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
        }
    }

    /**
     * Prepares the layer for capture: stickers are locked and active stickers leave edit mode,
     * with null cases caught and logged. It then picks a name, hides the slider, creates the
     * folder under /sdcard named after the app, shows a spinner and hands the file and spinner to
     * SaveImageThread.
     */
    public final void saveImage() {
        this.stickerView.setLocked(true);
        try {
            this.activeImageSticker.setInEdit(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.activeStickerView.setInEdit(false);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The pattern yyyyMMdd_HHmmss yields a 15-character name, for example eight date digits,
        // an underscore and six time digits. It is used only when fileName is still empty.
        String currentDateTimeString = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (this.fileName.length() <= 0) {
            this.fileName = currentDateTimeString;
        } else {
            currentDateTimeString = this.fileName;
        }
        this.seekBarContainer.setVisibility(View.GONE);
        // mkdirs runs after the File objects are built and before the thread starts, so the folder
        // exists when the thread writes. Its boolean result is not checked.
        File myFile = new File("/sdcard/" + getString(R.string.app_name));
        File imageFile = new File(myFile, currentDateTimeString + ".jpg");
        myFile.mkdirs();
        SpotsDialog progressBar = new SpotsDialog(this, R.style.Custom);
        progressBar.show();
        ((TextView) progressBar.findViewById(R.id.dmax_spots_title)).setTextColor(ContextCompat.getColor(this, android.R.color.white));
        new SaveImageThread(this, imageFile, progressBar).start();
    }

    /**
     * Returns every toolbar label and icon to icon_color and hides the slider, the text panel and
     * the font list. The icon loop is bounded by labelViews.size(), which works because both lists
     * hold ten entries.
     */
    public final void resetToolbarState() {
        if (this.labelViews != null && this.labelViews.size() > 0) {
            for (int i = 0; i < this.labelViews.size(); i++) {
                this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
            }
        }
        if (this.iconViews != null && this.iconViews.size() > 0) {
            for (int i2 = 0; i2 < this.labelViews.size(); i2++) {
                this.iconViews.get(i2).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
            }
        }
        this.seekBarContainer.setVisibility(View.GONE);
        this.textPanel.setVisibility(View.GONE);
        this.fontList.setVisibility(View.GONE);
    }

    // Tints the selected tool's label and icon and resets the others.
    public void highlightToolLabel(String toolLabel) {
        if (toolLabel != null && !toolLabel.equalsIgnoreCase("")) {
            int i;
            if (toolLabel.equalsIgnoreCase("brightness")) {
                for (i = 0; i < this.labelViews.size(); i++) {
                    if (this.labelViews.get(i) == this.brightnessLabel) {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (this.iconViews.get(i) == this.brightnessIcon) {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("contrast")) {
                for (i = 0; i < this.labelViews.size(); i++) {
                    if (this.labelViews.get(i) == this.contrastLabel) {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (this.iconViews.get(i) == this.contrastIcon) {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("highlight")) {
                for (i = 0; i < this.labelViews.size(); i++) {
                    if (this.labelViews.get(i) == this.highlightLabel) {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    // The highlight tool's icon is whiteBalanceIcon, since there is no separate
                    // highlight icon field.
                    if (this.iconViews.get(i) == this.whiteBalanceIcon) {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("hue")) {
                for (i = 0; i < this.labelViews.size(); i++) {
                    if (this.labelViews.get(i) == this.hueLabel) {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (this.iconViews.get(i) == this.hueIcon) {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("saturation")) {
                for (i = 0; i < this.labelViews.size(); i++) {
                    if (this.labelViews.get(i) == this.saturationLabel) {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (this.iconViews.get(i) == this.saturationIcon) {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("shadow")) {
                for (i = 0; i < this.labelViews.size(); i++) {
                    if (this.labelViews.get(i) == this.shadowLabel) {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (this.iconViews.get(i) == this.shadowsIcon) {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("sharpen")) {
                for (i = 0; i < this.labelViews.size(); i++) {
                    if (this.labelViews.get(i) == this.sharpenLabel) {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (this.iconViews.get(i) == this.sharpenIcon) {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("vignette")) {
                for (i = 0; i < this.labelViews.size(); i++) {
                    if (this.labelViews.get(i) == this.vignetteLabel) {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (this.iconViews.get(i) == this.vignetteIcon) {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("sticker")) {
                // Sticker, text, add_text, text_style and text_color hide the slider before
                // tinting. text_edit leaves it as it is.
                this.seekBarContainer.setVisibility(View.GONE);
                for (i = 0; i < this.labelViews.size(); i++) {
                    if (this.labelViews.get(i) == this.stickerLabel) {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (this.iconViews.get(i) == this.stickerIcon) {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("text")) {
                this.seekBarContainer.setVisibility(View.GONE);
                for (i = 0; i < this.labelViews.size(); i++) {
                    if (this.labelViews.get(i) == this.textLabel) {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.labelViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.icon_color));
                    }
                    if (this.iconViews.get(i) == this.textIcon) {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.iconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("add_text")) {
                this.seekBarContainer.setVisibility(View.GONE);
                // The sub-toolbar cases tint only bottomIconViews, so the top toolbar keeps
                // whatever colours it had.
                for (i = 0; i < this.bottomIconViews.size(); i++) {
                    if (this.bottomIconViews.get(i) == this.addTextIcon) {
                        this.bottomIconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.bottomIconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("text_style")) {
                this.seekBarContainer.setVisibility(View.GONE);
                for (i = 0; i < this.bottomIconViews.size(); i++) {
                    if (this.bottomIconViews.get(i) == this.textStyleIcon) {
                        this.bottomIconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.bottomIconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("text_color")) {
                this.seekBarContainer.setVisibility(View.GONE);
                for (i = 0; i < this.bottomIconViews.size(); i++) {
                    if (this.bottomIconViews.get(i) == colorIcon) {
                        this.bottomIconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.bottomIconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            } else if (toolLabel.equalsIgnoreCase("text_edit")) {
                for (i = 0; i < this.bottomIconViews.size(); i++) {
                    if (this.bottomIconViews.get(i) == this.textEditIcon) {
                        this.bottomIconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.textLightIndigo));
                    } else {
                        this.bottomIconViews.get(i).setColorFilter(ContextCompat.getColor(this, R.color.icon_color));
                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancellable dialog with an animated GIF on a transparent window. It is kept in
     * alertDialog because neither back nor outside taps can close it, so some other code must
     * dismiss it.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(inflate);
        builder.setCancelable(false);
        ((GifView) inflate.findViewById(R.id.gifView)).setImageResource(R.mipmap.ad);
        this.alertDialog = builder.create();
        this.alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.alertDialog.setCancelable(false);
        this.alertDialog.show();
    }

    /**
     * Takes a View, which fits an XML onClick handler. Its body does nothing.
     */
    public void topBtnOnclick(View view) {}
}
