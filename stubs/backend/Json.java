package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's PHP backend. Writes replies as JSON in plain ASCII (every
 * other character as a \\uXXXX escape) and reads the seed file and Parse replies. Objects are
 * LinkedHashMaps, arrays Lists, numbers Long or Double.
 */
final class Json {

	private final String text;
	private int pos;

	private Json(String text) {
		this.text = text;
	}

	/**
	 * An object from alternating keys and values, in that order.
	 */
	static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(value, out);
		return out.toString();
	}

	private static void write(Object value, StringBuilder out) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Map) {
			out.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				if (!first)
					out.append(',');
				first = false;
				quote(String.valueOf(e.getKey()), out);
				out.append(':');
				write(e.getValue(), out);
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			boolean first = true;
			for (Object item : (List<?>) value) {
				if (!first)
					out.append(',');
				first = false;
				write(item, out);
			}
			out.append(']');
		} else if (value instanceof Number || value instanceof Boolean) {
			out.append(value);
		} else {
			quote(value.toString(), out);
		}
	}

	private static void quote(String s, StringBuilder out) {
		out.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\')
				out.append('\\').append(c);
			else if (c == '\n')
				out.append("\\n");
			else if (c == '\r')
				out.append("\\r");
			else if (c == '\t')
				out.append("\\t");
			else if (c < 0x20 || c > 0x7e)
				out.append(String.format("\\u%04x", (int) c));
			else
				out.append(c);
		}
		out.append('"');
	}

	static Object parse(String text) {
		Json reader = new Json(text);
		Object value = reader.value();
		reader.space();
		if (reader.pos != text.length())
			throw reader.error("text after the value");
		return value;
	}

	private Object value() {
		space();
		if (pos >= text.length())
			throw error("unexpected end");
		char c = text.charAt(pos);
		if (c == '{')
			return object();
		if (c == '[')
			return array();
		if (c == '"')
			return string();
		if (text.startsWith("true", pos)) {
			pos += 4;
			return Boolean.TRUE;
		}
		if (text.startsWith("false", pos)) {
			pos += 5;
			return Boolean.FALSE;
		}
		if (text.startsWith("null", pos)) {
			pos += 4;
			return null;
		}
		return number();
	}

	private Map<String, Object> object() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		pos++;
		space();
		if (text.charAt(pos) == '}') {
			pos++;
			return map;
		}
		while (true) {
			space();
			String key = string();
			space();
			expect(':');
			map.put(key, value());
			space();
			if (text.charAt(pos) == ',') {
				pos++;
				continue;
			}
			expect('}');
			return map;
		}
	}

	private List<Object> array() {
		List<Object> list = new ArrayList<Object>();
		pos++;
		space();
		if (text.charAt(pos) == ']') {
			pos++;
			return list;
		}
		while (true) {
			list.add(value());
			space();
			if (text.charAt(pos) == ',') {
				pos++;
				continue;
			}
			expect(']');
			return list;
		}
	}

	private String string() {
		expect('"');
		StringBuilder out = new StringBuilder();
		while (true) {
			char c = text.charAt(pos++);
			if (c == '"')
				return out.toString();
			if (c != '\\') {
				out.append(c);
				continue;
			}
			char e = text.charAt(pos++);
			switch (e) {
			case 'n':
				out.append('\n');
				break;
			case 'r':
				out.append('\r');
				break;
			case 't':
				out.append('\t');
				break;
			case 'b':
				out.append('\b');
				break;
			case 'f':
				out.append('\f');
				break;
			case 'u':
				out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
				pos += 4;
				break;
			default:
				out.append(e);
			}
		}
	}

	private Number number() {
		int start = pos;
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0)
			pos++;
		String n = text.substring(start, pos);
		if (n.isEmpty())
			throw error("unexpected character");
		if (n.contains(".") || n.contains("e") || n.contains("E"))
			return Double.valueOf(n);
		return Long.valueOf(n);
	}

	private void space() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
			pos++;
	}

	private void expect(char c) {
		if (pos >= text.length() || text.charAt(pos) != c)
			throw error("expected '" + c + "'");
		pos++;
	}

	private IllegalArgumentException error(String what) {
		return new IllegalArgumentException("JSON: " + what + " at " + pos);
	}
}
