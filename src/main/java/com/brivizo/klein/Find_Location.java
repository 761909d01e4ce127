package com.brivizo.klein;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Instance fields hold the views and the two marker lookup maps, while the static fields are
 * shared by every instance and read by the static search methods, so the last value written by any
 * instance is the one the next request uses.
 */
public class Find_Location extends FragmentActivity implements
		View.OnClickListener, GoogleMap.OnMarkerClickListener {
	RestClient client;
	/**
	 * Marker position to result uid, filled by ShowMap and read by onMarkerClick; two results at
	 * identical coordinates share one entry.
	 */
	HashMap<LatLng, String> arLoc;
	/**
	 * Marker id to result uid, filled by ShowMap and read by the info-window click handler, which
	 * is how a tapped marker is tied back to its result.
	 */
	HashMap<String, String> arUID;
	/**
	 * Pixel sizes derived in onCreate as percentages of the screen; for example on an 800 px tall
	 * screen h80 is 800*16.68/100 = 133 after truncation, and on a 480 px wide screen w80 is
	 * 480*25/100 = 120.
	 */
	int h80, w80, w10, h10, w5, h5, h230, w230, h125, w125;
	int height, width;
	/**
	 * Current category; "GENERAL" sends a request with no specialty filter, any other value is
	 * inserted as the specialty to match, and it also picks the row image in ShowList_Data.
	 */
	static String KEYWORD;
	Display display, displaymertic;
	TableLayout top, middle_map, middle_list;
	TextView t1;
	ImageView list, map, loc, Aboutus, Full_web_site;

	/**
	 * Address text for searchByAddress, set from the search field or cleared to empty when the
	 * user picks the current location.
	 */
	static String data = "";
	String AddrTag = "";
	String CityTag = "";
	String StateTag = "";
	String CountryTag = "";
	/**
	 * 1 means results are shown as the list, 0 means as the map; it starts at 1 and only the
	 * map/list toggles in onClick change it.
	 */
	int listMode = 1;
	String req_value;
	String webmethodurl;
	static final String KEY_POI = "poi";
	static final String KEY_NAME = "name";
	/**
	 * Holds the latitude as text (the name notwithstanding), and Cur_long the longitude, both
	 * written by the location listener from a double's string form.
	 */
	static String Cur_loc = "";
	static String Cur_long = "";
	LocationManager mlocManager;
	LocationListener mlocListener;
	Global_Application ga;
	int longitude1;
	int latitude1;
	/**
	 * When 1, the next empty address-search result skips the "Location Not Found" alert and resets
	 * this to 0.
	 */
	int locflag = 0;
	ProgressDialog process_dialog;
	ImageButton search_btn;
	EditText search_txt;
	ScrollView sv1;
	// images for banner start
	ImageView general, HAVC, construction, industrial, electrical, general_sel,
			havc_sel, construction_sel, industrial_sel, electtrical_sel;

	// images for banner end

	public void openStoreDetail() {
		// Requires the parent to be a TabGroupActivity, which hosts the detail screen as a child;
		// the uid to show must already be stored in ga.
		Log.v("HI>>>>", "" + getParent());
		Intent LoginScreen = new Intent(getParent(), wheretobuy_detail.class);
		((TabGroupActivity) getParent()).startChildActivity("LoginScreen",
				LoginScreen);
	}

	/**
	 * Order matters here: views are found and wired first, the map is drawn once, the list is then
	 * made the visible view, and the location prompt comes last because its dialog is built on
	 * getParent().
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View setup_view = inflater.inflate(R.layout.find_location, null);
		setContentView(setup_view);
		ga = (Global_Application) getApplicationContext();

		Log.v("TAG", "IN FIND...................dsfdfs.fsdfs");
		display = getWindowManager().getDefaultDisplay();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		width = display.getWidth();
		height = display.getHeight();
		// The w and h sizes are scaled from a reference layout; for a 480x800 screen, h5 is
		// 800*1.05/100 = 8 and w10 is 480*3.13/100 = 15.
		h80 = (int) ((height * (16.68)) / 100);

		w80 = (width * 25) / 100;
		h10 = (int) ((height * (2.09)) / 100);
		w10 = (int) ((width * (3.13)) / 100);
		h5 = (int) ((height * (1.05)) / 100);
		w5 = (int) ((width * (1.57)) / 100);
		h230 = (int) ((height * (43.75)) / 100);
		w230 = (int) ((width * (65.63)) / 100);
		h125 = (int) ((height * (26.05)) / 100);
		w125 = (int) ((width * (39.07)) / 100);

		// Reset on every create without calling ga.setkeyword, so the application object keeps
		// whatever category was last tapped until a banner image is tapped again.
		KEYWORD = "GENERAL";

		displaymertic = getWindowManager().getDefaultDisplay();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		
		Aboutus = (ImageView) findViewById(R.id.Aboutus);
		Full_web_site = (ImageView) findViewById(R.id.full_web_site);
		
		arLoc = new HashMap<LatLng, String>();
		arUID = new HashMap<String, String>();

		top = (TableLayout) findViewById(R.id.top);
		middle_map = (TableLayout) findViewById(R.id.middle_map);
		middle_list = (TableLayout) findViewById(R.id.middle_list);
		middle_list.setPadding(0, 5, 0, 5);
		sv1 = (ScrollView) findViewById(R.id.sv1);
		Aboutus.setOnClickListener(this);
		Full_web_site.setOnClickListener(this);
		top.setOnClickListener(this);
		list = (ImageView) findViewById(R.id.list);

		list.setOnClickListener(this);
		search_btn = (ImageButton) findViewById(R.id.search_btn);

		search_btn.setOnClickListener(this);

		search_txt = (EditText) findViewById(R.id.search_txt);
		search_txt.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;

				// Only the key-down of Enter is consumed (flag true); every other key event
				// returns false so the EditText still handles typing normally.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					in.hideSoftInputFromWindow(v.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// Marking the mode as "no" makes later banner taps repeat an address search
					// instead of a current-location search.
					ga.setCurrentlocation("no");

					data = search_txt.getText().toString();
					LoadData();
					flag = true;
				}

				return flag;
			}
		});

		
		map = (ImageView) findViewById(R.id.map);
	
		map.setOnClickListener(this);
		// The map toggle is shown because the list is the view in use, matching listMode 1.
		list.setVisibility(View.GONE);
		map.setVisibility(View.VISIBLE);
	
		general = (ImageView) findViewById(R.id.general);
		general.setOnClickListener(this);

		HAVC = (ImageView) findViewById(R.id.HAVC);
		HAVC.setOnClickListener(this);

		construction = (ImageView) findViewById(R.id.construction);
		construction.setOnClickListener(this);

		industrial = (ImageView) findViewById(R.id.industrial);
		industrial.setOnClickListener(this);

		electrical = (ImageView) findViewById(R.id.electrical);
		electrical.setOnClickListener(this);

		general_sel = (ImageView) findViewById(R.id.general_sel);
		general_sel.setOnClickListener(this);

		havc_sel = (ImageView) findViewById(R.id.havc_sel);
		havc_sel.setOnClickListener(this);

		construction_sel = (ImageView) findViewById(R.id.construction_sel);
		construction_sel.setOnClickListener(this);

		industrial_sel = (ImageView) findViewById(R.id.industrial_sel);
		industrial_sel.setOnClickListener(this);

		electtrical_sel = (ImageView) findViewById(R.id.electtrical_sel);
		electtrical_sel.setOnClickListener(this);

		// Each category has a plain image and a _sel image; the selected category shows only its
		// _sel image and every other category shows only its plain image, starting with GENERAL
		// selected.
		general.setVisibility(View.GONE);
		HAVC.setVisibility(View.VISIBLE);
		construction.setVisibility(View.VISIBLE);
		industrial.setVisibility(View.VISIBLE);
		electrical.setVisibility(View.VISIBLE);

		general_sel.setVisibility(View.VISIBLE);
		havc_sel.setVisibility(View.GONE);
		construction_sel.setVisibility(View.GONE);
		industrial_sel.setVisibility(View.GONE);
		electtrical_sel.setVisibility(View.GONE);

		// Any exception from the map fragment or from parsing stored coordinates is swallowed, so
		// the screen still opens without markers.
		try {

			ShowMap();
		} catch (Exception e) {

		}
		// ShowMap left the map visible, so these lines switch back to the list, consistent with
		// listMode 1.
		sv1.setVisibility(View.VISIBLE);
		middle_list = (TableLayout) findViewById(R.id.middle_list);
		middle_list.setPadding(0, h5, 0, h5);
		middle_list.setVisibility(View.VISIBLE);
		middle_map.setVisibility(View.GONE);
		getcurrentLocpopup();
	}

	public void getcurrentLocpopup() {
		try {
			// Built on the parent's context, so a missing parent ends in the catch below and the
			// user only sees a toast.
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(getParent());
			alt_bld.setMessage("Would you like to use your current location.")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Yes path: the search does not start here; it waits for the
									// first location fix delivered to MyLocationListener.
									ga.setCurrentlocation("yes");

									data = "";

									setCurrentLocation();
									dialog.cancel();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									// No path: locflag 1 means an empty result from this address
									// search raises no alert.
									locflag = 1;

									LoadData();

									ga.setCurrentlocation("no");

									dialog.cancel();
								}
							});
			AlertDialog alert = alt_bld.create();
			alert.show();
		} catch (Exception e) {

			Toast.makeText(getApplicationContext(),
					"Sorry some ERROR occured during get current location ",
					Toast.LENGTH_LONG).show();

		}

	}

	/**
	 * Renders a numbered pin into a Drawable by inflating the balloon layout and capturing its
	 * TextView's drawing cache; for positionNumber 0 the text is five spaces followed by "1".
	 */
	public Drawable createFromView(int positionNumber) {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.baloonlayout, null);

		LinearLayout userIconLayout = (LinearLayout) view
				.findViewById(R.id.pin_layout);

		userIconLayout.setBackgroundResource(R.drawable.custom_pin);
		TextView tv = (TextView) view.findViewById(R.id.pin_background);
		tv.setText("     " + (1 + positionNumber));

		tv.setDrawingCacheEnabled(true);
		// Only screen widths of 720, 320 and 480 px get an explicit layout size for the captured
		// text view, for example 70x90 px at width 480.
		if (width == 720) {
			tv.layout(0, 0, 120, 150);
		} else if (width == 320) {
			tv.layout(0, 0, 30, 40);
		} else if (width == 480) {
			tv.layout(0, 0, 70, 90);
		}

		tv.buildDrawingCache();
		Bitmap b = Bitmap.createBitmap(tv.getDrawingCache());
		tv.setDrawingCacheEnabled(false);

		Drawable d = new BitmapDrawable(b);
		return d;
	}

	/**
	 * Returns a mutable copy of the given drawable resource with gText drawn on it in white bold;
	 * ShowMap uses it to number marker icons.
	 */
	public Bitmap drawTextToBitmap(Context gContext, int gResId, String gText) {

		Resources resources = gContext.getResources();
		// Density scales the text size, so at density 1.5 the text is 14*1.5 = 21 px tall.
		float scale = resources.getDisplayMetrics().density;
		Bitmap bitmap = BitmapFactory.decodeResource(resources, gResId);
		android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
		// set default bitmap config if none
		if (bitmapConfig == null) {
			bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
		}
		// resource bitmaps are imutable,
		// so we need to convert it to mutable one
		bitmap = bitmap.copy(bitmapConfig, true);

		Canvas canvas = new Canvas(bitmap);
		// new antialised Paint
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// text color - white
		paint.setColor(Color.WHITE);
		// text size in pixels
		paint.setTextSize((int) (14 * scale));
		paint.setFakeBoldText(true);
		// text shadow
		paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

		// draw text to the Canvas center
		Rect bounds = new Rect();
		paint.getTextBounds(gText, 0, gText.length(), bounds);
		// x and y are in bitmap pixels, which the density already scaled. Example: a 40 px wide
		// pin with text 10 px wide gives x=15, and at scale 1.5 the text starts at 15-5*1.5.
		int x = (bitmap.getWidth() - bounds.width()) / 2;
		// drawText treats y as the baseline, so the glyphs sit above this point; for a 60 px tall
		// pin and 14 px tall text, the baseline is at 23 and the text spans roughly rows 9 to 23.
		int y = (bitmap.getHeight() - bounds.height()) / 2;

		canvas.drawText(gText, x - 5 * scale, y, paint);

		return bitmap;
	}

	// -----------------------------------------------------------------MAP
	// CODE----------------------------------------------
	public void ShowMap() {

		// Each call clears the map and re-adds one marker per stored result, numbered from 1 in
		// result order.
		Log.v("TAG", "IN MAP");

		middle_list.setVisibility(View.GONE);
		middle_map.setVisibility(View.VISIBLE);
		SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		Log.v("Response=================", ""+fm);
		// The map fragment is found by id in the inflated layout; the map view reference is a
		// separate field with the same name and is unaffected by this local.
		GoogleMap map = fm.getMap();
		// Clearing first keeps markers from an earlier search from staying alongside the new ones.
		map.clear();

		Log.v("Response=================", ""+map);
		if (Global_Application.ResponseList.size() != 0) {
			for (int i = 0; i < Global_Application.ResponseList.size(); i++) {

				// parseDouble throws on a missing or non-numeric coordinate. That stops the loop,
				// so no markers are added after that entry. onCreate, onClick and
				// both search tasks call ShowMap inside a catch.
				Double l1 = Double
						.parseDouble(ga.getResponseList(i).latitude);
				Double l2 = Double
						.parseDouble(ga.getResponseList(i).longitude);
				LatLng l = new LatLng(l1, l2);

				Bitmap bmp = drawTextToBitmap(this, R.drawable.custom_pin,
						(i + 1) + "");
				Marker marker = map.addMarker(new MarkerOptions()
						.position(l)
						.title(ga.getResponseList(i).name)
						.icon(BitmapDescriptorFactory.fromBitmap(bmp)));
				// arLoc overwrites on duplicate keys: two results at the same coordinates keep the
				// later uid. arUID is keyed by the marker's own id, so each marker keeps its uid.
				arLoc.put(l, (ga.getResponseList(i).getuid()));
				arUID.put(marker.getId(),
						(ga.getResponseList(i).getuid()));

				// Only the first result moves the camera: it jumps there at zoom 15, then animates
				// out to zoom 10 over 2000 ms.
				if (i == 0) {
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(l, 15));
					map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000,
							null);
				}
			}
		} else {
			Log.v("TAG", "in Else================================");
			// With no results the camera goes to a fixed point and animates out to zoom 1 over
			// 2000 ms.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(
					new LatLng(39.828328,-98.579416), 15));
			map.animateCamera(CameraUpdateFactory.zoomTo(1), 2000,
					null);
		}
		// A new listener replaces the previous one on each ShowMap call, so it always reads the
		// arUID map as filled by this call.
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

		    @Override
		    public void onInfoWindowClick(Marker arg0) {
		    	Log.v("TAG===================", arg0.getTitle());
		        try
		        {
		            Intent LoginScreen = new Intent(getParent(), wheretobuy_detail.class);
		            LoginScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            // The uid is found by the marker's id.
		            ga.setSelectedUid(arUID.get(arg0.getId()));
		            // Unlike list rows, which go through the parent TabGroupActivity, this path
		            // starts the detail screen with startActivity directly.
		            startActivity(LoginScreen);   
		            Log.v("TAG====INDEX", " HELLO "+arLoc.get(arg0.getPosition()));
		            Log.v("TAG====INDEX", " HELLO "+arUID.get(arg0.getId()));
		        }
		        catch (Exception e) {
		        	Log.v("TAG", "Catch ERROR \n " +arg0.getTitle());
					e.printStackTrace();
				}
		    Log.v("TAG===================", arg0.getTitle());
		    }
		});

	}

	// --------------------------------------------------------------Show
	// List----------------------------------------------
	private void ShowList_Data() {

		// Clears and rebuilds the whole list from the stored results, hiding the map container, so
		// calling it twice shows the rows only once.
		sv1.setVisibility(View.VISIBLE);
		// TABLE LAYOUT MAIN
		middle_list = (TableLayout) findViewById(R.id.middle_list);
		// Removes the rows of the previous search before adding the new ones.
		middle_list.removeAllViewsInLayout();
		middle_list.setPadding(0, 5, 0, 5);
		middle_list.setVisibility(View.VISIBLE);
		middle_map.setVisibility(View.GONE);
		Log.v("list_response", Global_Application.ResponseList.size() + "");
		for (int i = 0; i < Global_Application.ResponseList.size(); i++) {
			TableLayout tb1 = new TableLayout(this);
			// DEFINING ON CLICK LISTENER
			tb1.setOnClickListener(this);
			// DEFINING A TAG FOR PARSING A UNIQUE ID
			tb1.setTag(ga.getResponseList(i).getuid());
			// Every row gets id 1; onClick treats a view with id 1 as a row and reads the uid from
			// its tag, which is what tells rows apart.
			tb1.setId(1);

			TableRow tr1 = new TableRow(this);

			// TABLE Image code Image
			TableLayout tb11_img = new TableLayout(this);
			TableRow tr11_img = new TableRow(this);

			// TABLE code Image

			TableLayout tb10 = new TableLayout(this);
			tb10.setPadding(w10, h5, 0, h10);
			ImageView img = new ImageView(this);

			img.setMaxHeight(h80);
			img.setMaxWidth(w80);
			img.setMinimumHeight(h80);
			img.setMinimumWidth(w80);
			img.setAdjustViewBounds(true);
			// The row image follows KEYWORD; if KEYWORD holds none of the five names, the image is
			// left empty.
			if (KEYWORD == "GENERAL") {
				img.setImageResource(R.drawable.general);
			}
			if (KEYWORD == "HVAC") {
				img.setImageResource(R.drawable.hvac);
			}
			if (KEYWORD == "CONSTRUCTION") {
				img.setImageResource(R.drawable.construction);
			}
			if (KEYWORD == "INDUSTRIAL") {
				img.setImageResource(R.drawable.industrial_logo);
			}
			if (KEYWORD == "ELECTRICAL") {
				img.setImageResource(R.drawable.electrical_logo);
			}
			tb10.addView(img);
			tr11_img.addView(tb10);

			// 11 STRTS

			TableLayout tb11 = new TableLayout(this);
			tb11.setPadding(w10, h5, 0, h5);
			TableRow tr11_1 = new TableRow(this);
			TableLayout tb11_1_1 = new TableLayout(this);
			TextView name = new TextView(this);
			name.setText(ga.getResponseList(i).getname());
			name.setTextSize(20);
			name.setTextColor(Color.BLACK);
			name.setTypeface(null, Typeface.BOLD);
			name.setMaxWidth(w230);
			name.setMinimumWidth(w230);
			tb11_1_1.addView(name);
			tr11_1.addView(tb11_1_1);

			tb11.addView(tr11_1);
			// 11 ENDS
			// PADDING 11 STARTS
			TableRow tr11_3 = new TableRow(this);
			TableLayout tb21 = new TableLayout(this);

			tb21.setPadding(0, h5, 0, 0);

			TableRow tr21_1 = new TableRow(this);
			TableLayout tb21_1_1 = new TableLayout(this);
			TextView addr = new TextView(this);

			// The address line joins address1, city and state with commas, for example "12 Main
			// St, Springfield, IL".
			addr.setText((ga.getResponseList(i)).getaddress1() + ", "
					+ (ga.getResponseList(i)).city + ", "
					+ (ga.getResponseList(i)).state);
			addr.setMaxWidth(w125);
			addr.setTextColor(Color.rgb(94, 94, 94));
			addr.setMinimumWidth(w125);
			tb21_1_1.addView(addr);

			tr21_1.addView(tb21_1_1);

			TableLayout tb11_1_2 = new TableLayout(this);
			TextView distance = new TextView(this);

			distance.setPadding(w5, 0, 0, 0);
			distance.setTextColor(Color.rgb(207, 201, 70));
			// The distance is shown as received from the server with " mile" appended; no
			// conversion is applied.
			distance.setText((ga.getResponseList(i).getdistance()) + " mile");
			tb11_1_2.addView(distance);

			tr21_1.addView(tb11_1_2);

			TableLayout tb21_1_2 = new TableLayout(this);
			tb21_1_2.setPadding(w10, h5, 0, h5);

			ImageView next = new ImageView(this);
			next.setImageResource(R.drawable.next);

			tb21_1_2.addView(next);

			tr21_1.addView(tb21_1_2);
			// NEXT TABLE---------------------------------------------

			tb21.addView(tr21_1);

			tr11_3.addView(tb21);
			// TABLE ENDS----------------------------------------------
			tb11.addView(tr11_3);

			tr11_img.addView(tb11);

			tb11_img.addView(tr11_img);

			tr1.addView(tb11_img);

			tb1.addView(tr1);
			// After each result a separate row holds a line image as a divider.
			TableRow tr4 = new TableRow(this);
			TableLayout tb41 = new TableLayout(this);
			TableRow tr4_1 = new TableRow(this);
			ImageView line = new ImageView(this);
			line.setImageResource(R.drawable.line);
			tr4_1.addView(line);
			tb41.addView(tr4_1);
			tr4.addView(tb41);
			tb1.addView(tr4);

			middle_list.addView(tb1);
		}
	}

	/**
	 * Loading the Search data pressing Find Button
	 */

	public void LoadData() {
		// A new task is created per call, because an AsyncTask instance can be executed only once;
		// it reads data and KEYWORD when its background step runs.
		AddressSearchTask task = new AddressSearchTask();
		task.applicationContext = Find_Location.this;
		task.execute();
	}

	/**
	 * Same pattern as LoadData but for the current-location search, which reads Cur_loc, Cur_long
	 * and KEYWORD.
	 */
	public void Loadcurrent_loc_data() {
		CurrentLocationSearchTask task1 = new CurrentLocationSearchTask();
		task1.applicationContext = Find_Location.this;
		task1.execute();
	}

	// Handles taps on list rows, the map/list toggle, the search button and the category banner
	@Override
	public void onClick(View v) {

		int id = v.getId();

		// List rows are the only views given id 1 in this class; their tag holds the uid that the
		// detail screen reads from ga.
		if (id == 1) {
			TableLayout tb = (TableLayout) v;
			String tag = tb.getTag().toString();
			Log.i("Tag----", tag);
			ga.setSelectedUid(tag);
			Intent LoginScreen = new Intent(getParent(), wheretobuy_detail.class);
			((TabGroupActivity) getParent()).startChildActivity("LoginScreen",
					LoginScreen);
		}
		// Reruns the current-location search only when the user chose to use the current location,
		// using the last stored coordinates.
		if (v == loc) {

			locflag = 1;
			if (ga.getCurrentlocation().equals("yes")) {
				data = "";

				Loadcurrent_loc_data();
			}
		}
		// Switching to the map sets listMode 0 so later search results also appear on the map.
		if (v == map) {
			Log.v("TAG", "===================IN MAP CLICK");
			map.setVisibility(View.GONE);

			list.setVisibility(View.VISIBLE);
			listMode = 0;

			try {
				ShowMap();
			} catch (Exception e) {
			}
		}

		// Unlike the Enter key path, this button does not set the current-location mode to "no",
		// so later banner taps keep whichever mode was chosen before.
		if (v == search_btn) {
			search_txt = (EditText) findViewById(R.id.search_txt);
			data = search_txt.getText().toString();
			LoadData();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(search_txt.getWindowToken(), 0);
		}

		// Rebuilds the list from the results already stored, with no new request.
		if (v == list) {
			map.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
			listMode = 1;

			ShowList_Data();
		}
		
		
		// Each banner branch hides the tapped plain image, shows its _sel image, resets the
		// others, stores the category in both KEYWORD and ga, then repeats the search in the
		// current mode. The _sel images have listeners but no branch, so tapping an already
		// selected category does nothing.
		if (v == general) {
			general.setVisibility(View.GONE);
			HAVC.setVisibility(View.VISIBLE);
			construction.setVisibility(View.VISIBLE);
			industrial.setVisibility(View.VISIBLE);
			electrical.setVisibility(View.VISIBLE);
			general_sel.setVisibility(View.VISIBLE);
			havc_sel.setVisibility(View.GONE);
			construction_sel.setVisibility(View.GONE);
			industrial_sel.setVisibility(View.GONE);
			electtrical_sel.setVisibility(View.GONE);
			
			
			KEYWORD = "GENERAL";

			ga.setkeyword(KEYWORD);
			// "no" reruns the address search with the text in data; any other stored value reruns
			// the current-location search with the last Cur_loc and Cur_long.
			if (ga.getCurrentlocation().equals("no")) {
				LoadData();
			} else {
				Loadcurrent_loc_data();
			}
		}
		if (v == HAVC) {
			general.setVisibility(View.VISIBLE);
			HAVC.setVisibility(View.GONE);
			construction.setVisibility(View.VISIBLE);
			industrial.setVisibility(View.VISIBLE);
			electrical.setVisibility(View.VISIBLE);
			general_sel.setVisibility(View.GONE);
			havc_sel.setVisibility(View.VISIBLE);
			construction_sel.setVisibility(View.GONE);
			industrial_sel.setVisibility(View.GONE);
			electtrical_sel.setVisibility(View.GONE);
			KEYWORD = "HVAC";

			ga.setkeyword(KEYWORD);

			if (ga.getCurrentlocation().equals("no")) {
				LoadData();
			} else {
				Loadcurrent_loc_data();
			}
		}
		if (v == construction) {
			general.setVisibility(View.VISIBLE);
			HAVC.setVisibility(View.VISIBLE);
			construction.setVisibility(View.GONE);
			industrial.setVisibility(View.VISIBLE);
			electrical.setVisibility(View.VISIBLE);
			general_sel.setVisibility(View.GONE);
			havc_sel.setVisibility(View.GONE);
			construction_sel.setVisibility(View.VISIBLE);
			industrial_sel.setVisibility(View.GONE);
			electtrical_sel.setVisibility(View.GONE);
			KEYWORD = "CONSTRUCTION";

			ga.setkeyword(KEYWORD);
			if (ga.getCurrentlocation().equals("no")) {
				LoadData();
			} else {
				Loadcurrent_loc_data();
			}
		}
		if (v == industrial) {
			general.setVisibility(View.VISIBLE);
			HAVC.setVisibility(View.VISIBLE);
			construction.setVisibility(View.VISIBLE);
			industrial.setVisibility(View.GONE);
			electrical.setVisibility(View.VISIBLE);

			general_sel.setVisibility(View.GONE);
			havc_sel.setVisibility(View.GONE);
			construction_sel.setVisibility(View.GONE);
			industrial_sel.setVisibility(View.VISIBLE);
			electtrical_sel.setVisibility(View.GONE);
			KEYWORD = "INDUSTRIAL";

			ga.setkeyword(KEYWORD);

			if (ga.getCurrentlocation().equals("no")) {
				LoadData();
			} else {
				Loadcurrent_loc_data();
			}
		}
		if (v == electrical) {
			general.setVisibility(View.VISIBLE);
			HAVC.setVisibility(View.VISIBLE);
			construction.setVisibility(View.VISIBLE);
			industrial.setVisibility(View.VISIBLE);
			electrical.setVisibility(View.GONE);

			general_sel.setVisibility(View.GONE);
			havc_sel.setVisibility(View.GONE);
			construction_sel.setVisibility(View.GONE);
			industrial_sel.setVisibility(View.GONE);
			electtrical_sel.setVisibility(View.VISIBLE);
			KEYWORD = "ELECTRICAL";

			ga.setkeyword(KEYWORD);

			if (ga.getCurrentlocation().equals("no")) {
				LoadData();
			} else {
				Loadcurrent_loc_data();
			}
		}
	}

	// Escapes XML special characters so user text cannot alter the request document
	private static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		// "&" must be replaced first. Otherwise the "&" inside the entities added by the later
		// replacements would be escaped again. Example: a<b&c becomes a&lt;b&amp;c. A null input
		// returns null.
		return text.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	/**
	 * Runs on the AsyncTask's background thread and builds the request from the static KEYWORD and
	 * data, with a fixed radius of 25 and limit of 50. GENERAL sends no where clause; any other
	 * KEYWORD adds a specialty equality filter. For example, data "a<b" with KEYWORD "HVAC" gives
	 * an addressline of a&lt;b and <eq>HVAC</eq>. KEYWORD is inserted unescaped, and in this class
	 * it is only ever set from the five fixed literals.
	 */
	public static String searchByAddress() {

		String baseurlString = "http://locator.example/lite";

		RestClient client = new RestClient(baseurlString);
		String req_value;
		if (KEYWORD.equals("GENERAL")) {
			req_value = "<request><appkey>YOUR_APP_KEY</appkey> <formdata id='locatorsearch'><geolocs><geoloc><addressline>"
					+ escapeXml(data)
					+ "</addressline> </geoloc></geolocs><searchradius>25</searchradius><limit>50</limit></formdata></request>";
		} else {
			req_value = "<request><appkey>YOUR_APP_KEY</appkey> <formdata id='locatorsearch'><geolocs><geoloc><addressline>"
					+ escapeXml(data)
					+ "</addressline> </geoloc></geolocs><searchradius>25</searchradius><limit>50</limit><where><specialty><eq>"
					+ KEYWORD
					+ "</eq></specialty></where></formdata></request>";
		}

		Log.v("req_value====ddddd", req_value);
		// The whole XML document travels as the single query parameter xml_request of a GET
		// request.
		client.AddParam("xml_request", req_value);
		try {

			client.Execute(RequestMethod.GET);
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
		}

		// The response is returned even when Execute threw, so the caller receives whatever
		// getResponse holds at that point.
		String responseString = client.getResponse();
		Log.v("Response======aaaa", "HEllo" + responseString);
		return responseString;

	}

	/**
	 * Same request as searchByAddress but with latitude and longitude in place of the address
	 * line, and a fixed country element. The coordinates are inserted without escaping; they come
	 * from a double's string form, or are empty if no fix has arrived yet.
	 */
	public static String searchByCurrentLocation() {

		String baseurlString = "http://locator.example/lite";

		RestClient client = new RestClient(baseurlString);
		String req_value;
		if (KEYWORD.equals("GENERAL")) {
			req_value = "<request><appkey>YOUR_APP_KEY</appkey> <formdata id='locatorsearch'><geolocs><geoloc><latitude>"
					+ Cur_loc
					+ "</latitude> <longitude>"
					+ Cur_long
					+ "</longitude> <country>United States</country></geoloc></geolocs><searchradius>25</searchradius><limit>50</limit></formdata></request>";
		} else {
			req_value = "<request><appkey>YOUR_APP_KEY</appkey> <formdata id='locatorsearch'><geolocs><geoloc><latitude>"
					+ Cur_loc
					+ "</latitude> <longitude>"
					+ Cur_long
					+ "</longitude> <country>United States</country></geoloc></geolocs><searchradius>25</searchradius><limit>50</limit><where><specialty><eq>"
					+ KEYWORD
					+ "</eq></specialty></where></formdata></request>";
		}

		Log.i("req_value", req_value);
		client.AddParam("xml_request", req_value);
		try {

			client.Execute(RequestMethod.GET);
		} catch (Exception e) {
			e.printStackTrace();
			dialog1.dismiss();
		}

		return client.getResponse();

	}

	/**
	 * Shared by every AddressSearchTask; each onPreExecute replaces it with the new dialog, and
	 * onPostExecute dismisses whichever one it holds at that point.
	 */
	private static ProgressDialog dialog;
	/**
	 * Shared by every CurrentLocationSearchTask; its onPreExecute dismisses any dialog still
	 * showing before storing the new one.
	 */
	private static ProgressDialog dialog1 = null;

	/**
	 * Address search: a progress dialog is shown before the request, searchByAddress runs in the
	 * background, and on the UI thread the response replaces the stored results and redraws the
	 * map or list, or clears both views when nothing matched.
	 */
	public class AddressSearchTask extends AsyncTask<String, Void, String> {

		protected Context applicationContext;

		@Override
		protected void onPreExecute() {
			// Dialogs are built on the parent's context. Like openStoreDetail() and onClick, this
			// expects the activity to run as a child of a TabGroupActivity.
			dialog = ProgressDialog.show(Find_Location.this.getParent(), "",
					"Please wait...", true);
			Log.i("onPreExecute", "onPreExecute");
		}

		@Override
		protected void onPostExecute(String result) {

			// Dismissed before parsing, so the dialog closes even if the code below throws.
			dialog.dismiss();
			Log.i("onPostExecute", "onPostExecute");

			Log.i("FinalResponse", "Hello  " + result);

			XMLParser parser = new XMLParser();
			Document doc = parser.getDomElement(result);
			// Each "poi" element is one result, and the rest of the method depends on the element
			// count.
			NodeList nl = doc.getElementsByTagName("poi");
			Log.i("Nl length AddressSearchTask", nl.getLength() + "");
			// Clearing before the loop means a response without any poi leaves no stale results
			// behind.
			Global_Application.ResponseList.clear();
			if (nl.getLength() != 0) {
				Global_Application.ResponseList.clear();
				Log.v("list_response",
						Global_Application.ResponseList.size() + "");
				// Only the fields copied into ResponseData below are kept; the other getValue
				// results are discarded.
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					String name = parser.getValue(e, "name");
					String distance = parser.getValue(e, "_distance");
					parser.getValue(e, "_distanceuom");
					String address1 = parser.getValue(e, "address1");
					String address2 = parser.getValue(e, "address2");
					String city = parser.getValue(e, "city");
					parser.getValue(e, "clientkey");
					String country = parser.getValue(e, "country");
					parser.getValue(e, "icon");
					parser.getValue(e, " email");
					String fax = parser.getValue(e, "fax");
					String latitude = parser.getValue(e, "latitude");
					String longitude = parser.getValue(e, "longitude");
					parser.getValue(e, "product1");
					parser.getValue(e, "product2");
					parser.getValue(e, "product3");
					parser.getValue(e, "product4");
					String phone = parser.getValue(e, "phone");
					String postalcode = parser.getValue(e, "postalcode");
					parser.getValue(e, "province");
					parser.getValue(e, "product5");
					parser.getValue(e, "specialty");
					parser.getValue(e, "stars");
					String uid = parser.getValue(e, "uid");
					parser.getValue(e, "url");
					String state = parser.getValue(e, "state");

					ResponseData rd = new ResponseData();

					rd.setname(name);
					rd.setuid(uid);
					rd.setdistance(distance);
					rd.setaddress1(address1);
					rd.setaddress2(address2);
					rd.setcity(city);
					rd.setstate(state);
					rd.setcountry(country);
					rd.setpostalcode(postalcode);
					rd.setlatitude(latitude);
					rd.setlongitude(longitude);
					rd.setphone(phone);
					rd.setfax(fax);
					// Stored at index i, so results keep the server's order, which is also the
					// marker and row numbering.
					ga.setResponseList(i, rd);

				}

				// ShowMap runs first so the markers always show the new results. The listMode check
				// then decides which view ends up visible: ShowMap hides the list and
				// ShowList_Data hides the map, so the last to run wins. listMode 0 keeps the map,
				// and any other value rebuilds and shows the list.
				try {
					ShowMap();
				} catch (Exception e) {
				}

				if (listMode == 0) {

					try {
						ShowMap();
					} catch (Exception e) {
					}

				} else {
					ShowList_Data();
				}

			}

			else {
				// No match: both the list scroller and the map container are hidden.
				Global_Application.ResponseList.clear();
				sv1.setVisibility(View.GONE);
				middle_map.setVisibility(View.GONE);
				// The flag is consumed here, so only the first empty result after the popup's No
				// answer is silent.
				if (locflag == 1) {
					locflag = 0;
				} else {
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(
							Find_Location.this.getParent());
					alt_bld.setMessage("Location Not Found...")
							.setCancelable(false)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = alt_bld.create();
					alert.show();
				}

			}
		}

		@Override
		protected String doInBackground(String... params) {
			Log.i("doInBackground--Object", "doInBackground--Object");
			return searchByAddress();
		}
	}

	/**
	 * Same flow as AddressSearchTask, but for the current-location search. An empty result clears
	 * the list without showing any alert.
	 */
	public class CurrentLocationSearchTask extends AsyncTask<String, Void, String> {

		protected Context applicationContext;

		@Override
		protected void onPreExecute() {
			Log.i("Progress dialog...", "Progress dialog...");
			// Only one current-location dialog shows at a time; a second search started before the
			// first finishes closes the earlier dialog.
			if (dialog1 != null)
				dialog1.dismiss();
			dialog1 = ProgressDialog.show(Find_Location.this.getParent(), "",
					"Please wait current loc...", true);

			Log.i("onPreExecute", "onPreExecute");
		}

		@Override
		protected void onPostExecute(String result) {
			Log.i("Progress dialog f ...", "Progress dialog f...");
			dialog1.dismiss();
			Log.i("onPostExecute", "onPostExecute");
			Log.i("FinalResponse", "Hello  " + result);

			XMLParser parser = new XMLParser();
			Document doc = parser.getDomElement(result);
			NodeList nl = doc.getElementsByTagName("poi");
			Log.i("Nl length CurrentLocationSearchTask", nl.getLength() + "");
			// As in the address task, results are cleared before refilling, so an empty response
			// leaves none.
			Global_Application.ResponseList.clear();
			if (nl.getLength() != 0) {
				Global_Application.ResponseList.clear();
				Log.v("list_response",
						Global_Application.ResponseList.size() + "");
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					String name = parser.getValue(e, "name");
					String distance = parser.getValue(e, "_distance");
					parser.getValue(e, "_distanceuom");
					String address1 = parser.getValue(e, "address1");
					String address2 = parser.getValue(e, "address2");
					String city = parser.getValue(e, "city");
					parser.getValue(e, "clientkey");
					String country = parser.getValue(e, "country");
					parser.getValue(e, "icon");
					parser.getValue(e, " email");
					String fax = parser.getValue(e, "fax");
					String latitude = parser.getValue(e, "latitude");
					String longitude = parser.getValue(e, "longitude");
					parser.getValue(e, "product1");
					parser.getValue(e, "product2");
					parser.getValue(e, "product3");
					parser.getValue(e, "product4");
					String phone = parser.getValue(e, "phone");
					String postalcode = parser.getValue(e, "postalcode");
					parser.getValue(e, "province");
					parser.getValue(e, "product5");
					parser.getValue(e, "specialty");
					parser.getValue(e, "stars");
					String uid = parser.getValue(e, "uid");
					parser.getValue(e, "url");
					String state = parser.getValue(e, "state");

					ResponseData rd = new ResponseData();

					rd.setname(name);
					rd.setuid(uid);
					rd.setdistance(distance);
					rd.setaddress1(address1);
					rd.setaddress2(address2);
					rd.setcity(city);
					rd.setstate(state);
					rd.setcountry(country);
					rd.setpostalcode(postalcode);
					rd.setlatitude(latitude);
					rd.setlongitude(longitude);
					rd.setphone(phone);
					rd.setfax(fax);
					ga.setResponseList(i, rd);

				}

				// Unlike the address task, ShowMap is not called before the listMode check, so in
				// list mode the map markers keep the previous results until the next map draw.
				if (listMode == 0) {

					try {
						ShowMap();
					} catch (Exception e) {
					}

				} else {

					ShowList_Data();
				}

			} else {
				// No match: both views are hidden and no alert is shown, whatever locflag holds.
				Global_Application.ResponseList.clear();
				sv1.setVisibility(View.GONE);
				middle_map.setVisibility(View.GONE);
			}
			dialog1.dismiss();

		}

		@Override
		protected String doInBackground(String... params) {
			Log.i("doInBackground--Object", "doInBackground--Object");
			return searchByCurrentLocation();
		}
	}

	// -------------------------------------------------------------------------------------------------

	public void setCurrentLocation() {

		try {
			// Any failure here, such as a missing provider or permission, ends in a toast and no
			// search is started.
			mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			mlocListener = new MyLocationListener();

			// The network provider with 0 ms and 0 m delivers every update it produces; setting
			// currentLocationReload to "yes" arms the listener so only the next fix starts a
			// search.
			mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
					0, 0, mlocListener);
			Global_Application.currentLocationReload = "yes";
		} catch (Exception e) {
			Toast.makeText(this, "There is Error in setCurrentLocation...",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * MyLocationListener
	 * 
	 */
	public class MyLocationListener implements LocationListener {

		/**
		 * Acts only while currentLocationReload is "yes": the first fix stores the coordinates,
		 * starts the search and disarms the listener, so later fixes are ignored until
		 * setCurrentLocation arms it again, while updates keep arriving until onPause removes
		 * them.
		 */
		@Override
		public void onLocationChanged(Location loc) {

			try {
				if (Global_Application.currentLocationReload
						.equalsIgnoreCase("yes")) {

					loc.getLatitude();
					loc.getLongitude();

					Log.v("TAG", "=========== in location listner");

					// Coordinates go to both ga and the static fields; the request builder reads
					// only the static fields.
					ga.setCurrent_Latitude(loc.getLatitude() + "");
					ga.setCurrent_Longitude(loc.getLongitude() + "");

					Cur_loc = (loc.getLatitude() + "");
					Cur_long = (loc.getLongitude() + "");

					Loadcurrent_loc_data();

					// Disarming after starting the task is safe because callbacks and this method
					// both run on the main thread, so no second fix can be handled in between.
					Global_Application.currentLocationReload = "no";
				}
			} catch (Exception e) {
				Toast.makeText(Find_Location.this,
						"There is Error in my Location Listener",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
			Toast.makeText(getApplicationContext(),
					"Current Location not found", Toast.LENGTH_SHORT).show();

			ga.setCurrent_Latitude(null);
			ga.setCurrent_Longitude(null);
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}

	@Override
	protected void onPause() {
		// Updates are registered only through setCurrentLocation, and are removed here whichever
		// search mode is now in use.
		if (mlocListener != null) {
			try

			{
				// Removing the listener stops the 0 ms, 0 m updates while the screen is not in the
				// foreground; an exception here is ignored so the pause still completes.
				mlocManager.removeUpdates(mlocListener);
			} catch (Exception e) {

			}
		}
		super.onPause();
	}

	/**
	 * The uid is taken from the marker's snippet, trimmed, and the arLoc lookup by position is
	 * used only for logging. Returning false leaves the map's default marker behaviour in place
	 * after the detail screen is opened.
	 */
	@Override
	public boolean onMarkerClick(Marker arg0) {

		String index = arLoc.get(arg0.getPosition());
		Log.v("TAG=============", "index   "+index);

		ga.setSelectedUid(arg0.getSnippet().toString().trim());

		Log.v("TAG", "UID ==== snippet" + arg0.getSnippet().toString().trim());
		Log.v("TAG", "UID ====" + ga.getSelectedUid());

		openStoreDetail();
		return false;
	}

}
