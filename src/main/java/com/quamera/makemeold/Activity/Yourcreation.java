/*
 * Lists the .jpg files lying directly in the app-named folder on external storage and shows each
 * one in a grid cell. Each cell decodes its whole file again whenever it is bound. The list is
 * read once in onCreate, so pictures saved later show up only when the screen is created again.
 */
package com.quamera.makemeold.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quamera.makemeold.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * My creations: a grid of the .jpg pictures that Sticker saved into <external storage>/<app_name>/.
 */
public class Yourcreation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yourcreation);
        File myDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // The test is a case-sensitive suffix match on the name, so a file ending in ".JPG" is
        // left out.
        File[] saved = myDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".jpg");
            }
        });
        // listFiles gives null while no picture was ever saved, as the folder is not there yet.
        List<File> pictures = saved == null ? Collections.<File>emptyList() : Arrays.asList(saved);
        GridView grid = findViewById(R.id.grid);
        // Resource id 0 works only because getView below is overridden and never inflates a layout
        // from it.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused when the grid offers one, so only the layout params
                // and the bitmap are set again.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                // The height is 300 pixels, not dp, so cells look shorter on denser screens.
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // decodeFile gives null for a file that can't be decoded, and setImageBitmap(null)
                // leaves that cell empty.
                imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getAbsolutePath()));
                return imageView;
            }
        });
    }
}
