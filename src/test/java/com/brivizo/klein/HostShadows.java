package com.brivizo.klein;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Android host for the app's tabs and tab groups under Robolectric. The empty shadows let the
 * real TabHost, TabSpec, ActivityGroup and TabActivity run; the activity manager starts each child
 * with Robolectric, inside its parent, as the platform does.
 */
public class HostShadows {

	/** A child's finish() goes to its parent's finishFromChild, as on the platform. */
	@Implements(Activity.class)
	public static class HostActivity extends ShadowActivity {
		@Implementation
		protected void finish() {
			Activity parent = realActivity.getParent();
			if (parent != null) {
				parent.finishFromChild(realActivity);
			} else {
				super.finish();
			}
		}

		/** Back finishes the activity, which a child is on the platform, not being a task root. */
		@Implementation
		protected void onBackPressed() {
			finish();
		}
	}

	@Implements(ActivityGroup.class)
	public static class HostActivityGroup extends HostActivity {
	}

	@Implements(TabActivity.class)
	public static class HostTabActivity extends HostActivity {
	}

	@Implements(TabHost.class)
	public static class HostTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class HostTabSpec {
	}

	/**
	 * Keeps the children by id; the current one follows its parent's resume and pause. A start
	 * with the intent a child was started with, and without CLEAR_TOP, resumes that child;
	 * otherwise it replaces the child under that id.
	 */
	@Implements(LocalActivityManager.class)
	public static class HostLocalActivityManager {
		@RealObject
		LocalActivityManager realManager;
		final Map<String, ActivityController<? extends Activity>> children = new HashMap<>();
		ActivityController<? extends Activity> current;
		ActivityController<? extends Activity> resuming;
		boolean resumed;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			ActivityController<? extends Activity> child = children.get(id);
			if (child == null || !child.getIntent().filterEquals(intent)
					|| (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
				if (child != null) {
					destroyActivity(id, true);
				}
				Activity parent = ReflectionHelpers.getField(realManager, "mParent");
				child = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent);
				ReflectionHelpers.setField(Activity.class, child.get(), "mParent", parent);
				Shadow.<ShadowActivity>extract(child.get()).setParent(parent);
				children.put(id, child);
				child.create();
			}
			if (current != null && current != child && resumed) {
				current.pause();
			}
			current = child;
			if (resumed) {
				resume(child);
			}
			return child.get().getWindow();
		}

		@Implementation
		protected Window destroyActivity(String id, boolean finish) {
			ActivityController<? extends Activity> child = children.remove(id);
			if (child == null) {
				return null;
			}
			if (child == current) {
				current = null;
			}
			// A child that replaces itself as it resumes is destroyed once its resume is over.
			final ActivityController<? extends Activity> gone = child;
			Runnable destroy = () -> {
				if (state(gone).equals("RESUMED")) {
					gone.pause();
				}
				gone.stop().destroy();
			};
			if (child == resuming) {
				new Handler(Looper.getMainLooper()).post(destroy);
			} else {
				destroy.run();
			}
			return child.get().getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			return children.containsKey(id) ? children.get(id).get() : null;
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}

		@Implementation
		protected void dispatchResume() {
			resumed = true;
			if (current != null) {
				resume(current);
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			resumed = false;
			if (current != null) {
				current.pause();
			}
		}

		private static String state(ActivityController<? extends Activity> child) {
			return ReflectionHelpers.<Object>getField(child, "currentState").toString();
		}

		private void resume(ActivityController<? extends Activity> child) {
			String state = state(child);
			if (state.equals("CREATED")) {
				child.start().postCreate(null);
			}
			if (!state.equals("RESUMED")) {
				resuming = child;
				child.resume();
				resuming = null;
			}
		}
	}
}
