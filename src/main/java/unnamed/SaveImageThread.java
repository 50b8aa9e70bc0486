package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import research.visulizations.indiandressphotosuit.ui.ImageEditingActivity;
import research.visulizations.indiandressphotosuit.ui.ShareActivity;

/**
 * Writes the editor's picture (picture, stickers and text of relForSave) as a JPEG, then closes
 * the progress dialog and opens the share screen with the file's path. The views are drawn here,
 * on the UI thread that creates the thread; only the file is written on the thread.
 */
public class SaveImageThread extends Thread {
    public final ImageEditingActivity activity;
    public final File file;
    public final SpotsDialog dialog;
    public final Bitmap bitmap;

    public SaveImageThread(ImageEditingActivity activity, File file, SpotsDialog dialog) {
        this.activity = activity;
        this.file = file;
        this.dialog = dialog;
        RelativeLayout saveLayout = ImageEditingActivity.getSaveLayout(activity);
        bitmap = Bitmap.createBitmap(saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
        saveLayout.draw(new Canvas(bitmap));
    }

    @Override
    public void run() {
        try {
            FileOutputStream output = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, ShareActivity.class).putExtra("Bitmap", file.getPath()));
            }
        });
    }
}
