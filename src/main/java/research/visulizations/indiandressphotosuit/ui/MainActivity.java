/*
 * Offers two buttons: one opens the system picker for an image under request code PICK_PHOTO, and
 * the other opens MyAlbumActivity. When the picker returns RESULT_OK with data, the chosen image
 * is decoded into SharedImageData.bitmap and AdjustImageActivity is started. If the image cannot
 * be opened, a toast reports it instead.
 */
package research.visulizations.indiandressphotosuit.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import research.visulizations.indiandressphotosuit.R;

import unnamed.SharedImageData;

/**
 * The start: pick a photo to fit into a suit, or browse the saved pictures.
 */
public class MainActivity extends AppCompatActivity {
    public static final int PICK_PHOTO = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnPickPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
            }
        });
        findViewById(R.id.btnMyAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyAlbumActivity.class));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            try {
                InputStream input = getContentResolver().openInputStream(data.getData());
                SharedImageData.bitmap = BitmapFactory.decodeStream(input);
                input.close();
                startActivity(new Intent(this, AdjustImageActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.cannot_open_photo, Toast.LENGTH_LONG).show();
            }
        }
    }
}
