/*
 * Checks the tab host that StartingScreen builds: nine labelled tabs inside the scrolling button
 * panel, and the screen class each tab opens. It also checks that finishing a child started in a
 * tab's TabGroupActivity brings back the screen beneath it, and the three-cell row that
 * SwoopMainScreen lays out. Each test works from the start activity and the openTab, screen, click
 * and idle helpers it inherits from AppHost.
 */
package com.brivizo.klein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.HorizontalScrollView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartingScreenTest extends AppHost {

	@Test
	public void showsTheNineTabsEachWithItsScreen() {
		TabWidget tabs = start.getTabWidget();
		// The tab strip must sit directly inside the buttonpanel HorizontalScrollView from the
		// layout, not in some other container.
		assertTrue(tabs.getParent() instanceof HorizontalScrollView);
		assertEquals(R.id.buttonpanel, ((HorizontalScrollView) tabs.getParent()).getId());
		// The order must match the tab order, because index i here is compared with the screen
		// opened by tab i.
		Class<?>[] screens = { Home.class, Find_Location.class, WhatsNew_new.class,
				Scan_Receipt.class, Receipt_Reward.class, Videos.class, Contact_Us.class,
				Warranty.class, Events.class };
		assertEquals(9, tabs.getTabCount());
		for (int i = 0; i < 9; i++) {
			// Labels are read from each tab's own title view and must equal StartingScreen.LABELS
			// entry for entry.
			assertEquals(StartingScreen.LABELS[i],
					((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.title)).getText());
			assertEquals(screens[i], openTab(i).getClass());
		}
		// This reads the static SCREENS table directly, apart from what opening the tab shows.
		assertEquals(Scan_Receipt.class, StartingScreen.SCREENS[3]);
	}

	@Test
	public void aChildsFinishShowsTheScreenUnderIt() {
		Videos videos = (Videos) openTab(5);
		// Videos runs as a child of a TabGroupActivity, so its parent is the group that can stack
		// further screens in the same tab.
		TabGroupActivity group = (TabGroupActivity) videos.getParent();
		group.startChildActivity("LoginScreen", new Intent(group, Newview.class));
		idle();
		Activity child = screen();
		assertEquals(Newview.class, child.getClass());
		// Back finishes Newview; assertSame requires the very same Videos instance to return, not
		// a new one, with its list view still present.
		click(child, R.id.Back);
		assertSame(videos, screen());
		assertNotNull(videos.findViewById(R.id.list));
	}

	@Test
	public void swoopScreenBuildsItsRow() {
		// Built on its own with Robolectric rather than through a tab; setup() runs create, start
		// and resume.
		SwoopMainScreen swoop = Robolectric.buildActivity(SwoopMainScreen.class,
				new Intent(start, SwoopMainScreen.class)).setup().get();
		// Expected row: left sign image, a middle cell with the swoop_bg background wrapping a
		// non-empty text, and a right sign image.
		TableRow row = (TableRow) swoop.swooptb.getChildAt(0);
		assertEquals(3, row.getChildCount());
		assertEquals(R.drawable.left_sign, image(row.getChildAt(0)));
		assertEquals(R.drawable.right_sign, image(row.getChildAt(2)));
		ViewGroup middle = (ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
		assertEquals(R.drawable.swoop_bg, shadowOf(middle.getBackground()).getCreatedFromResId());
		assertTrue(((TextView) ((ViewGroup) ((ViewGroup) middle.getChildAt(0)).getChildAt(0))
				.getChildAt(0)).getText().length() > 0);
	}

	/**
	 * Each side cell holds a group whose first child is the ImageView; the shadow reports which
	 * drawable resource id the image was made from.
	 */
	static int image(View cell) {
		ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) cell).getChildAt(0)).getChildAt(0);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}
}
