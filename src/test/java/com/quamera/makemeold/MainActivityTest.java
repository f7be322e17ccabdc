/*
 * Drives MainActivity the way a user and the platform would, through Screens and Robolectric
 * shadows. The tests cover the start buttons and the storage permission, a gallery pick that goes
 * through the crop screen to Oldeffect, and the two camera paths, chosen by whether external
 * storage is mounted. Each started activity is taken from the shadow's queue and run with Screens.
 * The crop is done by UCropActivity, which writes its result file before control returns to
 * MainActivity.
 */
package com.quamera.makemeold;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.quamera.makemeold.Activity.MainActivity;
import com.quamera.makemeold.Activity.Oldeffect;
import com.quamera.makemeold.utils.InternalStorageContentProvider;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Native graphics mode makes bitmaps decode, compress and keep their real sizes, which the size
 * assertions below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Plays the device's media provider: below target 30 the platform has it scan the file that a
     * capture intent's file Uri names; on a device it answers with a media Uri, here with that file's.
     */
    public static class MediaProvider extends InternalStorageContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            // The path argument is used as a file path, and the answer is that file's own Uri.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
    }

    private static void writeJpeg(OutputStream out, int width, int height) throws Exception {
        // A new ARGB bitmap starts transparent, and JPEG has no alpha, so the file holds a plain
        // image of the given size. The stream is closed here, so each call needs a fresh stream.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Runs the crop that the screen asked for and hands its result back. */
    private static void crop(Activity main) {
        // Takes the crop request that MainActivity started. Starting UCropActivity runs the whole
        // crop in onCreate and finishes, so its result is ready to hand back at once.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        UCropActivity crop = Screens.start(request.intent);
        Screens.answer(main, crop);
    }

    @Test
    public void startShowsButtonsAsksForStorageAndMakesTempFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = Screens.launch();

        assertTrue(main instanceof MainActivity);
        // All five start buttons must be visible on launch.
        for (int id : new int[] {R.id.camerabtn, R.id.gallerybtn, R.id.facebookbtn, R.id.demobtn, R.id.mycreationbrtn}) {
            assertTrue(main.findViewById(id).isShown());
        }
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        File temp = new File(Environment.getExternalStorageDirectory(), "Make me old/temp");
        assertTrue(temp.isDirectory());
        // On a device the folder can't be made until the user grants storage.
        temp.delete();
        // Request code 1000 with grant result 0, which is PackageManager.PERMISSION_GRANTED, makes
        // the screen create the folder again.
        main.onRequestPermissionsResult(1000, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        assertTrue(temp.isDirectory());

        // Takes any activity started earlier off the queue, so the null check below sees only what
        // the click starts.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main.findViewById(R.id.facebookbtn).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void galleryPickIsCroppedAndShownHalved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = Screens.launch();
        main.findViewById(R.id.gallerybtn).performClick();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        writeJpeg(new FileOutputStream(photo), 1000, 1000);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        crop(main);

        Oldeffect editor = Screens.next();
        // The gallery path passes tag "1" to the editor.
        assertEquals("1", editor.getIntent().getStringExtra("tag"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mainimage)).getDrawable()).getBitmap();
        // The square pick keeps its full 1000 height in the crop, so a width of about 768 is cut;
        // shown at half size, that is 384 x 500.
        assertEquals(384, shown.getWidth());
        assertEquals(500, shown.getHeight());

        // The cropped file is gone when the screen opens again: it shows no photo.
        new File(Uri.parse(editor.getIntent().getStringExtra("ImageUri")).getPath()).delete();
        editor = Screens.start(editor.getIntent());
        // The editor still sets a BitmapDrawable, but with no bitmap, when its file is gone.
        assertNull(((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mainimage)).getDrawable()).getBitmap());
    }

    @Test
    public void unreadableGalleryPickStartsNoCrop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = Screens.launch();
        main.findViewById(R.id.gallerybtn).performClick();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // This file is never written, so the picked Uri can't be read.
        Uri missing = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg"));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(missing));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void cameraWritesToTempFileUriWhenStorageIsMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered before launch, so a provider is in place when the camera button builds the
        // capture intent.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Activity main = Screens.launch();
        main.findViewById(R.id.camerabtn).performClick();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Make me old/temp/makemeold.jpg")),
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void cameraWritesThroughProviderIntoInternalFileWhenNotMounted() throws Exception {
        // External storage state is left unset here, so the screen takes its not-mounted path, as
        // the EXTRA_OUTPUT assertion checks.
        Activity main = Screens.launch();
        main.findViewById(R.id.camerabtn).performClick();
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(InternalStorageContentProvider.CONTENT_URI, capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // Acts as the camera app: it writes through the provider Uri, and the provider puts the
        // bytes in the internal temp file.
        writeJpeg(main.getContentResolver().openOutputStream(InternalStorageContentProvider.CONTENT_URI), 960, 960);
        File internal = new File(main.getFilesDir(), MainActivity.TEMP_PHOTO_FILE_NAME);
        assertEquals(960, BitmapFactory.decodeFile(internal.getPath()).getWidth());

        // The result data is null, as with a camera that was told where to write through
        // EXTRA_OUTPUT.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The crop reads and overwrites the same internal file, so the decode below sees the
        // cropped picture.
        crop(main);
        Bitmap cropped = BitmapFactory.decodeFile(internal.getPath());
        // A 960 x 960 photo keeps its height in the crop, and the width is cut to 737.
        assertArrayEquals(new int[] {737, 960}, new int[] {cropped.getWidth(), cropped.getHeight()});
        Oldeffect editor = Screens.next();
        // Half of the 737 crop width, with the fraction dropped, is 368.
        assertEquals(368, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mainimage)).getDrawable()).getBitmap().getWidth());
    }
}
