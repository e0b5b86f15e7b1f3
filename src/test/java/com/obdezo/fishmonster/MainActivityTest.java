/*
 * Robolectric tests for the launcher activity, which also provide shared helpers that the other
 * test classes call. These are launch, pressBack, isLoaded and assertBackShowsAdsThenCloses. The
 * tests check the layout's three views and the start and share buttons. They also check that the
 * reminder alarm is scheduled only once across repeated openings, that both full-screen ads load
 * on opening, and how back presses go through the ads before closing.
 */
package com.obdezo.fishmonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The intent comes from the package manager's launch entry, as a home-screen tap would, so the
     * test depends on MainActivity being the package's launcher activity.
     */
    static MainActivity launch() {
        Application context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * Activity calls onBackPressed only on the up event that follows a tracked down event, so both
     * events are sent.
     */
    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void launcherOpensWithItsThreeViews() {
        MainActivity activity = launch();
        assertTrue(activity.findViewById(R.id.start_game) instanceof ImageButton);
        assertTrue(activity.findViewById(R.id.share) instanceof FloatingActionButton);
        assertTrue(activity.findViewById(R.id.banner_adView) instanceof AdView);
    }

    @Test
    public void startGameOpensTheGameScreen() {
        MainActivity activity = launch();
        activity.start_game.performClick();
        assertEquals(Game.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheStoreLinkAsPlainText() {
        MainActivity activity = launch();
        activity.share_game.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.obdezo.fishmonster"));
    }

    /**
     * Each launch schedules the alarm again; AlarmManager replaces an alarm set with an equal
     * PendingIntent, so two openings must still leave exactly one.
     */
    @Test
    public void openingTwiceLeavesOneRepeatingReminderEveryFiveHours() {
        launch();
        // Taking the time after the first launch means the trigger check below can only pass for
        // the alarm set by the second launch.
        long before = System.currentTimeMillis();
        launch();
        AlarmManager am = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger time falls between the two readings, so the first reminder is due at once
        // rather than after one interval.
        assertTrue(alarm.getTriggerAtMs() >= before && alarm.getTriggerAtMs() <= System.currentTimeMillis());
        // The expected interval is five hours in milliseconds: 5 × 60 × 60 × 1000 = 18,000,000.
        assertEquals(5 * 60 * 60 * 1000L, alarm.getIntervalMs());
        // The alarm's PendingIntent must wrap an intent that is addressed to AlarmReceiver.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void openingLoadsTheInterstitialAndRewardedAds() {
        MainActivity activity = launch();
        assertTrue(isLoaded(activity, "main_activity_rewardVideo_AdView"));
        assertTrue(isLoaded(activity, "main_activity_interstitial_AdView"));
    }

    @Test
    public void backShowsTheRewardedThenTheInterstitialAdThenCloses() {
        assertBackShowsAdsThenCloses(launch(), "main_activity_rewardVideo_AdView", "main_activity_interstitial_AdView");
    }

    /**
     * This reads the named field by reflection and calls its isLoaded method by name, so one
     * helper serves both ad types and both activities; a renamed field breaks it at run time.
     */
    static boolean isLoaded(Object activity, String adField) {
        return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(activity, adField), "isLoaded");
    }

    /**
     * Three presses are expected. The first shows the rewarded ad, which clears its loaded state
     * while the interstitial stays loaded. The second shows the interstitial while the activity
     * stays open. Only the third finishes the activity.
     */
    static void assertBackShowsAdsThenCloses(Activity activity, String rewarded, String interstitial) {
        pressBack(activity);
        assertFalse(isLoaded(activity, rewarded));
        assertTrue(isLoaded(activity, interstitial));
        pressBack(activity);
        assertFalse(isLoaded(activity, interstitial));
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
