/*
 * Opens the editor through the Demo sample buttons and checks what it shows and produces. The
 * tests check the men and women backgrounds, that a sticker picked from the strip is drawn in
 * StickerView and follows a drag and a pinch, and that Next and Save lead to files that the
 * creations grid counts. Drawing is checked by rendering views into bitmaps and reading pixels.
 * JPEG output is compared per channel with a tolerance.
 */
package com.quamera.makemeold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;

import com.quamera.makemeold.Activity.Demo;
import com.quamera.makemeold.Activity.Oldeffect;
import com.quamera.makemeold.Activity.Sticker;
import com.quamera.makemeold.Activity.Yourcreation;
import com.quamera.makemeold.Adapter.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldeffectTest {

    /**
     * Runs before each test, so the save path in the last test has mounted external storage.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static Oldeffect sample(int button) {
        Demo demo = Robolectric.buildActivity(Demo.class).setup().get();
        demo.findViewById(button).performClick();
        // The Demo click only queues the editor's intent; Screens.next runs it.
        return Screens.next();
    }

    private static int pixel(View view, int x, int y) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the view into a fresh bitmap, so spots where the view draws nothing read as
        // transparent.
        view.draw(new Canvas(drawn));
        return drawn.getPixel(x, y);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private static void pinch(View view, int action, float y0, float y1) {
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = at[1].x = 60;
        at[0].y = y0;
        at[1].y = y1;
        // Builds a two-pointer event with ids 0 and 1; the trailing arguments set meta state 0,
        // precision 1 and zero device, edge, source and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, new int[] {0, 1}, at, 0, 1, 1, 0, 0, 0, 0));
    }

    /** JPEG keeps each colour channel within a few steps. */
    private static void assertNear(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red; alpha is not compared.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 24);
        }
    }

    /** On the men sample, adds the first sticker of the 80s group, in the middle of the photo. */
    private static Oldeffect withSticker() {
        Oldeffect editor = sample(R.id.menbtn);
        Screens.tap(editor, "80s");
        Gallery strip = editor.findViewById(R.id.simpleGallery1);
        assertEquals(Constants.eightyr.length, strip.getAdapter().getCount());
        // Clicks position 0 with a freshly made view, which adds Constants.eightyr[0] to the
        // sticker layer.
        strip.performItemClick(strip.getAdapter().getView(0, null, strip), 0, 0);
        return editor;
    }

    @Test
    public void samplesShowMenAndWomenFaces() {
        int[][] samples = {{R.id.menbtn, R.drawable.men}, {R.id.womenbtn, R.drawable.women}};
        for (int[] sample : samples) {
            Oldeffect editor = sample(sample[0]);
            // The men sample passes tag "2" and the women sample tag "3".
            assertEquals(String.valueOf(sample[0] == R.id.menbtn ? 2 : 3), editor.getIntent().getStringExtra("tag"));
            Bitmap face = BitmapFactory.decodeResource(editor.getResources(), sample[1]);
            // The sample face is the image view's background, not its image, and sameAs needs
            // equal sizes and pixels.
            Bitmap shown = ((BitmapDrawable) editor.findViewById(R.id.mainimage).getBackground()).getBitmap();
            assertTrue(face.sameAs(shown));
        }
    }

    @Test
    public void stickerTappedInStripLiesOverPhotoAndFollowsDragAndPinch() {
        Oldeffect editor = withSticker();
        View stickers = editor.findViewById(R.id.selectedImageView);
        // The sticker's own pixel at (48, 48), which its centred placement draws at (120, 150).
        int colour = BitmapFactory.decodeResource(editor.getResources(), Constants.eightyr[0]).getPixel(48, 48);
        assertEquals(colour, pixel(stickers, 120, 150));
        // StickerView draws no background, so a corner away from the sticker stays transparent.
        assertEquals(Color.TRANSPARENT, pixel(stickers, 10, 10));

        touch(stickers, MotionEvent.ACTION_DOWN, 120, 150);
        // Moving from (120, 150) to (60, 100) shifts the sticker by (-60, -50), so the same pixel
        // lands at (60, 100).
        touch(stickers, MotionEvent.ACTION_MOVE, 60, 100);
        touch(stickers, MotionEvent.ACTION_UP, 60, 100);
        assertEquals(colour, pixel(stickers, 60, 100));
        assertEquals(Color.TRANSPARENT, pixel(stickers, 120, 150));

        // Two fingers 20 apart that move to 40 apart double the sticker.
        assertEquals(Color.TRANSPARENT, pixel(stickers, 120, 80));
        touch(stickers, MotionEvent.ACTION_DOWN, 60, 100);
        // The pointer index is shifted into the action, so pointer 1 goes down at y 120, 20 away
        // from pointer 0 at y 100.
        pinch(stickers, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 120);
        pinch(stickers, MotionEvent.ACTION_MOVE, 100, 140);
        // The scale centre is (60, 120), so (120, 80) now shows what lay at (90, 100) before,
        // which is a spot on the sticker.
        assertEquals(colour, pixel(stickers, 120, 80));
    }

    @Test
    public void nextSavesPhotoWithStickerIntoMyCreations() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Make me old");
        assertFalse(folder.exists());
        // With no folder, listFiles gives null, and the grid shows an empty list.
        assertEquals(0, ((GridView) Robolectric.buildActivity(Yourcreation.class).setup().get().findViewById(R.id.grid)).getCount());

        Oldeffect editor = withSticker();
        Screens.tap(editor, "Next");
        Sticker result = Screens.next();
        byte[] jpeg = result.getIntent().getByteArrayExtra("picture");
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(240, picture.getWidth());
        Resources res = editor.getResources();
        // At (120, 150) the saved photo has the sticker's centre colour, within JPEG error.
        assertNear(BitmapFactory.decodeResource(res, Constants.eightyr[0]).getPixel(48, 48), picture.getPixel(120, 150));
        // A corner away from the sticker keeps the men photo's pixel.
        assertNear(BitmapFactory.decodeResource(res, R.drawable.men).getPixel(5, 5), picture.getPixel(5, 5));

        Screens.tap(result, "Save");
        // Sticker.save names files by the millisecond, so the pause gives the second save a new
        // name instead of overwriting the first.
        Thread.sleep(5);
        Screens.tap(result, "Save");
        // The prefix comes from Oldeffect.TEMP_PHOTO_FILE_NAME1, as Sticker.save builds it.
        assertEquals(2, folder.list((dir, name) -> name.startsWith("PhotoMirror_") && name.endsWith(".jpg")).length);
        assertEquals(2, ((GridView) Robolectric.buildActivity(Yourcreation.class).setup().get().findViewById(R.id.grid)).getCount());
    }
}
