/*
 * Lets the user open the aging screen on one of two bundled sample photos instead of their own
 * picture. Each button starts Oldeffect with a tag extra and then requests an interstitial ad. The
 * ad listener shows that interstitial as soon as it finishes loading, so it appears some time
 * after Oldeffect has been started. A banner ad is loaded once when the screen is created.
 */
package com.quamera.makemeold.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quamera.makemeold.R;

public class Demo extends AppCompatActivity{
    private ImageView menbtn,womenbtn;
    AdView adView;
    InterstitialAd iad;
    /**
     * One request object is built per instance and reused for the banner and for every
     * interstitial load triggered by the buttons.
     */
    AdRequest adRequest = new AdRequest.Builder().build();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        initView();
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
    }
    /**
     * The click handlers read iad only when tapped, and onCreate finishes assigning iad before any
     * tap can arrive, so wiring them before the interstitial is created does not reach a null
     * field.
     */
    private void initView() {
        menbtn=findViewById(R.id.menbtn);
        menbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),Oldeffect.class);
                // Oldeffect reads this tag and shows the men drawable as the photo's background;
                // no ImageUri extra is sent for this path.
                i.putExtra("tag","2");
                startActivity(i);
                iad.loadAd(adRequest);
            }
        });
        womenbtn=findViewById(R.id.womenbtn);
        womenbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Demo.this,Oldeffect.class);
                // Tag "3" selects the women drawable in Oldeffect, the only difference from the
                // men button.
                i.putExtra("tag","3");
                startActivity(i);
                iad.loadAd(adRequest);
            }
        });
    }
}
