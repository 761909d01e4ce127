package com.brivizo.klein;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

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

	static final ProxySelector PROXIES = ProxySelector.getDefault();

	@Before
	public void launch() {
		// As on a device, a connection made on the main thread throws.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread()) {
					throw new NetworkOnMainThreadException();
				}
				return PROXIES.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				PROXIES.connectFailed(uri, address, e);
			}
		});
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

	@After
	public void allowNetwork() {
		ProxySelector.setDefault(PROXIES);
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

	/** The Home screen once its categories have arrived. */
	Home withCategories() throws InterruptedException {
		until(() -> ((Home) screen()).spinner.getCount() > 0);
		return (Home) screen();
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

	/** How many pages one press of the Back key (down, then up) goes back, from deep history. */
	static int pagesBackPerPress(WebView web) {
		ShadowWebView shadow = shadowOf(web);
		for (int page = 1; page <= 3; page++) {
			shadow.pushEntryToHistory("http://www.vendor.example/" + page);
		}
		int before = shadow.getGoBackInvocations();
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			shadow.getWebViewClient().shouldOverrideKeyEvent(web,
					new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		}
		return shadow.getGoBackInvocations() - before;
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
