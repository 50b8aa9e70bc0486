/*
 * Holds a single shared constant, the external MediaStore images content URI.
 */
package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

public class PathConstants {
    /** The media store's pictures. */
    public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
}
