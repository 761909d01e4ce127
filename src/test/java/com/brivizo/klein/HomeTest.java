/*
 * Drives the Home tab of the app that AppHost launches: categories filling the spinner, catalog
 * search by the Enter key and by button, the browse and search rows, buttons that select other
 * tabs or start outside intents, pages opened inside HomeTabGroup and the Back paths out of them.
 * Each action is followed by idle() so posted work runs before screen() is read. Pages are fetched
 * again through screen() rather than held, since a press on the Home tab can build a new Home.
 */
package com.brivizo.klein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

public class HomeTest extends AppHost {

	/**
	 * Base that every expected catalog URL below is built on.
	 */
	static final String CATALOG = "http://catalog.vendor.example/";

	/**
	 * Valid only while the Home tab shows Home; the cast fails on any other page.
	 */
	Home home() {
		return (Home) screen();
	}

	/**
	 * The URL last passed to loadUrl on the WebView with that id, as the shadow records it.
	 */
	static String loaded(android.app.Activity screen, int id) {
		return shadowOf((WebView) screen.findViewById(id)).getLastLoadedUrl();
	}

	@Test
	public void categoriesFillTheSpinnerAndOpenWebsiteInTheHomeTab() throws InterruptedException {
		Home home = withCategories();
		// Position 0 holds the Select Category entry, so five items mean four categories after it.
		assertEquals(5, home.spinner.getCount());
		assertEquals("Select Category", home.spinner.getItemAtPosition(0).toString());
		assertEquals("Pliers, Cutters", home.spinner.getItemAtPosition(1).toString());
		assertEquals("Tape/Rules", home.spinner.getItemAtPosition(2).toString());
		assertEquals("Electrician's Tools", home.spinner.getItemAtPosition(3).toString());
		// Selecting position 2 (Tape/Rules) replaces Home with a Website page for that category in
		// the same tab.
		home.spinner.setSelection(2);
		idle();
		Website website = (Website) screen();
		assertEquals(CATALOG + "catalog/tape-rules?app=true", loaded(website, R.id.Events));
		// The page is a child of HomeTabGroup, so it shows inside the tab, under the tab strip.
		assertTrue(website.getParent() instanceof HomeTabGroup);
	}

	@Test
	public void enterSearchesTheCatalogAndEmptyTextOpensItsStartPage() {
		EditText text = (EditText) home().findViewById(R.id.entercatlog);
		text.setText("pliers");
		// Only a key down is sent; it starts CatalogSearch as a separate activity, which
		// Robolectric records but does not run.
		text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Intent search = nextStarted();
		assertEquals(CatalogSearch.class.getName(), search.getComponent().getClassName());
		// The recorded intent is built by hand to check that the search URL carries the typed
		// word.
		CatalogSearch page = Robolectric.buildActivity(CatalogSearch.class, search).setup().get();
		assertEquals(CATALOG + "search-results_app.html?searchfield=pliers", loaded(page, R.id.Events));
		click(page, R.id.Back);
		// This page has no parent, so its finish() is a plain finish.
		assertTrue(page.isFinishing());

		text.setText("");
		text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// With no text, Enter stores the catalog start page as the selected catalog instead of
		// starting a search.
		assertEquals(CATALOG + "?app=true", home().ga.getSelectedCatelog());
	}

	@Test
	public void searchButtonOpensTheResultsInTheHomeTab() {
		openTab(2);
		// Home is reached after another tab has been shown, and the search still opens in tab 0 as
		// a child page, so screen() returns the results.
		tabHost().setCurrentTab(0);
		((EditText) home().findViewById(R.id.entercatlog)).setText("tape");
		click(home(), R.id.catelog_search);
		assertEquals(0, tabHost().getCurrentTab());
		assertEquals(CATALOG + "search-results_app.html?searchfield=tape", loaded(screen(), R.id.Events));
	}

	@Test
	public void browseAndSearchToggleTheirRows() {
		Home home = home();
		// The two rows swap: browse hides search_tb1 and shows search_tb2 with browse_by_sel; the
		// search button swaps them back.
		click(home, R.id.browse_by_desel);
		assertEquals(View.GONE, home.search_tb1.getVisibility());
		assertEquals(View.VISIBLE, home.search_tb2.getVisibility());
		assertEquals(View.VISIBLE, home.browse_by_sel.getVisibility());
		click(home, R.id.catelog_search_desel);
		assertEquals(View.VISIBLE, home.search_tb1.getVisibility());
		assertEquals(View.GONE, home.search_tb2.getVisibility());
	}

