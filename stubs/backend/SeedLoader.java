package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's PHP backend. Fills the store from the seed file (seed.json
 * beside this class). Dates are given as "days_ago" and become times counted back from the load.
 */
final class SeedLoader {

	private static final long DAY = 24L * 60 * 60 * 1000;

	private final Store store;
	private final long now = System.currentTimeMillis();

	SeedLoader(Store store) {
		this.store = store;
	}

	@SuppressWarnings("unchecked")
	void load(String file) throws IOException {
		Map<String, Object> seed = (Map<String, Object>) Json.parse(
				new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		Map<String, Object> app = (Map<String, Object>) seed.get("app");
		store.minVersionCode = num(app, "min_version_code");
		store.updateText = str(app, "update_text");
		for (Map<String, Object> c : rows(seed, "countries"))
			store.countries.put(num(c, "country_id"), str(c, "country_name"));
		for (Map<String, Object> s : rows(seed, "states"))
			store.states.put(num(s, "state_id"), new Store.Place(num(s, "state_id"), num(s, "country_id"),
					str(s, "state_name")));
		for (Map<String, Object> c : rows(seed, "cities"))
			store.cities.put(num(c, "city_id"), new Store.Place(num(c, "city_id"), num(c, "state_id"),
					str(c, "city_name")));
		for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("areas")).entrySet())
			store.areas.put(e.getKey(), pairs(e.getValue()));
		store.otherAreas.addAll(pairs(seed.get("other_areas")));
		for (Map<String, Object> u : rows(seed, "users"))
			loadUser(u);
		for (Map<String, Object> i : rows(seed, "institutes"))
			store.institutes.put(num(i, "inst_id"), i);
		for (Map<String, Object> link : rows(seed, "user_institutes"))
			store.institutesOf(num(link, "user_id")).add(num(link, "inst_id"));
		for (Map<String, Object> t : rows(seed, "tests"))
			loadTest(t);
		loadItems(rows(seed, "posts"), store.posts);
		loadItems(rows(seed, "learning"), store.learning);
		loadItems(rows(seed, "contents"), store.contents);
		for (Map<String, Object> c : rows(seed, "colleges"))
			store.colleges.put(str(c, "b2b_college_id"), c);
		for (Map<String, Object> m : rows(seed, "group_members")) {
			Store.Member member = new Store.Member();
			member.communityId = num(m, "community_id");
			member.userId = num(m, "user_id");
			member.object = str(m, "group_member_obj");
			member.joinStatus = str(m, "join_status");
			store.members.add(member);
		}
		for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("html_pages")).entrySet()) {
			Map<String, Object> page = (Map<String, Object>) e.getValue();
			store.html.put(e.getKey(), new String[] { str(page, "title"), str(page, "body") });
		}
		for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("files")).entrySet())
			store.files.put(e.getKey(), Base64.getMimeDecoder().decode((String) e.getValue()));
	}

	private void loadUser(Map<String, Object> u) {
		Store.User user = store.addUser(num(u, "user_id"));
		user.firstName = str(u, "first_name");
		user.lastName = str(u, "last_name");
		user.email = str(u, "email");
		String[] contact = str(u, "contact").split("@");
		user.code = contact[0];
		user.mobile = contact[1];
		user.password = str(u, "password");
		user.qual = str(u, "qualification");
		store.setCity(user, num(u, "city_id"));
		user.address = str(u, "address");
		user.zip = str(u, "zip");
		user.role = str(u, "role");
		user.org = str(u, "org_name");
		user.jobTitle = str(u, "job_title");
		user.subject = str(u, "subject");
		user.image = str(u, "image");
		for (Object column : (List<?>) u.get("areas"))
			user.areas.add((String) column);
	}

	@SuppressWarnings("unchecked")
	private void loadTest(Map<String, Object> t) {
		Store.Test test = new Store.Test();
		test.id = num(t, "test_id");
		test.examId = num(t, "exam_id");
		test.name = str(t, "test_name");
		test.time = str(t, "total_time");
		test.instruction = str(t, "test_instruction");
		test.desc = str(t, "test_desc");
		test.status = str(t, "test_status");
		test.helpTip = str(t, "help_tip");
		test.added = now - num(t, "days_ago") * DAY;
		int n = 0;
		for (Map<String, Object> q : (List<Map<String, Object>>) t.get("questions")) {
			List<Object> options = (List<Object>) q.get("options");
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put("ques_id", "" + (test.id * 100 + ++n));
			row.put("test_id", "" + test.id);
			row.put("ques_desc", text(q, "ques_desc"));
			for (int i = 0; i < 5; i++)
				row.put("opt_" + (i + 1), i < options.size() ? pictures((String) options.get(i)) : "");
			row.put("correct_opt", text(q, "correct_opt"));
			row.put("section_name", text(q, "section_name"));
			row.put("ques_expl", text(q, "ques_expl"));
			row.put("reward", text(q, "reward"));
			row.put("help_tip_url", test.helpTip == null ? "" : store.url(test.helpTip));
			row.put("fb_post_url", "");
			test.questions.add(row);
		}
		store.tests.put(test.id, test);
	}

	/**
	 * An option's pictures are named by their path on this server; the app loads them by full
	 * address.
	 */
	private String pictures(String html) {
		return html.replace("src=\"/", "src=\"" + store.url("/"));
	}

	private void loadItems(List<Map<String, Object>> rows, List<Store.Item> into) {
		for (Map<String, Object> r : rows) {
			Store.Item item = new Store.Item();
			item.id = num(r, "id");
			item.examId = num(r, "exam_id");
			item.category = str(r, "category");
			item.type = str(r, "type");
			item.title = str(r, "title");
			item.content = str(r, "content");
			item.url = str(r, "url");
			item.added = now - num(r, "days_ago") * DAY;
			into.add(item);
		}
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> rows(Map<String, Object> seed, String name) {
		Object list = seed.get(name);
		return list == null ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) list;
	}

	private static List<String[]> pairs(Object list) {
		List<String[]> pairs = new ArrayList<String[]>();
		for (Object pair : (List<?>) list)
			pairs.add(new String[] { (String) ((List<?>) pair).get(0), (String) ((List<?>) pair).get(1) });
		return pairs;
	}

	/**
	 * A text field; absent, null and "" all give null.
	 */
	static String str(Map<String, Object> row, String key) {
		Object value = row.get(key);
		return value == null || value.toString().isEmpty() ? null : value.toString();
	}

	/**
	 * A text field for the wire; absent gives "".
	 */
	static String text(Map<String, Object> row, String key) {
		Object value = row.get(key);
		return value == null ? "" : value.toString();
	}

	static int num(Map<String, Object> row, String key) {
		Object value = row.get(key);
		return value == null ? 0 : Integer.parseInt(value.toString());
	}
}
