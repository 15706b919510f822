package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's PHP backend: the update check, the "new" counters, the
 * knowledge and learning lists, the texts fetch_data opens, institutes and the college results.
 */
final class ContentEndpoints {

	static final int INSTITUTE_EXAM = 99999;

	private final Store store;

	ContentEndpoints(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Endpoint> routes) {
		routes.put("check_version_v1", this::checkVersion);
		routes.put("home_count_v2", this::homeCount);
		routes.put("knowledgezone_count", this::knowledgeCount);
		routes.put("list_post_v1", r -> page(r, store.posts, true));
		routes.put("list_data", r -> page(r, store.learning, false));
		routes.put("fetch_data", this::fetchData);
		routes.put("inst_list", this::institutes);
		routes.put("update_user_inst", this::updateUserInstitute);
		routes.put("get_b2b_college", this::college);
		routes.put("get_b2b_college_result", this::collegeResult);
	}

	/**
	 * "1" lets the app go on; an older version_code than the seed's minimum gets "0" and the
	 * update text. collab_status is the user's account status.
	 */
	private Object checkVersion(Request r) {
		int version = r.number("version_code");
		Store.User user = store.users.get(r.number("user_id"));
		return Json.obj("force_update", version >= 0 && version < store.minVersionCode ? "0" : "1",
				"description", store.updateText, "collab_status", user == null ? "active" : user.status);
	}

	/**
	 * Per home tile, what was added after the date the app last saw it.
	 */
	private Object homeCount(Request r) {
		int userId = r.number("user_id");
		long exam = Store.since(r.get("exam_date"));
		long school = Store.since(r.get("myschool_date"));
		long quiz = Store.since(r.get("quiz_date"));
		int examCount = 0, schoolCount = 0, quizCount = 0, careerCount = 0, foreignCount = 0, postCount = 0;
		for (Store.Test t : store.tests.values()) {
			if (TestEndpoints.isQuiz(t.examId))
				quizCount += t.added > quiz && !t.status.equals("3") ? 1 : 0;
			else if (t.examId == INSTITUTE_EXAM)
				schoolCount += t.added > school ? 1 : 0;
			else
				examCount += t.added > exam ? 1 : 0;
		}
		for (Store.Item item : store.contents) {
			if (item.examId == INSTITUTE_EXAM)
				schoolCount += item.added > school ? 1 : 0;
			else if (item.examId > 0)
				examCount += item.added > exam ? 1 : 0;
			else if ("career_options".equals(item.category))
				careerCount += item.added > Store.since(r.get("career_option_date")) ? 1 : 0;
			else
				foreignCount += item.added > Store.since(r.get("foreign_education_date")) ? 1 : 0;
		}
		// Posts published in the user's groups, as told by admin_post_action.
		for (Map<String, String> post : store.records.getOrDefault("admin_post_action", new ArrayList<>()))
			if (post.get("post_status").equals("publish") && !post.get("post_user_id").equals("" + userId)
					&& CommunityEndpoints.isMember(store, userId, post.get("community_id"))
					&& Store.since(post.get("time")) > school)
				postCount++;
		Map<String, Object> counts = Json.obj("career_option_count", "" + careerCount, "exam_count", "" + examCount,
				"myschool_count", "" + schoolCount, "quiz_count", "" + quizCount,
				"knowledgezone_count", "" + newer(store.posts, null, r.get("knowledgezone_date")),
				"foreign_education_count", "" + foreignCount, "post_count", "" + postCount,
				"quiz_rupee", Store.money(store.earnings(userId)));
		List<Object> rows = new ArrayList<Object>();
		rows.add(counts);
		return Json.obj("flag", "1", "countData", rows);
	}

	/**
	 * CA_Count and GK_Count are "Hindi,English".
	 */
	private Object knowledgeCount(Request r) {
		return Json.obj("flag", "1",
				"CA_Count", newer(store.posts, "CA_HIN", r.get("ca_hin_date")) + ","
						+ newer(store.posts, "CA_ENG", r.get("ca_eng_date")),
				"GK_Count", newer(store.posts, "GK_HIN", r.get("gk_hin_date")) + ","
						+ newer(store.posts, "GK_ENG", r.get("gk_eng_date")),
				"ENG_Count", "" + newer(store.posts, "english_tips", r.get("imp_eng_date")),
				"VOCAB_Count", "" + newer(store.posts, "VOCAB", r.get("vocab_date")));
	}

