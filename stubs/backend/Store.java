package backend;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's PHP backend. Everything it knows, in memory: the seed tables
 * and what the app has sent since the start. Calls are served one at a time, so nothing here is
 * locked.
 */
final class Store {

	static final String USER_IMAGE_DIR = "/mobile/upload/mobile/user/";
	static final int PAGE = 20;

	/** Where the app reaches this server, e.g. http://127.0.0.1:8089; seed paths are made absolute with it. */
	final String base;

	final Map<Integer, String> countries = new LinkedHashMap<Integer, String>();
	final Map<Integer, Place> states = new LinkedHashMap<Integer, Place>();
	final Map<Integer, Place> cities = new LinkedHashMap<Integer, Place>();
	/** Qualification text to its areas of interest, each {column, value}. */
	final Map<String, List<String[]>> areas = new LinkedHashMap<String, List<String[]>>();
	final List<String[]> otherAreas = new ArrayList<String[]>();
	final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	final Map<Integer, Test> tests = new LinkedHashMap<Integer, Test>();
	/** list_post_v1 posts, list_data items, and the exam / career / foreign-education texts fetch_data opens. */
	final List<Item> posts = new ArrayList<Item>();
	final List<Item> learning = new ArrayList<Item>();
	final List<Item> contents = new ArrayList<Item>();
	final Map<Integer, Map<String, Object>> institutes = new LinkedHashMap<Integer, Map<String, Object>>();
	final Map<String, Map<String, Object>> colleges = new HashMap<String, Map<String, Object>>();
	final List<Member> members = new ArrayList<Member>();
	/** HTML pages by path, {title, body}: help tips, learning pages, payment, privacy and the like. */
	final Map<String, String[]> html = new HashMap<String, String[]>();
	/** Images by path: seeded logos and the photos users upload. */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	int minVersionCode;
	String updateText = "";

	final Map<Integer, Set<Integer>> userInstitutes = new HashMap<Integer, Set<Integer>>();
	final List<Result> results = new ArrayList<Result>();
	/** Question-post answers and job applications (their times) by "user|post". */
	final Map<String, Answer> answers = new HashMap<String, Answer>();
	final Map<String, Long> applications = new HashMap<String, Long>();
	/** "type|user|id" of every spam report. */
	final Set<String> spam = new HashSet<String>();
	/** Messages, invitations, ad clicks, event replies and the like, by kind, each with its time. */
	final Map<String, List<Map<String, String>>> records = new HashMap<String, List<Map<String, String>>>();
	private int nextUserId = 1;
	private int nextImage = 1;
	private final SecureRandom random = new SecureRandom();

	Store(String base) {
		this.base = base;
	}

	static final class Place {
		final int id;
		final int parent;
		final String name;

		Place(int id, int parent, String name) {
			this.id = id;
			this.parent = parent;
			this.name = name;
		}
	}

	static final class User {
		int id;
		String firstName, lastName, email, mobile, password, qual, address, zip, role, org, jobTitle, subject,
				image, source, socialId, pushId;
		String code = "";
		int countryId, stateId, cityId;
		String status = "active";
		List<String> areas = new ArrayList<String>();
	}

	static final class Test {
		int id, examId;
		String name, time, instruction, desc, status, helpTip;
		long added;
		/** Rows in the wire form of test_questions: ques_id, test_id, ques_desc, opt_1..opt_5, ... */
		final List<Map<String, String>> questions = new ArrayList<Map<String, String>>();
	}

	static final class Item {
		int id, examId;
		String category, type, title, content, url;
		long added;
	}

	static final class Member {
		int communityId, userId;
		String object, joinStatus;
	}

	static final class Result {
		int userId, testId, correct, incorrect;
		double earned;
		long time;
		List<Map<String, Object>> rows;
	}

	static final class Answer {
		boolean correct;
		double reward;
		String message;
		long time;
	}

	// ----- users

	User addUser(int id) {
		User user = new User();
		user.id = id > 0 ? id : nextUserId;
		nextUserId = Math.max(nextUserId, user.id + 1);
		users.put(user.id, user);
		return user;
	}

	User userByEmail(String email) {
		for (User u : users.values())
			if (u.email != null && u.email.equalsIgnoreCase(email))
				return u;
		return null;
	}

	User userBySocialId(String socialId) {
		for (User u : users.values())
			if (socialId.equals(u.socialId))
				return u;
		return null;
	}

	/**
	 * The user with this number, given as the 10 digits alone or with the country code in front.
	 */
	User userByMobile(String number) {
		String digits = number.replaceAll("[^0-9]", "");
		for (User u : users.values())
			if (u.mobile != null && (digits.equals(u.mobile) || digits.equals(u.code + u.mobile)))
				return u;
		return null;
	}

	String newPassword() {
		String letters = "abcdefghjkmnpqrstuvwxyz23456789";
		StringBuilder pw = new StringBuilder();
		for (int i = 0; i < 8; i++)
			pw.append(letters.charAt(random.nextInt(letters.length())));
		return pw.toString();
	}

	/**
	 * Keeps an uploaded Base64 JPEG (line breaks allowed) as the user's photo.
	 */
	void saveImage(User user, String base64) {
		String name = user.id + "_" + nextImage++ + ".jpg";
		files.put(USER_IMAGE_DIR + name, Base64.getMimeDecoder().decode(base64));
		user.image = name;
	}

