package com.brivizo.klein;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;

/**
 * An activity group that shows one child at a time, on a stack: startChildActivity starts a child
 * through the LocalActivityManager and shows its window as this group's content; a child's
 * finish() shows the child under it again, and finishes the group when none is left.
 */
public class TabGroupActivity extends ActivityGroup {

	private ArrayList<String> mIdList = new ArrayList<String>();

	@Override
	public void finishFromChild(Activity child) {
		LocalActivityManager manager = getLocalActivityManager();
		int index = mIdList.size() - 1;
		if (index < 1) {
			finish();
			return;
		}
		manager.destroyActivity(mIdList.remove(index), true);
		String lastId = mIdList.get(index - 1);
		// Without CLEAR_TOP the manager resumes the child as it was instead of starting it anew.
		Intent lastIntent = manager.getActivity(lastId).getIntent();
		lastIntent.setFlags(lastIntent.getFlags() & ~Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setContentView(manager.startActivity(lastId, lastIntent).getDecorView());
	}

	/**
	 * A start under an id already on the stack replaces that child and moves it to the top.
	 */
	public void startChildActivity(String Id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(Id,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (window != null) {
			mIdList.remove(Id);
			mIdList.add(Id);
			setContentView(window.getDecorView());
		}
	}
}
