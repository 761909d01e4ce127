/*
 * Carries one result record as twenty-six String fields, each with a setter and getter that store
 * or return the value unchanged, with no checks, trimming or parsing. Every field is null until it
 * is set. The fields are package-private, so code in the same package can also read them directly.
 * Values that look numeric, such as latitude, longitude, distance and stars, stay as text, so any
 * conversion is left to the reader.
 */
package com.brivizo.klein;

public class ResponseData {
	
	String name,address1,address2,city,state,country,
		   postalcode,zip4,_distanceuom,_distance,
		   clientkey,fax,icon,latitude,longitude,
		   phone,product1,product2,product3,
		   product4,product5,province,specialty,
		   stars,uid,url;
	
	public void setname(String val){
		 this.name =val;
	}
	
	public String getname(){
		return this.name;
	}
	
	
	/**
	 * The distance and distanceuom accessors read and write the underscored fields _distance and
	 * _distanceuom; there is no field named distance.
	 */
	public void setdistance(String val){
		this._distance=val;
	}
	
	public String getdistance(){
		return this._distance;
		
	}
	
	
	public void setaddress1(String val){
		this.address1 =val;
	}
	
	public String getaddress1(){
		return this.address1 ;
	}
	
	public void setaddress2(String val){
		this.address2 =val;
	}
	
	public String getaddress2(){
		return this.address2 ;
	}
	
	
	public void setcity(String val){
		this.city =val;
	}
	
	public String getcity(){
		return this.city ;
	}
	
	
	public void setstate(String val){
		this.state =val;
	}
	
	public String getstate(){
		return this.state ;
	}
	
	
	public void setcountry(String val){
		this.country =val;
	}
	
	public String getcountry(){
		return this.country ;
	}
	
	
	public void setpostalcode(String val){
		this.postalcode =val;
	}
	
	public String getpostalcode(){
		return this.postalcode ;
	}
	
	
	public void setzip4(String val){
		this.zip4 =val;
	}
	
	public String getzip4(){
		return this.zip4 ;
	}
	
	public void setdistanceuom(String val){
		this._distanceuom =val;
	}
	
	public String getdistanceuom(){
		return this._distanceuom ;
	}
	
	
	public void setclientkey(String val){
		this.clientkey =val;
	}
	
	public String getclientkey(){
		return this.clientkey ;
	}
	
	public void setfax(String val){
		this.fax =val;
	}
	
	public String getfax(){
		return this.fax ;
	}
	
	public void seticon(String val){
		this.icon =val;
	}
	
	public String geticon(){
		return this.icon ;
	}
	
	/**
	 * Coordinates are kept as the given strings; nothing here checks that they parse as numbers or
	 * fall within range.
	 */
	public void setlatitude(String val){
		this.latitude =val;
	}
	
	public String getlatitude(){
		return this.latitude ;
	}
	
	
	public void setlongitude(String val){
		this.longitude =val;
	}
	
	public String getlongitude(){
		return this.longitude ;
	}
	
	public void setphone(String val){
		this.phone =val;
	}
	
	public String getphone(){
		return this.phone ;
	}
	
	/**
	 * Products occupy five fixed, separately accessed slots, product1 through product5, rather
	 * than a list.
	 */
	public void setproduct1(String val){
		this.product1 =val;
	}
	
	public String getproduct1(){
		return this.product1 ;
	}
	
	
	public void setproduct2(String val){
		this.product2 =val;
	}
	
	public String getproduct2(){
		return this.product2 ;
	}
	
	
	public void setproduct3(String val){
		this.product3 =val;
	}
	
	public String getproduct3(){
		return this.product3 ;
	}
	
	
	public void setproduct4(String val){
		this.product4 =val;
	}
	
	public String getproduct4(){
		return this.product4 ;
	}
	
	
	public void setproduct5(String val){
		this.product5 =val;
	}
	
	public String getproduct5(){
		return this.product5 ;
	}
	
	
	public void setprovince(String val){
		this.province =val;
	}
	
	public String getprovince(){
		return this.province ;
	}
	
	public void setspecialty(String val){
		this.specialty =val;
	}
	
	public String getspecialty(){
		return this.specialty ;
	}
	
	
	public void setstars(String val){
		this.stars =val;
	}
	
	public String getstars(){
		return this.stars ;
	}
	
	
	public void setuid(String val){
		this.uid =val;
	}
	
	public String getuid(){
		return this.uid ;
	}
	
	public void seturl(String val){
		this.url =val;
	}
	
	public String geturl(){
		return this.url ;
	}
	
	
}
