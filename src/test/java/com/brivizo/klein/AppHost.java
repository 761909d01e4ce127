package com.brivizo.klein;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import web.WebStandIn;

/**
 * Starts the app as a user would: StartingScreen from the launcher intent, with the web stand-in
 * in place of the outside sites and the manifest's permissions granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

	static WebStandIn web;
	StartingScreen start;

	@BeforeClass
	public static void startWeb() throws Exception {
		if (web == null) {
			web = WebStandIn.start();
		}
	}

	@Before
	public void launch() {
		Global_Application.ResponseList.clear();
		Global_Application.forHomeTab = false;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.CALL_PHONE);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brivizo.klein");
		start = (StartingScreen) Robolectric.buildActivity(StartingScreen.class, launcher).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	TabHost tabHost() {
		return start.getTabHost();
	}

	/** Selects tab index and returns the screen it shows. */
	Activity openTab(int index) {
		tabHost().setCurrentTab(index);
		idle();
		return screen();
	}

	/** The screen the current tab shows: its group's current child, or the tab's own activity. */
	Activity screen() {
		Activity tab = start.getCurrentActivity();
		return tab instanceof TabGroupActivity ? ((ActivityGroup) tab).getCurrentActivity() : tab;
	}

	static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		assertTrue(view.performClick());
		idle();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