	@Test
	public void buttonsSelectTabsAndOpenPages() {
		int[] buttons = { R.id.Where_to_Buy, R.id.What_new, R.id.Videos, R.id.Contactus,
				R.id.Warranty, R.id.Events };
		// Parallel to buttons: Where_to_Buy selects tab 1, What_new tab 2, and so on to Events
		// selecting tab 8.
		int[] tabs = { 1, 2, 5, 6, 7, 8 };
		for (int i = 0; i < buttons.length; i++) {
			// Each button leaves Home's tab, so Home is reopened before the next one.
			openTab(0);
			click(home(), buttons[i]);
			assertEquals(tabs[i], tabHost().getCurrentTab());
		}
		openTab(0);
		click(home(), R.id.Scan);
		// Scan and Reciept select no tab; each starts an outside view intent whose data is the URL
		// checked.
		assertEquals("http://www.memberperks.example/rewards-scan", nextStarted().getDataString());
		click(home(), R.id.Reciept);
		assertEquals("http://www.memberperks.example/rewards-mobile", nextStarted().getDataString());

		int[] social = { R.id.Facebook, R.id.Twiter, R.id.You_tube, R.id.P_btn, R.id.Gplus };
		// Titles shown in the page's Title view, one per social button in the same order.
		String[] titles = { "Facebook", "Twitter", "You Tube", "Pinterest", "Google+" };
		for (int i = 0; i < social.length; i++) {
			Home home = (Home) openTab(0);
			click(home, social[i]);
			android.app.Activity page = screen();
			assertTrue(page.getParent() instanceof HomeTabGroup);
			assertEquals(titles[i], ((TextView) page.findViewById(R.id.Title)).getText());
			assertTrue(loaded(page, R.id.Events).startsWith("http"));
			if (i > 0) {
				// From the second page on, one Back key press steps back exactly one page.
				assertEquals(1, pagesBackPerPress((WebView) page.findViewById(R.id.Events)));
			}
			click(page, R.id.Back);
			// Back on a social page starts StartingScreen afresh instead of returning to Home.
			assertEquals(StartingScreen.class.getName(), nextStarted().getComponent().getClassName());
			tabHost().setCurrentTab(1);
			// The Home indicator runs StartingScreen's listener with forHomeTab set, and the tab
			// then shows a new Home instance, not the one this pass began with.
			start.getTabWidget().getChildTabViewAt(0).performClick();
			idle();
			assertNotSame(home, screen());
			assertEquals(Home.class, screen().getClass());
		}
	}

	@Test
	public void websiteWalksItsHistoryAndHomeTabRestartsHomeOverCatalogSearch()
			throws InterruptedException {
		Home home = withCategories();
		home.spinner.setSelection(1);
		idle();
		Website website = (Website) screen();
		ShadowWebView page = shadowOf(website.webView);
		// Recording the loaded URL and then the followed link gives the WebView two history
		// entries.
		page.pushEntryToHistory(page.getLastLoadedUrl());
		page.getWebViewClient().shouldOverrideUrlLoading(website.webView, CATALOG + "item/1");
		page.pushEntryToHistory(page.getLastLoadedUrl());
		// The first Back steps the WebView back once and Website stays; the second finds no
		// history left, finishes Website, and the group shows the same Home again.
		click(website, R.id.Back);
		assertEquals(1, page.getGoBackInvocations());
		assertEquals(Website.class, screen().getClass());
		click(website, R.id.Back);
		assertEquals(home, screen());

		// Empty search text opens CatalogSearch inside the Home group.
		click(home, R.id.catelog_search);
		assertEquals(CatalogSearch.class, screen().getClass());
		openTab(1);
		start.getTabWidget().getChildTabViewAt(0).performClick();
		// With CatalogSearch on top, the Home tab press starts Home as a separate activity, and
		// the listener has cleared forHomeTab again by the time it returns.
		assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(!Global_Application.forHomeTab);
	}

	@Test
	public void offlineHomeAlertsAndOkFinishes() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network; launch() runs again so a fresh StartingScreen sees it, and start now
		// refers to that one.
		shadowOf(cm).setActiveNetworkInfo(null);
		launch();
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("You don't have internet connection !!",
				shadowOf(alert).getMessage().toString());
		// The alert's OK button finishes the whole StartingScreen.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(start.isFinishing());
	}

	@Test
	public void backOnHomeMovesTheTaskBack() {
		// Home answers Back by moving the task to the back, not by finishing as a child would
		// under HostShadows.
		home().onBackPressed();
		assertTrue(Shadow.<ShadowActivity>extract(home()).isTaskMovedToBack());
	}
}
