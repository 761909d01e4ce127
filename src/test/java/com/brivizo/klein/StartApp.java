package com.brivizo.klein;

import android.widget.TextView;

import org.junit.Test;

/**
 * The start command (see README): launches StartingScreen from the launcher intent with the web
 * stand-in in place of the outside sites, and prints what the screen shows.
 */
public class StartApp extends AppHost {

	@Test
	public void start() throws InterruptedException {
		StringBuilder shown = new StringBuilder("Tabs:");
		for (int i = 0; i < start.getTabWidget().getTabCount(); i++) {
			shown.append(i == 0 ? " " : " | ").append(((TextView) start.getTabWidget()
					.getChildTabViewAt(i).findViewById(R.id.title)).getText());
		}
		shown.append("\nCurrent tab: ").append(start.getTabHost().getCurrentTabTag())
				.append(", screen ").append(screen().getClass().getSimpleName())
				.append("\nBrowse by category:");
		Home home = withCategories();
		for (int i = 0; i < home.spinner.getCount(); i++) {
			shown.append("\n  ").append(home.spinner.getItemAtPosition(i));
		}
		System.out.println(shown);
	}
}
