/*
 * Home screen that gets a photo and hands a cropped copy to the aging screen. A camera shot is
 * written straight into the shared temp file mFileTemp. A gallery pick is first copied into that
 * file. In both cases UCrop crops the file in place to a 480:625 ratio, and its result Uri is sent
 * to Oldeffect with tag "1". mFileTemp is chosen in onCreate, before any tap or result can use it.
 * copyStream is public and static so Oldeffect can copy data the same way. Every button tap also
 * requests an interstitial, which is shown once it loads.
 */
package com.quamera.makemeold.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quamera.makemeold.R;
import com.quamera.makemeold.utils.InternalStorageContentProvider;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
     private ImageView camerabtn,gallerybtn,facebookbtn,demobtn,mycreationbrtn;
     /**
      * These request codes tell onActivityResult which started activity is returning; UCrop's own
      * REQUEST_CROP code is checked separately.
      */
     private static final int REQUEST_CODE_GALLERY = 0x1;
     private static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
     private static final int REQUEST_CODE_CROP_IMAGE = 0x3;
     private LinearLayout menuarea;
     private Intent intent;
     private  static  final String TAG="MainActivity";
     public static final String TEMP_PHOTO_FILE_NAME = "makemeold.jpg";
    /**
     * Static and public so the same file serves as camera output, gallery copy target, and crop
     * source and destination; it is reassigned on every onCreate.
     */
    public static File mFileTemp;
    private String userId="";
    private static final String EMAIL = "email";
    AdView adView;
    InterstitialAd iad;
    AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hides the status bar on this screen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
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
        // requestPermissions returns immediately, and the user's answer is not awaited before the
        // folder is created below; onRequestPermissionsResult creates it again after the answer.
        runTimePermission();
        String root = Environment.getExternalStorageDirectory().toString();
        // Creates <external storage>/<app_name>/temp; mkdirs simply returns false if the folder
        // already exists or cannot be made.
        File myDir = new File(root + "/"+getString(R.string.app_name)+"/temp");
        myDir.mkdirs();
        String state = Environment.getExternalStorageState();
        // Uses the app folder on shared storage when it is mounted; otherwise it falls back to the
        // app's private files directory under the same file name.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(root + "/" + getString(R.string.app_name) + "/temp/", TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
    }
    private void runTimePermission(){
        // Runtime permissions exist only from API 23. If either the read or the write storage
        // permission is missing, the request is made; on older devices the install-time grant is
        // relied on.
        if(Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)){
            // Request code 1000 is not inspected in onRequestPermissionsResult, so any permission
            // answer leads to the same folder creation.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1000);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This runs whether or not the permissions were granted. mFileTemp is already set by then,
        // because this callback arrives only after onCreate has returned.
        mFileTemp.getParentFile().mkdirs();
    }
    /**
     * All five buttons share this activity's onClick, which dispatches on the view id.
     */
    private void initView() {
        camerabtn=findViewById(R.id.camerabtn);
        gallerybtn=findViewById(R.id.gallerybtn);
        facebookbtn=findViewById(R.id.facebookbtn);
        demobtn=findViewById(R.id.demobtn);
        mycreationbrtn=findViewById(R.id.mycreationbrtn);
        camerabtn.setOnClickListener(this);
        gallerybtn.setOnClickListener(this);
        facebookbtn.setOnClickListener(this);
        demobtn.setOnClickListener(this);
        mycreationbrtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // A tap on facebookbtn matches no case, so it only reaches the interstitial load after the
        // switch.
        switch (view.getId())
        {
            case R.id.camerabtn:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    Uri mImageCaptureUri = null;
                    String state = Environment.getExternalStorageState();
                    // With storage mounted, the camera writes the full-size photo to mFileTemp
                    // through a file Uri. Otherwise it writes through the app's content provider
                    // Uri.
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        mImageCaptureUri = Uri.fromFile(mFileTemp);
                    } else {
                        mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,mImageCaptureUri);
                    intent.putExtra("return-data", true);
                    // If no app can take a picture, the exception is swallowed, nothing is
                    // started, and the interstitial load below still runs.
                    startActivityForResult(intent,REQUEST_CODE_TAKE_PICTURE);

                } catch (ActivityNotFoundException e) {
                    // no camera app available
                }
                break;
            case R.id.gallerybtn:
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent,REQUEST_CODE_GALLERY);
                break;

            case R.id.demobtn:
                Intent in=new Intent(MainActivity.this,Demo.class);
                startActivity(in);
                break;
            case R.id.mycreationbrtn:
                Intent intn=new Intent(MainActivity.this,Yourcreation.class);
                startActivity(intn);
                break;
        }
        // Every tap requests a fresh interstitial, including taps that start another screen; the
        // listener set in onCreate shows it whenever loading completes.
        iad.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled camera, picker or crop returns silently,
        // and super is not called for those results.
        if(resultCode == RESULT_OK)
        {

            if (resultCode == RESULT_OK) {

                // When a crop finishes, the output Uri is sent as a string, and tag "1" tells
                // Oldeffect to load the photo from that Uri rather than from a sample drawable.
                if (requestCode == UCrop.REQUEST_CROP) {
                    final Uri resultUri = UCrop.getOutput(data);
                    Intent i = new Intent(getApplicationContext(), Oldeffect.class);
                    i.putExtra("ImageUri",resultUri.toString());
                    i.putExtra("tag","1");
                    startActivity(i);
                }
                else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }
            }


            switch (requestCode)
            {
                case REQUEST_CODE_GALLERY:

                    try {
                        // The picked image may be a content Uri rather than a path, so its bytes
                        // are copied into mFileTemp first. On any exception the crop does not
                        // start and a Toast says why.
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                        copyStream(inputStream,fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        // The crop reads from and writes back to mFileTemp, so the cropped image
                        // replaces the copied original.
                        UCrop.of(Uri.fromFile(mFileTemp), Uri.fromFile(mFileTemp))
                                .withAspectRatio(480, 625)
                                .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight)
                                .start(this);
                    }
                    catch (Exception ex)
                    {
                        Toast.makeText(this, "Could not open the picture: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;
                case REQUEST_CODE_TAKE_PICTURE:

                    // The camera has already written its photo to the file named by EXTRA_OUTPUT,
                    // so cropping can start directly without a copy step.
                    UCrop.of(Uri.fromFile(mFileTemp), Uri.fromFile(mFileTemp))
                            .withAspectRatio(480, 625)
                            .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight)
                            .start(this);
                    break;
                case REQUEST_CODE_CROP_IMAGE:

                    Intent shareActivity = new Intent(getBaseContext(),Oldeffect.class);
                    shareActivity.putExtra("ImageUri",mFileTemp.getAbsolutePath());
                    shareActivity.putExtra("tag",1);
                    startActivity(shareActivity);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the count each read returned.
     * For example, a 2500-byte image is moved as 1024, 1024 and 452 bytes. It neither flushes nor
     * closes either stream, so callers must close both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
}
