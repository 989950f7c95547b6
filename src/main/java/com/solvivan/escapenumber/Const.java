package com.solvivan.escapenumber;

import java.util.HashMap;
import java.util.Map;

public class Const {
	// Placeholders: the Chartboost stand-in in stubs/ takes any id and signature.
	public static final String CHARTBOOST_APP_ID = "app-id";
	public static final String CHARTBOOST_APP_SIGNATURE = "app-signature";

	// Pack number to title; "0" is the trailing row of the pack list.
	public static final Map<String, String> categoryMap = new HashMap<String, String>();
	static {
		categoryMap.put("1", "Pack 1");
		categoryMap.put("2", "Pack 2");
		categoryMap.put("0", "More packs soon");
	}
}
