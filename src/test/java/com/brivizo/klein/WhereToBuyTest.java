/*
 * Drives the Where to buy tab (Find_Location) against the store locator that WebStandIn answers
 * from stores.tsv. It covers the opening prompt about using the current location, searches by city
 * and by postal code, specialty filters, map markers and the camera, and the store detail screen
 * with its call and directions buttons. Search results land in the static
 * Global_Application.ResponseList, which search clears before each query and then polls. A
 * non-empty list or the not-found alert therefore marks a finished search. Each test first answers
 * the location prompt that shows when the tab opens.
 */
package com.brivizo.klein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

public class WhereToBuyTest extends AppHost {

	Find_Location where;

	@Before
	public void openWhereToBuy() {
		// data is static on Find_Location, so it is reset before every opening; otherwise a value
		// left by an earlier test would carry into the next one.
		Find_Location.data = "";
		where = (Find_Location) openTab(1);
	}

	static AlertDialog alert() {
		// Robolectric keeps the most recently shown dialog, so this is whichever alert the app
		// raised last.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static String message() {
		return shadowOf(alert()).getMessage().toString();
	}

	static void answer(int button) {
		alert().getButton(button).performClick();
		// Idling lets the work started by the answer run before the test goes on.
		idle();
	}

	void search(String address) throws InterruptedException {
		// Clearing first keeps the wait from passing on the previous search's results.
		Global_Application.ResponseList.clear();
		EditText text = (EditText) where.findViewById(R.id.search_txt);
		text.setText(address);
		text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// The alert check covers searches that match nothing, such as "Atlantis", where the list
		// stays empty.
		until(() -> !Global_Application.ResponseList.isEmpty()
				|| message().equals("Location Not Found..."));
	}

	List<String> rowNames() {
		List<String> names = new java.util.ArrayList<String>();
		for (int i = 0; i < where.middle_list.getChildCount(); i++) {
			// The first TextView in a row is the store name.
			names.add(text(where.middle_list.getChildAt(i), 0));
		}
		return names;
	}

	/** The n-th TextView of a row, in layout order: name, address, distance. */
	static String text(View view, int n) {
		List<View> found = new java.util.ArrayList<View>();
		collect(view, found);
		return ((TextView) found.get(n)).getText().toString();
	}

