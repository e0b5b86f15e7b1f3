/*
 * Launch screen that starts the game, offers a share action, schedules the repeating reminder, and
 * shows ads. onCreate wires the start button to open Game and the share button to send a
 * plain-text message. It then registers an alarm that fires AlarmReceiver every five hours,
 * starting now. It also loads a banner, an interstitial and a rewarded video. onBackPressed shows
 * a ready ad in rewarded-then-interstitial order before allowing the activity to close.
 */
package com.obdezo.fishmonster;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainActivity extends AppCompatActivity {
    public ImageButton start_game;
    public FloatingActionButton share_game;
    public AdView main_activity_banner_AdView;
    private InterstitialAd main_activity_interstitial_AdView;
    private RewardedVideoAd main_activity_rewardVideo_AdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        start_game = findViewById(R.id.start_game);
        // Each tap starts a new Game activity on top of this one, so returning from the game
        // brings the user back to this screen.
        start_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startGame = new Intent(MainActivity.this, Game.class);
                startActivity(startGame);
            }
        });

        share_game=findViewById(R.id.share);
        share_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             /*
               open an intent to send url link to any other platform
                 */
                Intent sharing =new Intent();
                // ACTION_SEND with the text/plain type lets the system offer every app that can
                // receive shared text.
                sharing.setAction(Intent.ACTION_SEND);
                sharing.putExtra(Intent.EXTRA_TEXT,"Checkout the new light weight fun time game-> https://play.google.com/store/apps/details?id=com.obdezo.fishmonster");
                sharing.setType("text/plain");
                startActivity(sharing);
            }
        });
    //schedule the notification here
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(this,AlarmReceiver.class);
// defining the each alarm with a unique request code;
        PendingIntent pi = PendingIntent.getBroadcast(this,1,alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT);

// set repeat to 5 hrs
        am.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(),1000 * 60 * 60 * 5,pi);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        // Load banner Ads
        main_activity_banner_AdView = findViewById(R.id.banner_adView);
        // The banner is requested once here and is not reloaded in onResume.
        AdRequest adRequest = new AdRequest.Builder().build();
        main_activity_banner_AdView.loadAd(adRequest);
        // Load Interstititial Ad
        main_activity_interstitial_AdView = new InterstitialAd(this);
        main_activity_interstitial_AdView.setAdUnitId("YOUR_MAIN_INTERSTITIAL_AD_UNIT_ID");
        main_activity_interstitial_AdView.loadAd(new AdRequest.Builder().build());
        //reward video ad
        main_activity_rewardVideo_AdView = MobileAds.getRewardedVideoAdInstance(this);
        load_main_activity_rewardVideo_AdView();

    }

    /**
     * The isLoaded guard keeps a ready rewarded ad from being replaced by a new request.
     */
    private void load_main_activity_rewardVideo_AdView() {
        if (!main_activity_rewardVideo_AdView.isLoaded()) {
            main_activity_rewardVideo_AdView.loadAd("YOUR_MAIN_REWARDED_AD_UNIT_ID",
                    new AdRequest.Builder().build());
        }
    }
    /**
     * Rewarded video is tried first, then the interstitial. The activity finishes only on a press
     * made when neither ad is loaded.
     */
    public void onBackPressed() {
        if (main_activity_rewardVideo_AdView.isLoaded()) {
            main_activity_rewardVideo_AdView.show();
        }
        else if (main_activity_interstitial_AdView.isLoaded()) {
            main_activity_interstitial_AdView.show();
        }
        else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }


}
