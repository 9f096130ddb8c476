/*
 * Keeps a process-wide list of activity class names and answers whether the main tab screen is
 * still among them. pushActivity appends a name and popActivity removes one matching entry. The
 * list is static, so every caller shares it through the singleton.
 */
package com.pelmevex.app251437.util;

import com.pelmevex.app251437.MainTabActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack2 {
	private static ActivityStack2 instance = new ActivityStack2();

	private static List<String> activityNames = new ArrayList<String>();

	public static ActivityStack2 getInstance() {
		return instance;
	}

	public void pushActivity(String name) {
		activityNames.add(name);
	}

	public void popActivity(String name) {
		activityNames.remove(name);
	}

	/**
	 * True when two or more names remain, or when the single remaining name is MainTabActivity's
	 * class name. An empty list gives false.
	 */
	public boolean isMainTabRemaining(){
		if (activityNames.size() > 1){
			return true;
		}else{
			for (String activityName : activityNames){
				if (activityName.equals(MainTabActivity.class.getName())){
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean containsMainTab(){
		if (activityNames.size() > 0){
			for (String activityName : activityNames){
				if (activityName.equals(MainTabActivity.class.getName())){
					return true;
				}
			}
		}
		return false;
	}
	
	public int getActivityCount() {
		return activityNames.size();
	}

	public boolean hasActivity() { return getActivityCount() > 0; }
}
