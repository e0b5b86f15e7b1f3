/*
 * Robolectric tests for the game screen, which is reached the way a user reaches it: by tapping
 * start on the launcher and building Game from the recorded intent. The tests check that the
 * window has no title, is fullscreen and keeps immersive flags after pause and resume. They also
 * check that the web view loads the game page with JavaScript on, and that back presses run the
 * shared ad-then-close sequence.
 */
package com.obdezo.fishmonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The decor view must report exactly this union of flags; any flag missing or extra fails the
     * equality check.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    /**
     * The start-button click only records the Game intent, so the activity is built from that
     * intent and run through create, start and resume with setup().
     */
    private static ActivityController<Game> openFromLauncher() {
        MainActivity main = MainActivityTest.launch();
        main.start_game.performClick();
        return Robolectric.buildActivity(Game.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void gameIsFullScreenImmersiveAndLoadsTheGameWithJavaScript() {
        ActivityController<Game> controller = openFromLauncher();
        Game game = controller.get();
        assertTrue(game.getDelegate().hasWindowFeature(Window.FEATURE_NO_TITLE));
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View decor = game.getWindow().getDecorView();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
        // Clearing the flags and then pausing and resuming shows that the activity applies
        // immersive mode again by the time it resumes, not just once at creation.
        decor.setSystemUiVisibility(0);
        controller.pause().resume();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
        WebView gameView = game.findViewById(R.id.gameView);
        assertTrue(gameView.getSettings().getJavaScriptEnabled());
        // The shadow web view records the last URL passed to it, which lets the test check what
        // was loaded without any network access.
        assertEquals("https://games.gamesplaza.com/ext/distribution/nimble_fish/index.html", shadowOf(gameView).getLastLoadedUrl());
    }

    @Test
    public void backShowsTheRewardedThenTheInterstitialAdThenCloses() {
        // The field names are Game's own ad fields; the helper reads them by reflection, so they
        // must match exactly.
        MainActivityTest.assertBackShowsAdsThenCloses(openFromLauncher().get(), "game_activity_rewardVideo_AdView", "game_activity_interstitial_AdView");
    }
}
