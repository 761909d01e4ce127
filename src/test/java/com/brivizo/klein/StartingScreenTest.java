package com.brivizo.klein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.HorizontalScrollView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;

public class StartingScreenTest extends AppHost {

	@Test
	public void showsTheNineTabsEachWithItsScreen() {
		TabWidget tabs = start.getTabWidget();
		assertTrue(tabs.getParent() instanceof HorizontalScrollView);
		assertEquals(R.id.buttonpanel, ((HorizontalScrollView) tabs.getParent()).getId());
		Class<?>[] screens = { Home.class, Find_Location.class, WhatsNew_new.class,
				Scan_Receipt.class, Receipt_Reward.class, Videos.class, Contact_Us.class,
				Warranty.class, Events.class };
		assertEquals(9, tabs.getTabCount());
		for (int i = 0; i < 9; i++) {
			assertEquals(StartingScreen.LABELS[i],
					((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.title)).getText());
			assertEquals(screens[i], openTab(i).getClass());
		}
		assertEquals(Scan_Receipt.class, StartingScreen.SCREENS[3]);
	}

	@Test
	public void aChildsFinishShowsTheScreenUnderIt() {
		Videos videos = (Videos) openTab(5);
		TabGroupActivity group = (TabGroupActivity) videos.getParent();
		group.startChildActivity("LoginScreen", new Intent(group, Newview.class));
		idle();
		Activity child = screen();
		assertEquals(Newview.class, child.getClass());
		click(child, R.id.Back);
		assertSame(videos, screen());
		assertNotNull(videos.findViewById(R.id.list));
	}
}
