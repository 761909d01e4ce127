/*
 * Shows one dealer from the shared Global_Application.ResponseList, chosen by matching
 * ga.getSelectedUid(), with a logo for ga.getkeyword(). Taps go back, dial the dealer's phone, or
 * open map directions. Directions use the current location cached in ga when present. Otherwise a
 * network-provider listener is registered, its fix is cached in ga and directions then open.
 * onPause unregisters that listener.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

public class wheretobuy_detail extends Activity implements View.OnClickListener {
	TextView name,addre,mile,category;
	ImageView Back;
	Display display;
	/**
	 * Screen size and the fixed logo box computed from it in onCreate.
	 */
	int width=0,height=0,w80=0,h80=0;
	ImageView img1;
	Global_Application ga;

	TextView phone_no,fax_number,desc;
	/**
	 * Origin (Src) and destination (Dest) latitude and longitude, kept as strings for the
	 * directions URL.
	 */
	String Src1 = "", Src2 = "", Dest1 = "", Dest2 = "";
	LocationManager mlocManager;
	LocationListener mlocListener;
	
	TableLayout phone_tb,yello_btn_map;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("TAG","IN WHERE TO BUY");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.where_to_buy_detail);
		ga=(Global_Application)getApplicationContext();

		display = getWindowManager().getDefaultDisplay(); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		width=display.getWidth();
		height=display.getHeight();

		// For an 800×480 screen: h80 = (int)(800*16.68/100) = 133 and w80 = 480*25/100 = 120.
		h80=(int) (((height*16.68)/100));
		w80=(width*25)/100;

		name=(TextView)findViewById(R.id.name);
		addre=(TextView)findViewById(R.id.addre);
		mile=(TextView)findViewById(R.id.mile);
		category=(TextView)findViewById(R.id.category);

		phone_no=(TextView)findViewById(R.id.phone_no);
		fax_number=(TextView)findViewById(R.id.fax_number);

		desc=(TextView)findViewById(R.id.desc);
		Back=(ImageView)findViewById(R.id.Back);
		Back.setOnClickListener(this);
		
		phone_tb=(TableLayout)findViewById(R.id.phone_tb);
		phone_tb.setOnClickListener(this);
		yello_btn_map=(TableLayout)findViewById(R.id.yello_btn_map);
		yello_btn_map.setOnClickListener(this);

		img1=(ImageView)findViewById(R.id.img1);
		img1.setOnClickListener(this);

		// Equal min and max sizes pin the logo box to w80 by h80.
		img1.setMaxHeight(h80);
		img1.setMaxWidth(w80);
		img1.setMinimumHeight(h80);
		img1.setMinimumWidth(w80);
		img1.setAdjustViewBounds(true);

		// The checks are independent. A keyword matching none keeps the layout's image, and a null
		// keyword throws here before the try block.
		if(ga.getkeyword().equals("GENERAL")){
			img1.setImageResource(R.drawable.general);
		}
		if(ga.getkeyword().equals("HVAC")){
			img1.setImageResource(R.drawable.hvac);
		}
		if(ga.getkeyword().equals("CONSTRUCTION")){
			img1.setImageResource(R.drawable.construction);
		}
		if(ga.getkeyword().equals("INDUSTRIAL")){
			img1.setImageResource(R.drawable.industrial_logo);
		}
		if(ga.getkeyword().equals("ELECTRICAL")){
			img1.setImageResource(R.drawable.electrical_logo);
		}
		category.setText(ga.getkeyword());

		// Linear scan where the first matching uid wins. With no match the text views keep their
		// layout text and Dest1/Dest2 stay empty. Any exception, such as a null uid, is shown as a
		// toast.
		try{
			for(int i=0;i<Global_Application.ResponseList.size();i++){
				if (ga.getSelectedUid().equals(ga.getResponseList(i).getuid())) {
					name.setText(ga.getResponseList(i).getname());
					addre.setText(ga.getResponseList(i).getaddress1()+", "+ga.getResponseList(i).city+", "+ga.getResponseList(i).state);
					// A distance of 2.5 shows as "2.5 mile".
					mile.setText(ga.getResponseList(i).getdistance()+" mile" );
					phone_no.setText(ga.getResponseList(i).phone);	
					fax_number.setText(ga.getResponseList(i).fax);
					Dest1=ga.getResponseList(i).latitude;
					Dest2=ga.getResponseList(i).longitude;
					break;
				} 
			}
		}catch(Exception ex){
			Toast.makeText(wheretobuy_detail.this, "error : ====" + ex.toString(), Toast.LENGTH_LONG).show();
			ex.printStackTrace(); 
		} 
	}
	public void onClick(View v) {
		if (v == Back) {
			super.onBackPressed();
		}
		// With a cached location, directions open at once. Otherwise the "yes" flag tells onPause
		// to unregister, and directions open from the listener when a fix arrives.
		if (v == yello_btn_map) {
			if(ga.getCurrent_Latitude()!=null && ga.getCurrent_Longitude()!=null&& ga.getCurrent_Latitude()!="" && ga.getCurrent_Longitude()!="")
			{
				Src1=ga.getCurrent_Latitude();
				Src2=ga.getCurrent_Longitude();
				
				Log.i("Current Location",Src1+" "+Src2);
				Log.i("Dest Location",Dest1+" "+Dest2);
				
				// Builds saddr=lat,lon&daddr=lat,lon, e.g. saddr=40.1,-75.2&daddr=39.9,-75.1.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse("http://maps.google.com/maps?saddr="+Src1+","+Src2+"&daddr="+Dest1+","+Dest2));
				startActivity(intent); 
				
			} else {
				ga.setCurrentlocation("yes");
				setCurrentLocation();
			}
		}
		if (v == phone_tb) {
			
			if (phone_no.getText().toString().equals("")	|| phone_no == null) 
			{
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
				alt_bld.setMessage("Number Not Available")
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				AlertDialog alert = alt_bld.create();
				alert.show();
			}

			else {
				// Reached only when the phone text is non-empty.
				call();
			}
		}
	}
	private void call() {
		try {
			// ACTION_CALL dials without a confirmation screen, which Android allows only with the
			// CALL_PHONE permission. Only ActivityNotFoundException is caught.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + phone_no.getText()));
			startActivity(callIntent);
		} catch (ActivityNotFoundException e) {
			Log.e("dialing", "Call failed", e);
		}
	}
	public void setCurrentLocation() {

		try {

			mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			mlocListener =new MyLocationListener();
			// Zero minimum time and distance deliver every update. Each one runs
			// onLocationChanged, which opens directions.
			mlocManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 0, mlocListener);

		}catch(Exception e){
			Toast.makeText(this, ""+e, Toast.LENGTH_LONG).show();
		}
	}
	@Override
	protected void onPause() {
		// The flag lives in the shared application object, so it can read "yes" while this screen
		// registered no listener. The null check covers that case.
		if(ga.getCurrentlocation().equals("yes"))
		{
			if(mlocListener!=null)
			{
			mlocManager.removeUpdates(mlocListener);
			}	
		}
		
		super.onPause(); 
	}


	public class MyLocationListener implements LocationListener {
		public void onLocationChanged(Location loc) {
			try {

				loc.getLatitude();
				loc.getLongitude();

				Src1=loc.getLatitude()+"";
				Src2=loc.getLongitude()+"";
				
				// Caching the fix in ga lets later map taps skip the location request.
				ga.setCurrent_Latitude(Src1);
				ga.setCurrent_Longitude(Src2);
				
				// Looks up the destination again by the same uid match as onCreate.
				for(int i=0;i<Global_Application.ResponseList.size();i++){
					if (ga.getSelectedUid().equals(ga.getResponseList(i).getuid())) {
						Dest1=ga.getResponseList(i).latitude;
						Dest2=ga.getResponseList(i).longitude;
						break;
					}
				}
				Log.i("Current Location",Src1+" "+Src2);
				Log.i("Dest Location",Dest1+" "+Dest2);
				
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse("http://maps.google.com/maps?saddr="+Src1+","+Src2+"&daddr="+Dest1+","+Dest2));
				startActivity(intent);

			}catch(Exception e){
				// Failures while building or starting the directions intent are reported as a
				// toast.
				Toast.makeText(wheretobuy_detail.this, ""+e, Toast.LENGTH_LONG).show();
			}
		}

		public void onProviderDisabled(String provider) {

			Toast.makeText( getApplicationContext(),"Gps Disabled", Toast.LENGTH_SHORT).show();
			// Clearing the cache makes the next map tap request a fresh fix.
			ga.setCurrent_Latitude(null);
			ga.setCurrent_Longitude(null);
		}

		public void onProviderEnabled(String provider) {

		}

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}
}
