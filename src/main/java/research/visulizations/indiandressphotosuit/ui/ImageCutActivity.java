/*
 * The activity clears SharedImageData.cutBitmap, decodes the file at SharedImageData.imagePath
 * into a CutView inside cut_container, and on Done stores cutView.cut() and finishes with
 * RESULT_OK. CutView's matrix, set in onSizeChanged, fits the bitmap to the view; touches build
 * the selection rectangle in view coordinates, and cut maps that rectangle back through the
 * inverse matrix. cut therefore relies on onSizeChanged having run first.
 */
package research.visulizations.indiandressphotosuit.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import research.visulizations.indiandressphotosuit.R;

import unnamed.SharedImageData;

/**
 * Shows the picture at SharedImageData.imagePath; a drag marks the part to keep. Done hands that
 * part (the whole picture when nothing is marked) back in SharedImageData.cutBitmap.
 */
public class ImageCutActivity extends Activity {
    public CutView cutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cut);
        // Cleared first, so leaving the screen without Done hands back no result from an earlier
        // visit.
        SharedImageData.cutBitmap = null;
        cutView = new CutView(this, BitmapFactory.decodeFile(SharedImageData.imagePath));
        ((FrameLayout) findViewById(R.id.cut_container)).addView(cutView);
        findViewById(R.id.tvCutDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedImageData.cutBitmap = cutView.cut();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public static class CutView extends View {
        public final Bitmap bitmap;
        public final Matrix matrix = new Matrix();
        public final RectF selection = new RectF();
        public final Paint paint = new Paint();
        /**
         * Where the current drag began, in view coordinates; it is set only on a down.
         */
        public float startX;
        public float startY;

        public CutView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4.0F);
            paint.setColor(Color.YELLOW);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The picture fits the view, centred, without changing its shape.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }

        @Override
        public void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, matrix, null);
            canvas.drawRect(selection, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
            }
            // min and max keep left below right and top below bottom whichever way the finger
            // goes; a start at (300, 400) and a finger at (100, 500) give (100, 400, 300, 500). A
            // down on its own makes an empty rectangle.
            selection.set(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
                    Math.max(startX, event.getX()), Math.max(startY, event.getY()));
            invalidate();
            return true;
        }

        /** The marked part in the picture's own pixels, or the whole picture. */
        public Bitmap cut() {
            Matrix inverse = new Matrix();
            // The inverse takes view coordinates back to bitmap pixels; a 2000 px wide picture
            // shown 1000 px wide has scale 0.5, so a selection from 100 to 300 becomes 200 to 600.
            matrix.invert(inverse);
            RectF mapped = new RectF();
            inverse.mapRect(mapped, selection);
            Rect part = new Rect();
            mapped.round(part);
            // An empty selection, or one wholly outside the picture, returns the whole bitmap;
            // otherwise intersect clips a selection that runs partly outside to the picture's
            // bounds.
            if (part.isEmpty() || !part.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                return bitmap;
            }
            return Bitmap.createBitmap(bitmap, part.left, part.top, part.width(), part.height());
        }
    }
}
