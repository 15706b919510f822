package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's PHP backend. The fields of one call, from the query string
 * and an application/x-www-form-urlencoded body alike, UTF-8. A key sent several times
 * (area_of_interest[]) keeps every value in order. A missing value, an empty one and the text
 * "null" all read as no value.
 */
final class Request {

	private final Map<String, List<String>> fields = new LinkedHashMap<String, List<String>>();

	Request(String query, String body) {
		add(query);
		add(body);
	}

	private void add(String form) {
		if (form == null)
			return;
		for (String pair : form.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? null : decode(pair.substring(eq + 1));
			fields.computeIfAbsent(name, k -> new ArrayList<String>()).add(value);
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static boolean given(String value) {
		return value != null && !value.trim().isEmpty() && !value.equals("null");
	}

	/**
	 * The first value sent under name, or null when there is none.
	 */
	String get(String name) {
		for (String value : fields.getOrDefault(name, Collections.<String>emptyList()))
			if (given(value))
				return value.trim();
		return null;
	}

	String get(String name, String fallback) {
		String value = get(name);
		return value == null ? fallback : value;
	}

	/**
	 * The number sent under name, or -1 when there is none or it is not a whole number.
	 */
	int number(String name) {
		try {
			return Integer.parseInt(get(name, "-1"));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Every value sent under name, in order.
	 */
	List<String> list(String name) {
		List<String> values = new ArrayList<String>();
		for (String value : fields.getOrDefault(name, Collections.<String>emptyList()))
			if (given(value))
				values.add(value.trim());
		return values;
	}

	@Override
	public String toString() {
		return fields.keySet().toString();
	}
}
