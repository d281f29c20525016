/*
 * Builds the splash screen and lets three seconds of main-looper time pass so its delayed start
 * runs. It then checks that the next started activity is the login screen, builds that screen from
 * the captured intent, and prints its name and visible texts.
 */
package com.melrano.pgs;

import android.app.Activity;
import android.content.Intent;

import com.melrano.pgs.activity.common.LoginActivity;
import com.melrano.pgs.activity.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The README's start command: opens the launcher and prints the screen it reaches and its texts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesLogin() {
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor advances the paused main looper's clock, so delayed posts run without waiting in
        // real time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + "\nTexts:" + TestSupport.texts(screen));
    }
}
