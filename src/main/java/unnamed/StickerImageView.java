/*
 * Shows one bitmap through a transform matrix and lets the user move, scale, rotate and delete it
 * by touch. The bitmap is centred once the view has a size. In edit mode a frame is drawn, with a
 * delete icon at the mapped top-left corner and a scale icon at the bottom-right. A touch that
 * starts on the delete icon reports a delete, one on the scale icon scales and rotates about the
 * centre, one inside the bitmap drags it, and any other touch is refused.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import research.visulizations.indiandressphotosuit.R;

public class StickerImageView extends View implements TextBubbleView {
    /**
     * Maps bitmap coordinates to view coordinates; drawing, the frame corners and the hit tests
     * all go through it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Copy of matrix taken when a scale gesture starts; each move rebuilds from it, so scale and
     * angle never compound across events.
     */
    private final Matrix downMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StickerControlIcon deleteIcon;
    private final StickerControlIcon scaleIcon;
    private Bitmap bitmap;
    private boolean placed;
    private boolean inEdit;
    private boolean dragging;
    private boolean scaling;
    private OperationListener listener;
    private float lastX;
    private float lastY;
    private float downDistance;
    private float downAngle;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerImageView sticker);
    }

    public StickerImageView(Context context) {
        super(context);
        deleteIcon = new StickerControlIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_close_white_18dp), 0);
        scaleIcon = new StickerControlIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_scale_white_18dp), 3);
        framePaint.setColor(Color.GRAY);
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        place();
        invalidate();
    }

    @Override
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void place() {
        // Centring needs both a bitmap and a laid-out size, which can arrive in either order, so
        // this is called from setBitmap, onSizeChanged and onDraw. For example, a 100x50 bitmap in
        // a 400x300 view is moved to (150, 125).
        if (!placed && bitmap != null && getWidth() > 0 && getHeight() > 0) {
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
            placed = true;
        }
    }

    /** Mapped top-left, top-right, bottom-left, bottom-right corners, then the centre. */
    private float[] points() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // Indices: 0-1 top-left, 2-3 top-right, 4-5 bottom-left, 6-7 bottom-right, 8-9 centre.
        float[] points = {0, 0, w, 0, 0, h, w, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        place();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float[] c = points();
            // Four segments run top-left, top-right, bottom-right, bottom-left and back, so the
            // frame follows any rotation.
            canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                    c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, framePaint);
            deleteIcon.draw(canvas, c[0], c[1]);
            scaleIcon.draw(canvas, c[6], c[7]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = false;
            scaling = false;
            if (bitmap == null) {
                return false;
            }
            float[] c = points();
            float[] local = {x, y};
            // The touch is mapped back into bitmap space, so the inside test below still works
            // when the sticker is scaled or rotated.
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            inverse.mapPoints(local);
            if (inEdit && deleteIcon.isHit(c[0], c[1], x, y)) {
                if (listener != null) {
                    listener.onDeleteClick();
                }
            } else if (inEdit && scaleIcon.isHit(c[6], c[7], x, y)) {
                scaling = true;
                downMatrix.set(matrix);
                downDistance = (float) Math.hypot(x - c[8], y - c[9]);
                downAngle = (float) Math.toDegrees(Math.atan2(y - c[9], x - c[8]));
            } else if (local[0] >= 0 && local[0] <= bitmap.getWidth() && local[1] >= 0 && local[1] <= bitmap.getHeight()) {
                dragging = true;
                if (listener != null) {
                    listener.onEdit(this);
                }
            } else {
                // Returning false on the down event means this view gets no more events of that
                // gesture, so those touches go to the views beneath.
                return false;
            }
        } else if (action == MotionEvent.ACTION_MOVE && dragging) {
            matrix.postTranslate(x - lastX, y - lastY);
        } else if (action == MotionEvent.ACTION_MOVE && scaling && downDistance > 0) {
            float[] c = points();
            // For example, a drag that starts 50 px from the centre at 0 degrees and moves to 100
            // px at 90 degrees gives a scale of 2 and a 90 degree turn.
            float scale = (float) Math.hypot(x - c[8], y - c[9]) / downDistance;
            float angle = (float) Math.toDegrees(Math.atan2(y - c[9], x - c[8]));
            // Scaling and rotating about the centre leave the centre in place, so the centre read
            // from the current matrix is the same as at the down event.
            matrix.set(downMatrix);
            matrix.postScale(scale, scale, c[8], c[9]);
            matrix.postRotate(angle - downAngle, c[8], c[9]);
        }
        // Saved on every handled event, the down event included, so the first drag move is
        // measured from the down point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
