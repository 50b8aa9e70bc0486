/*
 * Drives the editor's text panel through Robolectric: each test opens the editor on a transparent
 * picture, taps panel buttons, fills the text dialog and touches the sticker view, then checks the
 * stickers, the highlighted buttons and which panels are shown. All helpers use the activity field
 * a, so open must run before any of them. click, type, height and pick idle the main looper after
 * acting, so work posted by a tap has run before anything is asserted. Corner arrays from
 * getCorners hold x,y pairs, so point n sits at indices 2n and 2n+1.
 */
package research.visulizations.indiandressphotosuit.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import research.visulizations.indiandressphotosuit.R;
import research.visulizations.indiandressphotosuit.sticker.StickerView;
import unnamed.ColorSelectorView;
import unnamed.TextStickerItem;

@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {
    /**
     * Set by open and read by every helper; each test starts with a fresh activity.
     */
    private ImageEditingActivity a;

    private void open() {
        a = ImageEditingActivityTest.start(Color.TRANSPARENT);
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The latest dialog must be the text-input dialog, and the assert checks that it opened
     * prefilled with the sticker's current text, which is empty for a new sticker.
     */
    private void type(String prefill, String text) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText in = d.getInputEditText();
        assertEquals(prefill, in.getText().toString());
        in.setText(text);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StickerView sv() {
        return (StickerView) v(R.id.sticker_view);
    }

    /**
     * Fails unless exactly one sticker exists, so callers can rely on index 0 being the text under
     * test.
     */
    private TextStickerItem only() {
        assertEquals(1, sv().getStickers().size());
        return sv().getStickers().get(0);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private float[] drag(int corner, float dx, float dy) {
        // Returns the corners as they were before the drag, so callers can compare them with the
        // corners afterwards.
        float[] c = only().getCorners();
        float x = c[2 * corner], y = c[2 * corner + 1];
        // A down on the point, one move by dx, dy and an up at the same spot make a single
        // gesture.
        touch(sv(), MotionEvent.ACTION_DOWN, x, y);
        touch(sv(), MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(sv(), MotionEvent.ACTION_UP, x + dx, y + dy);
        return c;
    }

    /** The picture's height, which no panel may change. */
    private int height() {
        shadowOf(Looper.getMainLooper()).idle();
        return v(R.id.relForSave).getHeight();
    }

    /** Picks the colour at that fraction of the picker's band and takes it with OK. */
    private int pick(float at) {
        click(R.id.iv_color);
        ImageEditingActivity.ColorPickerDialog picker = (ImageEditingActivity.ColorPickerDialog) ShadowDialog.getLatestDialog();
        ColorSelectorView band = picker.colorView;
        assertTrue(band.getWidth() > 0);
        // The down and the up land at the same x, so the pick is a tap at that fraction of the
        // band's width, for example 80 px on a 240 px band at one third.
        touch(band, MotionEvent.ACTION_DOWN, band.getWidth() * at, 5);
        touch(band, MotionEvent.ACTION_UP, band.getWidth() * at, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        return band.getColor();
    }

    private void lit(int id) {
        // A selected tool is marked by an indigo SRC_ATOP tint on its icon; the comparison depends
        // on the two filters comparing equal by colour and mode.
        assertEquals(new PorterDuffColorFilter(a.getColor(R.color.textLightIndigo), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) v(id)).getColorFilter());
    }

    @Test
    public void addedTextTakesFontColourAndEdit() {
        open();
        // Recorded before any panel opens; every later height check compares with it.
        int h = height();
        click(R.id.ivtext);
        lit(R.id.ivtext);
        assertEquals(View.VISIBLE, v(R.id.ll_text).getVisibility());
        assertEquals(View.INVISIBLE, v(R.id.linBottom).getVisibility());
        assertEquals(h, height());
        click(R.id.iv_text);
        lit(R.id.iv_text);
        type("", "Hello");
        assertEquals("Hello", only().getText());
        // A new sticker starts red before any colour is picked.
        assertEquals(Color.RED, only().getTextColor());

        click(R.id.iv_style);
        RecyclerView fonts = (RecyclerView) v(R.id.recyclerview_font);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        lit(R.id.iv_style);
        assertEquals(h, height());
        // The font list offers eight entries; tapping the second must change the typeface, and
        // with it the measured width, while keeping the text.
        assertEquals(8, fonts.getAdapter().getItemCount());
        int w = only().getWidth();
        fonts.getChildAt(1).performClick();
        assertNotNull(only().getTypeface());
        assertNotEquals(w, only().getWidth());
        assertEquals("Hello", only().getText());

        int green = pick(1 / 3f);
        lit(R.id.iv_color);
        // At one third of the band the pick must be pure green, with a small tolerance on red and
        // blue. The colour is also stored in appGlobal, and the font survives the colour change.
        assertTrue(Color.green(green) == 255 && Color.red(green) + Color.blue(green) < 9);
        assertEquals(green, only().getTextColor());
        assertEquals(green, ImageEditingActivity.appGlobal.getSelectedColor());
        assertNotNull(only().getTypeface());

        // Update reopens the text dialog prefilled with the current text, and the colour is kept.
        click(R.id.iv_update);
        lit(R.id.iv_update);
        type("Hello", "Bye");
        assertEquals("Bye", only().getText());
        assertEquals(green, only().getTextColor());

        // Draws the sticker view into a bitmap and counts exact-green pixels in the box that runs
        // from point 0 to point 1 across and from point 0 to point 2 down. More than ten shows the
        // text is drawn in the picked colour.
        Bitmap shot = Bitmap.createBitmap(sv().getWidth(), sv().getHeight(), Bitmap.Config.ARGB_8888);
        sv().draw(new Canvas(shot));
        float[] c = only().getCorners();
        int hits = 0;
        for (int x = (int) c[0]; x < c[2]; x++)
            for (int y = (int) c[1]; y < c[5]; y++)
                if (shot.getPixel(x, y) == green) hits++;
        assertTrue(hits > 10);

        // Done closes the panel and the font list and brings back the bottom bar, and the picture
        // height is still unchanged.
        click(R.id.done);
        assertEquals(View.GONE, v(R.id.ll_text).getVisibility());
        assertNotEquals(View.VISIBLE, fonts.getVisibility());
        assertEquals(View.VISIBLE, v(R.id.linBottom).getVisibility());
        assertEquals(h, height());
    }

    @Test
    public void aTappedTextIsEditedInItsOwnFontAndColour() {
        open();
        click(R.id.ivtext);
        click(R.id.iv_text);
        type("", "One");
        click(R.id.iv_style);
        RecyclerView fonts = (RecyclerView) v(R.id.recyclerview_font);
        fonts.getChildAt(1).performClick();
        // Moves the first sticker 80 px down by its point 4; c keeps its old corners, so c[9] + 80
        // is where point 4 now sits.
        float[] c = drag(4, 0, 80);
        TextStickerItem one = only();
        click(R.id.iv_text);
        // The second sticker takes font 2 and the picked colour; neither may reach the first
        // sticker.
        type("", "Two");
        fonts.getChildAt(2).performClick();
        int blue = pick(2 / 3f);
        assertNotEquals(Color.RED, blue);
        // A tap at the first sticker's moved point 4 selects it, so update opens with its text.
        touch(sv(), MotionEvent.ACTION_DOWN, c[8], c[9] + 80);
        touch(sv(), MotionEvent.ACTION_UP, c[8], c[9] + 80);
        click(R.id.iv_update);
        type("One", "Uno");
        // Stickers stay in the order they were added. Index 0 is the first sticker, renamed, still
        // red and in its own typeface, and index 1 keeps the blue.
        TextStickerItem uno = sv().getStickers().get(0);
        assertEquals("Uno", uno.getText());
        assertEquals(Color.RED, uno.getTextColor());
        assertSame(one.getTypeface(), uno.getTypeface());
        assertEquals(blue, sv().getStickers().get(1).getTextColor());
    }

    @Test
    public void withoutTextFontAndColourAskForTextAndBackClosesPanel() {
        open();
        click(R.id.ivtext);
        click(R.id.iv_style);
        ((RecyclerView) v(R.id.recyclerview_font)).getChildAt(0).performClick();
        assertEquals("Please add text first", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes the next assertion see a toast from the colour tap, not
        // the one from the font tap.
        ShadowToast.reset();
        click(R.id.iv_color);
        assertEquals("Please add text first", ShadowToast.getTextOfLatestToast());
        // The colour tap opens no picker and adds no sticker.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(sv().getStickers().isEmpty());

        // The first back only closes the open panel; the activity stays.
        a.onBackPressed();
        assertEquals(View.GONE, v(R.id.ll_text).getVisibility());
        assertNotEquals(View.VISIBLE, v(R.id.recyclerview_font).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.linBottom).getVisibility());
        assertFalse(a.isFinishing());
        click(R.id.ivtext);
        // Reset also closes the text panel, and with no panel open, back finishes the activity.
        click(R.id.ivreset);
        assertEquals(View.GONE, v(R.id.ll_text).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.linBottom).getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void stickerControlsMoveScaleFlipAndDeleteTheText() {
        open();
        click(R.id.ivtext);
        click(R.id.iv_text);
        type("", "Hi");
        // Dragging point 4 by 20, 10 moves the whole sticker by that amount, within 0.01 px.
        float[] c = drag(4, 20, 10);
        assertEquals(c[8] + 20, only().getCorners()[8], 0.01);
        assertEquals(c[9] + 10, only().getCorners()[9], 0.01);
        // Point 3 is moved by its own offset from point 4, which doubles its distance from that
        // point. The width between points 0 and 1 must double, for example from 100 px to 200 px,
        // within half a pixel.
        c = drag(3, c[6] - c[8], c[7] - c[9]);
        assertEquals(2 * (c[2] - c[0]), only().getCorners()[2] - only().getCorners()[0], 0.5);
        // A tap on point 1 mirrors the sticker, which shows as a negative x scale in its matrix; a
        // tap on point 0 removes it.
        drag(1, 0, 0);
        float[] m = new float[9];
        only().getMatrix().getValues(m);
        assertTrue(m[Matrix.MSCALE_X] < 0);
        drag(0, 0, 0);
        assertTrue(sv().getStickers().isEmpty());
        // With the only sticker gone, the colour tool asks for text again.
        click(R.id.iv_color);
        assertEquals("Please add text first", ShadowToast.getTextOfLatestToast());
    }
}
