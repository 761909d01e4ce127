/*
 * Builds one three-column row in code and appends it to the swooptb table from the inflated
 * layout: a left sign image, a middle panel on a background drawable holding a text block above a
 * picture, and a right sign image. Every container is a TableLayout, so each nested level stacks
 * its children vertically. swoop must run after setContentView, because it looks up swooptb.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class SwoopMainScreen extends Activity{
	
	TableLayout swooptb;
	boolean customTitleSupported;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swoop_main_screen);
		
		swoop();
	}
	
	public void swoop(){
		swooptb = (TableLayout) findViewById(R.id.swooptb);
		swooptb.setPadding(0, 10, 0, 0);
		
		// Columns follow the order in which the three tables are added to this row: left, middle,
		// right.
		TableRow tr = new TableRow(this);
		
		TableLayout tb1 = new TableLayout(this);
		// Padding is in pixels; 120 at the top places each side sign 120 px below the row's top,
		// while the middle panel starts at it.
		tb1.setPadding(0, 120, 0, 0);

		TableLayout tbleft = new TableLayout(this);
		ImageView leftsign = new ImageView(this);
		leftsign.setImageResource(R.drawable.left_sign);
		tbleft.addView(leftsign);
		tb1.addView(tbleft);
	
		tr.addView(tb1);
		
		TableLayout tb2 = new TableLayout(this);
		
		TableLayout tbmiddle = new TableLayout(this);
		tbmiddle.setBackgroundResource(R.drawable.swoop_bg);
				
			TableLayout mTb = new TableLayout(this);
		
			TableLayout txTb = new TableLayout(this);
			TextView txtTv = new TextView(this);
			
			txtTv.setText("Lorem ipsum dolor sit amet, consectetuer adipisscing elit, sed diam nonummy nibh");
			txtTv.setPadding(10, 0, 0, 0);
			txtTv.setTextColor(Color.BLACK);
			txtTv.setTextSize(15);
			// Equal minimum and maximum widths fix the text at 280 px, so longer text wraps onto
			// more lines.
			txtTv.setMaxWidth(280);
			txtTv.setMinimumWidth(280);
			txTb.addView(txtTv);
			mTb.addView(txTb);
			
			TableLayout mImg = new TableLayout(this);
			mImg.setPadding(0, 10, 0, 0);
			
				 ImageView img = new ImageView(this);
				 img.setImageResource(R.drawable.swoop_img);
				
			mImg.addView(img);
			mTb.addView(mImg);
			
		tbmiddle.addView(mTb);
	
		// The bottom section nests two empty tables and adds no visible content.
		TableLayout botlayout = new TableLayout(this);
		TableLayout r1 = new TableLayout(this);
		
			TableLayout subtb1 = new TableLayout(this);
		
		r1.addView(subtb1);
		
			TableLayout subtb2 = new TableLayout(this);
		
		r1.addView(subtb2);
		
		botlayout.addView(r1);
		tbmiddle.addView(botlayout);
		
		tb2.addView(tbmiddle);
		
		tr.addView(tb2);
		
		TableLayout tb3 = new TableLayout(this);
		tb3.setPadding(0, 120, 0, 0);
		
			TableLayout tbright = new TableLayout(this);
			ImageView rightsign = new ImageView(this);
			rightsign.setImageResource(R.drawable.right_sign);
			tbright.addView(rightsign);
		
		tb3.addView(tbright);
		
		tr.addView(tb3);
		
		swooptb.addView(tr);
		
	}
	
}
