package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Paint;

/**
 * One undoable erase stroke. The caller keeps reusing its path, matrix and paint, so copies are
 * kept.
 */
public class DrawnPath {
    public final Path path;
    public final Matrix matrix;
    public final Paint paint;

    public DrawnPath(Path path, Matrix matrix, Paint paint) {
        this.path = new Path(path);
        this.matrix = new Matrix(matrix);
        this.paint = new Paint(paint);
    }

    public Path getPath() {
        return path;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Paint getPaint() {
        return paint;
    }
}
