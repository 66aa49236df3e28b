/*
 * Drives MainActivity through its lifecycle step by step. The first test checks that onCreate
 * seeds one placeholder user row and a hint row of 10, then navigates to Home and leaves no splash
 * on the back stack. The second test starts the app twice to show that the seed runs only on an
 * empty store, so the signed-in user and the spent hints are kept.
 */
package com.seldevia.wordgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launcher's splash seeds the local rows and gives way to Home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * navController is static, so it is cleared here; the assertions then read the controller that
     * this test's activity sets, not one left by an earlier test.
     */
    @Before
    public void setUp() {
        TournamentTestSupport.resetApp();
        MainActivity.navController = null;
    }

    /**
     * Runs every main-looper task that falls due within the next 2 seconds of the fake clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void splashSeedsTheLocalRowsAndGivesWayToHome() {
        // A new install's hint store has no row yet.
        assertNull(new HintDatabase(RuntimeEnvironment.getApplication()).getHint(1));
        // Only create() has run at this point, so the seed checked below must happen inside
        // onCreate, before start or resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity a = c.get();
        // The splash ran inside the launcher's onCreate: one placeholder user and 10 hints.
        UserDatabase users = new UserDatabase(a);
        assertEquals(1, users.getUserCount());
        assertEquals("bos", users.getUserId(1));
        assertEquals("bos", users.getUserName(1));
        assertEquals("0", users.getProfession(1));
        assertEquals(1, new HintDatabase(a).getHintCount());
        assertEquals("10", new HintDatabase(a).getHint(1));

        c.start().postCreate(null).resume().visible();
        idle();
        assertTrue(MainActivity.appStarted);
        assertEquals(R.id.nav_home, MainActivity.navController.getCurrentDestination().getId());
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof HomeFragment);
        assertTrue(shown.isResumed());
        // Checks every child fragment, not just the primary one, so a hidden splash left behind
        // would also fail the test.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            assertFalse(f instanceof SplashFragment);
        }
        // The splash was popped: Back leaves the app instead of returning to it.
        assertNull(MainActivity.navController.getPreviousBackStackEntry());
        assertEquals(0, host.getChildFragmentManager().getBackStackEntryCount());
        // getBackStackEntry throws IllegalArgumentException for a destination that is not on the
        // stack, so fail is reached only if the splash is still there.
        try {
            MainActivity.navController.getBackStackEntry(R.id.nav_splash);
            fail("splash still on the back stack");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("Level 1/375", ((TextView) a.findViewById(R.id.tumbolumler)).getText().toString());

        // Destroying the activity sets the static appStarted back to false.
        c.pause().stop().destroy();
        assertFalse(MainActivity.appStarted);
    }

    @Test
    public void aLaterStartKeepsTheStoredRows() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        UserDatabase users = new UserDatabase(RuntimeEnvironment.getApplication());
        String id = users.getUserId(1);
        String name = users.getUserName(1);
        first.pause().stop().destroy();
        // Lowering the stored hints to 3 between the two runs shows whether the second start seeds
        // again: a second seed would bring back 10.
        new HintDatabase(RuntimeEnvironment.getApplication()).updateHint("3");

        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // No second seed: one user row (the signed-in one, not signed in again), the spent hints kept.
        assertEquals(1, users.getUserCount());
        assertEquals(id, users.getUserId(1));
        assertEquals(name, users.getUserName(1));
        HintDatabase hints = new HintDatabase(RuntimeEnvironment.getApplication());
        assertEquals(1, hints.getHintCount());
        assertEquals("3", hints.getHint(1));
        assertEquals(R.id.nav_home, MainActivity.navController.getCurrentDestination().getId());
    }
}
