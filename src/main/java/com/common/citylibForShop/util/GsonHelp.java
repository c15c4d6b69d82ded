package com.common.citylibForShop.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GsonHelp {

	/** Fails on an empty answer, as on unparsable data. */
	public static <T> T getgson(String json, Class<T> cls) {
		return Objects.requireNonNull(new Gson().fromJson(json, cls), "empty answer");
	}

	/** An empty answer is an empty list. */
	public static <T> List<T> getgsonList(String json, TypeToken<List<T>> token) {
		List<T> list = new Gson().fromJson(json, token.getType());
		return list == null ? new ArrayList<T>() : list;
	}
}
