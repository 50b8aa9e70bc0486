/*
 * Keeps a list of text stickers drawn on top of the layout's own children and treats one of them
 * as current, framing it with a grey outline and drawing control icons at points of its corner
 * array. A down on an icon of the current sticker saves the downMatrix, downDistance and downAngle
 * fields and hands the gesture to that icon's action; zoomAndRotateCurrentSticker depends on those
 * saved values. A down elsewhere selects the topmost sticker under the finger, and later moves
 * drag it by the change since the previous event. Locking turns off the outline, the icons and all
 * touch handling.
 */
package research.visulizations.indiandressphotosuit.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.StickerControlIcon;
import unnamed.StickerIconAction;
import unnamed.TextStickerItem;

public class StickerView extends FrameLayout {
    private final List<TextStickerItem> stickers = new ArrayList<>();
    private final List<StickerControlIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The current sticker's matrix as it was when an icon was pressed; each zoom or rotate step
     * starts again from it, so changes don't add up from move to move.
     */
    private final Matrix downMatrix = new Matrix();
    private boolean locked;
    /**
     * When true, a drag cannot carry the point at corner indexes 8 and 9 outside the view's width
     * and height.
     */
    private boolean constrained;
    private OnStickerOperationListener listener;
    private TextStickerItem currentSticker;
    private StickerIconAction activeAction;
    private float lastX;
    private float lastY;
    /**
     * Distance from that pivot point to the finger at the icon down; it stays zero until the first
     * icon down, and zoomAndRotateCurrentSticker does nothing while it is zero.
     */
    private float downDistance;
    private float downAngle;

    public interface OnStickerOperationListener {
        void onStickerClicked(TextStickerItem sticker);

        void onStickerDeleted(TextStickerItem sticker);
    }

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setColor(Color.GRAY);
        // The border is one density unit wide, so its on-screen thickness is the same on every
        // screen density.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setIcons(List<StickerControlIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void addSticker(TextStickerItem sticker) {
        // setTranslate replaces the whole matrix, so the sticker's top-left lands at ((W - w) / 2,
        // (H - h) / 2); for example a 400x100 sticker in a 1080x1920 view goes to (340, 910),
        // which centres it.
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public boolean replace(TextStickerItem sticker) {
        if (currentSticker == null) {
            return false;
        }
        // The new sticker takes the old one's matrix, so it keeps the same place, size and angle,
        // and it takes over the old one's slot in the drawing order.
        sticker.getMatrix().set(currentSticker.getMatrix());
        stickers.set(stickers.indexOf(currentSticker), sticker);
        currentSticker = sticker;
        invalidate();
        return true;
    }

    public List<TextStickerItem> getStickers() {
        // This is the live list, so a caller's changes show up at the next draw.
        return stickers;
    }

    public TextStickerItem getCurrentSticker() {
        return currentSticker;
    }

    public void removeCurrentSticker() {
        TextStickerItem removed = currentSticker;
        if (removed == null) {
            return;
        }
        stickers.remove(removed);
        currentSticker = null;
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
        invalidate();
    }

    public void flipCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getCorners();
        // Scaling x by -1 about the pivot point mirrors the sticker left to right while that point
        // stays where it is.
        currentSticker.getMatrix().postScale(-1, 1, c[8], c[9]);
        invalidate();
    }

    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null || downDistance == 0) {
            return;
        }
        float[] c = currentSticker.getCorners();
        float dx = event.getX() - c[8];
        float dy = event.getY() - c[9];
        // The ratio of the finger's distance now to its distance at the down; for example 100 px
        // at the down and 150 px now gives 1.5.
        float scale = (float) Math.hypot(dx, dy) / downDistance;
        Matrix matrix = currentSticker.getMatrix();
        // The pivot in c was read before this reset, but scaling and rotating about the pivot
        // leave that point fixed, so it matches the pivot of downMatrix.
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, c[8], c[9]);
        // Rotates by the change in the finger's angle around the pivot since the down; for example
        // 30 degrees at the down and 120 degrees now turns the sticker 90 degrees.
        matrix.postRotate((float) Math.toDegrees(Math.atan2(dy, dx)) - downAngle, c[8], c[9]);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, then the stickers in list order, so a later sticker covers
        // an earlier one.
        super.dispatchDraw(canvas);
        for (TextStickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getCorners();
        // Four segments join the point pairs at indexes 0, 2, 6 and 4 and then return to 0,
        // outlining the sticker.
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        for (StickerControlIcon icon : icons) {
            // An icon's position selects a point pair in the corner array; position 1, for
            // example, reads indexes 2 and 3.
            int i = 2 * icon.getPosition();
            icon.draw(canvas, c[i], c[i + 1]);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only a down is intercepted, and only one that hits an icon or a sticker, so touches
        // elsewhere still reach the child views.
        if (locked || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        return findIconAction(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Icons are tested before stickers, so an icon that lies over another sticker wins the
            // down.
            activeAction = findIconAction(x, y);
            if (activeAction != null) {
                // findIconAction returns null when there is no current sticker, so currentSticker
                // is not null inside this branch.
                float[] c = currentSticker.getCorners();
                downMatrix.set(currentSticker.getMatrix());
                downDistance = (float) Math.hypot(x - c[8], y - c[9]);
                downAngle = (float) Math.toDegrees(Math.atan2(y - c[9], x - c[8]));
                activeAction.onActionDown(this, event);
            } else {
                // A down on empty space clears the selection; returning false then means this view
                // gets no further events from that gesture.
                currentSticker = findSticker(x, y);
                invalidate();
                if (currentSticker == null) {
                    return false;
                }
                if (listener != null) {
                    listener.onStickerClicked(currentSticker);
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (activeAction != null) {
                activeAction.onActionMove(this, event);
            } else if (currentSticker != null) {
                moveCurrentSticker(x - lastX, y - lastY);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (activeAction != null) {
                activeAction.onActionUp(this, event);
            }
            activeAction = null;
        }
        // These are updated on every event, the down included, so the first move's delta is
        // measured from the down point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void moveCurrentSticker(float dx, float dy) {
        if (constrained) {
            float[] c = currentSticker.getCorners();
            // The pivot's new x is clamped to 0..width; for example pivot 1000, width 1080 and dx
            // 200 give 1080 - 1000, so dx becomes 80.
            dx = Math.max(0, Math.min(getWidth(), c[8] + dx)) - c[8];
            dy = Math.max(0, Math.min(getHeight(), c[9] + dy)) - c[9];
        }
        currentSticker.getMatrix().postTranslate(dx, dy);
    }

    private StickerIconAction findIconAction(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] c = currentSticker.getCorners();
        for (StickerControlIcon icon : icons) {
            int i = 2 * icon.getPosition();
            // Icons without an action are skipped, and the first hit in list order wins.
            if (icon.getIconAction() != null && icon.isHit(c[i], c[i + 1], x, y)) {
                return icon.getIconAction();
            }
        }
        return null;
    }

    private TextStickerItem findSticker(float x, float y) {
        // The search runs from the end of the list, which is drawn last, so the sticker on top is
        // found first.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
