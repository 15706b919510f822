package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's PHP backend: number check, sign-up, sign-in, profile, the
 * place and qualification lists, the admin's user list, and the account's messages.
 */
final class AccountEndpoints {

	private final Store store;

	AccountEndpoints(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Endpoint> routes) {
		routes.put("verify_pin_v2", this::verifyPin);
		routes.put("register_user_v3", this::register);
		routes.put("mob_login", this::login);
		routes.put("mob_update_profile_v4", this::updateProfile);
		routes.put("select_area_of_interest", this::areasOfInterest);
		routes.put("edu_qualifications", this::qualifications);
		routes.put("get_country", this::countries);
		routes.put("get_states", this::states);
		routes.put("get_city", this::cities);
		routes.put("get_branding", this::branding);
		routes.put("get_user_list", this::userList);
		routes.put("update_user_status", this::updateStatus);
		routes.put("contact_us", r -> message(r, "contact_us"));
		routes.put("ask_career_question", r -> message(r, "ask_career_question"));
		routes.put("invite_friends", this::invite);
		routes.put("registered_friends_contact", this::registeredFriends);
		routes.put("ad/click", this::adClick);
	}

	/**
	 * Logs the PIN the app made (and the SMS text the app reads it from); "4" for a malformed
	 * number, "3" for a number already registered (straight to sign-in), "1" otherwise.
	 */
	private Object verifyPin(Request r) {
		String code = r.get("country_code", "").replace("+", "");
		String mobile = r.get("mobNo", "");
		if (!code.matches("[0-9]{1,4}") || !mobile.matches("[0-9]{10}"))
			return Json.obj("pin_status", "4");
		String pin = r.get("mobPin");
		store.record("verify_pin", "country_code", code, "mobile", mobile, "pin", pin);
		System.out.println("PIN for " + code + " " + mobile + ": " + pin);
		System.out.println("SMS to +" + code + mobile + ": Example Academy is " + pin);
		return Json.obj("pin_status", store.userByMobile(code + mobile) == null ? "1" : "3");
	}

	/**
	 * Social sign-up: finds the user by e-mail or social id ("0") or creates one with a new
	 * password, logged for the user to find ("1").
	 */
	private Object register(Request r) {
		String email = r.get("uEmail");
		String socialId = r.get("social_id");
		if (email == null)
			return Json.obj("insert_status", "2");
		Store.User user = store.userByEmail(email);
		if (user == null && socialId != null)
			user = store.userBySocialId(socialId);
		String status = "0";
		if (user == null) {
			status = "1";
			user = store.addUser(0);
			user.firstName = r.get("uFname");
			user.lastName = r.get("uLname");
			user.email = email;
			user.qual = r.get("uEduQual");
			if (r.number("uCity") > 0)
				store.setCity(user, r.number("uCity"));
			user.password = store.newPassword();
			System.out.println("password for " + email + ": " + user.password);
		}
		if (user.mobile == null && r.get("mobNo") != null) {
			String[] contact = r.get("mobNo").split("@");
			user.code = contact.length > 1 ? contact[0].replace("+", "") : "";
			user.mobile = contact[contact.length - 1];
		}
		if (user.image == null && r.get("uImage") != null)
			store.saveImage(user, r.get("uImage"));
		if (socialId != null)
			user.socialId = socialId;
		user.source = r.get("source", user.source);
		user.pushId = r.get("gcm_id", user.pushId);
		Map<String, Object> reply = Json.obj("insert_status", status);
		reply.putAll(store.profile(user));
		reply.put("interest_area", store.interestArea(user));
		reply.put("percentage", store.percentage(user));
		reply.put("org_name", Store.orEmpty(user.org));
		reply.put("job_title", Store.orEmpty(user.jobTitle));
		reply.put("subject", Store.orEmpty(user.subject));
		return reply;
	}

	/**
	 * Sign-in by e-mail or mobile number (with or without the country code) and password.
	 */
	private Object login(Request r) {
		String input = r.get("login_input", "");
		String password = r.get("password", "");
		Store.User user = input.contains("@") ? store.userByEmail(input) : store.userByMobile(input);
		if (user == null || !password.equals(user.password))
			return Json.obj("flag", "0");
		user.pushId = r.get("gcm_id", user.pushId);
		List<Object> rows = new ArrayList<Object>();
		rows.add(store.profile(user));
		return Json.obj("flag", "1", "resultData", rows, "interest_area", store.interestArea(user),
				"percentage", store.percentage(user));
	}

	/**
	 * Saves what the profile screens send (place ids resolved to names from the seed tables) and
	 * answers the photo's address, or the image folder when there is none.
	 */
	private Object updateProfile(Request r) {
		Store.User u = store.users.get(r.number("user_id"));
		if (u == null)
			return Json.obj("flag", "0", "url", "");
		u.firstName = r.get("user_first_name", u.firstName);
		u.lastName = r.get("user_last_name", u.lastName);
		u.qual = r.get("user_qual", u.qual);
		if (r.number("country_id") > 0)
			u.countryId = r.number("country_id");
		if (r.number("state_id") > 0)
			u.stateId = r.number("state_id");
		if (r.number("city_id") > 0)
			u.cityId = r.number("city_id");
		u.address = r.get("user_address", u.address);
		u.mobile = r.get("user_contact_no", u.mobile);
		u.zip = r.get("zip_code", u.zip);
		u.email = r.get("user_email", u.email);
		u.role = r.get("role", u.role);
		u.org = r.get("org_name", u.org);
		u.jobTitle = r.get("job_title", u.jobTitle);
		u.subject = r.get("subject[0]", u.subject);
		u.pushId = r.get("rgcmid", u.pushId);
		if (!r.list("area_of_interest[]").isEmpty())
			u.areas = r.list("area_of_interest[]");
		if (r.get("uImage") != null)
			store.saveImage(u, r.get("uImage"));
		String url = store.imageUrl(u);
		return Json.obj("flag", "1", "url", url == null ? store.base + Store.USER_IMAGE_DIR : url);
	}

