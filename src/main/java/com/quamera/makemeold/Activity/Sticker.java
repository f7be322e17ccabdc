package com.quamera.makemeold.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quamera.makemeold.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Result screen. It shows the JPEG bytes that Oldeffect.next passes in the "picture" extra, and save
 * writes them into <external storage>/<app_name>/.
 */
public class Sticker extends AppCompatActivity {
    private byte[] picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        picture = getIntent().getByteArrayExtra("picture");
        ImageView pictureView = findViewById(R.id.picture);
        pictureView.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
    }

    /**
     * Layout click handler. The file is named from Oldeffect.TEMP_PHOTO_FILE_NAME1 and the time.
     */
    public void save(View v) {
        File myDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        myDir.mkdirs();
        File file = new File(myDir, Oldeffect.TEMP_PHOTO_FILE_NAME1 + "_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(picture);
            out.close();
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
