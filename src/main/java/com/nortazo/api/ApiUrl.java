/*
 * Maps each server endpoint to a full URL string, fixed once when the enum class is initialized.
 * Three roots can be overridden by JVM system properties. Every other constant appends a path to
 * BASEURL's resolved value, so setting nortazo.api.url moves them all together. Callers read a URL
 * through getUrl, and a property set after the class is initialized has no effect.
 */
package com.nortazo.api;

public enum ApiUrl {

/**
 * This constant must be declared first. Constants are built in declaration order, and each later
 * constant calls BASEURL.getUrl() in its own argument, which a forward reference would not allow.
 * The default has no trailing slash because every appended path begins with one, so an override
 * ending in a slash would produce a doubled slash.
 */
BASEURL (System.getProperty("nortazo.api.url", "https://www.eduportal.example/mobile")),
/**
 * This is read from its own property and not built from BASEURL, so overriding nortazo.api.url
 * leaves it unchanged. It ends with a slash, so text appended to it needs no separator.
 */
USER_IMAGE_PATH(System.getProperty("nortazo.image.url", "https://www.eduportal.example/mobile/upload/mobile/user/")),
/**
 * Worked case: with nortazo.api.url set to a value B, this becomes B followed by
 * /index.php/user_wallet. Without the property, it is the default base plus that same path.
 */
WALLET(BASEURL.getUrl()+ "/index.php/user_wallet"),
/**
 * Like USER_IMAGE_PATH, this comes from a separate property and not from BASEURL, so it can point
 * at a different host than the other endpoints.
 */
UPDATE(System.getProperty("nortazo.update.url", "http://mobile.eduportal.example/index.php/check_version_v1")),//static
LIST_post_multiple(BASEURL.getUrl() + "/index.php/list_post/list_post_count_multiple"),
quiz_count( BASEURL.getUrl()+ "/index.php/quiz_count_v1"),
LIST_post_multiple_knowlege(BASEURL.getUrl() + "/index.php/knowledgezone_count"),
TESTLIST_URL(BASEURL.getUrl() + "/index.php/test_list_v3"),
VARIFYPIN_URL(BASEURL.getUrl() + "/index.php/verify_pin_v2"),
UPDATEPIN_URL(BASEURL.getUrl() + "/index.php/update_pin_status"),
FAQ_URL(BASEURL.getUrl() + "/index.php/faq_list"),
FATCHRESULT(BASEURL.getUrl() + "/index.php/fetch_result_v1"),
COUNTRY_URL(BASEURL.getUrl() + "/index.php/get_country"),
STATE_URL(BASEURL.getUrl() + "/index.php/get_states"),
CITY_URL(BASEURL.getUrl() + "/index.php/get_city"),
HOME_COUNT(BASEURL.getUrl() + "/index.php/home_count_v2"),
ARTICLE_URL(BASEURL.getUrl() + "/index.php/articles_list"),
INNERPAGEDATELISTURL(BASEURL.getUrl() + "/index.php/innerpage_date_list"),
INNER_PAGE_LIST_URL(BASEURL.getUrl() + "/index.php/innerpage_list"),
EXAM_LIST_URL(BASEURL.getUrl() + "/index.php/exam_list"),
INSERTRESULT_URL(BASEURL.getUrl() + "/index.php/result_submit_v2"),
TEST_QUESTIONS_UR(BASEURL.getUrl() + "/index.php/test_questions"),
FRIEND_REQ_URL(BASEURL.getUrl() + "/index.php/registered_friends_contact"),
CURRENT_AFFAIR_LIST_URL(BASEURL.getUrl() + "/index.php/current_affair_list"),
REGISTER_USER(BASEURL.getUrl()+"/index.php/register_user_v3"),
LIST_POST(BASEURL.getUrl() + "/index.php/list_post_v1"),
LIST_DATA(BASEURL.getUrl()+ "/index.php/list_data"),
FETCH_DATA(BASEURL.getUrl() + "/index.php/fetch_data"),
MOB_LOGIN(BASEURL.getUrl() + "/index.php/mob_login"),
LIST_NOTIFICATION_EXAM(BASEURL.getUrl() + "/index.php/list_notifications/list_notifications_exam"),
LIST_NOTIFICATION_MYSCHOOL(BASEURL.getUrl() + "/index.php/list_notifications/list_notifications_myschool"),
LIST_NOTIFICATION_MYACCOUNT(BASEURL.getUrl() + "/index.php/list_notifications/list_notifications_myaccount"),
LIST_NOTIFICATION_INST_COUNT(BASEURL.getUrl() + "/index.php/list_notifications/list_notifications_inst_count"), 
LIST_POST_COUNT(BASEURL.getUrl() + "/index.php/list_post/list_post_count"),
LIST_CITY(BASEURL.getUrl() + "/index.php/list_city"),
UPDATEPROFILE(BASEURL.getUrl() + "/index.php/mob_update_profile_v4"),
LIST_INSTITUTIONS(BASEURL.getUrl()+"/index.php/list_institutions"),
/**
 * This resolves to the same string as LIST_NOTIFICATION_MYACCOUNT, so both constants reach one
 * endpoint.
 */
NOTIFICATION(BASEURL.getUrl() + "/index.php/list_notifications/list_notifications_myaccount"),
LIST_MYACCOUNT_COUNT(BASEURL.getUrl() + "/index.php/list_notifications/list_myaccount_count"),
GETCONSTANT(BASEURL.getUrl() + "/index.php/contact_us"),

ASKQUESTION(BASEURL.getUrl() + "/index.php/ask_career_question"),
INVITE_FRIEND(BASEURL.getUrl() + "/index.php/invite_friends"),
EDUQUALIFICATION(BASEURL.getUrl() + "/index.php/edu_qualifications"),
STORE_CONTACT(BASEURL.getUrl() + "/index.php/store_contacts_no"),
UPDATE_GCM(BASEURL.getUrl()+"/index.php/update_gcm"), 
AREAOFINTEREST(BASEURL.getUrl()+"/index.php/select_area_of_interest"),
FETCH_FB_POST(BASEURL.getUrl()+ "/index.php/fetch_post"),
UPDATE_POST_STATUS(BASEURL.getUrl()+ "/index.php/update_post_status"),
FB_STUDY_PIN(BASEURL.getUrl()+ "/index.php/facebook_study_pin"),
UPDATE_QUIZ_QUES_STATUS(BASEURL.getUrl()+ "/index.php/quiz_ques_ans_v1"),
UPDATE_REG_SOURCE(BASEURL.getUrl()+ "/index.php/update_reg_source_v2"),
INST_LIST(BASEURL.getUrl()+ "/index.php/inst_list"),
UPDATE_USER_INST(BASEURL.getUrl()+ "/index.php/update_user_inst"),
GET_USER_INST(BASEURL.getUrl()+ "/index.php/get_user_inst"),
PUSH_SUCCESS(BASEURL.getUrl()+ "/index.php/push_success"),
GET_CATEGORY(BASEURL.getUrl()+ "/index.php/edu_post_category"),
EDU_POST_LIST(BASEURL.getUrl()+ "/index.php/edu_post_list_v3"),
ADD_EDU_POST(BASEURL.getUrl()+ "/index.php/add_edu_post_v4"),
EDU_POST(BASEURL.getUrl()+ "/index.php/edu_post"),
ADD_EDU_POST_COMMENT(BASEURL.getUrl()+ "/index.php/add_edu_post_comment"),
UPDATE_EDU_POST_COMMENT(BASEURL.getUrl()+ "/index.php/edu_comment_update"),
EDU_POST_COUNT(BASEURL.getUrl()+ "/index.php/edu_post_count"),
EDU_COMMUNITY_LIST(BASEURL.getUrl()+ "/index.php/edu_community_list_v2"),
EDU_UPDATE_COMMUNITY(BASEURL.getUrl()+ "/index.php/edu_update_community"),
EDU_COMMUNITY_ABOUT(BASEURL.getUrl()+ "/index.php/edu_community_about"),
EDU_COMMUNITY_MEMBERS(BASEURL.getUrl()+ "/index.php/edu_community_members_v1"),
EDU_JOB_ACTION(BASEURL.getUrl()+ "/index.php/edu_job_action_v1"),
EDU_QUES_ACTION(BASEURL.getUrl()+ "/index.php/edu_ques_action_v1"),
EDU_EVENT_ACTION(BASEURL.getUrl()+ "/index.php/edu_event_action_v1"),
UPDATE_USER_COMMUNITY_STATUS(BASEURL.getUrl()+ "/index.php/update_user_community_status"),
EDU_SEARCH_COMMUNITY(BASEURL.getUrl()+ "/index.php/edu_search_community_v1"),
EDU_FACULTY_LIST(BASEURL.getUrl()+ "/index.php/edu_faculty_list"),
EDU_TOPIC_LIST(BASEURL.getUrl()+ "/index.php/edu_topic_list"),
EDU_GET_TOPIC(BASEURL.getUrl()+ "/index.php/edu_get_topic"),
NOTIFY_COMMENT(BASEURL.getUrl()+ "/index.php/notify_comment_v1"),
ADMIN_POST_ACTION(BASEURL.getUrl()+ "/index.php/admin_post_action"),
GET_COLLEGE(BASEURL.getUrl()+ "/index.php/get_b2b_college"),
GET_COLLEGE_RESULT(BASEURL.getUrl()+ "/index.php/get_b2b_college_result"),
MARK_POST_MUTE(BASEURL.getUrl()+ "/index.php/mark_post_mute_v1"),
MARK_SPAM(BASEURL.getUrl()+ "/index.php/mark_spam_v1"),
UPVOTE_POST(BASEURL.getUrl()+ "/index.php/edu_post_upvote"),
UPVOTE_COMMENT(BASEURL.getUrl()+ "/index.php/edu_comment_upvote"),
DELETE_EDU_POST(BASEURL.getUrl()+ "/index.php/edu_post_delete"),
VIEW_USER_PROFILE(BASEURL.getUrl()+ "/index.php/view_user_profile_v1"),
GET_USER_LIST(BASEURL.getUrl()+ "/index.php/get_user_list"),
UPDATE_USER_STATUS(BASEURL.getUrl()+ "/index.php/update_user_status"),
FETCH_QUESTION_RESULT(BASEURL.getUrl()+ "/index.php/fetch_question_result"),
GET_BRANDING(BASEURL.getUrl()+ "/index.php/get_branding"),
AD_CLICK(BASEURL.getUrl()+ "/index.php/ad/click"),;

	/**
	 * Only the constructor assigns this, so each constant keeps the URL computed at class
	 * initialization.
	 */
	private String url;

	/**
	 * This receives the already concatenated URL, because the concatenation happens in each
	 * constant's argument before the constructor runs.
	 */
	ApiUrl(String url) {
		this.url = url;
	}

	/**
	 * Returns the string computed at initialization. Derived constants call this on BASEURL while
	 * they are being built, which is why BASEURL must come before them.
	 */
	public String getUrl() {
		return url;
	}

}
