/*
 * Lists videos from an RSS feed under a row of category buttons, running as a child screen whose
 * parent activity hosts its dialogs and detail screens. Each load sends one HTTP GET through
 * HttpConnection and handles the reply in a Handler: newvideos adds a button per new category and
 * lists the first four items, while listCategoryVideos lists only items whose category equals the
 * Category field set by the tapped button. Both read item nodes through XMLParser but cut
 * descriptions from the raw response with a moving cursor. Tapping a row opens a detail screen
 * through the parent TabGroupActivity.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Videos  extends Activity  implements View.OnClickListener {

	/**
	 * Replaced with a new dialog before loads started from onCreate and newbtn. Loads started by
	 * category buttons create none, so their handlers dismiss whatever dialog this field still
	 * holds.
	 */
	ProgressDialog process_dialog;
	Lazy1Adapter adapter;
	ListView list;
	StartingScreen scr1;
	/**
	 * Last description cut from a response. It is kept across items and across loads, so an item
	 * with no Description tag pair after the cursor gets the previous text, or "" if none was
	 * found yet.
	 */
	String description = "";
	/**
	 * Set from the tapped category button's text. listCategoryVideos keeps only items whose
	 * Video-Category value equals it exactly, case included.
	 */
	String Category = "";
	// XML node keys
	static final String KEY_ITEM = "item"; // parent node
	static final String KEY_LINK = "YouTube-ID";
	static final String KEY_TITLE = "Title";
	static final String KEY_DESC = "Description";
	static final String KEY_CATEGORY = "Video-Category";
	static final String KEY_GUID = "Thumbnail";
	static final String KEY_YOUTUBEID = "YouTube-ID";
	/**
	 * Raw text between the Description tags, before Html.fromHtml turns it into plain text.
	 */
	String s;
	ImageView Back;
	Button newbtn;
	String webmethodurl;
	/**
	 * Categories that already have a button, with "New" first. addButtonforCategory checks it, so
	 * a category seen on several items or on a reload still gets one button. It is static and is
	 * replaced with an empty list in each onCreate.
	 */
	static ArrayList<String> videoCategorylist = new ArrayList<String>();
	/**
	 * Static holder for the button row. The category click handler walks its children to reset
	 * their backgrounds.
	 */
	static LinearLayout linear_videoCatList;

	static final String URL = "http://www.kleintools.com/video_rss";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Back = (ImageView) findViewById(R.id.Back);
		Back.setOnClickListener(this);
		newbtn = (Button) findViewById(R.id.newtb);
		newbtn.setOnClickListener(this);
		linear_videoCatList =(LinearLayout)findViewById(R.id.linear_videoCatgeoryList);
		newbtn.setVisibility(View.GONE);
		videoCategorylist = new ArrayList<String>();
		// "New" is added before any feed data, so it comes before every category button. When
		// tapped, it reloads the latest list through newvideos instead of filtering.
		addButtonforCategory("New");
		// The dialog is built on the parent activity, because this screen runs as a child of the
		// TabGroupActivity started by VideosTabGroup.
		process_dialog = new ProgressDialog(getParent());
		process_dialog.setMessage("Please Wait....");
		process_dialog.show();
		// Both newvideos and listCategoryVideos fetch this same feed; the category filter is in the
		// app.
		webmethodurl = "http://www.kleintools.com/kleintube_rss";

		// Loads the feed once on creation. The reply arrives later on a Handler created on this
		// thread.
		newvideos();
	}

	@Override
	public void onClick(View v) {
		if (v == Back) {
			// Walks two activities up, first to the tab group and then to its host, to reach the
			// host's TabHost. This needs the screen to be nested two levels deep.
			final TabHost tabHost = (TabHost) getParent().getParent()
					.findViewById(android.R.id.tabhost);

			// The listener is set on each Back tap, replacing any earlier one. It is registered
			// before the tab switch below so that the switch itself triggers the scroll.
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {
					int pos = tabHost.getCurrentTab();
					View tabView = tabHost.getTabWidget().getChildTabViewAt(pos);
					int[] locationOnScreen = new int[2];

					// scroll the HorizontalScrollView to the selected tab
					tabView.getLocationOnScreen(locationOnScreen);
					// With the selected tab at screen x 240, the panel scrolls 240 pixels further.
					// A tab already at x 0 leaves the panel where it is.
					HorizontalScrollView scroll = (HorizontalScrollView) tabHost
							.findViewById(R.id.buttonpanel);
					// Adds the tab's screen x to the panel's scroll offset, so the tab ends up at the
					// panel's left edge.
					scroll.scrollBy(locationOnScreen[0], 0);
				}
			});

			tabHost.setCurrentTab(0);

		}
		// Hides the button again and reloads the latest videos with a fresh progress dialog, the
		// same path onCreate takes.
		if (v == newbtn) {
			newbtn.setVisibility(View.GONE);
			process_dialog = new ProgressDialog(getParent());
			process_dialog.setMessage("Please Wait....");
			process_dialog.show();
			newvideos();
		}

	}

	/**
	 * Fetches the whole feed again on every call. Matching items fill songsList in feed order, and
	 * each match rebuilds the adapter, so the list ends up showing all matches. If nothing
	 * matches, the ListView keeps whatever it showed before.
	 */
	public void listCategoryVideos() {
		// Created on the UI thread, so handleMessage runs there and may touch views. what 1 is
		// read as a failure carrying an Exception in obj, and what 2 as a reply carrying the
		// response in obj.
		Handler handle = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1: { // request failed
					Exception e = (Exception) msg.obj;
					e.printStackTrace();
					process_dialog.dismiss();
					Toast.makeText(getApplicationContext(),
							"Sorry some ERROR occured During Network Call:  "
									+ e.getMessage(), Toast.LENGTH_LONG).show();
				}
					break;
				case 2: { // response received
					try {

						// A null obj throws here and reaches the outer catch's error toast.
						String response = msg.obj.toString();
						process_dialog.dismiss();
						if (null != response) {

							XMLParser parser = new XMLParser();
							String xml = response;
							try {
								ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
								// A quick text check for at least one "<item>" before parsing. Its
								// index also starts the description cursor, so descriptions are
								// only searched after the first item tag.
								int ind0 = response.indexOf("<item>");
								if (ind0 == -1) {
									Toast.makeText(Videos.this,
											"No Data Found...",
											Toast.LENGTH_LONG).show();
								} else {

									Document doc = parser.getDomElement(xml); // getting
																				// DOM
																				// element

									NodeList nl = doc
											.getElementsByTagName(KEY_ITEM);
									// looping through all item nodes
									for (int i = 0; i < nl.getLength(); i++) {
										// creating new HashMap
										HashMap<String, String> map = new HashMap<String, String>();
										Element e = (Element) nl.item(i);
										String category = parser.getValue(e,
												KEY_CATEGORY);
										if (category.equals(Category)) {

											// adding each child node to
											// HashMap key => value
											map.put(KEY_TITLE, parser.getValue(
													e, KEY_TITLE));

											// Descriptions are cut from the raw text, not read
											// through the parser. 13 is the length of
											// "<Description>". With the tag at index 100, the text
											// starts at 113, and ind0 moves to 113 so the next
											// search begins after it. When no tag pair is found, the
											// description from the previous item is reused.
											int ind1 = response.indexOf(
													"<Description>", ind0);
											// When ind1 is -1, indexOf treats the negative start
											// as 0. The check below still rejects the pair, and
											// the old description is kept.
											int ind2 = response.indexOf(
													"</Description>", ind1);

											if (ind1 != -1 && ind2 != -1) {
												s = response.substring(
														ind1 + 13, ind2);
												Spanned htmls = Html
														.fromHtml(s);
												description = htmls.toString();
												ind0 = ind1 + 13;
											}
											map.put(KEY_DESC, description);
											map.put(KEY_DESC, description);
											map.put(KEY_YOUTUBEID, "http://youtu.be/"
													+ parser.getValue(e,
															KEY_YOUTUBEID));
											// This uses the same key as the youtu.be link put
											// above, so this bare id is the value the map keeps.
											map.put(KEY_YOUTUBEID,
													parser.getValue(e,
															KEY_YOUTUBEID));
											map.put(KEY_CATEGORY, parser
													.getValue(e, KEY_CATEGORY));
											map.put(KEY_GUID,
													"http://"
															+ parser.getValue(
																	e,
																	KEY_GUID)
																	.substring(
																			11,
																			parser.getValue(
																					e,
																					KEY_GUID)
																					.length()));

											// adding HashList to ArrayList
											songsList.add(map);
											// Each new adapter wraps the same growing songsList,
											// so the last one shows every match. The click
											// listener set below behaves the same each time it is
											// reset.
											list = (ListView) findViewById(R.id.list);

											// Getting adapter by passing xml
											// data ArrayList
											adapter = new Lazy1Adapter(
													Videos.this, songsList);
											list.setAdapter(adapter);

											list.setClickable(true);
											list.setItemsCanFocus(false);
											list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

												public void onItemClick(
														AdapterView<?> parent,
														View view,
														int position, long id) {
													// getting values from
													// selected ListItem

													String title = ((TextView) view
															.findViewById(R.id.title))
															.getText()
															.toString();
													// These values, like the title above, are read from
													// the row's text views rather than from songsList,
													// so the extras carry what the adapter put in the
													// row. This local shadows the description field.
													String description = ((TextView) view
															.findViewById(R.id.artist))
															.getText()
															.toString();
													String link = ((TextView) view
															.findViewById(R.id.list_link))
															.getText()
															.toString();
													String category = ((TextView) view
															.findViewById(R.id.category))
															.getText()
															.toString();
													String guid = ((TextView) view
															.findViewById(R.id.guid))
															.getText()
															.toString();
													// Starting single tab Item
													// Screen

													Intent Videoshow = new Intent(
															Videos.this
																	.getParent(),
															Videoshow.class);
													// sending data to new
													// activity
													Videoshow.putExtra(
															"KEY_TITLE", title);
													Videoshow.putExtra(
															"KEY_DESC",
															description);
													Videoshow.putExtra("KEY_LINK",
															link);
													Videoshow.putExtra(
															"KEY_CATEGORY",
															category);
													Videoshow.putExtra("KEY_GUID",
															guid);

													// Starts the detail screen through the parent with
													// the id "LoginScreen" instead of calling
													// startActivity. The cast throws if the parent is
													// not a TabGroupActivity.
													TabGroupActivity parentActivity = (TabGroupActivity) Videos.this
															.getParent();
													parentActivity
															.startChildActivity(
																	"LoginScreen",
																	Videoshow);
												}
											});

										} else {
											// Another category's item still moves the cursor past
											// its description.
											int skip = response.indexOf("<Description>", ind0);
											if (skip != -1)
												ind0 = skip + 13;
										}
									}
								}

							} catch (Exception e) {
								

								// Any parse or extraction failure inside the loop ends the load
								// here. Rows listed before the failure stay on screen.
								Toast.makeText(Videos.this,
										"No Data Found" , Toast.LENGTH_LONG)
										.show();
							}

						}
					} catch (Exception e) {
						// Reached for failures outside the inner try, such as a null obj before
						// parsing.
						Toast.makeText(getApplicationContext(),
								"Sorry some ERROR occured During Network Call:  "
										+ e.getMessage(), Toast.LENGTH_LONG)
								.show();

					}

				}
					break;

				}

			}
		};
		HttpConnection obj = new HttpConnection(handle);
		obj.get(webmethodurl);

	}
	/**
	 * Adds one button per distinct category name to the static row, in first-seen order. Names
	 * already in videoCategorylist are ignored, so calling this for every item on every newvideos
	 * reply adds no extra buttons. Each button's click chooses which load runs and moves the
	 * highlight.
	 */
	private void addButtonforCategory(String category){
		if(!videoCategorylist.contains(category)){
			videoCategorylist.add(category);
			final Button btn = new Button(this);
			btn.setText(category);
			btn.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
			btn.setBackgroundResource(R.drawable.video_background_light);
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The button text is the category itself, so it must stay exactly as in the
					// feed for the equals match in listCategoryVideos.
					String catname = ((Button)v).getText().toString();
					// Category is read only when the reply arrives. A second tap before then
					// changes which category the pending reply filters by.
					Category = catname;
					if ("New".equals(Category)) {
						newvideos();
					} else {
						listCategoryVideos();
					}
					// Resets every child of the row to the light background before the tapped
					// button gets the highlight. A child that is not a Button fails the cast, and
					// the catch skips it.
					for (int i = 0; i < linear_videoCatList.getChildCount(); i++) {
						try{
							((Button) linear_videoCatList.getChildAt(i))
							.setBackgroundResource(R.drawable.video_background_light);
						}catch (Exception ex) {
							ex.printStackTrace();
						}
						
					}
					((Button)v).setBackgroundResource(R.drawable.videocategory_background);
					
				}
			});
			linear_videoCatList.addView(btn);
		}
		
	}

	/**
	 * Fetches the feed, makes sure every category in it has a button, and lists its first four
	 * items without filtering. It runs from onCreate, from newbtn and from the "New" button, each
	 * time fetching the feed again.
	 */
	public void newvideos() {
		Handler handle = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1: { // request failed
					Exception e = (Exception) msg.obj;
					e.printStackTrace();
					process_dialog.dismiss();
					Toast.makeText(getApplicationContext(),
							"Sorry some ERROR occured During Network Call:  "
									+ e.getMessage(), Toast.LENGTH_LONG).show();
				}
					break;
				case 2: { // response received
					try {

						String response = msg.obj.toString();
						process_dialog.dismiss();
						if (null != response) {

							XMLParser parser = new XMLParser();
							String xml = response;
							ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
							// A response with no "<item>" shows the toast and changes neither the
							// buttons nor the list.
							int ind0 = response.indexOf("<item>");
							if (ind0 == -1) {
								Toast.makeText(Videos.this,
										"No Data Found...",
										Toast.LENGTH_LONG).show();
							} else {
								Document doc = parser.getDomElement(xml); // getting
																			// DOM
																			// element

								NodeList nl = doc.getElementsByTagName(KEY_ITEM);
								
								// adding a category button for every item node
								for (int i = 0; i < nl.getLength(); i++) {
									// creating new HashMap
									HashMap<String, String> map = new HashMap<String, String>();
									Element e = (Element) nl.item(i);
									String category = parser.getValue(e, KEY_CATEGORY);
									// Called for every item in the feed, not just the four that
									// are listed, so categories beyond the fourth item still get
									// buttons.
									addButtonforCategory(category);
								}

								// listing the first four videos
								for (int i = 0; i < 4 && i < nl.getLength(); i++) {
									// creating new HashMap
									HashMap<String, String> map = new HashMap<String, String>();
									// At most four items are listed. A feed with fewer items
									// lists them all.
									Element e = (Element) nl.item(i);
									String category = parser.getValue(e,
											KEY_CATEGORY);

										// adding each child node to HashMap key
										// => value
										map.put(KEY_TITLE,
												parser.getValue(e, KEY_TITLE));

										// Uses listCategoryVideos' raw-text description cursor, but
										// here it advances on every one of the four items.
										int ind1 = response.indexOf(
												"<Description>", ind0);
										int ind2 = response.indexOf(
												"</Description>", ind1);

										// The cursor moves on every listed item and items are
										// taken in feed order. The Nth description tag after the
										// first "<item>" therefore pairs with the Nth item, as
										// long as every item has one.
										if (ind1 != -1 && ind2 != -1) {
											s = response.substring(ind1 + 13,
													ind2);
											Spanned htmls = Html.fromHtml(s);
											description = htmls.toString();
											ind0 = ind1 + 13;
										}
										map.put(KEY_DESC, description);
										map.put(KEY_YOUTUBEID, "http://youtu.be/"
												+ parser.getValue(e,
														KEY_YOUTUBEID));
										map.put(KEY_CATEGORY, parser.getValue(e,
												KEY_CATEGORY));
										// Uses the same 11-character cut as listCategoryVideos. A
										// shorter value throws to the outer catch here, which
										// shows the network error toast.
										map.put(KEY_GUID,
												"http://"
														+ parser.getValue(e,
																KEY_GUID)
																.substring(
																		11,
																		parser.getValue(
																				e,
																				KEY_GUID)
																				.length()));

										// adding HashList to ArrayList
										songsList.add(map);
										// The list is rebuilt after each of the up to four items,
										// and the last adapter covers them all.
										list = (ListView) findViewById(R.id.list);

										// Getting adapter by passing xml data
										// ArrayList
										adapter = new Lazy1Adapter(Videos.this,
												songsList);
										list.setAdapter(adapter);

										list.setClickable(true);
										list.setItemsCanFocus(false);
										list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												// getting values from selected
												// ListItem
												String title = ((TextView) view
														.findViewById(R.id.title))
														.getText().toString();
												String description = ((TextView) view
														.findViewById(R.id.artist))
														.getText().toString();
												String link = ((TextView) view
														.findViewById(R.id.list_link))
														.getText().toString();
												String category = ((TextView) view
														.findViewById(R.id.category))
														.getText().toString();
												String guid = ((TextView) view
														.findViewById(R.id.guid))
														.getText().toString();
												// Starting single tab Item
												// Screen
												String Version = android.os.Build.VERSION.RELEASE;

												// Android 4.0 and later open Videoshow, older versions Videoshow1.
												if (android.os.Build.VERSION.SDK_INT >= 14) {
													Intent Videoshow = new Intent(
															Videos.this
																	.getParent(),
															Videoshow.class);
													// sending data to new
													// activity
													Videoshow.putExtra(
															"KEY_TITLE", title);
													Videoshow.putExtra(
															"KEY_DESC",
															description);
													Videoshow.putExtra("KEY_LINK",
															link);
													Videoshow.putExtra(
															"KEY_CATEGORY",
															category);
													Videoshow.putExtra("KEY_GUID",
															guid);

													TabGroupActivity parentActivity = (TabGroupActivity) Videos.this
															.getParent();
													parentActivity
															.startChildActivity(
																	"LoginScreen",
																	Videoshow);

												} else {
													Intent Videoshow = new Intent(
															Videos.this
																	.getParent(),
															Videoshow1.class);
													// sending data to new
													// activity
													Videoshow.putExtra(
															"KEY_TITLE", title);
													Videoshow.putExtra(
															"KEY_DESC",
															description);
													Videoshow.putExtra("KEY_LINK",
															link);
													Videoshow.putExtra(
															"KEY_CATEGORY",
															category);
													Videoshow.putExtra("KEY_GUID",
															guid);

													TabGroupActivity parentActivity = (TabGroupActivity) Videos.this
															.getParent();
													parentActivity
															.startChildActivity(
																	"LoginScreen",
																	Videoshow);

												}

											}
										});

								}
							}

						}
					} catch (Exception e) {
						// Parse or list-building failures also land here and are shown as a
						// network error.
						Toast.makeText(getApplicationContext(),
								"Sorry some ERROR occured During Network Call:  "
										+ e.getMessage(), Toast.LENGTH_LONG)
								.show();

					}

				}
					break;

				}

			}
		};
		// The reply is handled by the Handler above, which fills the buttons and the list.
		HttpConnection obj = new HttpConnection(handle);
		obj.get(webmethodurl);

	}

}
