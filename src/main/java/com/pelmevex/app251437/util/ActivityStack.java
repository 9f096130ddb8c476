/*
 * Tracks open activities in one shared list so they can be finished all together or by class. It
 * separately remembers an activity marked as current; getTopActivity prefers that one and
 * otherwise returns the most recently added.
 */
package com.pelmevex.app251437.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	private static ActivityStack instance = null;
	private List<Activity> activities;

	public ActivityStack() {
		activities = new ArrayList<>();
	}

	public static ActivityStack getInstance()  {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}
	
	public void addActivity(Activity activity) {
		if (activity != null) {
			activities.add(activity);
		}
	}

	public void finishAll() {
		for(Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
	
	public void removeActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
		}
	}

	private Activity current;

	/** 当前在前台的页面（setCurrent 设置的，否则为最后加入的） */
	public static Activity getTopActivity() {
		ActivityStack stack = getInstance();
		if (stack.current != null) {
			return stack.current;
		}
		return stack.activities.isEmpty() ? null : stack.activities.get(stack.activities.size() - 1);
	}

	public void setCurrent(Activity activity) {
		current = activity;
	}

	public void clearCurrent(Activity activity) {
		if (current == activity) {
			current = null;
		}
	}

	/** 关闭某个页面类的所有实例 */
	public static void finishActivity(Class<?> cls) {
		ActivityStack stack = getInstance();
		// Iterates over a copy so that removing from the live list does not break the loop; only
		// exact class matches are finished, not subclasses.
		for (Activity activity : new ArrayList<>(stack.activities)) {
			if (activity.getClass() == cls) {
				activity.finish();
				stack.activities.remove(activity);
			}
		}
	}
}
