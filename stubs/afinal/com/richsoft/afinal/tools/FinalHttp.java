/*
 * Stand-in for the vendor's FinalHttp (not served by any registry): real HTTP through Apache
 * HttpClient on a background thread, the answer handed to the callback on the main thread. The
 * static httpClient honours the JVM's proxy settings and its cookie store keeps the session.
 */
package com.richsoft.afinal.tools;

import android.os.Handler;
import android.os.Looper;

import com.richsoft.afinal.tools.http.AjaxCallBack;
import com.richsoft.afinal.tools.http.AjaxParams;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.util.EntityUtils;

import java.net.ProxySelector;

public class FinalHttp {

	public static DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());

	static {
		httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(
				httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
	}

	final Handler handler = new Handler(Looper.getMainLooper());

	public void get(String url, AjaxCallBack<String> callBack) {
		get(url, null, callBack);
	}

	public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		if (params != null) {
			url += (url.contains("?") ? "&" : "?") + params.getParamString();
		}
		send(new HttpGet(url), callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		HttpPost post = new HttpPost(url);
		if (params != null) {
			post.setEntity(params.getEntity());
		}
		send(post, callBack);
	}

	void send(final HttpUriRequest request, final AjaxCallBack<String> callBack) {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpResponse response = httpClient.execute(request);
					int code = response.getStatusLine().getStatusCode();
					final String body = EntityUtils.toString(response.getEntity(), "UTF-8");
					if (code >= 300) {
						throw new java.io.IOException("HTTP " + code);
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(body);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.getMessage());
						}
					});
				}
			}
		}.start();
	}
}
