package research.visulizations.indiandressphotosuit.util;

import android.app.Application;
import android.graphics.Color;

/**
 * The application object. It keeps the text colour last picked, so a new text starts in it.
 */
public class Global extends Application {
    public int selectedColor = Color.RED;

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }
}
