package com.fenbenor.utils;

import android.content.Context;
import android.util.Patterns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats of media times and dates shown on screen, and the mail address check of the forms.
 */
public class FormatHelper {

	/** A play position in milliseconds as m:ss, or h:mm:ss from one hour on. */
	public static String stringForTime(int timeMs) {
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
				: String.format(Locale.US, "%d:%02d", minutes, seconds);
	}

	/** The date in the medium format of the device locale. */
	public static String localizerDate(Context context, Date date) {
		return DateFormat.getDateInstance(DateFormat.MEDIUM, context.getResources().getConfiguration().locale).format(date);
	}

	public static boolean isValidEmail(CharSequence mail) {
		return mail != null && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
	}

	/** The whole stream read as UTF-8 text, its lines joined by "\n". */
	public static String convertStreamToString(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			sb.append(line).append('\n');
		}
		return sb.toString();
	}
}
