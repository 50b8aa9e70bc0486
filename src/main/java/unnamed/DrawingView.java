package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The editor's drawing layer over the picture. It draws nothing of its own.
 */
public class DrawingView extends View {
    public DrawingView(Context context) {
        super(context);
    }
}
