/*
 * Checks the tabs that show one web page each: the first URL each loads, links kept in its own
 * WebView, a reload of that URL after leaving the tab, tel and mailto links, Back through the
 * history and then to the first tab, and one page per Back key. It also covers the Scan tab's
 * outside viewer and the new-products list opening a product inside the same tab group. Tabs are
 * reached with openTab, and each WebView is read and driven through its Robolectric shadow.
 */
package com.brivizo.klein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class PagesTest extends AppHost {

	/**
	 * Parallel arrays: tab PAGE_TABS[i] shows its page in the WebView with id WEB_VIEWS[i], so tab
	 * 6 uses Contactus and tab 8 uses Events.
	 */
	static final int[] PAGE_TABS = { 4, 6, 7, 8, 2 };
	static final int[] WEB_VIEWS = { R.id.Warranty1, R.id.Contactus, R.id.Warranty1, R.id.Events,
			R.id.Warranty1 };

	@Test
	public void pagesLoadKeepLinksAndReloadAfterAPause() {
		// Expected first URLs, one per entry of PAGE_TABS in the same order.
		String[] pages = { "http://www.rewardsportal.example/rewards-mobile",
				"http://rss.feedhost.example/rssdisplay?feedurl=http://www.toolbrand.example/contact-us-rss&displaycount=100&template=rss_contact.tmpl&appkey=YOUR_APP_KEY",
				"http://rss.feeds.example/rssdisplay?feedurl=http://www.vendor.example/warranty-rss&displaycount=100&template=rss_warranty.tmpl&appkey=YOUR_APP_KEY",
				"http://rss.feedhost.example/rssdisplay?feedurl=http://www.toolbrand.example/events-rss&displaycount=100&template=rss_events.tmpl&appkey=YOUR_APP_KEY",
				"http://rss.feeds.example/rssdisplay?feedurl=http://www.vendor.example/featuredproducts_rss&displaycount=1000&template=rss_newproducts_04222013.tmpl&appkey=YOUR_APP_KEY" };
		for (int i = 0; i < PAGE_TABS.length; i++) {
			Activity page = openTab(PAGE_TABS[i]);
			WebView web = (WebView) page.findViewById(WEB_VIEWS[i]);
			ShadowWebView shadow = shadowOf(web);
			assertEquals(pages[i], shadow.getLastLoadedUrl());
			// Each page keeps a followed link: the client claims it and loads it in the same
			// WebView.
			assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.vendor.example/a"));
			assertEquals("http://www.vendor.example/a", shadow.getLastLoadedUrl());
			// Tab 3 pauses the page; coming back gives the same activity, and its WebView is
			// loaded with the first URL again, dropping the followed link.
			openTab(3);
			assertEquals(page, openTab(PAGE_TABS[i]));
			assertEquals(pages[i], shadow.getLastLoadedUrl());
		}
	}

	@Test
	public void telAndMailtoLinksGoToTheDialerAndMail() {
		for (int tab : new int[] { 2, 6, 7 }) {
			Activity page = openTab(tab);
			// Tabs 2 and 7 use Warranty1; tab 6 uses Contactus.
			WebView web = (WebView) page.findViewById(tab == 6 ? R.id.Contactus : R.id.Warranty1);
			WebViewClient client = shadowOf(web).getWebViewClient();
			client.shouldOverrideUrlLoading(web, "tel:18005550100");
			Intent dial = nextStarted();
			// A tel link opens the dialer and a mailto link a view intent, each with its URI
			// unchanged.
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:18005550100", dial.getDataString());
			client.shouldOverrideUrlLoading(web, "mailto:help@vendor.example");
			Intent mail = nextStarted();
			assertEquals(Intent.ACTION_VIEW, mail.getAction());
			assertEquals("mailto:help@vendor.example", mail.getDataString());
		}
	}

	@Test
	public void backStepsThroughTheHistoryThenSelectsTheFirstTab() {
		for (int i = 0; i < PAGE_TABS.length; i++) {
			Activity page = openTab(PAGE_TABS[i]);
			WebView web = (WebView) page.findViewById(WEB_VIEWS[i]);
			ShadowWebView shadow = shadowOf(web);
			// Two history entries, with onPageFinished reported for the shown one before each
			// Back, as a real load would.
			shadow.pushEntryToHistory("http://www.vendor.example/1");
			shadow.pushEntryToHistory("http://www.vendor.example/2");
			shadow.getWebViewClient().onPageFinished(web, "http://www.vendor.example/2");
			click(page, R.id.Back);
			// With history left, Back calls goBack once; after the first entry has finished
			// loading, Back selects tab 0 instead.
			assertEquals(1, shadow.getGoBackInvocations());
			shadow.getWebViewClient().onPageFinished(web, "http://www.vendor.example/1");
			click(page, R.id.Back);
			assertEquals(0, tabHost().getCurrentTab());
		}
	}

	@Test
	public void backKeyGoesBackOnePagePerPress() {
		// Indices into PAGE_TABS, so tabs 4, 7, 8 and 2 are checked.
		for (int i : new int[] { 0, 2, 3, 4 }) {
			WebView web = (WebView) openTab(PAGE_TABS[i]).findViewById(WEB_VIEWS[i]);
			assertEquals(1, pagesBackPerPress(web));
		}
	}

	@Test
	public void scanOpensTheReceiptsSite() {
		openTab(3);
		// Tab 3 starts an outside view intent for the receipts site rather than showing a page of
		// its own.
		Intent viewer = nextStarted();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("http://receipts.example/", viewer.getDataString());
	}

	@Test
	public void newProductsListOpensTheProductInTheSameTab() throws InterruptedException {
		TabGroupActivity group = (TabGroupActivity) openTab(2).getParent();
		// The list is started as a child of tab 2's group, on top of its first page.
		group.startChildActivity("What_New", new Intent(group, What_New.class));
		idle();
		What_New list = (What_New) screen();
		// The rows arrive from a background request, so the loop waits until the list is built.
		until(() -> list.list != null);
		ListView rows = list.list;
		assertEquals(3, rows.getAdapter().getCount());
		// Row 1 shows the title, its image URL as link text, and the image as HTML in a WebView.
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("Cable Cutter", text(row, R.id.title));
		assertEquals("http://www.vendor.example/images/cable-cutter.jpg", text(row, R.id.list_link));
		assertTrue(shadowOf((WebView) row.findViewById(R.id.list_image)).getLastLoadData().data
				.contains("src=\"http://www.vendor.example/images/cable-cutter.jpg\""));
		// Clicking the row opens Newview as a child of the same group, with the image and the
		// description loaded as HTML.
		rows.performItemClick(row, 1, 1);
		idle();
		Newview product = (Newview) screen();
		assertEquals(group, product.getParent());
		assertTrue(shadowOf(product.lblCost).getLastLoadData().data
				.contains("http://www.vendor.example/images/cable-cutter.jpg"));
		assertTrue(shadowOf(product.artist).getLastLoadData().data
				.contains("Cuts copper and aluminium cable."));
		// Back finishes Newview through the group's finishFromChild, which drops CLEAR_TOP so the
		// list is resumed, not rebuilt; hence the same instance.
		click(product, R.id.Back);
		assertEquals(list, screen());
	}

	static String text(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}
}