	private Object areasOfInterest(Request r) {
		List<String[]> areas = store.areas.getOrDefault(r.get("user_qual", ""), store.otherAreas);
		List<Object> rows = new ArrayList<Object>();
		for (String[] area : areas)
			rows.add(Json.obj("column", area[0], "value", area[1]));
		return Json.obj("area_interest", rows);
	}

	private Object qualifications(Request r) {
		List<Object> rows = new ArrayList<Object>();
		for (String education : store.areas.keySet())
			rows.add(Json.obj("education", education));
		return Json.obj("eduData", rows);
	}

	private Object countries(Request r) {
		List<Object> rows = new ArrayList<Object>();
		for (Map.Entry<Integer, String> c : store.countries.entrySet())
			rows.add(Json.obj("country_id", "" + c.getKey(), "country_name", c.getValue()));
		return Json.obj("country_Data", rows);
	}

	private Object states(Request r) {
		List<Object> rows = new ArrayList<Object>();
		for (Store.Place s : store.states.values())
			if (s.parent == r.number("country_id"))
				rows.add(Json.obj("state_id", "" + s.id, "state_name", s.name));
		return Json.obj("state_Data", rows);
	}

	private Object cities(Request r) {
		List<Object> rows = new ArrayList<Object>();
		for (Store.Place c : store.cities.values())
			if (c.parent == r.number("state_id"))
				rows.add(Json.obj("city_id", "" + c.id, "city_name", c.name));
		return Json.obj("city_Data", rows);
	}

	/**
	 * The logo and test icon of the institute the user connected to last.
	 */
	private Object branding(Request r) {
		Map<String, Object> inst = null;
		for (int id : store.institutesOf(r.number("user_id")))
			inst = store.institutes.get(id);
		if (inst == null)
			return Json.obj("flag", "0", "url_1", "", "url_2", "");
		return Json.obj("flag", "1", "url_1", store.url(SeedLoader.str(inst, "logo")),
				"url_2", store.url(SeedLoader.str(inst, "test_icon")));
	}

	private Object userList(Request r) {
		List<Store.User> all = new ArrayList<Store.User>(store.users.values());
		int from = Math.max(0, r.number("limit"));
		List<Object> rows = new ArrayList<Object>();
		for (Store.User u : all.subList(Math.min(from, all.size()), Math.min(from + Store.PAGE, all.size())))
			rows.add(Json.obj("fname", Store.orEmpty(u.firstName), "lname", Store.orEmpty(u.lastName), "user_id", "" + u.id,
					"job_title", Store.orEmpty(u.jobTitle), "city_name", Store.orEmpty(store.cityName(u)), "status", u.status,
					"org_name", Store.orEmpty(u.org), "user_image", Store.orEmpty(store.imageUrl(u))));
		return Json.obj("flag", rows.isEmpty() ? "0" : "1", "users", rows);
	}

	private Object updateStatus(Request r) {
		Store.User u = store.users.get(r.number("user_id"));
		String status = r.get("status", "");
		if (u == null || !(status.equals("active") || status.equals("inactive")))
			return Json.obj("flag", "0");
		u.status = status;
		store.record("update_user_status", "user_id", u.id, "status", status);
		return Json.obj("flag", "1");
	}

	/**
	 * contact_us and ask_career_question: the message is kept with whatever else was sent.
	 */
	private Object message(Request r, String kind) {
		if (r.get("uMessage") == null)
			return Json.obj("flag", "0");
		store.record(kind, "user_id", r.get("user_id"), "message", r.get("uMessage"), "category", r.get("category"),
				"subcategory", r.get("subcategory"), "job_title", r.get("job_title"));
		return Json.obj("flag", "1");
	}

	private Object invite(Request r) {
		List<String> numbers = r.list("contact_number[]");
		for (String number : numbers)
			store.record("invite_friends", "user_id", r.get("user_id"), "contact_number", number);
		return Json.obj("flag", numbers.isEmpty() ? "0" : "1");
	}

	/**
	 * Which of the given phone numbers belong to registered users. The numbers come as
	 * contact_number[] or as one list text in test_id, the way Mycontact's call sends them.
	 */
	private Object registeredFriends(Request r) {
		List<String> numbers = r.list("contact_number[]");
		for (String number : r.get("test_id", "").split("[\\[\\],;]"))
			if (!number.isBlank())
				numbers.add(number);
		List<Object> rows = new ArrayList<Object>();
		for (String number : numbers) {
			String digits = number.replaceAll("[^0-9]", "");
			Store.User u = store.userByMobile(digits.length() > 10 ? digits.substring(digits.length() - 10) : digits);
			if (u != null && u.id != r.number("user_id"))
				rows.add(Json.obj("contact_number", number.trim(), "user_id", "" + u.id, "fname", Store.orEmpty(u.firstName),
						"lname", Store.orEmpty(u.lastName), "user_image", Store.orEmpty(store.imageUrl(u))));
		}
		return Json.obj("flag", rows.isEmpty() ? "0" : "1", "friendsData", rows);
	}

	private Object adClick(Request r) {
		store.record("ad_click", "user_id", r.get("user_id"), "offer_id", r.get("offer_id"), "provider_id",
				r.get("provider_id"));
		return Json.obj("flag", "1");
	}
}
