package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's PHP backend: test and quiz lists, their questions, scoring
 * a submitted answer sheet against the stored correct options, and the stored results.
 */
final class TestEndpoints {

	/** Quiz categories (exam ids) and the date field quiz_count_v1 sends for each. */
	private static final String[][] QUIZZES = { { "11", "gk" }, { "12", "puzzle" }, { "13", "tech_quiz" },
			{ "14", "aptitude" } };

	private final Store store;

	TestEndpoints(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Endpoint> routes) {
		routes.put("test_list_v3", this::testList);
		routes.put("test_questions", this::questions);
		routes.put("fetch_question_result", this::questionsOrResult);
		routes.put("result_submit_v2", this::submit);
		routes.put("fetch_result_v1", this::storedResult);
		routes.put("quiz_count_v1", this::quizCount);
	}

	static boolean isQuiz(int examId) {
		for (String[] quiz : QUIZZES)
			if (quiz[0].equals("" + examId))
				return true;
		return false;
	}

	/**
	 * The exam's tests with the user's rank ("" until taken); countAll counts the exam's
	 * articles, FAQs and notifications added after the dates sent.
	 */
	private Object testList(Request r) {
		int examId = r.number("exam_id");
		int userId = r.number("user_id");
		List<Object> rows = new ArrayList<Object>();
		for (Store.Test t : store.tests.values())
			if (t.examId == examId)
				rows.add(Json.obj("test_id", "" + t.id, "test_name", t.name, "total_ques", "" + t.questions.size(),
						"total_time", t.time, "test_instruction", Store.orEmpty(t.instruction),
						"test_desc", Store.orEmpty(t.desc), "rank", store.rank(userId, t.id),
						"recharge_amount", Store.money(prize(t)), "test_status", t.status));
		List<Object> counts = new ArrayList<Object>();
		counts.add(Json.obj("article_count", "" + examItems(examId, "article", r.get("article_date")),
				"faq_count", "" + examItems(examId, "faq", r.get("faq_date")),
				"notification_count", "" + examItems(examId, "notification", r.get("notification_date"))));
		return Json.obj("flag", rows.isEmpty() ? "0" : "1", "testdata", rows, "countAll", counts);
	}

	private int examItems(int examId, String type, String date) {
		List<Store.Item> items = new ArrayList<Store.Item>();
		for (Store.Item item : store.contents)
			if (item.examId == examId && type.equals(item.type))
				items.add(item);
		return ContentEndpoints.newer(items, null, date);
	}

	/**
	 * What a test can pay: the rewards of all its questions.
	 */
	private static double prize(Store.Test t) {
		double sum = 0;
		for (Map<String, String> q : t.questions)
			sum += reward(q);
		return sum;
	}

	private static double reward(Map<String, String> question) {
		try {
			return Double.parseDouble(question.get("reward"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private Object questions(Request r) {
		Store.Test t = store.tests.get(r.number("test_id"));
		if (t == null)
			return Json.obj("flag", "0", "questions", new ArrayList<Object>());
		if (store.result(r.number("user_id"), t.id) != null)
			return Json.obj("flag", "already attempt", "questions", new ArrayList<Object>());
		return Json.obj("flag", "1", "questions", t.questions);
	}

	/**
	 * An exam test tap: the stored result when the user took it (attemptFlag "1"), else the
	 * questions.
	 */
	private Object questionsOrResult(Request r) {
		Store.Test t = store.tests.get(r.number("test_id"));
		if (t == null)
			return Json.obj("flag", "0", "attemptFlag", "0", "questions", new ArrayList<Object>());
		Store.Result result = store.result(r.number("user_id"), t.id);
		if (result == null)
			return Json.obj("flag", "1", "attemptFlag", "0", "questions", t.questions);
		Map<String, Object> reply = reply("1", result, t);
		reply.put("attemptFlag", "1");
		return reply;
	}

	/**
	 * Scores ques_string ("id#answer|...", answer 1-5 or 0 for none) against the correct options
	 * and keeps the result; a second sheet for the same test gets flag "2" and the first result.
	 */
	private Object submit(Request r) {
		Store.Test t = store.tests.get(r.number("test_id"));
		Store.User user = store.users.get(r.number("user_id"));
		if (t == null || user == null)
			return Json.obj("ques", new ArrayList<Object>(), "flag", "0");
		Store.Result earlier = store.result(user.id, t.id);
		if (earlier != null)
			return reply("2", earlier, t);
		Map<String, String> sheet = new HashMap<String, String>();
		for (String answer : r.get("ques_string", "").split("\\|")) {
			String[] parts = answer.split("#");
			if (parts.length == 2 && parts[1].trim().matches("[1-5]"))
				sheet.put(parts[0].trim(), parts[1].trim());
		}
		Store.Result result = new Store.Result();
		result.userId = user.id;
		result.testId = t.id;
		result.time = System.currentTimeMillis();
		result.rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> q : t.questions) {
			String answer = sheet.getOrDefault(q.get("ques_id"), "0");
			String status = answer.equals("0") ? "not attempt"
					: answer.equals(q.get("correct_opt")) ? "correct" : "incorrect";
			if (status.equals("correct")) {
				result.correct++;
				result.earned += reward(q);
			} else if (status.equals("incorrect")) {
				result.incorrect++;
			}
			Map<String, Object> row = Json.obj("ques_id", q.get("ques_id"), "ques_desc", q.get("ques_desc"));
			for (int i = 1; i <= 5; i++)
				row.put("opt_" + i, q.get("opt_" + i));
			row.put("correct_opt", q.get("correct_opt"));
			row.put("ques_expl", q.get("ques_expl"));
			row.put("user_response", answer);
			row.put("ques_status", status);
			row.put("reward", q.get("reward"));
			result.rows.add(row);
		}
		store.results.add(result);
		store.record("result_submit", "user_id", user.id, "test_id", t.id, "correct", result.correct,
				"incorrect", result.incorrect, "earned", Store.money(result.earned));
		return reply("1", result, t);
	}

	private Object storedResult(Request r) {
		Store.Test t = store.tests.get(r.number("test_id"));
		Store.Result result = t == null ? null : store.result(r.number("user_id"), t.id);
		if (result == null)
			return Json.obj("ques", new ArrayList<Object>(), "flag", "0");
		return reply("1", result, t);
	}

	/**
	 * The result reply: ques first (the app reads it before flag), then the totals.
	 */
	private Map<String, Object> reply(String flag, Store.Result result, Store.Test t) {
		return Json.obj("ques", result.rows, "flag", flag, "totCorrect", "" + result.correct,
				"totIncorrect", "" + result.incorrect, "earn_amount", Store.money(result.earned),
				"help_tip_url", t.helpTip == null ? "" : store.url(t.helpTip));
	}

	/**
	 * Per quiz category, the reward money the user can still win: what the open quizzes the user
	 * has not taken can pay.
	 */
	private Object quizCount(Request r) {
		int userId = r.number("user_id");
		Map<String, Object> reply = Json.obj("flag", "1");
		for (String[] quiz : QUIZZES) {
			double money = 0;
			for (Store.Test t : store.tests.values())
				if (t.examId == Integer.parseInt(quiz[0]) && !t.status.equals("3")
						&& store.result(userId, t.id) == null)
					money += prize(t);
			reply.put("recharge_" + quiz[1], Store.money(money));
		}
		return reply;
	}
}
