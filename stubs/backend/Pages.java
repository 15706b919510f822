package backend;

import java.util.Map;

/**
 * Part of the stand-in for the app's PHP backend: the HTML pages the app shows in WebViews, the
 * user's wallet (user_wallet, POST user_id) and the seeded ones (help tips, payment, privacy).
 */
final class Pages {

	private final Store store;

	Pages(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Endpoint> routes) {
		routes.put("user_wallet", this::wallet);
	}

	String seeded(String path) {
		String[] page = store.html.get(path);
		return page(page[0], page[1]);
	}

	/**
	 * What the user earned: each scored test or quiz and each rewarded question-post answer.
	 */
	private Object wallet(Request r) {
		Store.User user = store.users.get(r.number("user_id"));
		if (user == null)
			return page("My Wallet", "<p>Sign in to see your earnings.</p>");
		StringBuilder body = new StringBuilder();
		body.append("<p>").append(escape(user.firstName + " " + Store.orEmpty(user.lastName))).append("</p>");
		body.append("<h2>Rs. ").append(Store.money(store.earnings(user.id))).append("</h2>");
		body.append("<table><tr><th>Date</th><th>Earned for</th><th>Score</th><th>Rs.</th></tr>");
		int rows = 0;
		for (Store.Result result : store.results)
			if (result.userId == user.id) {
				Store.Test test = store.tests.get(result.testId);
				body.append("<tr><td>").append(Store.day(result.time)).append("</td><td>").append(escape(test.name))
						.append("</td><td>").append(result.correct).append('/').append(test.questions.size())
						.append("</td><td>").append(Store.money(result.earned)).append("</td></tr>");
				rows++;
			}
		for (Map.Entry<String, Store.Answer> e : store.answers.entrySet())
			if (e.getKey().startsWith(user.id + "|") && e.getValue().correct) {
				body.append("<tr><td>").append(Store.day(e.getValue().time))
						.append("</td><td>Question post</td><td>correct</td><td>").append(Store.money(e.getValue().reward))
						.append("</td></tr>");
				rows++;
			}
		body.append("</table>");
		if (rows == 0)
			body.append("<p>Nothing earned yet: take a quiz to earn rewards.</p>");
		return page("My Wallet", body.toString());
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + escape(title)
				+ "</title><style>body{font-family:sans-serif;margin:16px;color:#333}h1{font-size:20px}"
				+ "table{border-collapse:collapse;width:100%}td,th{border-bottom:1px solid #ddd;padding:6px;"
				+ "text-align:left}</style></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
