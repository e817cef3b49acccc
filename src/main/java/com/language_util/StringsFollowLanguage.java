package com.language_util;

import android.content.Context;

import com.gx_mdl_ezfli.R;
import com.milerix.gx_PreferenServer;

public class StringsFollowLanguage {
	// language 0 中文, 1 English, 2 French, 3 Spanish
	private static final int[] LANGUAGE_ARRAYS = { R.array.chinese, R.array.english, R.array.french, R.array.spanish };
	private static String[] strings;

	public static void initLanguage(Context context) {
		strings = context.getResources().getStringArray(LANGUAGE_ARRAYS[new gx_PreferenServer(context).getLanguage()]);
	}

	public static void setLanguage(Context context, int language) {
		new gx_PreferenServer(context).saveLanguage(language);
		initLanguage(context);
	}

	// the arrays hold the texts in R.string order, from language_text on
	public static String getString(int id) {
		return strings[id - R.string.language_text];
	}
}
