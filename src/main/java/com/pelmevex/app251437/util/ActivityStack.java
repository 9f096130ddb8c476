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
}
