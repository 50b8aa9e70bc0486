/*
 * A hue band fills the top 60 percent of the view, and a swatch of the current colour sits below
 * it. A drag that begins in the band sets the colour to the fully saturated, full-brightness hue
 * under the finger, and getColor reads the result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

public class ColorSelectorView extends View {
    /**
     * Seven stops with red at both ends, so the band runs around the whole hue circle.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint swatchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int color = Color.RED;
    private boolean picking;

    public ColorSelectorView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed size from the parent it asks for 300 by 160 density units.
        setMeasuredDimension(getDefaultSize((int) (300 * density), widthMeasureSpec),
                resolveSize((int) (160 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is rebuilt on each size change so that it spans the full width.
        bandPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    private float bandBottom() {
        return getHeight() * 0.6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float band = bandBottom();
        canvas.drawRect(0, 0, getWidth(), band, bandPaint);
        swatchPaint.setColor(color);
        // The swatch starts 8 density units below the band.
        canvas.drawRect(0, band + 8 * density, getWidth(), getHeight(), swatchPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only a gesture that starts in the band picks a colour, and its moves keep picking
            // even below the band.
            picking = event.getY() <= bandBottom();
        } else if (action != MotionEvent.ACTION_MOVE) {
            picking = false;
        }
        if (picking && getWidth() > 0) {
            float x = Math.max(0, Math.min(event.getX(), getWidth() - 1));
            // x is clamped to 0..width-1, so the hue stays below 360; a width of 600 and x of 150
            // give 90 degrees.
            setColor(Color.HSVToColor(new float[]{360f * x / getWidth(), 1, 1}));
        }
        // A down outside the band returns false, which leaves the gesture to other views.
        return picking || action != MotionEvent.ACTION_DOWN;
    }
}
