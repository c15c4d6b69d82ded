/*
 * Stand-in for the vendor's AjaxParams (not served by any registry): text fields, sent in the
 * query of a GET or the form of a POST, and files, sent as multipart by a POST.
 */
package com.richsoft.afinal.tools.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AjaxParams {

	final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	final Map<String, File[]> fileParams = new LinkedHashMap<String, File[]>();

	public void put(String key, String value) {
		urlParams.put(key, value);
	}

	public void put(String key, File[] files) {
		fileParams.put(key, files);
	}

	List<NameValuePair> pairs() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : urlParams.entrySet()) {
			list.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		return list;
	}

	public String getParamString() {
		return URLEncodedUtils.format(pairs(), StandardCharsets.UTF_8);
	}

	public HttpEntity getEntity() {
		if (fileParams.isEmpty()) {
			return new UrlEncodedFormEntity(pairs(), StandardCharsets.UTF_8);
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(StandardCharsets.UTF_8);
		for (NameValuePair pair : pairs()) {
			builder.addTextBody(pair.getName(), pair.getValue(),
					ContentType.create("text/plain", StandardCharsets.UTF_8));
		}
		for (Map.Entry<String, File[]> e : fileParams.entrySet()) {
			for (File file : e.getValue()) {
				builder.addBinaryBody(e.getKey(), file);
			}
		}
		return builder.build();
	}
}