	/**
	 * Depth-first walk over the view tree, so TextViews are collected in layout order.
	 */
	static void collect(View view, List<View> found) {
		if (view instanceof TextView) {
			found.add(view);
		} else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collect(((android.view.ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	GoogleMap map() {
		// The map fragment's GoogleMap records markers, camera target and the info window
		// listener, so the test can read what the app set.
		return ((SupportMapFragment) where.getSupportFragmentManager().findFragmentById(R.id.map))
				.getMap();
	}

	static String shown(Activity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void addressSearchListsNumberedStoresNearestFirst() throws InterruptedException {
		assertEquals("Would you like to use your current location.", message());
		answer(DialogInterface.BUTTON_NEGATIVE);
		// WebStandIn lowercases the address line, turns commas into spaces and collapses runs of
		// spaces, so "Chicago, IL" becomes "chicago il". That matches city plus state, and the
		// first store matching it becomes the origin, which is why the nearest store here is 0.00
		// mile away.
		search("Chicago, IL");
		assertEquals(List.of("Lakeside Tool Supply", "Loop Electric Co", "Evanston Builders Depot",
				"Hammond Industrial Parts"), rowNames());
		View first = where.middle_list.getChildAt(0);
		assertEquals("100 N State St, Chicago, IL", text(first, 1));
		// WebStandIn formats the distance with two decimals, and the row adds the unit.
		assertEquals("0.00 mile", text(first, 2));
		assertEquals(View.VISIBLE, where.sv1.getVisibility());

		// A five-digit address is matched against the stores' postal codes.
		search("80202");
		assertEquals(List.of("Mile High Hardware", "Front Range Electric"), rowNames());

		// When nothing matches and no coordinates are given, every distance is Double.MAX_VALUE,
		// which is beyond the radius, so the locator returns an empty collection and the app shows
		// the alert.
		search("Atlantis");
		assertEquals("Location Not Found...", message());
		assertTrue(Global_Application.ResponseList.isEmpty());
	}

	@Test
	public void categoryReRunsTheSearchWithItsSpecialty() throws InterruptedException {
		answer(DialogInterface.BUTTON_NEGATIVE);
		search("60601");
		// Cleared again so the wait below can only pass on the result of the category search.
		Global_Application.ResponseList.clear();
		click(where, R.id.electrical);
		until(() -> !Global_Application.ResponseList.isEmpty());
		assertEquals(List.of("Loop Electric Co"), rowNames());
		// The selected category swaps its plain button for its _sel version, while General goes
		// back from selected to plain.
		assertEquals(View.VISIBLE, where.findViewById(R.id.electtrical_sel).getVisibility());
		assertEquals(View.GONE, where.findViewById(R.id.electrical).getVisibility());
		assertEquals(View.GONE, where.findViewById(R.id.general_sel).getVisibility());
		assertEquals(View.VISIBLE, where.findViewById(R.id.general).getVisibility());
		assertEquals("ELECTRICAL", where.ga.getkeyword());
	}

	@Test
	public void mapShowsNumberedMarkersWithTheCameraOnTheFirst() throws InterruptedException {
		answer(DialogInterface.BUTTON_NEGATIVE);
		// The map view is chosen before searching. Denver's two markers being the only ones left
		// shows the map is cleared between the Chicago and Denver searches.
		click(where, R.id.map);
		search("Chicago");
		search("Denver");
		assertEquals(View.VISIBLE, where.middle_map.getVisibility());
		assertEquals(View.GONE, where.middle_list.getVisibility());
		List<Marker> markers = map().getMarkers();
		assertEquals(2, markers.size());
		Marker first = markers.get(0);
		assertEquals("Mile High Hardware", first.getTitle());
		assertEquals("Front Range Electric", markers.get(1).getTitle());
		// LatLng equality compares latitude and longitude exactly.
		assertEquals(new LatLng(39.7527, -104.9995), map().getCameraTarget());
		assertTrue(first.getIcon().bitmap != null);
		// Switching back to the list shows the same two results.
		click(where, R.id.list);
		assertEquals(View.VISIBLE, where.middle_list.getVisibility());
		assertEquals(2, where.middle_list.getChildCount());
	}

	@Test
	public void yesSearchesAroundTheNetworkFix() throws InterruptedException {
		// Answering yes makes the app wait for a location fix; simulateLocation hands the fix to
		// listeners registered with the LocationManager, and the search then sends its latitude
		// and longitude as the origin.
		answer(DialogInterface.BUTTON_POSITIVE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(42.04);
		fix.setLongitude(-87.69);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).simulateLocation(fix);
		until(() -> !Global_Application.ResponseList.isEmpty());
		assertEquals("Evanston Builders Depot", rowNames().get(0));
		assertEquals("42.04", where.ga.getCurrent_Latitude());

		click(where, R.id.industrial);
		// Nothing is found for this specialty around the fix, so the empty result also hides sv1.
		until(() -> Global_Application.ResponseList.isEmpty());
		assertEquals(View.GONE, where.sv1.getVisibility());

		search("Chicago");
		// Leaving the tab must remove the location listener registered by the search, so no
		// updates are still requested.
		openTab(0);
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pinNumbersAreDrawnOnThePin() throws InterruptedException {
		answer(DialogInterface.BUTTON_NEGATIVE);
		search("Denver");
		Bitmap pin = map().getMarkers().get(0).getIcon().bitmap;
		int white = 0;
		for (int x = 0; x < pin.getWidth(); x++) {
			for (int y = 0; y < pin.getHeight(); y++) {
				white += pin.getPixel(x, y) == Color.WHITE ? 1 : 0;
			}
		}
		assertTrue(white > 0);
	}

	@Test
	public void rowAndInfoWindowOpenTheStoreDetail() throws InterruptedException {
		answer(DialogInterface.BUTTON_NEGATIVE);
		search("Chicago");
		where.middle_list.getChildAt(1).performClick();
		idle();
		Activity detail = screen();
		assertEquals(wheretobuy_detail.class, detail.getClass());
		assertEquals("Loop Electric Co", shown(detail, R.id.name));
		assertEquals("220 W Madison St, Chicago, IL", shown(detail, R.id.addre));
		assertEquals("312-555-0120", shown(detail, R.id.phone_no));
		// A store with an empty fax field shows an empty fax text.
		assertEquals("", shown(detail, R.id.fax_number));
		assertEquals("GENERAL", shown(detail, R.id.category));
		assertEquals(R.drawable.general, shadowOf(((ImageView) detail.findViewById(R.id.img1))
				.getDrawable()).getCreatedFromResId());
		click(detail, R.id.Back);
		assertEquals(where, screen());

		List<Marker> markers = map().getMarkers();
		// Results are nearest first: Lakeside, Loop, Evanston, Hammond. With four markers, size()
		// - 2 is index 2, which is Evanston Builders Depot.
		map().getOnInfoWindowClickListener().onInfoWindowClick(markers.get(markers.size() - 2));
		// The info window opens the detail with a plain startActivity, so the test takes the
		// recorded intent and builds the activity from it.
		Intent opened = nextStarted();
		assertEquals(wheretobuy_detail.class.getName(), opened.getComponent().getClassName());
		Activity fromMap = Robolectric.buildActivity(wheretobuy_detail.class, opened).setup().get();
		assertEquals("Evanston Builders Depot", shown(fromMap, R.id.name));
		assertTrue(shown(fromMap, R.id.mile).endsWith(" mile"));

		search("Boise");
		// The detail built from a marker must show that store's own address line.
		map().getOnInfoWindowClickListener().onInfoWindowClick(map().getMarkers().get(0));
		Activity branch = Robolectric.buildActivity(wheretobuy_detail.class, nextStarted()).setup()
				.get();
		assertEquals("410 S Capitol Blvd, Boise, ID", shown(branch, R.id.addre));
	}

	@Test
	public void detailCallsTheStoreOrSaysThereIsNoNumberAndOpensDirections()
			throws InterruptedException {
		answer(DialogInterface.BUTTON_NEGATIVE);
		search("Chicago");
		((TableLayout) where.middle_list.getChildAt(0)).performClick();
		idle();
		Activity detail = screen();
		// Calling uses ACTION_CALL with the store's phone number as a tel: URI.
		click(detail, R.id.phone_tb);
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:312-555-0100", call.getDataString());

		// Directions wait for a location fix. saddr is the fix and daddr is the store's
		// coordinates in a maps.google.com URL.
		click(detail, R.id.yello_btn_map);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(41.9);
		fix.setLongitude(-87.65);
		shadowOf(locations).simulateLocation(fix);
		idle();
		assertEquals("http://maps.google.com/maps?saddr=41.9,-87.65&daddr=41.8837,-87.6278",
				nextStarted().getDataString());

		click(detail, R.id.Back);
		where.middle_list.getChildAt(2).performClick();
		idle();
		click(screen(), R.id.phone_tb);
		assertEquals("Number Not Available", message());
		// No new fix is simulated here, yet the start point is still the earlier fix.
		click(screen(), R.id.yello_btn_map);
		assertEquals("http://maps.google.com/maps?saddr=41.9,-87.65&daddr=42.0451,-87.6877",
				nextStarted().getDataString());
	}
}
