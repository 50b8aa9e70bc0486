/*
 * Holds one line of text as a sticker: a paint, a transform matrix, and a padded box size measured
 * in local coordinates with its top-left at the origin. Callers set text, typeface and colour,
 * call refreshLayout to re-measure, and position the sticker through the shared matrix. draw,
 * contains and getCorners all read that same matrix, so drawing, hit tests and handle points stay
 * aligned.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class TextStickerItem {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final float padding;
    private String text = "";
    private Typeface typeface;
    private int width;
    private int height;

    public TextStickerItem(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 24 sp converted to pixels, so the size follows the user's font scale as well as screen
        // density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, metrics));
        paint.setColor(Color.BLACK);
        // 8 dp in pixels. At density 2 this is 16 px per side, so the box grows by 32 px each way.
        padding = 8 * metrics.density;
        refreshLayout();
    }

    public void setText(String text) {
        // null becomes "" so measureText and drawText never get null. The size is not re-measured
        // here; refreshLayout must follow.
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // Only the paint falls back to the default face; the field keeps null, so getTypeface can
        // return null.
        paint.setTypeface(typeface == null ? Typeface.DEFAULT : typeface);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public int getTextColor() {
        return paint.getColor();
    }

    public void refreshLayout() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Example: with text 100 px wide and 16 px padding, width is ceil(100 + 32) = 132.
        width = (int) Math.ceil(paint.measureText(text) + 2 * padding);
        height = (int) Math.ceil(fm.descent - fm.ascent + 2 * padding);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // A baseline at padding minus ascent (ascent is negative) puts the glyph tops exactly
        // padding below the box top.
        canvas.drawText(text, padding, padding - paint.getFontMetrics().ascent, paint);
        canvas.restore();
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A singular matrix, such as a scale of zero, has no inverse, so nothing counts as hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= width && point[1] >= 0 && point[1] <= height;
    }

    /** Mapped x,y pairs: top-left, top-right, bottom-left, bottom-right corners, then the centre. */
    public float[] getCorners() {
        float[] v = new float[9];
        matrix.getValues(v);
        // A mirrored matrix swaps the left and right edges on screen.
        boolean mirrored = v[Matrix.MSCALE_X] * v[Matrix.MSCALE_Y] - v[Matrix.MSKEW_X] * v[Matrix.MSKEW_Y] < 0;
        // For a determinant below zero, e.g. scale x -1 and scale y 1 giving -1, the local x
        // values swap so the first pair stays on the screen-left side.
        float left = mirrored ? width : 0;
        float right = mirrored ? 0 : width;
        float[] points = {left, 0, right, 0, left, height, right, height, width / 2f, height / 2f};
        matrix.mapPoints(points);
        return points;
    }
}
