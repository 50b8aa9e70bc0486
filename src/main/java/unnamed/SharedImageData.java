package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pictures handed from one screen to the next.
 */
public class SharedImageData {
    /** The picked photo, for AdjustImageActivity. */
    public static Bitmap bitmap;
    /** The composed picture, for ImageEditingActivity. */
    public static Bitmap selectedImage;
    /** The file ImageCutActivity cuts from, and the part it kept. */
    public static String imagePath;
    public static Bitmap cutBitmap;
    public static Bitmap newSticker;
    public static boolean hasNewSticker;

    /** Decodes every picture in an asset folder, in file name order. */
    public static List<Bitmap> loadBitmapsFromAssets(Context context, String assetFolder) {
        List<Bitmap> bitmaps = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(assetFolder);
            Arrays.sort(names);
            for (String name : names) {
                InputStream input = context.getAssets().open(assetFolder + "/" + name);
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmaps;
    }
}