	/**
	 * How many items of the category (any when null) were added after the date.
	 */
	static int newer(List<Store.Item> items, String category, String date) {
		long since = Store.since(date);
		int n = 0;
		for (Store.Item item : items)
			if ((category == null || category.equals(item.category)) && item.added > since)
				n++;
		return n;
	}

	/**
	 * One page of 20 from startLimit, newest first; flag "0" past the end. list_post_v1 rows carry
	 * the text, list_data rows the page address (empty: open it through fetch_data).
	 */
	private Object page(Request r, List<Store.Item> items, boolean withContent) {
		List<Store.Item> list = new ArrayList<Store.Item>();
		for (Store.Item item : items)
			if (item.category.equals(r.get("category", "")))
				list.add(item);
		list.sort(Comparator.comparingLong((Store.Item i) -> i.added).thenComparingInt(i -> i.id).reversed());
		int from = Math.min(Math.max(0, r.number("startLimit")), list.size());
		List<Object> rows = new ArrayList<Object>();
		for (Store.Item item : list.subList(from, Math.min(from + Store.PAGE, list.size()))) {
			Map<String, Object> row = Json.obj("id", "" + item.id, "title", item.title);
			if (withContent)
				row.put("content", item.content);
			row.put("add_date", Store.day(item.added));
			if (!withContent)
				row.put("url", item.url == null ? "" : store.url(item.url));
			rows.add(row);
		}
		return Json.obj("flag", rows.isEmpty() ? "0" : "1", "listpostData", rows);
	}

	private Object fetchData(Request r) {
		int id = r.number("data_id");
		for (List<Store.Item> items : List.of(store.contents, store.learning, store.posts))
			for (Store.Item item : items)
				if (item.id == id && item.content != null)
					return Json.obj("flag", "1", "content", item.content);
		return Json.obj("flag", "0", "content", "");
	}

	private Object institutes(Request r) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> inst : store.institutes.values()) {
			Store.Place city = store.cities.get(SeedLoader.num(inst, "city_id"));
			Store.Place state = store.states.get(city.parent);
			rows.add(Json.obj("inst_id", (long) SeedLoader.num(inst, "inst_id"), "inst_type", SeedLoader.text(inst, "inst_type"),
					"inst_name", SeedLoader.text(inst, "inst_name"), "inst_stream", SeedLoader.text(inst, "inst_stream"),
					"city_id", "" + city.id, "city_name", city.name, "state_id", "" + state.id, "state_name", state.name,
					"logo", store.url(SeedLoader.str(inst, "logo"))));
		}
		return Json.obj("flag", rows.isEmpty() ? "0" : "1", "instData", rows);
	}

	private Object updateUserInstitute(Request r) {
		int userId = r.number("user_id");
		int instId = r.number("inst_id");
		String type = r.get("update_type", "");
		if (!store.users.containsKey(userId) || !store.institutes.containsKey(instId))
			return Json.obj("flag", "0");
		if (type.equals("ADD"))
			store.institutesOf(userId).add(instId);
		else if (type.equals("DELETE"))
			store.institutesOf(userId).remove(instId);
		else
			return Json.obj("flag", "0");
		return Json.obj("flag", "1");
	}

	private Object college(Request r) {
		Map<String, Object> college = store.colleges.get(r.get("b2b_college_id", ""));
		if (college == null)
			return Json.obj("flag", "0");
		return Json.obj("flag", "1", "college_name", SeedLoader.text(college, "college_name"),
				"city", SeedLoader.text(college, "city"), "state", SeedLoader.text(college, "state"),
				"college_logo", store.url(SeedLoader.str(college, "college_logo")));
	}

	/**
	 * The student's row, found by roll number and name (case does not matter).
	 */
	@SuppressWarnings("unchecked")
	private Object collegeResult(Request r) {
		Map<String, Object> college = store.colleges.get(r.get("b2b_college_id", ""));
		if (college != null)
			for (Map<String, Object> row : (List<Map<String, Object>>) college.get("results"))
				if (r.get("roll_no", "").equalsIgnoreCase(SeedLoader.text(row, "roll_no"))
						&& r.get("fname", "").equalsIgnoreCase(SeedLoader.text(row, "fname"))
						&& r.get("lname", "").equalsIgnoreCase(SeedLoader.text(row, "lname"))) {
					Map<String, Object> reply = Json.obj("flag", "1");
					for (String key : new String[] { "fname", "lname", "email", "mobile_no", "course", "college_city",
							"college_state", "roll_no", "key1_val1" })
						reply.put(key, SeedLoader.text(row, key));
					return reply;
				}
		return Json.obj("flag", "0");
	}
}
