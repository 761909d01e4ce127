/*
 * Drives the Videos tab against the video feed that WebStandIn builds from videos.tsv. It checks
 * the category buttons and list shown, filtering by category, the message for an empty feed, and
 * the detail screens Videoshow and Videoshow1 with their play and back buttons. The feed loads
 * after the tab opens, so open waits with until for the list's adapter. Every helper below reads
 * the videos field that open sets, so open must run first.
 */
package com.brivizo.klein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.keyes.youtube.OpenYouTubePlayerActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VideosTest extends AppHost {

	Videos videos;

	Videos open() throws InterruptedException {
		videos = (Videos) openTab(5);
		// Both checks are needed: the list view can exist before its adapter has been set.
		until(() -> videos.list != null && videos.list.getAdapter() != null);
		return videos;
	}

	/**
	 * Builds a fresh row view for every adapter position with getView(i, null, list), so rows that
	 * are not on screen are read too; for example column(R.id.title) gives the titles in list
	 * order.
	 */
	List<String> column(int id) {
		ListView list = videos.list;
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			values.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id))
					.getText().toString());
		}
		return values;
	}

	void category(String name) throws InterruptedException {
		// linear_videoCatList is static on Videos, so only visible buttons are considered; hidden
		// buttons can stay in the container.
		for (int i = 0; i < Videos.linear_videoCatList.getChildCount(); i++) {
			Button button = (Button) Videos.linear_videoCatList.getChildAt(i);
			if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(name)) {
				// A finished category load shows up as a new adapter on the list, so the old one
				// is kept and the wait runs until it has been replaced.
				final android.widget.ListAdapter before = videos.list.getAdapter();
				button.performClick();
				until(() -> videos.list.getAdapter() != before);
				return;
			}
		}
		// No visible button carries that text; the message is the missing name.
		throw new AssertionError(name);
	}

	View row(int position) {
		// Gives the view argument that performItemClick needs for a position.
		return videos.list.getAdapter().getView(position, null, videos.list);
	}

	@Test
	public void feedGivesCategoryButtonsAndTheFirstFourVideos() throws InterruptedException {
		open();
		List<String> buttons = new ArrayList<String>();
		for (int i = 0; i < Videos.linear_videoCatList.getChildCount(); i++) {
			View child = Videos.linear_videoCatList.getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				buttons.add(((Button) child).getText().toString());
			}
		}
		// Only visible buttons are listed, with "New" first and then the feed's categories.
		assertEquals(List.of("New", "Hand Tools", "Electrical", "Storage"), buttons);
		assertEquals(List.of("Choosing Pliers", "Stripping Wire", "Using a Voltage Tester",
				"Screwdriver Tips"), column(R.id.title));
		assertEquals(List.of("Hand Tools", "Electrical", "Electrical", "Hand Tools"),
				column(R.id.category));
		assertEquals("Which pliers fit which job.", column(R.id.artist).get(0));
		assertEquals("http://img.youtube.com/vi/pl1ers01/0.jpg", column(R.id.guid).get(0));
	}

	@Test
	public void categoryButtonsListTheirVideosAndNewListsTheFirstFour() throws InterruptedException {
		open();
		// Electrical narrows the list to its two videos; after that, "New" has to bring back four
		// entries.
		category("Electrical");
		assertEquals(List.of("Stripping Wire", "Using a Voltage Tester"), column(R.id.title));
		assertEquals("Check a circuit is dead before you work on it.", column(R.id.artist).get(1));
		category("New");
		assertEquals(4, videos.list.getAdapter().getCount());
		click(videos, R.id.Back);
		// Back on the Videos screen returns the tab host to the first tab.
		assertEquals(0, tabHost().getCurrentTab());
	}

	@Test
	public void feedWithoutItemsSaysNoDataFound() throws Exception {
		Path empty = Files.createTempDirectory("feed");
		// WebStandIn skips empty lines when reading a data file, so an empty videos.tsv gives an
		// RSS feed with no items.
		Files.writeString(empty.resolve("videos.tsv"), "");
		// WebStandIn resolves its data folder on each request, so the property has to be set
		// before the tab starts loading the feed.
		System.setProperty("webstandin.data", empty.toString());
		try {
			openTab(5);
			until(() -> "No Data Found...".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Clearing the property sends later tests back to the default stubs/data folder.
			System.clearProperty("webstandin.data");
		}
	}

	@Test
	public void videoOpensItsDetailAndPlays() throws InterruptedException {
		open();
		videos.list.performItemClick(row(0), 0, 0);
		idle();
		Videoshow show = (Videoshow) screen();
		// The detail opens inside the same tab group as the list.
		assertEquals(videos.getParent(), show.getParent());
		assertEquals("Which pliers fit which job.",
				((TextView) show.findViewById(R.id.description_label)).getText().toString());
		// The thumbnail is fetched in the background from the feed's /vi/<id>/0.jpg URL, which
		// WebStandIn answers with vi/<id>.png as raw bytes; once it arrives, it appears as the
		// first layer of a LayerDrawable.
		until(() -> show.imgBtn1.getDrawable() instanceof LayerDrawable);
		LayerDrawable thumbnail = (LayerDrawable) show.imgBtn1.getDrawable();
		assertNotNull(((BitmapDrawable) thumbnail.getDrawable(0)).getBitmap());

		click(show, R.id.imageButton1);
		// The first play click asks for the YouTube app through a vnd.youtube: URI.
		assertEquals("vnd.youtube:pl1ers01", nextStarted().getDataString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(show, R.id.imageButton1);
		Intent player = nextStarted();
		assertEquals(OpenYouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("ytv://pl1ers01", player.getDataString());

		click(show, R.id.Back);
		assertEquals(videos, screen());
	}

	@Test
	public void videoshow1ShowsTheLinkAndDescription() throws InterruptedException {
		open();
		TabGroupActivity group = (TabGroupActivity) videos.getParent();
		// Videoshow1 is started directly with the link and description extras that it reads.
		group.startChildActivity("LoginScreen", new Intent(group, Videoshow1.class)
				.putExtra("KEY_LINK", "http://youtu.be/t3ster03")
				.putExtra("KEY_DESC", "Check a <b>circuit</b>."));
		idle();
		Videoshow1 show = (Videoshow1) screen();
		// The web view has to load KEY_LINK as given.
		assertEquals("http://youtu.be/t3ster03", shadowOf(show.wv1).getLastLoadedUrl());
		// The description is rendered as HTML, so the <b> tags are gone from the shown text.
		assertEquals("Check a circuit.",
				((TextView) show.findViewById(R.id.description_label)).getText().toString());
		click(show, R.id.Back);
		assertEquals(videos, screen());
	}
}
