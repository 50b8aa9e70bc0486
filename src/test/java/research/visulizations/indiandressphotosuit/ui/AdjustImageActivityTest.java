/*
 * Tests the photo adjust screen under Robolectric. Each test puts a 400×300 blue bitmap in
 * SharedImageData and starts the activity. It then drives the screen with view clicks, seek bar
 * changes and hand-built MotionEvents. Results are checked against pixels of captureDrawArea and
 * against tool label colours.
 */
package research.visulizations.indiandressphotosuit.ui;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import research.visulizations.indiandressphotosuit.R;

import unnamed.SharedImageData;

@RunWith(RobolectricTestRunner.class)
public class AdjustImageActivityTest {
    /**
     * Expected ARGB values: PHOTO is the photo as composed on screen, BACK the background where no
     * photo lies, SUIT the starting suit layer, and YELLOW a highlighted tool label.
     */
    static final int PHOTO = 0xff0101ff, BACK = 0xffeceff1, SUIT = 0xffcc2828, YELLOW = 0xffffeb3b;
    AdjustImageActivity a;

    void start() {
        Bitmap p = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        p.eraseColor(Color.BLUE);
        SharedImageData.bitmap = p;
        // setup() takes the activity through create, start, resume and visible before the test
        // touches its views.
        a = Robolectric.buildActivity(AdjustImageActivity.class).setup().get();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        // Idling runs anything the click posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setProgress notifies the bar's change listener, so the activity reacts as it would to a
     * drag.
     */
    void bar(int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    /**
     * Builds one event from x,y pairs. Pointer ids are 0 to n-1 in pair order, so a pair keeps its
     * id across events. The event goes straight to drawingView.
     */
    void touch(int action, float... xy) {
        int n = xy.length / 2;
        int[] ids = new int[n];
        PointerCoords[] c = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = i;
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        a.drawingView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, c, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * A horizontal drag from x 60 to 140, left without ACTION_UP so a test can inspect the stroke
     * in progress. The px call only renders the draw area; its result is discarded.
     */
    void stroke(int y) {
        touch(ACTION_DOWN, 60, y);
        touch(ACTION_MOVE, 100, y);
        touch(ACTION_MOVE, 140, y);
        px(0, 0);
    }

    int px(int x, int y) {
        return a.captureDrawArea().getPixel(x, y);
    }

    int label(int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void moveToolDragsZoomsAndRotatesThePhotoWhichStaysWhenToolsChange() {
        start();
        // The move tool starts selected, so a one-finger drag moves the photo.
        assertEquals(YELLOW, label(R.id.tv_zoom));
        assertEquals(BACK, px(250, 50));
        touch(ACTION_DOWN, 100, 200);
        touch(ACTION_MOVE, 200, 200);
        touch(ACTION_UP, 200, 200);
        // After the 100 px drag right, x 250 shows the photo and x 50 shows background.
        assertEquals(PHOTO, px(250, 50));
        assertEquals(BACK, px(50, 50));
        click(R.id.ll_erase);
        click(R.id.iv_suit);
        // Opening the erase tool and the suit strip leaves the photo where the drag put it.
        assertEquals(PHOTO, px(250, 50));
        click(R.id.ll_zoom);
        touch(ACTION_DOWN, 100, 150);
        // ACTION_POINTER_DOWN | 0x100 puts pointer index 1 in the action's index bits.
        touch(ACTION_POINTER_DOWN | 0x100, 100, 150, 150, 150);
        // The finger vector goes from (50,0) to (0,150): three times as long and turned 90
        // degrees.
        touch(ACTION_MOVE, 125, 75, 125, 225);
        float[] v = {1, 0};
        a.drawingView.drawMatrix.mapVectors(v);
        assertEquals(0, v[0], 0.01);
        // The unit x vector maps to (0, 3 × 143/300): it is rotated onto y and tripled from a
        // starting scale of 143/300.
        assertEquals(3 * 143 / 300f, v[1], 0.01);
    }

    @Test
    public void eraseClearsPhotoPixelsUndoRedoReplayTheStroke() {
        start();
        // With no strokes yet, undo and redo change nothing.
        click(R.id.iv_undo);
        click(R.id.iv_redo);
        assertEquals(PHOTO, px(100, 50));
        click(R.id.ll_erase);
        assertEquals(YELLOW, label(R.id.tv_erase));
        // Visibility 0 is View.VISIBLE; the 8 further down is View.GONE.
        assertEquals(0, a.eraseLayout.getVisibility());
        stroke(170);
        assertEquals(0, a.magnifierLayout.getVisibility());
        // With the default offset the erase lands above the finger: a stroke at y 170 clears
        // screen y 50, 120 px higher.
        assertEquals(BACK, px(100, 50));
        // At scale 143/300, screen (100,50) maps to bitmap (210,105), which is now transparent.
        assertEquals(0, Color.alpha(a.drawingView.editedBitmap.getPixel(210, 105)));
        touch(ACTION_UP, 140, 170);
        assertEquals(8, a.magnifierLayout.getVisibility());
        // Lifting the finger hides the magnifier, and (20,130), off the stroke's path, still shows
        // the photo.
        assertEquals(PHOTO, px(20, 130));
        click(R.id.iv_undo);
        assertEquals(PHOTO, px(100, 50));
        click(R.id.iv_redo);
        assertEquals(BACK, px(100, 50));
        click(R.id.iv_redo);
        // A second redo, with nothing left to redo, leaves the erased state as it is.
        assertEquals(BACK, px(100, 50));
        click(R.id.iv_undo);
        click(R.id.ll_zoom);
        touch(ACTION_DOWN, 100, 200);
        touch(ACTION_MOVE, 160, 200);
        // After the undo, the move tool shifts the photo 60 px right before the next stroke.
        touch(ACTION_UP, 160, 200);
        click(R.id.ll_erase);
        touch(ACTION_DOWN, 86, 150);
        touch(ACTION_MOVE, 94, 150);
        // A stroke at y 150 clears y 30, the same 120 px offset. Only near x 90 is cleared, not x
        // 150.
        assertEquals(BACK, px(90, 30));
        assertEquals(PHOTO, px(150, 30));
        touch(ACTION_UP, 94, 150);
        click(R.id.iv_done);
        // Done writes the composed picture to SharedImageData.selectedImage with the erased spot
        // showing background.
        assertEquals(BACK, SharedImageData.selectedImage.getPixel(94, 30));
    }

    @Test
    public void aSecondFingerWhileErasingEndsNoStrokeAtTheCorner() {
        start();
        click(R.id.ll_erase);
        assertEquals(PHOTO, px(5, 5));
        touch(ACTION_DOWN, 60, 170);
        // A second finger joins, moves and lifts in the middle of a stroke. The corner (5,5) must
        // stay untouched.
        touch(ACTION_POINTER_DOWN | 0x100, 60, 170, 300, 250);
        touch(ACTION_MOVE, 100, 170, 300, 250);
        touch(ACTION_POINTER_UP | 0x100, 100, 170, 300, 250);
        touch(ACTION_MOVE, 140, 170);
        assertEquals(PHOTO, px(5, 5));
        // The first finger's path at y 170 still clears y 50.
        assertEquals(BACK, px(120, 50));
    }

    @Test
    public void eraseBarsSetBrushSizeOffsetAndSoftness() {
        start();
        click(R.id.ll_erase);
        bar(R.id.seekBar_cursor, 10);
        bar(R.id.sb_distance, 0);
        bar(R.id.sb_softage, 1);
        stroke(50);
        assertEquals(BACK, px(100, 50));
        // Offset 0 erases right under the finger at y 50. Size 10 with softness 1 leaves y 63, 13
        // px below, untouched.
        assertEquals(PHOTO, px(100, 63));
    }

    @Test
    public void resetAsksFirstYesRestoresThePhotoNoKeepsTheStrokes() {
        start();
        click(R.id.ll_erase);
        stroke(170);
        touch(ACTION_UP, 140, 170);
        click(R.id.iv_reset);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button keeps the erased pixels.
        assertEquals(BACK, px(100, 50));
        click(R.id.iv_reset);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        // The positive button closes the dialog and restores the photo.
        assertEquals(PHOTO, px(100, 50));
    }

    @Test
    public void opacityAndContrastBarsChangeThePhotoLayer() {
        start();
        click(R.id.iv_opacity);
        assertEquals(YELLOW, label(R.id.tv_opacity));
        assertEquals(0, a.opacityContrastLayout.getVisibility());
        bar(R.id.sb_opacity, 50);
        // Half opacity blends red channels 1 and 0xec (236): (1 + 236) / 2 ≈ 118.
        assertEquals(118, Color.red(px(100, 50)), 2);
        bar(R.id.sb_opacity, 100);
        bar(R.id.sb_contrast, 50);
        // At full opacity, contrast 50 brings the photo's blue down to about 128.
        assertEquals(128, Color.blue(px(100, 50)), 2);
    }

    @Test
    public void suitAndBackgroundStripsChangeTheComposedPicture() {
        start();
        assertEquals(SUIT, px(150, 200));
        click(R.id.iv_suit);
        assertEquals(0, a.photoScroll.getVisibility());
        click(R.id.iv_suit2);
        // Picking the second suit in the strip recolours the suit area.
        assertEquals(0xffcc7a28, px(150, 200));
        click(R.id.iv_background);
        assertEquals(YELLOW, label(R.id.tv_background));
        click(R.id.btnBack1);
        // The first background button recolours the area outside the photo.
        assertEquals(0xffffcdd2, px(250, 50));
    }

    @Test
    public void doneOpensTheEditorWithTheComposedPicture() {
        start();
        click(R.id.iv_done);
        // Done starts ImageEditingActivity and leaves the composed photo and suit in
        // SharedImageData.selectedImage.
        assertEquals(ImageEditingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PHOTO, SharedImageData.selectedImage.getPixel(100, 50));
        assertEquals(SUIT, SharedImageData.selectedImage.getPixel(150, 200));
    }
}
