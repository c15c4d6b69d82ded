package com.common.citylibForShop.base;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * The root activity class, with a plain navigation helper.
 */
public class MyBasic extends FragmentActivity {

	public void toActivity(Class<?> cls) {
		// Starts cls without extras. BaseUIActivty adds an overload that passes one extra.
		startActivity(new Intent(this, cls));
	}
}
