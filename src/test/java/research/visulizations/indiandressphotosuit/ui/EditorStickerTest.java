/*
 * Tests image stickers in the editor under Robolectric. Each test starts ImageEditingActivity on a
 * white picture, opens the sticker dialog from the emoji button, and adds stickers by tapping grid
 * cells. Touches are sent to relForSave, and each sticker view's own drawing is checked pixel by
 * pixel. New stickers appear centred on (cx, cy).
 */
package research.visulizations.indiandressphotosuit.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import research.visulizations.indiandressphotosuit.R;
import unnamed.StickerImageView;

@RunWith(RobolectricTestRunner.class)
public class EditorStickerTest {
    private ImageEditingActivity a;
    private RelativeLayout rel;
    private int cx, cy;

    private void start() {
        a = ImageEditingActivityTest.start(Color.WHITE);
        rel = a.findViewById(R.id.relForSave);
        cx = rel.getWidth() / 2;
        // Sticker positions and controls are checked relative to this centre of relForSave.
        cy = rel.getHeight() / 2;
    }

    private Dialog open() {
        a.findViewById(R.id.ivemoji).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private StickerImageView add(Dialog d, int pos) {
        ((GridView) d.findViewById(R.id.gridStickerList)).performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        // The new sticker is the layout's last child.
        return (StickerImageView) rel.getChildAt(rel.getChildCount() - 1);
    }

    private void touch(int action, int x, int y) {
        // A single-pointer event sent through the layout, so its children receive it.
        rel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private static int px(View v, int x, int y) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the one view alone, so a pixel is 0 wherever this sticker draws nothing.
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    private static int bg(Dialog d, int id) {
        return ((ColorDrawable) d.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void categoryTabLoadsItsFolderAndGridTapAddsAStickerThatDragsAndTakesEdit() {
        start();
        Dialog d = open();
        assertTrue(d.isShowing());
        // The sticker tool label takes 0xFF9FA8DA while the dialog is open.
        assertEquals(0xFF9FA8DA, ((TextView) a.findViewById(R.id.tv_sticker)).getCurrentTextColor());
        GridView grid = d.findViewById(R.id.gridStickerList);
        // The colour at (24,24) of the first grid bitmap shows which category is loaded.
        assertEquals(0xFFF22424, ((Bitmap) grid.getAdapter().getItem(0)).getPixel(24, 24));
        d.findViewById(R.id.c2).performClick();
        assertEquals(0xFFFF4081, bg(d, R.id.c2));
        assertEquals(0xFF3F51B5, bg(d, R.id.c1));
        // After tab c2 is tapped, it takes 0xFFFF4081, c1 reverts to 0xFF3F51B5, and the grid
        // reloads.
        assertEquals(0xFFF2D424, ((Bitmap) grid.getAdapter().getItem(0)).getPixel(24, 24));
        StickerImageView s1 = add(d, 0);
        assertEquals(1, a.stickerViews.size());
        assertEquals(0xFFF2D424, px(s1, cx, cy));
        // A sticker in edit draws its delete control 24 px up and left of its centre.
        assertNotEquals(0, px(s1, cx - 24, cy - 24));

        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_MOVE, cx + 60, cy + 10);
        touch(MotionEvent.ACTION_UP, cx + 60, cy + 10);
        assertEquals(0, px(s1, cx, cy));
        // A drag from the centre moves s1 by (60,10).
        assertEquals(0xFFF2D424, px(s1, cx + 60, cy + 10));

        StickerImageView s2 = add(open(), 0);
        assertEquals(0xFFF22424, px(s2, cx, cy));
        assertNotEquals(0, px(s2, cx - 24, cy - 24));
        // Adding s2 takes s1 out of edit: its control at (+60-24, +10-24) from the centre is gone.
        assertEquals(0, px(s1, cx + 36, cy - 14));
        tap(cx + 60, cy + 10);
        assertSame(s1, a.activeImageSticker);
        assertNotEquals(0, px(s1, cx + 36, cy - 14));
        // Tapping s1 makes it active, restores its control, and removes s2's.
        assertEquals(0, px(s2, cx - 24, cy - 24));

        d = open();
        d.findViewById(R.id.back_dialog).performClick();
        assertFalse(d.isShowing());
        // Closing with back leaves three children, so no sticker was added.
        assertEquals(3, rel.getChildCount());
    }

    @Test
    public void scaleControlResizesAndTurnsAndDeleteControlRemovesOnlyAStickerInEdit() {
        start();
        StickerImageView s1 = add(open(), 0);
        StickerImageView s2 = add(open(), 1);
        tap(cx - 24, cy - 24);
        assertNull(s2.getParent());
        // The tap hits s2's delete control and removes s2 from both the layout and stickerViews.
        assertEquals(1, a.stickerViews.size());
        tap(cx - 24, cy - 24);
        assertSame(s1, rel.getChildAt(rel.getChildCount() - 1));
        // The same spot now lands on s1, which is not in edit, so the tap selects it and brings it
        // to the front.
        assertSame(s1, a.activeImageSticker);

        assertEquals(0, px(s1, cx + 40, cy));
        touch(MotionEvent.ACTION_DOWN, cx + 24, cy + 24);
        touch(MotionEvent.ACTION_MOVE, cx - 48, cy + 48);
        touch(MotionEvent.ACTION_UP, cx - 48, cy + 48);
        // Dragging the corner control from (+24,+24) to (-48,+48) doubles its distance from the
        // centre (about 34 to 68 px) and turns it 90 degrees. As a result, s1 now covers (+40, 0).
        assertEquals(0xFFF22424, px(s1, cx + 40, cy));
        tap(cx + 48, cy - 48);
        // The delete control moved from (-24,-24) to (+48,-48) by the same doubling and turn, and
        // tapping there removes s1.
        assertNull(s1.getParent());
        assertTrue(a.stickerViews.isEmpty());
    }
}
