/*
 * Full-screen activity that runs a web-based game in a WebView and shows ads when the user tries
 * to leave. onCreate hides the title and status bar, loads the game page with JavaScript enabled,
 * initializes the Mobile Ads SDK, and starts loading an interstitial and a rewarded video.
 * onBackPressed then shows whichever ad is ready, trying the rewarded one first, and leaves only
 * when neither is loaded. onResume hides the navigation bar again.
 */
package com.obdezo.fishmonster;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class Game extends AppCompatActivity {
    private RewardedVideoAd game_activity_rewardVideo_AdView;
    public WebView webGame;
    private InterstitialAd game_activity_interstitial_AdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //hide top bar here
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//status bar hidden
        setContentView(R.layout.activity_game);
        hideNavigationBar();

        // Find view by ID:
        webGame = findViewById(R.id.gameView);
        //enable javascript
        webGame.getSettings().setJavaScriptEnabled(true);
        //load url
        webGame.loadUrl("https://games.gamesplaza.com/ext/distribution/nimble_fish/index.html");

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");

        // Load Interstititial Ad
        game_activity_interstitial_AdView = new InterstitialAd(this);
        game_activity_interstitial_AdView.setAdUnitId("YOUR_GAME_INTERSTITIAL_AD_UNIT_ID");
        game_activity_interstitial_AdView.loadAd(new AdRequest.Builder().build());
        //reward video ad
        game_activity_rewardVideo_AdView = MobileAds.getRewardedVideoAdInstance(this);
        load_game_activity_rewardVideo_AdView();
    }

    /**
     * Skips the request when an ad is already loaded, so calling this again does not throw away a
     * ready ad.
     */
    private void load_game_activity_rewardVideo_AdView() {
        if (!game_activity_rewardVideo_AdView.isLoaded()) {
            game_activity_rewardVideo_AdView.loadAd("YOUR_GAME_REWARDED_AD_UNIT_ID",
                    new AdRequest.Builder().build());
        }
    }
    public void onBackPressed() {
        if (game_activity_rewardVideo_AdView.isLoaded()) {
            game_activity_rewardVideo_AdView.show();
        }
        else if (game_activity_interstitial_AdView.isLoaded()) {
            game_activity_interstitial_AdView.show();
        }
        else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume because returning from another screen, such as a full-screen ad,
        // can bring the system bars back.
        hideNavigationBar();

    }

    /**
     * IMMERSIVE_STICKY lets a swipe reveal the bars briefly and then hides them again on its own.
     * The LAYOUT_ flags lay out the content as if the bars were absent, so the WebView does not
     * resize when they appear.
     */
    private void hideNavigationBar(){
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
