/*
 * Draws the added stickers in the order they were added, so later ones lie on top, and moves or
 * sizes one sticker per gesture. ACTION_DOWN picks the topmost sticker under the finger. Later
 * moves then change only that sticker's matrix: by the finger's offset since the previous event,
 * or by the change in distance between two fingers. lastX, lastY and lastSpan carry that previous
 * state from one event to the next.
 */
package com.quamera.makemeold.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over the photo that holds the stickers: each is added in the middle of the view, one finger
 * drags the sticker under it and two fingers size it. Transparent where no sticker lies.
 */
public class StickerView extends View {
    /**
     * Kept in step with matrices by index: addSticker is the only method that adds, and it adds to
     * both lists.
     */
    private final List<Bitmap> stickers = new ArrayList<>();
    private final List<Matrix> matrices = new ArrayList<>();
    /**
     * This is the same Matrix object held in matrices, so postScale and postTranslate on it change
     * the stored sticker directly.
     */
    private Matrix touched;
    private float lastX, lastY, lastSpan;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Bitmap sticker) {
        Matrix matrix = new Matrix();
        // Uses the view's current size. A 96 x 96 sticker in a 240 x 300 view is moved by (72,
        // 102), which puts its pixel (48, 48) on (120, 150). If it is called before layout, when
        // the size is 0, the sticker's centre lands on the top-left corner.
        matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        matrices.add(matrix);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            canvas.drawBitmap(stickers.get(i), matrices.get(i), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event that touches no sticker leaves touched null, so false is returned
                // and the platform sends the rest of that gesture elsewhere.
                touched = stickerAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The starting distance for a pinch, so the first move scales by how far the
                // fingers have spread since they came down.
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) {
                    break;
                }
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    // This is a ratio to the previous event, not to the start. For example,
                    // fingers 20 apart that move to 40 apart give a scale of 2.
                    float scale = span / lastSpan;
                    // Scales about the midpoint of the first two fingers, so that point stays
                    // fixed on screen.
                    touched.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastSpan = span;
                } else {
                    // getX and getY read pointer 0, whose previous position was saved in lastX and
                    // lastY.
                    touched.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touched = null;
                break;
        }
        // A drag goes on with the finger that stays when the first one of two lifts.
        int kept = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(kept);
        lastY = event.getY(kept);
        return touched != null;
    }

    /** The topmost sticker under the point, or null. */
    private Matrix stickerAt(float x, float y) {
        // Searches from the last sticker added down to the first, so the sticker drawn on top wins
        // where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Matrix inverse = new Matrix();
            // Inverting the sticker's matrix maps the screen point back into the bitmap's own
            // pixels. That keeps the hit test correct after the sticker has been moved or scaled.
            matrices.get(i).invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] < stickers.get(i).getWidth() && point[1] < stickers.get(i).getHeight()) {
                return matrices.get(i);
            }
        }
        return null;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
