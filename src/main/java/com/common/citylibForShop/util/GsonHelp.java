package com.common.citylibForShop.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonHelp {

	public static <T> T getgson(String json, Class<T> cls) {
		return new Gson().fromJson(json, cls);
	}

	public static <T> List<T> getgsonList(String json, TypeToken<List<T>> token) {
		return new Gson().fromJson(json, token.getType());
	}
}
