/*
 * Stand-in for the vendor's AjaxCallBack (not served by any registry): the callback that
 * FinalHttp calls on the main thread with the answer's body or the failure.
 */
package com.richsoft.afinal.tools.http;

public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
