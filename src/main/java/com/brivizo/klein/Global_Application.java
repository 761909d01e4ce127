/*
 * Holds values shared between screens for the life of the process: location and address strings,
 * zip code and its flag, a search keyword, the selected index, uid, link and catalog, and a static
 * list of ResponseData. Screens reach it by casting getApplicationContext and read or write
 * through plain getters and setters that do no checks. The static fields are shared no matter
 * which instance is used.
 */
package com.brivizo.klein;

import android.app.Application;

import java.util.ArrayList;

public class Global_Application extends Application {

	/**
	 * Static, so every accessor below works on one list regardless of instance.
	 */
	public static ArrayList<ResponseData> ResponseList = new ArrayList<ResponseData>();

	String Url = "http://apps-host.example/reader/";
	String ZipCodeValue = null;
	String Current_Latitude = null;
	String Current_Longitude = null;
	String Address1 = null;
	String City = null;
	String State = null;
	String Country = null;
	String SelectedUid;
	String selectedlink;
	int Zipcoedflag = 0;
	int selectedindex = 0;
	/**
	 * Stays "GENERAL" until setkeyword replaces it.
	 */
	String keyword = "GENERAL";
	static String currentLocationReload = "yes";
	/**
	 * Read and cleared on resume by CatalogSearch, Facebook and Gplus, which start Home when it is
	 * true.
	 */
	public static boolean forHomeTab = false;
	String Currentlocation = "no";
	String SelectedCatelog = null;

	public void setselectedindex(int x) {
		selectedindex = x;
	}

	public int getselectedindex() {
		return selectedindex;
	}

	public void setSelectedCatelog(String x) {
		SelectedCatelog = x;
	}

	public String getSelectedCatelog() {
		return SelectedCatelog;
	}

	public void setCurrentlocation(String value) {
		Currentlocation = value;
	}

	public String getCurrentlocation() {
		return Currentlocation;
	}

	public void setkeyword(String x) {
		keyword = x;
	}

	public String getkeyword() {
		return keyword;
	}

	// Set and GET Value for ZipCodes
	public void setZipCodeValue(String ZipCodeValue) {
		this.ZipCodeValue = ZipCodeValue;
	}

	public String getZipCodeValue() {
		return ZipCodeValue;
	}

	// Get and insert response data in the shared list
	public ResponseData getResponseList(int position) {
		// Throws IndexOutOfBoundsException unless position is from 0 to size minus 1.
		return ResponseList.get(position);
	}

	public void setResponseList(int position, ResponseData responseid) {
		// Inserts rather than replaces: with [A, B], position 1 and C gives [A, C, B]; position
		// must be from 0 to size.
		ResponseList.add(position, responseid);
	}

	// Sets and GET values for Current Location of the user
	public void setCurrent_Latitude(String x) {
		Current_Latitude = x;
	}

	public String getCurrent_Latitude() {
		return Current_Latitude;
	}

	public void setCurrent_Longitude(String x) {
		Current_Longitude = x;
	}

	public String getCurrent_Longitude() {
		return Current_Longitude;
	}

	public void setAddress1(String AddressLine) {
		Address1 = AddressLine;
	}

	public String getAddress1() {
		return Address1;
	}

	public void setCity(String cityname) {
		City = cityname;
	}

	public String getCity() {
		return City;
	}

	public void setState(String Statename) {
		State = Statename;
	}

	public String getState() {
		return State;
	}

	public void setCountry(String Countryname) {
		Country = Countryname;
	}

	public String getCountry() {
		return Country;
	}

	public void setSelectedUid(String x) {
		SelectedUid = x;
	}

	public String getSelectedUid() {
		return SelectedUid;
	}

	public void setselectedlink(String x) {
		selectedlink = x;
	}

	public String getselectedlink() {
		return selectedlink;
	}

	public void setZipcoedflag(int x) {
		Zipcoedflag = x;
	}

	public int getZipcodeflag() {
		return Zipcoedflag;
	}

}
