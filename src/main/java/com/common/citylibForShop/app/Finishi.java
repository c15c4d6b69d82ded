/*
 * A single process-wide register of activities that exit() finishes together.
 */
package com.common.citylibForShop.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存已打开的Activity，退出登录时一起关闭
 */
public class Finishi {

	/**
	 * Created eagerly, so getInstance always returns the same object.
	 */
	private static Finishi instance = new Finishi();
	List<Activity> activities = new ArrayList<Activity>();

	public static Finishi getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every activity added since the last exit and then empties the list. Nothing else
	 * removes entries.
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
