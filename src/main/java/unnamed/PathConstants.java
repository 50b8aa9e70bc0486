package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

public class PathConstants {
    /** The media store's pictures, used for the camera when external storage is not mounted. */
    public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
}
