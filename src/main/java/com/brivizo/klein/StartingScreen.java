package com.brivizo.klein;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * The launcher activity: a TabHost whose tab strip scrolls in the buttonpanel
 * HorizontalScrollView. Each tab runs its screen, mostly a tab group, inside this activity.
 */
public class StartingScreen extends TabActivity {

	static final String[] LABELS = { "Home", "Where to Buy", "What's New", "Scan",
			"Receipts", "Videos", "Contact Us", "Warranty", "Events" };
	static final int[] ICONS = { R.drawable.tab_home, R.drawable.tab_wheretobuy,
			R.drawable.tab_whatsnew, R.drawable.tab_scan, R.drawable.tab_reciept,
			R.drawable.tab_video, R.drawable.tab_contactus, R.drawable.tab_warranty,
			R.drawable.tab_event };
	static final Class<?>[] SCREENS = { HomeTabGroup.class, Where_to_BuyTabGroup.class,
			What_NewTabGroup.class, Scan_Receipt.class, ReceiptTabGroup.class,
			VideosTabGroup.class, Contact_UsTabGroup.class, WarrantyTabGroup.class,
			EventsTabGroup.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tablayout);
		final TabHost tabHost = getTabHost();
		for (int i = 0; i < LABELS.length; i++) {
			View tab = getLayoutInflater().inflate(R.layout.tab_indicator,
					getTabWidget(), false);
			((ImageView) tab.findViewById(R.id.icon)).setImageResource(ICONS[i]);
			((TextView) tab.findViewById(R.id.title)).setText(LABELS[i]);
			tabHost.addTab(tabHost.newTabSpec(LABELS[i]).setIndicator(tab)
					.setContent(new Intent(this, SCREENS[i])));
		}
		// The page on top of the Home tab reads forHomeTab as the tab resumes it, and gives way
		// to Home.
		getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Global_Application.forHomeTab = true;
				tabHost.setCurrentTab(0);
				Global_Application.forHomeTab = false;
			}
		});
	}
}
