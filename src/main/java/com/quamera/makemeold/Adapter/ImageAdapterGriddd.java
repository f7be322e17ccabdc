/*
 * Backs the sticker strip: the tag passed in picks one Constants array of drawable ids once, in
 * the constructor. Count, items and views all index that same array, so position n is always the
 * array's n-th sticker.
 */
package com.quamera.makemeold.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery strip of one sticker group: pos is a Constants tag and picks the array shown, in order,
 * so a tapped position indexes that same array.
 */
public class ImageAdapterGriddd extends BaseAdapter {
    private final Context context;
    private final int[] stickers;

    /**
     * Any tag not matched below falls to the default branch and shows Constants.extra instead of
     * failing.
     */
    public ImageAdapterGriddd(Context context, int pos) {
        this.context = context;
        switch (pos) {
            case Constants.tag_sticker:
                stickers = Constants.sticker;
                break;
            case Constants.tag_eightyr:
                stickers = Constants.eightyr;
                break;
            case Constants.tag_hunyr:
                stickers = Constants.hunyr;
                break;
            case Constants.tag_onetwoyr:
                stickers = Constants.onetwoyr;
                break;
            default:
                stickers = Constants.extra;
                break;
        }
    }

    @Override
    public int getCount() {
        return stickers.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the drawable resource id, boxed as an Integer.
        return stickers[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, because the array can hold the same resource twice.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // With WRAP_CONTENT width and adjustViewBounds set, each sticker takes the strip's full
        // height and a width that keeps its own proportions.
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(stickers[position]);
        return imageView;
    }
}
