// Small working replacement for the uCrop library's crop screen, which no registry here serves. It
// shows nothing: it cuts the largest centred part of the asked aspect ratio from the source, scales
// it down only where it exceeds the max result size, writes it as JPEG to the destination and returns.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try {
            Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT);
            InputStream in = getContentResolver().openInputStream(input);
            Bitmap source = BitmapFactory.decodeStream(in);
            in.close();
            if (source == null) {
                throw new FileNotFoundException("No image in " + input);
            }
            float ratio = request.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0) / request.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0);
            int width = source.getWidth();
            int height = source.getHeight();
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
            float scale = Math.min(1f, Math.min(request.getIntExtra(UCrop.EXTRA_MAX_X, 0) / (float) width,
                    request.getIntExtra(UCrop.EXTRA_MAX_Y, 0) / (float) height));
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height, matrix, true);
            OutputStream out = new FileOutputStream(output.getPath());
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