	String imageUrl(User user) {
		return user.image == null ? null : url(USER_IMAGE_DIR + user.image);
	}

	/**
	 * The value shown for an area-of-interest column, from whichever qualification lists it.
	 */
	String areaValue(String column) {
		for (List<String[]> list : areas.values())
			for (String[] area : list)
				if (area[0].equals(column))
					return area[1];
		for (String[] area : otherAreas)
			if (area[0].equals(column))
				return area[1];
		return column;
	}

	/**
	 * Share of the profile filled in: names, e-mail, mobile, qualification, place, role and area
	 * of interest; a teacher also needs organization and job title.
	 */
	int percentage(User u) {
		List<Object> fields = new ArrayList<Object>(Arrays.asList(u.firstName, u.lastName, u.email,
				u.mobile, u.qual, countries.get(u.countryId), states.get(u.stateId), cities.get(u.cityId), u.role,
				u.areas.isEmpty() ? null : u.areas));
		if (u.role != null && u.role.contains("Teacher/Princip")) {
			fields.add(u.org);
			fields.add(u.jobTitle);
		}
		int filled = 0;
		for (Object field : fields)
			if (field != null)
				filled++;
		return filled * 100 / fields.size();
	}

	String cityName(User u) {
		Place city = cities.get(u.cityId);
		return city == null ? null : city.name;
	}

	/**
	 * The sixteen profile fields sign-in replies carry; what is not set goes out as JSON null, which
	 * the app turns into "-" or its default image.
	 */
	Map<String, Object> profile(User u) {
		Place state = states.get(u.stateId);
		return Json.obj("user_id", "" + u.id, "user_first_name", u.firstName, "user_last_name", u.lastName,
				"user_email", u.email, "user_contact_no", u.mobile, "user_address", u.address, "zip_code", u.zip,
				"user_qual", u.qual == null ? "-" : u.qual, "city_name", cityName(u),
				"user_city_id", u.cityId > 0 ? "" + u.cityId : null, "user_state_name", state == null ? null : state.name,
				"user_state_id", u.stateId > 0 ? "" + u.stateId : null, "user_country_name", countries.get(u.countryId),
				"user_country_id", u.countryId > 0 ? "" + u.countryId : null, "role", u.role,
				"user_image_path", imageUrl(u));
	}

	List<Map<String, Object>> interestArea(User u) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String column : u.areas)
			list.add(Json.obj("area_of_interest", areaValue(column), "area_of_interest_col", column));
		return list;
	}

	/**
	 * Sets the city and, from the seed tables, its state and country.
	 */
	void setCity(User u, int cityId) {
		Place city = cities.get(cityId);
		if (city == null)
			return;
		u.cityId = cityId;
		u.stateId = city.parent;
		u.countryId = states.containsKey(city.parent) ? states.get(city.parent).parent : 0;
	}

	// ----- results and earnings

	Result result(int userId, int testId) {
		for (Result r : results)
			if (r.userId == userId && r.testId == testId)
				return r;
		return null;
	}

	/**
	 * The user's place among everyone who took the test: more correct answers first, then the
	 * earlier submission; "" when the user has not taken it.
	 */
	String rank(int userId, int testId) {
		Result mine = result(userId, testId);
		if (mine == null)
			return "";
		int rank = 1;
		for (Result r : results)
			if (r.testId == testId && r != mine
					&& (r.correct > mine.correct || (r.correct == mine.correct && r.time < mine.time)))
				rank++;
		return "" + rank;
	}

	double earnings(int userId) {
		double sum = 0;
		for (Result r : results)
			if (r.userId == userId)
				sum += r.earned;
		for (Map.Entry<String, Answer> e : answers.entrySet())
			if (e.getKey().startsWith(userId + "|"))
				sum += e.getValue().reward;
		return sum;
	}

	static String money(double amount) {
		return new DecimalFormat("0.##").format(amount);
	}

	// ----- records, dates, addresses

	void record(String kind, Object... keysAndValues) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("time", stamp(System.currentTimeMillis()));
		for (int i = 0; i < keysAndValues.length; i += 2)
			row.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
		records.computeIfAbsent(kind, k -> new ArrayList<Map<String, String>>()).add(row);
		System.out.println(kind + " " + row);
	}

	Set<Integer> institutesOf(int userId) {
		return userInstitutes.computeIfAbsent(userId, k -> new LinkedHashSet<Integer>());
	}

	/**
	 * A seed path ("/mobile/...") made into an address on this server; full URLs stay as they are.
	 */
	String url(String path) {
		if (path == null)
			return "";
		return path.startsWith("/") ? base + path : path;
	}

	static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	static String stamp(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}

	static String day(long time) {
		return new SimpleDateFormat("dd-MM-yyyy").format(new Date(time));
	}

	/**
	 * A last-seen date the app sends ("yyyy-MM-dd HH:mm:ss") as a time; none means never seen,
	 * so everything counts as new.
	 */
	static long since(String date) {
		if (date == null)
			return Long.MIN_VALUE;
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
		} catch (ParseException e) {
			return Long.MIN_VALUE;
		}
	}
}
