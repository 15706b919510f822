package backend;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's PHP backend: the side actions on group posts (answers to
 * question posts, job applications, spam reports, event replies, notices) and group membership.
 * Posts themselves live in Parse; the correct answer of a question post is read from there
 * (settings nortazo.parse.url, nortazo.parse.app_id, nortazo.parse.client_key).
 */
final class CommunityEndpoints {

	private final Store store;
	private final String parseUrl = System.getProperty("nortazo.parse.url", "http://127.0.0.1:1337/parse");
	private final String parseAppId = System.getProperty("nortazo.parse.app_id", "radiant");
	private final String parseClientKey = System.getProperty("nortazo.parse.client_key", "radiant-client-key");

	CommunityEndpoints(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Endpoint> routes) {
		routes.put("edu_ques_action_v1", this::answerQuestion);
		routes.put("edu_job_action_v1", this::applyForJob);
		routes.put("mark_spam_v1", this::markSpam);
		routes.put("edu_event_action_v1", this::replyToEvent);
		routes.put("notify_comment_v1", r -> notice(r, "notify_comment", "user_id", "post_id", "comment",
				"post_object", "email"));
		routes.put("admin_post_action", r -> notice(r, "admin_post_action", "community_id", "community_object_id",
				"tag", "title", "description", "post_user_id", "post_user_obj", "post_obj", "post_status", "is_notify"));
		routes.put("edu_update_community", this::updateMembership);
		routes.put("edu_community_members_v1", this::members);
	}

	static boolean isMember(Store store, int userId, String communityId) {
		for (Store.Member m : store.members)
			if (m.userId == userId && ("" + m.communityId).equals(communityId))
				return true;
		return false;
	}

	private static String post(Request r) {
		return r.get("post_object", r.get("post_id", ""));
	}

	/**
	 * The first answer per user and post counts: it is judged against the post's correctResponse
	 * and earns the post's reward when right (attemptflag "2"); later calls get that verdict again
	 * (attemptflag "1"); a call without an answer only says it is not attempted yet ("0").
	 */
	private Object answerQuestion(Request r) {
		int userId = r.number("user_id");
		String key = userId + "|" + post(r);
		Store.Answer earlier = store.answers.get(key);
		if (earlier != null)
			return Json.obj("flag", "1", "attemptflag", "1", "attemptmsg", earlier.message, "isQuesCorrect",
					earlier.correct);
		String response = r.get("user_response");
		if (response == null)
			return Json.obj("flag", "1", "attemptflag", "0", "attemptmsg", "", "isQuesCorrect", false);
		String correct = store.users.containsKey(userId) ? correctResponse(post(r)) : null;
		if (correct == null)
			return Json.obj("flag", "0", "attemptflag", "0", "attemptmsg", "", "isQuesCorrect", false);
		Store.Answer answer = new Store.Answer();
		answer.correct = response.equalsIgnoreCase(correct.trim());
		answer.reward = answer.correct ? Double.parseDouble(r.get("reward", "0")) : 0;
		answer.message = answer.correct ? "Correct answer" : "Wrong answer, the correct one is " + correct.trim();
		answer.time = System.currentTimeMillis();
		store.answers.put(key, answer);
		store.record("edu_ques_action", "user_id", userId, "post", post(r), "response", response, "correct",
				answer.correct, "reward", Store.money(answer.reward));
		return Json.obj("flag", "1", "attemptflag", "2", "attemptmsg", answer.message, "isQuesCorrect", answer.correct);
	}

	/**
	 * The post's correctResponse from the Parse server, or null when it cannot be had.
	 */
	private String correctResponse(String objectId) {
		try {
			HttpURLConnection c = (HttpURLConnection) URI.create(parseUrl + "/classes/posts/"
					+ URLEncoder.encode(objectId, StandardCharsets.UTF_8)).toURL().openConnection();
			c.setRequestProperty("X-Parse-Application-Id", parseAppId);
			c.setRequestProperty("X-Parse-Client-Key", parseClientKey);
			c.setConnectTimeout(3000);
			c.setReadTimeout(5000);
			if (c.getResponseCode() != 200)
				return null;
			Object post = Json.parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
			Object correct = ((Map<?, ?>) post).get("correctResponse");
			return correct == null ? null : correct.toString();
		} catch (IOException | RuntimeException e) {
			System.out.println("no correctResponse for post " + objectId + ": " + e);
			return null;
		}
	}

	/**
	 * check_service "check" only asks; anything else applies (once).
	 */
	private Object applyForJob(Request r) {
		int userId = r.number("user_id");
		String key = userId + "|" + post(r);
		if (!"check".equals(r.get("check_service"))) {
			if (!store.users.containsKey(userId))
				return Json.obj("flag", "0", "applyflag", "0", "msg", "");
			if (store.applications.putIfAbsent(key, System.currentTimeMillis()) == null)
				store.record("edu_job_action", "user_id", userId, "post", post(r));
		}
		Long applied = store.applications.get(key);
		return Json.obj("flag", "1", "applyflag", applied == null ? "0" : "1", "msg",
				applied == null ? "" : "You applied for this job on " + Store.day(applied));
	}

