/*
 * Formats the current time, or round-trips a date string through one pattern, using the default
 * locale.
 */
package com.dorvoza.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

	public static String formatNow(String pattern){
		SimpleDateFormat dateFormat  = new SimpleDateFormat(pattern,Locale.getDefault());
		return dateFormat.format(new Date());
	}

	/**
	 * Parses and reformats with the same pattern, normalising the text; a parse failure yields "",
	 * and trailing text after a parsable prefix is dropped.
	 */
	public static String reformatDate(String source, String pattern){
		SimpleDateFormat format = new SimpleDateFormat(pattern,Locale.getDefault());
		String target = "";
		try {
			Date date = format.parse(source);
			target = format.format(date);
			System.out.println(format.format(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return target;
	}
}
