/*
 * Draws a control icon as its drawable centred on a filled circle, and tests touches against that
 * circle. The radius is three quarters of the icon size, so a 48 px icon gets a 36 px radius and
 * its square's corners, about 34 px from the centre, still fall inside the touch area.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class StickerControlIcon {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable drawable;
    private final int position;
    private final int size;
    private StickerIconAction iconAction;

    public StickerControlIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
        int intrinsic = Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Drawables with no intrinsic size report -1, so the icon falls back to 48 px.
        size = intrinsic > 0 ? intrinsic : 48;
        backgroundPaint.setColor(0xCC333333);
    }

    public void setIconAction(StickerIconAction iconAction) {
        this.iconAction = iconAction;
    }

    public StickerIconAction getIconAction() {
        return iconAction;
    }

    public int getPosition() {
        return position;
    }

    public void draw(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, radius(), backgroundPaint);
        int left = (int) x - size / 2;
        int top = (int) y - size / 2;
        drawable.setBounds(left, top, left + size, top + size);
        drawable.draw(canvas);
    }

    /** Whether (x, y) touches this icon when it is drawn centred at (iconX, iconY). */
    public boolean isHit(float iconX, float iconY, float x, float y) {
        float dx = x - iconX;
        float dy = y - iconY;
        // Compares squared distances, so no square root is needed; a point exactly on the rim
        // counts as a hit.
        return dx * dx + dy * dy <= radius() * radius();
    }

    private float radius() {
        return size * 0.75f;
    }
}