	/**
	 * "1" for a new report, "2" when the user already reported this post or comment.
	 */
	private Object markSpam(Request r) {
		int userId = r.number("user_id");
		String id = r.get("post_comment_id");
		if (!store.users.containsKey(userId) || id == null)
			return Json.obj("flag", "0");
		if (!store.spam.add(r.get("type", "") + "|" + userId + "|" + id))
			return Json.obj("flag", "2");
		store.record("mark_spam", "user_id", userId, "post_comment_id", id, "type", r.get("type"), "community_id",
				r.get("community_id"), "post_object", r.get("post_object"));
		return Json.obj("flag", "1");
	}

	/**
	 * A reply (1 attending, 2 not attending, 3 maybe) is kept when it differs from the user's last
	 * reply to that event; the same reply again is refused.
	 */
	private Object replyToEvent(Request r) {
		String status = r.get("event_status", "");
		if (!store.users.containsKey(r.number("user_id")) || !status.matches("[123]"))
			return Json.obj("flag", "0", "msg", "Please choose attending, not attending or maybe");
		String last = null;
		for (Map<String, String> reply : store.records.getOrDefault("edu_event_action", new ArrayList<>()))
			if (reply.get("user_id").equals(r.get("user_id")) && reply.get("post_id").equals(r.get("post_id")))
				last = reply.get("event_status");
		if (status.equals(last))
			return Json.obj("flag", "0", "msg", "You have already given this reply");
		store.record("edu_event_action", "user_id", r.get("user_id"), "post_id", r.get("post_id"), "event_status",
				status);
		return Json.obj("flag", "1", "msg", "");
	}

	/**
	 * notify_comment_v1 and admin_post_action: kept as sent (the published posts feed the home
	 * post_count).
	 */
	private Object notice(Request r, String kind, String... fields) {
		Object[] row = new Object[fields.length * 2];
		for (int i = 0; i < fields.length; i++) {
			row[2 * i] = fields[i];
			row[2 * i + 1] = r.get(fields[i]);
		}
		store.record(kind, row);
		return Json.obj("flag", "1");
	}

	/**
	 * The call names no action, so it switches the user's membership: joins, or leaves a group
	 * the user is in.
	 */
	private Object updateMembership(Request r) {
		int userId = r.number("user_id");
		int communityId = r.number("community_id");
		if (!store.users.containsKey(userId) || communityId < 0)
			return Json.obj("flag", "0");
		boolean left = store.members.removeIf(m -> m.userId == userId && m.communityId == communityId);
		if (!left) {
			Store.Member m = new Store.Member();
			m.userId = userId;
			m.communityId = communityId;
			m.object = "";
			m.joinStatus = "1";
			store.members.add(m);
		}
		store.record("edu_update_community", "user_id", userId, "community_id", communityId, "tag", r.get("tag"),
				"joined", !left);
		return Json.obj("flag", "1");
	}

	/**
	 * The group's members as Parse holds them (the app joins, leaves, kicks out and re-adds there),
	 * with the profile fields from the store; a membership with status 2 was kicked out.
	 */
	private Object members(Request r) {
		List<Map<?, ?>> list = new ArrayList<Map<?, ?>>();
		for (Map<?, ?> m : parseMembers(r.number("community_id")))
			if (m.get("userId") instanceof Number && store.users.containsKey(((Number) m.get("userId")).intValue()))
				list.add(m);
		int from = Math.min(Math.max(0, r.number("limit")), list.size());
		List<Object> rows = new ArrayList<Object>();
		for (Map<?, ?> m : list.subList(from, Math.min(from + Store.PAGE, list.size()))) {
			Store.User u = store.users.get(((Number) m.get("userId")).intValue());
			Object status = m.get("status");
			rows.add(Json.obj("user_id", "" + u.id, "fname", Store.orEmpty(u.firstName),
					"lname", Store.orEmpty(u.lastName), "contact_no", Store.orEmpty(u.mobile),
					"city_name", Store.orEmpty(store.cityName(u)),
					"job_title", Store.orEmpty(u.jobTitle), "org_name", Store.orEmpty(u.org),
					"user_image", Store.orEmpty(store.imageUrl(u)),
					"join_status", status instanceof Number && ((Number) status).intValue() == 2 ? "2" : "1",
					"group_member_obj", m.get("objectId")));
		}
		return Json.obj("flag", rows.isEmpty() ? "0" : "1", "groupMemberList", rows);
	}

	/**
	 * The group's groupMembers rows from the Parse server, by user id; none when it cannot be had.
	 */
	private List<Map<?, ?>> parseMembers(int communityId) {
		List<Map<?, ?>> members = new ArrayList<Map<?, ?>>();
		try {
			String where = URLEncoder.encode("{\"communityId\":" + communityId + "}", StandardCharsets.UTF_8);
			HttpURLConnection c = (HttpURLConnection) URI.create(parseUrl
					+ "/classes/groupMembers?order=userId&limit=1000&where=" + where).toURL().openConnection();
			c.setRequestProperty("X-Parse-Application-Id", parseAppId);
			c.setRequestProperty("X-Parse-Client-Key", parseClientKey);
			c.setConnectTimeout(3000);
			c.setReadTimeout(5000);
			if (c.getResponseCode() != 200)
				return members;
			Object reply = Json.parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
			for (Object m : (List<?>) ((Map<?, ?>) reply).get("results"))
				members.add((Map<?, ?>) m);
		} catch (IOException | RuntimeException e) {
			System.out.println("no groupMembers for community " + communityId + ": " + e);
		}
		return members;
	}
}
