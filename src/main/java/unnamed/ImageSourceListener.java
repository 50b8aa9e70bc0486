/*
 * Handles the photo source dialog by matching the tapped item's label text, which is looked up by
 * the index `which`.
 */
package unnamed;

import android.content.DialogInterface;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

/** The "Select Option" dialog: camera, gallery or cancel. */
public class ImageSourceListener implements DialogInterface.OnClickListener {
    public final AdjustImageActivity activity;
    public final CharSequence[] items;

    public ImageSourceListener(AdjustImageActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Labels must match these strings exactly; any other text makes the tap do nothing.
        if (items[which].equals("Take Photo")) {
            AdjustImageActivity.callStartCamera(activity);
        } else if (items[which].equals("Choose From Gallery")) {
            AdjustImageActivity.callOpenGallery(activity);
        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
