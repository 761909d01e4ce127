/*
 * Runs the home screen inside an activity group. On create it checks the network, loads the
 * layout, gives every image button one click handler and starts a background fetch of catalog
 * categories for a spinner. Clicks switch tabs in the grandparent TabHost, open external URLs, or
 * start child activities through the parent TabGroupActivity. Both search paths store a catalog
 * URL in the Global_Application before starting CatalogSearch, and a spinner choice stores the
 * category link before starting Website. The categoryList array is written by the fetch thread and
 * read by the spinner adapter and onItemSelected.
 */
package com.brivizo.klein;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Home extends ActivityGroup implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	Spinner sp;
	/**
	 * Index 0 is the "Select Category" placeholder with an empty link. Indices 1 to n follow the
	 * productbox divs in page order and match spinner positions. Every fetch replaces it with a
	 * new array.
	 */
	CategoryList[] categoryList;
	TableLayout search_tb1, search_tb2;
	TableRow spinner_row;
	MySpinner spinner;

	ImageView Where_to_Buy, What_new, ScanReward, ReceiptReward, Videos,
			Warranty, Contactus, Events, Facebook, Twiter, You_tube, P_btn,
			Gplus, catelog_search, catelog_search_sel, catelog_search_desel,
			browse_by_sel, browse_by_desel;
	EditText entercatlog;

	/**
	 * The application object, set in onCreate only when online. It carries the selected catalog
	 * URL and category link to the activities this screen starts.
	 */
	Global_Application ga;

	/**
	 * True only when an active network exists and reports itself connected; with no active
	 * network, netInfo is null and the result is false.
	 */
	protected boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Offline, no layout is set and no view is looked up, so every view field stays null. The
		// dialog's OK button then finishes the activity.
		if (isOnline()) {
			setContentView(R.layout.login_screen);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			ga = (Global_Application) getApplicationContext();
			Log.d("Home========", "Home");
			// GETTING ID
			Where_to_Buy = (ImageView) findViewById(R.id.Where_to_Buy);
			What_new = (ImageView) findViewById(R.id.What_new);
			ScanReward = (ImageView) findViewById(R.id.Scan);
			ReceiptReward = (ImageView) findViewById(R.id.Reciept);
			Videos = (ImageView) findViewById(R.id.Videos);
			Warranty = (ImageView) findViewById(R.id.Warranty);
			Contactus = (ImageView) findViewById(R.id.Contactus);
			Events = (ImageView) findViewById(R.id.Events);
			Facebook = (ImageView) findViewById(R.id.Facebook);
			Twiter = (ImageView) findViewById(R.id.Twiter);
			You_tube = (ImageView) findViewById(R.id.You_tube);
			P_btn = (ImageView) findViewById(R.id.P_btn);
			Gplus = (ImageView) findViewById(R.id.Gplus);

			// ATTACH LISTENER
			Where_to_Buy.setOnClickListener(this);
			What_new.setOnClickListener(this);
			ScanReward.setOnClickListener(this);
			ReceiptReward.setOnClickListener(this);
			Videos.setOnClickListener(this);
			Warranty.setOnClickListener(this);
			Contactus.setOnClickListener(this);
			Events.setOnClickListener(this);
			Facebook.setOnClickListener(this);
			Twiter.setOnClickListener(this);
			You_tube.setOnClickListener(this);
			P_btn.setOnClickListener(this);
			Gplus.setOnClickListener(this);

			catelog_search_sel = (ImageView) findViewById(R.id.catelog_search_sel);
			catelog_search_sel.setOnClickListener(this);

			catelog_search_desel = (ImageView) findViewById(R.id.catelog_search_desel);
			catelog_search_desel.setOnClickListener(this);

			search_tb1 = (TableLayout) findViewById(R.id.search_tb1);
			search_tb2 = (TableLayout) findViewById(R.id.search_tb2);

			browse_by_sel = (ImageView) findViewById(R.id.browse_by_sel);
			browse_by_sel.setOnClickListener(this);

			browse_by_desel = (ImageView) findViewById(R.id.browse_by_desel);
			browse_by_desel.setOnClickListener(this);

			// The starting state is search mode: the selected search image and search_tb1 show,
			// while search_tb2 and the selected browse image stay hidden. onClick swaps the same
			// six settings between the two modes.
			catelog_search_sel.setVisibility(View.VISIBLE);
			catelog_search_desel.setVisibility(View.GONE);
			search_tb1.setVisibility(View.VISIBLE);
			search_tb2.setVisibility(View.GONE);
			browse_by_sel.setVisibility(View.GONE);
			browse_by_desel.setVisibility(View.VISIBLE);

			spinner_row = (TableRow) findViewById(R.id.spinner_row);
			catelog_search = (ImageView) findViewById(R.id.catelog_search);
			catelog_search.setOnClickListener(this);

			spinner = new MySpinner(isChild() ? getParent() : this, null);
			// Returns at once. The spinner is filled and added to its row later on the UI thread,
			// and it never appears if the background code throws before that post.
			loadCategories(true);
			// Looked up after loadCategories, so the field is set even when the category fetch
			// fails.
			entercatlog = (EditText) findViewById(R.id.entercatlog);

		} else {
			Log.v("TAG", "no inernet access");
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Alert !!");
			alertDialog.setMessage("You don't have internet connection !!");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alertDialog.show();
		}
		// The search field only exists when the layout was loaded (online)
		if (entercatlog != null) {
			entercatlog.setOnKeyListener(new View.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Only an Enter key-down runs the search and returns true, which consumes the
					// key so the field gets no newline. Every other key event asks for the soft
					// keyboard and returns false, so the field still handles it.
					if ((event.getAction() == KeyEvent.ACTION_DOWN)
							&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
						InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						in.hideSoftInputFromWindow(v.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

						// Empty text opens the catalog start page. Otherwise the text is appended,
						// URL-encoded, as the searchfield value: typing lamp ends the URL with
						// searchfield=lamp.
						String str = entercatlog.getText().toString();
						if (!str.equals("") && str != null)
							ga.setSelectedCatelog("http://catalog.vendor.example/search-results_app.html?searchfield="
									+ Uri.encode(str));
						else
							ga.setSelectedCatelog("http://catalog.vendor.example/?app=true");

						Intent Website = new Intent(Home.this, CatalogSearch.class);
						startActivity(Website);
						entercatlog.clearFocus();
						return true;
					} else {
						InputMethodManager mgr = (InputMethodManager) getSystemService(Home.this.INPUT_METHOD_SERVICE);
						mgr.showSoftInput(entercatlog, InputMethodManager.SHOW_IMPLICIT);
						return false;
					}
				}
			});
		}
	}

	/**
	 * Blocks on a network request, so it must run off the main thread, as loadCategories does.
	 * From each div.productbox it takes the second link: the link text, with _comma_, _slash_ and
	 * _apostrophe_ turned into ", ", "/" and "'", becomes the title, and the href plus "?app=true"
	 * becomes the link. Example: text Lamps_comma_Shades with href /lamps gives the title "Lamps,
	 * Shades" and the link /lamps?app=true.
	 */
	public void fetchbrowsCategories() {

		try {
			String url = "http://catalog.vendor.example/";
			Document doc = Jsoup.connect(url).get();
			Elements divs;
			divs = doc.select("div.productbox");
			// The extra slot holds the placeholder, so a page with zero productbox divs still
			// gives a one-entry list.
			categoryList = new CategoryList[divs.size() + 1];
			categoryList[0] = new CategoryList("Select Category", "");
			int i = 1;
			String titl;
			String alink;
			for (Element element : divs) {
				// A box with fewer than two links throws IndexOutOfBoundsException. The
				// IOException catch does not take it, so it reaches the catch in loadCategories.
				Element link = element.select("a[href]").get(1);
				titl = link.text().replace("_comma_", ", ").replace("_slash_",
						"/").replace("_apostrophe_", "'");
				alink = link.attr("href") + "?app=true";
				categoryList[i] = new CategoryList(titl, alink);
				i++;
			}
		} catch (IOException e) {
			// A failed request leaves categoryList as it was before this call, which is null on
			// the first load.
			e.printStackTrace();
		}
	}

	/**
	 * The main thread may not use the network, so the categories are fetched on another thread and
	 * the spinner is filled on the main thread once they arrive. The first load also sets the
	 * listener and adds the spinner to its row. A reload only swaps the adapter, so if the first
	 * load failed, the new list still is not shown.
	 */
	private void loadCategories(final boolean firstLoad) {
		new Thread() {
			public void run() {
				try {
					fetchbrowsCategories();
					// The spinner shows each entry through CategoryList.toString, that is, its
					// title, in the spinner_list_item layout.
					final ArrayAdapter<CategoryList> adapter = new ArrayAdapter<CategoryList>(
							Home.this, R.layout.spinner_list_item,
							R.id.category_list_item, categoryList);

					runOnUiThread(new Runnable() {
						public void run() {
							spinner.setAdapter(adapter);
							if (firstLoad) {
								spinner.setOnItemSelectedListener(Home.this);
								// Adding only once matters: a view can have only one parent, so
								// adding the spinner a second time would throw
								// IllegalStateException.
								spinner_row.addView(spinner);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Reloads the category list when the user navigates back to this screen.
	 */

	@Override
	protected void onRestart() {
		super.onRestart();
		// Offline, the same dialog as in onCreate appears, and its OK finishes Home even though
		// the layout is already loaded.
		if (isOnline()) {
			loadCategories(false);

		} else {
			Log.v("TAG", "no inernet access");
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Alert !!");
			alertDialog.setMessage("You don't have internet connection !!");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alertDialog.show();
		}
	}

	// Shows another activity inside this group's content view
	private void replaceContentView(String id, Intent newIntent) {
		// The id keys the started activity in the local activity manager. Its decor view then
		// becomes this group's whole content, replacing the home layout.
		View view = getLocalActivityManager()
				.startActivity(id,
						newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
				.getDecorView();
		this.setContentView(view);
	}

	@Override
	public void onClick(View v) {
		// Home must sit two levels below the activity that holds android.R.id.tabhost. getParent()
		// is null for a top-level activity, so any other nesting fails here.
		final TabHost tabHost = (TabHost) getParent().getParent().findViewById(
				android.R.id.tabhost);

		// Registered again on every click, replacing the previous listener. After a tab change,
		// the button panel scrolls so that the selected tab starts at its left edge.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				final int pos = tabHost.getCurrentTab();
				View itemHighlighted = tabHost.getTabWidget()
						.getChildTabViewAt(pos);
				int[] locationOnScreen = new int[2];
				itemHighlighted.getLocationOnScreen(locationOnScreen);
				HorizontalScrollView scroll = (HorizontalScrollView) tabHost
						.findViewById(R.id.buttonpanel);
				// Scrolls by the tab's current screen x. For a tab whose left edge is at x 240,
				// the scroll position advances 240 pixels; a negative x scrolls back.
				scroll.scrollBy(locationOnScreen[0], 0);

			}
		});
		// Each branch compares v by identity and runs on its own. The tab indices are fixed
		// positions in the grandparent TabHost and depend on its tab order.
		if (v == Where_to_Buy) {
			tabHost.setCurrentTab(1);

		}
		if (v == What_new) {
			tabHost.setCurrentTab(2);

		}
		// The two reward buttons leave the app: goToLink hands the URL to whichever activity
		// handles viewing it.
		if (v == ScanReward) {
			goToLink("http://www.memberperks.example/rewards-scan");

		}
		if (v == ReceiptReward) {
			goToLink("http://www.memberperks.example/rewards-mobile");

		}

		if (v == Videos) {
			tabHost.setCurrentTab(5);

		}

		if (v == Contactus) {
			tabHost.setCurrentTab(6);

		}

		if (v == Warranty) {
			tabHost.setCurrentTab(7);

		}

		if (v == Events) {
			tabHost.setCurrentTab(8);

		}
		// Each of these five buttons starts the activity class with the same name as its field, as
		// a child of the parent TabGroupActivity. Every child start in this file passes the id
		// LoginScreen.
		if (v == Facebook) {
			Intent LoginScreen = new Intent(getParent(), Facebook.class);
			((TabGroupActivity) getParent()).startChildActivity("LoginScreen",
					LoginScreen);

		}

		if (v == Twiter) {
			Intent LoginScreen = new Intent(getParent(), Twiter.class);
			((TabGroupActivity) getParent()).startChildActivity("LoginScreen",
					LoginScreen);

		}
		if (v == You_tube) {
			Intent LoginScreen = new Intent(getParent(), You_tube.class);
			((TabGroupActivity) getParent()).startChildActivity("LoginScreen",
					LoginScreen);

		}
		if (v == P_btn) {
			Intent LoginScreen = new Intent(getParent(), P_btn.class);
			((TabGroupActivity) getParent()).startChildActivity("LoginScreen",
					LoginScreen);

		}
		if (v == Gplus) {
			Intent LoginScreen = new Intent(getParent(), Gplus.class);
			((TabGroupActivity) getParent()).startChildActivity("LoginScreen",
					LoginScreen);

		}

		if (v == catelog_search) {

			entercatlog = (EditText) findViewById(R.id.entercatlog);

			String str = entercatlog.getText().toString();

			if (!str.equals("") && str != null)
				ga.setSelectedCatelog("http://catalog.vendor.example/search-results_app.html?searchfield="
						+ Uri.encode(str));
			else
				ga.setSelectedCatelog("http://catalog.vendor.example/?app=true");
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(entercatlog.getWindowToken(), 0);

			Intent Website = new Intent(getParent(), CatalogSearch.class);
			// Switches the TabHost to tab 0 and then starts CatalogSearch as a child of the parent
			// group. By this point the URL is already stored in ga.
			tabHost.setCurrentTab(0);
			((TabGroupActivity) getParent()).startChildActivity("LoginScreen",
					Website);
			entercatlog.clearFocus();
		}

		if (v == catelog_search_desel) {

			catelog_search_sel.setVisibility(View.VISIBLE);
			catelog_search_desel.setVisibility(View.GONE);
			browse_by_sel.setVisibility(View.GONE);
			browse_by_desel.setVisibility(View.VISIBLE);
			search_tb1.setVisibility(View.VISIBLE);
			search_tb2.setVisibility(View.GONE);

		}

		// Hides the soft keyboard using the clicked view's window token, then shows search_tb2 and
		// the browse images in place of search mode.
		if (v == browse_by_desel) {
			InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			catelog_search_sel.setVisibility(View.GONE);
			catelog_search_desel.setVisibility(View.VISIBLE);
			browse_by_sel.setVisibility(View.VISIBLE);
			browse_by_desel.setVisibility(View.GONE);
			search_tb1.setVisibility(View.GONE);
			search_tb2.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * ACTION_VIEW lets the system pick the handler for the URL. Any exception, such as
	 * ActivityNotFoundException when nothing can open it, is swallowed, and the click then does
	 * nothing.
	 */
	public void goToLink(String URL) {
		try {
			Intent browse = new Intent(Intent.ACTION_VIEW,
					Uri.parse(URL));
			startActivity(browse);
		} catch (Exception e) {
		}
	}

	/**
	 * id is the spinner position and indexes categoryList. Position 0, the placeholder, is
	 * ignored, which also covers the spinner's initial selection of its first item. Example:
	 * picking position 2 stores categoryList[2].getLink() in ga and opens Website as a child of
	 * the parent group.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int id,
			long arg3) {

		if (id != 0) {
			Log.v("TAG", "hellllooooooooooo...........EtsssssLInk.."
					+ categoryList[id].getLink());
			ga.setselectedlink(categoryList[id].getLink());
			Intent Website1 = new Intent(getParent(), Website.class);
			((TabGroupActivity) getParent()).startChildActivity("LoginScreen",
					Website1);
		}

	}

	/**
	 * Pairs a category's display title with its link, and toString returns the title so the
	 * spinner's ArrayAdapter shows it. It is an inner, not static, class, so each instance holds a
	 * reference to its Home.
	 */
	public class CategoryList {
		String title;
		String link;

		public CategoryList(String titl, String alink) {
			this.title = titl;
			this.link = alink;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String toString() {
			return title;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Moves the task to the background when the user presses the back key.
	 * 
	 */

	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}
}
