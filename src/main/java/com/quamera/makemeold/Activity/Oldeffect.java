/*
 * Aging editor: it shows the chosen face and lets the user lay age stickers over it. With tag "1",
 * the cropped image Uri is copied into the temp file imageFile, decoded, halved and shown. With
 * tag "2" or "3", a bundled sample drawable becomes the image view's background instead. Four
 * group methods fill a Gallery strip with one sticker set, and tapping an item adds that bitmap to
 * the StickerView. next() snapshots mlayout, compresses it to JPEG bytes and passes them to the
 * Sticker screen. Sticker picks and next() also request an interstitial, which is shown once it
 * loads.
 */
package com.quamera.makemeold.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quamera.makemeold.Adapter.Constants;
import com.quamera.makemeold.Adapter.ImageAdapterGriddd;
import com.quamera.makemeold.R;
import com.quamera.makemeold.sticker.StickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Oldeffect extends AppCompatActivity {

    private ImageView mainimage,next;
    private RelativeLayout mlayout;
    private RelativeLayout framearea;

    private StickerView selectedImageView;
    Bitmap  bitmap;
    private Button yr;
    private Gallery simpleGallery1;
    /**
     * Assigned only in next(), where it is set to "PhotoMirror".
     */
    public static  String TEMP_PHOTO_FILE_NAME1;

    /**
     * The copy of the incoming image that gets decoded for display. Its file name is the literal
     * text TEMP_PHOTO_FILE_NAME1, not the value of the static field.
     */
    private File imageFile;
    public static String TEMP_PHOTO_FILE_NAME = "Make me old";

    String tag;
    AdView adView;
    InterstitialAd iad;

    private File mFileTemp1;
    Bitmap frameBitmap;
    private Matrix savedMatrix = new Matrix();
    private Matrix matrix = new Matrix();

    AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oldeffect);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adView=findViewById(R.id.adView);
        adView.loadAd(adRequest);
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.ad_unit_id));
        // An interstitial is shown once its load completes, not when the load starts.
        iad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                iad.show();
            }
        });

        initView();
        // Sets mFileTemp1 using the same mounted-or-private rule that is repeated just below for
        // imageFile.
        createAppDir();
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/"+getString(R.string.app_name)+"/temp");
        myDir.mkdirs();
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            imageFile = new File(root + "/" + getString(R.string.app_name) + "/temp/", "TEMP_PHOTO_FILE_NAME1");
        } else {
            imageFile = new File(getFilesDir(), "TEMP_PHOTO_FILE_NAME1");
        }
        // Opening and closing an output stream creates imageFile or truncates it to zero bytes, so
        // content from a previous run is cleared before the copy.
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The launching screen sets tag: "1" means a cropped photo in ImageUri, "2" the men
        // sample, "3" the women sample.
        tag = getIntent().getExtras().getString("tag");
        if (tag.equals("1")) {
            Uri imgUri = Uri.parse(getIntent().getExtras().getString("ImageUri"));
            try {
                InputStream inputStream = getContentResolver().openInputStream(imgUri);
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                MainActivity.copyStream(inputStream, fileOutputStream);
                fileOutputStream.close();
                inputStream.close();
            } catch (Exception e) {
                Log.e("TAG", "Error while creating temp file", e);
            }
            if (imageFile != null) {
                // The same view initView already found. It is looked up again only on this path.
                mainimage = findViewById(R.id.mainimage);
                bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                // Halves each side to cut memory to a quarter, e.g. 960x1250 becomes 480x625.
                // A copy that failed leaves nothing to decode, and no photo is shown.
                if (bitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                }
                mainimage.setImageBitmap(bitmap);
            } else {
                imageFile = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
            }

        } else if (tag.equals("2")) {
            // The sample is set as the background drawable, so it is neither decoded nor halved as
            // the tag "1" photo is.
            mainimage.setBackground(this.getResources().getDrawable(R.drawable.men));
        } else if (tag.equals("3")) {
            mainimage.setBackground(this.getResources().getDrawable(R.drawable.women));
        }

    }

    private void initView() {
        mainimage=findViewById(R.id.mainimage);
        selectedImageView =findViewById(R.id.selectedImageView);
        framearea=findViewById(R.id.framearea);
        simpleGallery1 = findViewById(R.id.simpleGallery1);
        simpleGallery1.setSpacing(15);
        mlayout=findViewById(R.id.mlayout);
    }
    /**
     * Leaves the gallery strip visible whichever branch runs, then loads the first sticker group.
     * two, three and four differ from this only in the group constant they pass.
     */
    public void one(View v){

        if(simpleGallery1.getVisibility() == View.VISIBLE)
        {
            simpleGallery1.setVisibility(View.VISIBLE);
        }
        else
        {
            simpleGallery1.setVisibility(View.VISIBLE);
        }
        showStickerGroup(Constants.tag_sticker);

    }
    public void two(View v){

        if(simpleGallery1.getVisibility() == View.VISIBLE)
        {
            simpleGallery1.setVisibility(View.VISIBLE);
        }
        else
        {
            simpleGallery1.setVisibility(View.VISIBLE);
        }
        showStickerGroup(Constants.tag_eightyr);
    }
    public void three(View v){

        if(simpleGallery1.getVisibility() == View.VISIBLE)
        {
            simpleGallery1.setVisibility(View.VISIBLE);
        }
        else
        {
            simpleGallery1.setVisibility(View.VISIBLE);
        }
        showStickerGroup(Constants.tag_hunyr);
    }
    public void four(View v){

        if(simpleGallery1.getVisibility() == View.VISIBLE)
        {
            simpleGallery1.setVisibility(View.VISIBLE);
        }
        else
        {
            simpleGallery1.setVisibility(View.VISIBLE);
        }
        showStickerGroup(Constants.tag_onetwoyr);
    }
    /**
     * Each call replaces both the adapter and the click listener. The final pos captured by the
     * listener picks the Constants array of the same group the adapter was built for, and the
     * tapped position indexes that array, so the adapter must list that array's items in the same
     * order.
     */
    private void showStickerGroup(final int pos) {

           simpleGallery1.setAdapter(new ImageAdapterGriddd(this,pos));

        simpleGallery1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                // If pos matches none of these groups, frameBitmap keeps the previous pick, which
                // is then added again. Before any pick, that value is null.
                if(pos==Constants.tag_sticker){
                    frameBitmap = BitmapFactory.decodeResource(getResources(), Constants.sticker[position]);
                }else if(pos==Constants.tag_eightyr){
                    frameBitmap = BitmapFactory.decodeResource(getResources(), Constants.eightyr[position]);
                }else if(pos==Constants.tag_hunyr){
                    frameBitmap = BitmapFactory.decodeResource(getResources(), Constants.hunyr[position]);
                }else if(pos==Constants.tag_onetwoyr){
                    frameBitmap = BitmapFactory.decodeResource(getResources(), Constants.onetwoyr[position]);
                }else if(pos==Constants.tag_extra){
                    frameBitmap = BitmapFactory.decodeResource(getResources(), Constants.extra[position]);
                }
                   // Each tap adds a new sticker rather than replacing the last one, and it also
                   // requests an interstitial.
                   selectedImageView.addSticker(frameBitmap);
                iad.loadAd(adRequest);
            }
        });
    }

    /**
     * Builds the same temp folder path as MainActivity and points mFileTemp1 at a file named by
     * TEMP_PHOTO_FILE_NAME, either in that folder or, when storage is not mounted, in the private
     * files directory.
     */
    private void createAppDir() {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/"+getString(R.string.app_name)+"/temp");
        myDir.mkdirs();
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp1 = new File(root + "/" + getString(R.string.app_name) + "/temp/", TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp1 = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

    }



    public void next(View v){
        TEMP_PHOTO_FILE_NAME1 = "PhotoMirror";
        // Turning on the drawing cache makes getDrawingCache render mlayout as currently drawn,
        // with the stickers placed over the photo, into a bitmap.
        mlayout.setDrawingCacheEnabled(true);
        Bitmap bitmapImage = mlayout.getDrawingCache(true);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 50 keeps the byte array small, since the whole image travels inside the Intent
        // extra "picture".
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, out);
        byte[] b = out.toByteArray();
        Intent shareActivity = new Intent(this,Sticker.class);
        shareActivity.putExtra("picture", b);
        startActivity(shareActivity);
        // The pixels have already been copied into b by compress, so the cached bitmap can be
        // freed even though Sticker starts afterwards.
        mlayout.destroyDrawingCache();
        iad.loadAd(adRequest);
    }
}
