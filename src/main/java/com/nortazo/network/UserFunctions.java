/*
 * Wraps a set of server calls. Each public method takes an endpoint URL plus string arguments,
 * logs some of them, and packs them into a fresh list of Apache name/value pairs under fixed key
 * names. It then returns whatever the shared JsonParser's getJSONFromUrl yields for that URL and
 * list. The only state is that one parser, made in the constructor, so all calls on one
 * UserFunctions object share it and no method depends on another having run first. Key names often
 * differ from the Java argument names, so callers must match arguments by position and the key
 * each is sent under, not by name.
 */
package com.nortazo.network;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UserFunctions {
 
	/**
	 * Single parser reused by every request method; it is assigned once in the constructor and
	 * never replaced.
	 */
	private JsonParser jsonParser;
	/**
	 * Log tag taken from the class's simple name, so log lines read UserFunctions.
	 */
	private static final String TAG = UserFunctions.class.getSimpleName();
	public UserFunctions()
	{
		// Creating the parser here lets every method call it without a null check.
		jsonParser = new JsonParser();
	 }

	/**
	 * Sends country code, number, PIN and app id under the keys country_code, mobNo, mobPin and
	 * app_id; only the URL is logged, not the PIN.
	 */
	public JSONObject verifyMobilePin(String url,String country_code,String mob_no, String mob_pin,String app_id) 
	{
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.v(TAG, "url : "+url);
		params.add(new BasicNameValuePair("country_code", country_code));
		params.add(new BasicNameValuePair("mobNo", mob_no));
		params.add(new BasicNameValuePair("mobPin", mob_pin));
		params.add(new BasicNameValuePair("app_id", app_id));
		
		
		return jsonParser.getJSONFromUrl(url, params);
	}
	
	/**
	 * Twelve strings become twelve pairs. sub_category goes out under the key subcategory, and
	 * app_id is added before rgcmid, the reverse of their order in the signature.
	 */
	public JSONObject syncUserData(String url,String exam_id,String user_id,String category,String sub_category,String article_type,String faq_type,String notification_type,String article_date,String faq_date,String notification_date,String rgcmid,String app_id){
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();	
		// String concatenation turns any null argument into the text null, so this log line does
		// not throw on null input.
		Log.d(TAG, exam_id+" "+user_id+" "+category+" "+sub_category+" "+
				article_type+" "+faq_type+" "+notification_type+" "
					+article_date+" "+faq_date+" "+notification_date+" "+app_id+" "+rgcmid);
		
		params.add(new BasicNameValuePair("exam_id", exam_id));	
		params.add(new BasicNameValuePair("user_id", user_id));						
		params.add(new BasicNameValuePair("category", category));
		params.add(new BasicNameValuePair("subcategory", sub_category));
		params.add(new BasicNameValuePair("article_type", article_type));
		params.add(new BasicNameValuePair("faq_type", faq_type));
		params.add(new BasicNameValuePair("notification_type", notification_type));
		// The date strings are passed through untouched; nothing here parses or validates them.
		params.add(new BasicNameValuePair("article_date", article_date));
		
		params.add(new BasicNameValuePair("faq_date", faq_date));
		params.add(new BasicNameValuePair("notification_date", notification_date));
		params.add(new BasicNameValuePair("app_id", app_id));
		params.add(new BasicNameValuePair("rgcmid", rgcmid));
		
		return jsonParser.getJSONFromUrl(url, params);
		
	}

	/**
	 * Three pairs: the camel-case testId and rgcmId arguments go out under the snake_case keys
	 * test_id and rgcmid.
	 */
	public JSONObject startTest(String url,String user_id,String testId,String rgcmId) {
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("user_id",user_id));
		params.add(new BasicNameValuePair("test_id", testId));
		params.add(new BasicNameValuePair("rgcmid", rgcmId));
		return jsonParser.getJSONFromUrl(url, params);
	}


	/**
	 * ques_string is sent as one value however long it is; any packing of several answers into
	 * that string is left to the caller.
	 */
	public JSONObject submitAnswers(String url,String ques_string, String user_id, String test_id,String rgcmId) {
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		
		params.add(new BasicNameValuePair("ques_string",ques_string));
		params.add(new BasicNameValuePair("user_id",user_id));
		params.add(new BasicNameValuePair("test_id", test_id));
		params.add(new BasicNameValuePair("rgcmid", rgcmId));
		return jsonParser.getJSONFromUrl(url, params);
	}
	
	
	
	/**
	 * Twelve inputs after url, one pair each. phone is sent under mobNo, the same key
	 * verifyMobilePin uses for the number, and rgcmid is sent under gcm_id.
	 */
	public JSONObject registerUser(String url, String fname, String email, String phone,String uLastName,String uEduQual,String uCity, String uImage, String source,
			String rgcmid, String version_code, String app_id, String social_id){
		// Uses the literal tag UserFunctions rather than TAG; both give the same text because TAG
		// is the class's simple name. uImage is left out of this log line.
		Log.d("UserFunctions","registrationFunc :"+fname+" "+uLastName+" "+phone+" "+email+" "+uEduQual+" "+uCity+" "+source+" "+version_code+" "+app_id+" "+social_id+" "+rgcmid);
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
	
		
		params.add(new BasicNameValuePair("uFname",fname));
		params.add(new BasicNameValuePair("uEmail",email));
		params.add(new BasicNameValuePair("mobNo", phone));
		
		params.add(new BasicNameValuePair("uLname", uLastName));
		params.add(new BasicNameValuePair("uEduQual", uEduQual));
		params.add(new BasicNameValuePair("uCity", uCity));
		params.add(new BasicNameValuePair("source", source));
		params.add(new BasicNameValuePair("gcm_id", rgcmid));
		params.add(new BasicNameValuePair("version_code", version_code));
		params.add(new BasicNameValuePair("app_id", app_id));
		params.add(new BasicNameValuePair("social_id", social_id));
		// uImage is added last, after social_id, though it is seventh in the signature; the list
		// keeps this insertion order.
		params.add(new BasicNameValuePair("uImage", uImage));
		return jsonParser.getJSONFromUrl(url, params);
	}

	/**----------login Functions -----------**/
	public JSONObject loginUser(String url, String userId, String login_input, String password, String rgcmid,String mobileno) {
		// Logs the login input, mobile number and GCM id, then builds four pairs: login_input,
		// password, gcm_id and mobileno.
		Log.d(TAG, "loginFunc==>"+" login_input : "+login_input+", mobileno : "+mobileno+",  gcmid : "+rgcmid);
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();		
		params.add(new BasicNameValuePair("login_input",login_input));
		params.add(new BasicNameValuePair("password", password));
		// The registration token goes out as gcm_id here, as in registerUser, while most other
		// methods send it under rgcmid.
		params.add(new BasicNameValuePair("gcm_id", rgcmid));
		params.add(new BasicNameValuePair("mobileno", mobileno));
		
		
		return jsonParser.getJSONFromUrl(url, params);
	}

	/**
	 * Passes an empty list, so no key/value data goes with the URL; getDegreeList, getAreaList and
	 * getInstList do the same.
	 */
	public JSONObject getCountryList(String url) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				
		return jsonParser.getJSONFromUrl(url, params);
	}

	
	
/**
 * Whatever is passed as limit reaches the parser under the key seendate, and start_limit goes
 * under startLimit.
 */
public JSONObject getListPosts(String url,String user_id,String category,String sub_category,String type,String limit,String start_limit,String rgcmid) {
		
		// The stdout line and the Log.v call record different fields: this one the filters and
		// paging values, the next one the GCM id.
		System.out.println(category+" "+sub_category+" "+type+" "+limit+" "+start_limit);
		Log.v(TAG, "getlistposts : gcmId :-"+rgcmid);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		
		
		params.add(new BasicNameValuePair("user_id",user_id));
		params.add(new BasicNameValuePair("category",category));
		params.add(new BasicNameValuePair("subcategory", sub_category));
		params.add(new BasicNameValuePair("type", type));

		params.add(new BasicNameValuePair("seendate", limit));
		params.add(new BasicNameValuePair("startLimit", start_limit));
		params.add(new BasicNameValuePair("rgcmid", rgcmid));
		return jsonParser.getJSONFromUrl(url, params);
	}

	/**
	 * Same shape as getCountryList: an empty list, so only the URL varies.
	 */
	public JSONObject getDegreeList(String url) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				
		return jsonParser.getJSONFromUrl(url, params);
	}

	/**
	 * Sends a single country_id pair; a null countryId still adds the pair, only with a null
	 * value.
	 */
	public JSONObject getStatesByCountry(String url, String countryId) {
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("country_id",countryId));
		
		return jsonParser.getJSONFromUrl(url, params);
	}

	/**
	 * Single state_id pair, built the same way as getStatesByCountry.
	 */
	public JSONObject getCitiesByState(String url, String stateId) {
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("state_id",stateId));
		
		return jsonParser.getJSONFromUrl(url, params);
	}

	
	
	/**
	 * tot_ques is sent as a string with no number conversion, so a value such as 25 goes out as
	 * the text 25.
	 */
	public JSONObject getTestResult(String url,String user_id, String test_id, String tot_ques,String rgcmid) {
		
		// These four println calls print growing prefixes of the same fields: url alone, then url
		// with user_id, and so on up to tot_ques.
		System.out.println(url+"  ");
		System.out.println(url+"  "+user_id);
		System.out.println(url+"  "+user_id+" "+test_id);
		System.out.println(url+"  "+user_id+" "+test_id+"  "+tot_ques);
		Log.v(TAG, "gettestresult : gcmId :-"+rgcmid);
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id",user_id));
		params.add(new BasicNameValuePair("test_id", test_id));
		params.add(new BasicNameValuePair("tot_ques", tot_ques));
		params.add(new BasicNameValuePair("rgcmid", rgcmid));
		return jsonParser.getJSONFromUrl(url, params);
	}
	
	/**
	 * contactNumber must be non-null because its size() is read unconditionally. Three numbers
	 * give five pairs in all: user_id, the three numbers, then rgcmid.
	 */
	public JSONObject getUserContacts(String url,String user_id,ArrayList<String> contactNumber,String rgcmid)
	{		
		Log.v(TAG, "getuserContact : gcmId :-"+rgcmid);
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("user_id",user_id));
		
		// The index loop keeps list order. An empty list adds no contact pairs, so only user_id
		// and rgcmid are sent.
		for(int i=0;i<contactNumber.size();i++){
			System.out.println("contact_number[]"+contactNumber.get(i));
		 // The same key with a [] suffix is repeated once per number; the pair list allows
		 // duplicates, so nothing is merged or overwritten.
		 params.add(new BasicNameValuePair("contact_number[]",contactNumber.get(i)));
		}
		
		params.add(new BasicNameValuePair("rgcmid", rgcmid));
		return jsonParser.getJSONFromUrl(url, params);
	}
	
	/**
	 * Unlike getUserContacts, the contact pairs come first and user_id last, and no rgcmid is
	 * sent. user_contact_list must be non-null.
	 */
	public JSONObject storeUserContacts(String url, String user_id, ArrayList<String> user_contact_list)
	{
		Log.d(TAG, "storeUserContacts :" + " userId=" + user_id);
		
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		
		for(int i=0;i<user_contact_list.size();i++){
			// Each entry is printed before it is added, so a long contact list produces one stdout
			// line per contact.
			System.out.println("user_contact_list[]"+user_contact_list.get(i));
		 params.add(new BasicNameValuePair("user_contact_list[]",user_contact_list.get(i)));
		}
		
		params.add(new BasicNameValuePair("user_id", user_id));
		return jsonParser.getJSONFromUrl(url, params);
	}
	
	
	/**
	 * Eighteen inputs after url. Seventeen become exactly one pair each, in the order built below
	 * rather than signature order, and area_of_interest expands as handled at the end.
	 */
	public JSONObject  updateUserProfile(String url, String user_first_name,
			String user_last_name, String user_qual, String country_id,
			String state_id, String city_id, String user_address,
			String user_id, String user_contact_no, String uImage, String zip_code,
			String user_email,String rgcmid, ArrayList<String> area_of_interest,
			String role, String org_name, String job_title, String subject) 
	{                        
                                         
		// The stdout line covers the address fields and the image. The Log.v line adds email,
		// role, organisation, job title and subject but leaves out uImage and rgcmid.
		System.out.println(" "+ user_first_name+" "+ user_last_name+" "+ user_qual+" "+ country_id+" "+
				  state_id+" "+ city_id+" "+ user_address+" "+ user_id+" "+ user_contact_no+" "+uImage+"  "+zip_code);
		
		Log.v(TAG, "updateuserprofile : "+user_id+" "+ user_first_name+" "+ user_last_name+" "+ user_qual+" "+ country_id+" "+
				  state_id+" "+ city_id+" "+ user_address +
						  " "+user_contact_no+" "+zip_code+" "+user_email+" "+ role+" "+ org_name +
						  " "+job_title+" "+subject);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		
		params.add(new BasicNameValuePair("user_first_name",user_first_name));
		params.add(new BasicNameValuePair("user_last_name", user_last_name));
		params.add(new BasicNameValuePair("user_qual", user_qual));
		
		params.add(new BasicNameValuePair("country_id", country_id));
		params.add(new BasicNameValuePair("state_id", state_id));
		params.add(new BasicNameValuePair("city_id",city_id));
		
		params.add(new BasicNameValuePair("user_address",user_address));
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("user_contact_no", user_contact_no));
		
		params.add(new BasicNameValuePair("zip_code",zip_code));
		params.add(new BasicNameValuePair("user_email",user_email));	
		params.add(new BasicNameValuePair("role", role));
		
		params.add(new BasicNameValuePair("org_name",org_name));
		params.add(new BasicNameValuePair("job_title",job_title));
		params.add(new BasicNameValuePair("uImage",uImage));
		// One subject is sent under the indexed key subject[0] rather than subject[], so each call
		// carries a single subject value.
		params.add(new BasicNameValuePair("subject[0]",subject));
		params.add(new BasicNameValuePair("rgcmid",rgcmid));
		
		// There are three cases. A list of two interests adds two area_of_interest[] pairs, an
		// empty list adds none, and null adds one pair whose value is null.
		if(area_of_interest!=null)
		{
			for(int i=0;i<area_of_interest.size();i++)
			{
			  params.add(new BasicNameValuePair("area_of_interest[]",area_of_interest.get(i)));
			}
		}
		else
		{
			// With null input the key is still present and only its value is null; how that null
			// is encoded is left to the parser.
			params.add(new BasicNameValuePair("area_of_interest[]",null));
		}
	
	return jsonParser.getJSONFromUrl(url, params);
	}

	/**
	 * The first parameter, named str, is the endpoint URL. message is sent under uMessage, the
	 * same key askQuestion uses.
	 */
	public JSONObject contactUs(String str,String user_id,String message,String rgcmid) {
		
		Log.v(TAG, "contactus : gcmId :-"+rgcmid);	
			
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("user_id",user_id));
		params.add(new BasicNameValuePair("uMessage", message));
		params.add(new BasicNameValuePair("rgcmid", rgcmid));
		return jsonParser.getJSONFromUrl(str, params);
	}

	/**
	 * Six pairs. The log line prints every value except rgcmid.
	 */
	public JSONObject askQuestion(String URL,String user_id,String message,String category,String subcategory,String job_title,String rgcmid) {
		
		Log.v(TAG, "askQuestion :"+user_id+" "+category+" "+subcategory+" "+job_title+" "+message);
				
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("uMessage", message));
		params.add(new BasicNameValuePair("category", category));
		params.add(new BasicNameValuePair("subcategory", subcategory));
		params.add(new BasicNameValuePair("job_title", job_title));
		params.add(new BasicNameValuePair("rgcmid", rgcmid));
		
	return jsonParser.getJSONFromUrl(URL, params);
	}

	/**
	 * Sends one number under the array-style key contact_number[], the key getUserContacts repeats
	 * for many numbers, so a single invite has the same shape as a one-element list.
	 */
	public JSONObject sendUserInvitation(String URL,String user_id,String contact_number,String rgcmid) {
		
		
		Log.v(TAG, "senduserinvitation : gcmId :-"+rgcmid);	
			
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("user_id",user_id));
		params.add(new BasicNameValuePair("contact_number[]",contact_number));
		params.add(new BasicNameValuePair("rgcmid", rgcmid));
		return jsonParser.getJSONFromUrl(URL, params);
	}

	/**
	 * Argument names and keys diverge: quiz_count goes as quiz_date, gk_count as
	 * knowledgezone_date, school_updates as myschool_date, campus_date as career_option_date,
	 * foreign_campas_date as foreign_education_date and day_count as myaccount_date. Only user_id
	 * and exam_date keep their names.
	 */
	public JSONObject getAllCount(String url,String user_id,String quiz_count,String gk_count,
			String school_updates,String exam_date,String campus_date,String foreign_campas_date,
			String day_count) {
		// Only the method name is logged; none of the eight values are.
		Log.d(TAG, "getallcount :");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		
		params.add(new BasicNameValuePair("user_id",user_id));
		params.add(new BasicNameValuePair("quiz_date",quiz_count));
		params.add(new BasicNameValuePair("knowledgezone_date",gk_count));
		params.add(new BasicNameValuePair("myschool_date",school_updates));
		params.add(new BasicNameValuePair("exam_date",exam_date));
		params.add(new BasicNameValuePair("career_option_date",campus_date));
		params.add(new BasicNameValuePair("foreign_education_date",foreign_campas_date));
		params.add(new BasicNameValuePair("myaccount_date",day_count));
		
		
		return jsonParser.getJSONFromUrl(url, params);
	}

	/**
	 * Empty parameter list, like getCountryList.
	 */
	public JSONObject getAreaList(String url) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		return jsonParser.getJSONFromUrl(url, params);
	}


	/**
	 * No user_id is sent here, unlike getQuizCount. The six dates are added in a different order
	 * from the signature, starting with ca_hin_date.
	 */
	public JSONObject getKnowledgeCount(String url,String gk_eng_date,String gk_hin_date,String ca_eng_date,String ca_hin_date,String vocab_date,String imp_eng_date) {
		Log.d(TAG, "getallcountknowledge : "+gk_eng_date+" "+gk_hin_date+" "+ca_eng_date+" "+ca_hin_date+" "+vocab_date+" "+imp_eng_date);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		
		params.add(new BasicNameValuePair("ca_hin_date",ca_hin_date));
		params.add(new BasicNameValuePair("ca_eng_date",ca_eng_date));
		params.add(new BasicNameValuePair("gk_hin_date",gk_hin_date));
		params.add(new BasicNameValuePair("gk_eng_date",gk_eng_date));
		params.add(new BasicNameValuePair("imp_eng_date",imp_eng_date));
		params.add(new BasicNameValuePair("vocab_date",vocab_date));
		return jsonParser.getJSONFromUrl(url, params);
	}


	/**
	 * gk_quiz_date goes out as gk_date and aptitude_quiz_date as aptitude_date; the other keys
	 * match the argument names.
	 */
	public JSONObject getQuizCount(String url,String user_id,String gk_quiz_date,String puzzle_date,String tech_quiz_date,String aptitude_quiz_date) {
		Log.v(TAG, "getallcountquiz => "+user_id+" "+gk_quiz_date+" "+puzzle_date+" "+tech_quiz_date+" "+aptitude_quiz_date);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		
		params.add(new BasicNameValuePair("user_id",user_id));
		params.add(new BasicNameValuePair("gk_date",gk_quiz_date));
		params.add(new BasicNameValuePair("puzzle_date",puzzle_date));
		params.add(new BasicNameValuePair("tech_quiz_date",tech_quiz_date));
		params.add(new BasicNameValuePair("aptitude_date",aptitude_quiz_date));
		return jsonParser.getJSONFromUrl(url, params);
		
	}


	/**
	 * update_type is sent under version_code, the same key registerUser uses for its version_code
	 * argument.
	 */
	public JSONObject getAppUpdate(String url,String user_id,String update_type,String rgcmid) {
		Log.v(TAG, "getUpdate : "+user_id+" "+update_type+" ");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		
		params.add(new BasicNameValuePair("user_id",user_id));
		params.add(new BasicNameValuePair("version_code",update_type));
		
		params.add(new BasicNameValuePair("rgcmid",rgcmid));
		return jsonParser.getJSONFromUrl(url, params);
		
	}

//area of interest
	public JSONObject getAreaOfInterest(String url, String userId,String education)
	{
		// Building Parameters
				Log.d(TAG, "getAreaOfInterest:"+" userId=" + userId + " :  education=" + education);
				// education is sent under user_qual, the key updateUserProfile also uses for the
				// qualification.
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				
				
				params.add(new BasicNameValuePair("user_id", userId));
				params.add(new BasicNameValuePair("user_qual", education));
				
				return jsonParser.getJSONFromUrl(url, params);
	}


/**
 * Logs only the call name and sends an empty list.
 */
public JSONObject getInstList(String url)
{
	 Log.v(TAG, "getInstList");
	 ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();	             
	 return jsonParser.getJSONFromUrl(url, params);
}


/**
 * Three pairs; updateType is passed through as update_type without any check on its value.
 */
public JSONObject updateUserInstitute(String url, String userId,String instId, String updateType)
{
		// Building Parameters
		Log.v(TAG, "updateUserInst :"+userId+" "+instId+" "+updateType);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("inst_id", instId));
		params.add(new BasicNameValuePair("update_type", updateType));
		
		return jsonParser.getJSONFromUrl(url, params);
}


/**
 * Five pairs. postObject goes out as a single string under post_object, so any structure inside it
 * must already be serialised by the caller.
 */
public JSONObject submitPostComment(String url, String userId,String postCommentId,String type,String communityId, String postObject)
{
	 // Building Parameters
			Log.d(TAG, userId+" "+postCommentId+" "+type+" "+communityId+" "+postObject);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("post_comment_id", postCommentId));
			params.add(new BasicNameValuePair("type", type));
			params.add(new BasicNameValuePair("community_id", communityId));														
			params.add(new BasicNameValuePair("post_object", postObject));
			
			return jsonParser.getJSONFromUrl(url, params);
		
	
}

/**
 * indx is sent under limit and type under app_id.
 */
public JSONObject getUserList(String url, String userId,String indx,String type)
{
	Log.d(TAG, "getUserList :"+userId+" "+indx+" "+type);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	
	params.add(new BasicNameValuePair("user_id", userId));
	params.add(new BasicNameValuePair("limit", indx));
	params.add(new BasicNameValuePair("app_id", type));
	
	return jsonParser.getJSONFromUrl(url, params);
}

/**
 * adId is sent as offer_id and adsType as provider_id.
 */
public JSONObject recordAdClick(String url, String userId,String adId,String adsType)
{
	// Building Parameters
			Log.d(TAG, "adClick :"+userId+" "+adId+" "+adsType);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("offer_id", adId));
			params.add(new BasicNameValuePair("provider_id", adsType));
			
			return jsonParser.getJSONFromUrl(url, params);
}

/**
 * The accessKey argument is sent under status; the log line prints no values.
 */
public JSONObject updateUserStatus(String url, String userId,String accessKey)
{
	// Building Parameters
		  Log.d(TAG, "updateUserStatus :");
		  List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		  params.add(new BasicNameValuePair("user_id", userId));
		  params.add(new BasicNameValuePair("status", accessKey));
		
		return jsonParser.getJSONFromUrl(url, params);
		
}

/**
 * requestType goes out as data_id. Only requestType is logged, not userId.
 */
public JSONObject fetchData(String url, String userId,String requestType)
{
	// Building Parameters	
	Log.d(TAG, "fetchData :"+requestType);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	
	params.add(new BasicNameValuePair("user_id", userId));
	params.add(new BasicNameValuePair("data_id", requestType));
	
	return jsonParser.getJSONFromUrl(url, params);
}

/**
 * tagId is sent under community_id and groupId under tag. The log prints groupId before tagId, so
 * read its fields by position.
 */
public JSONObject updateEduCommunity(String url, String userId,String tagId,String groupId,String action)
{
	// Building Parameters
	Log.d(TAG, "updateEduCommunity :"+userId+" "+groupId+" "+tagId+" "+action);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	
	params.add(new BasicNameValuePair("user_id", userId));
	params.add(new BasicNameValuePair("community_id", tagId));
	params.add(new BasicNameValuePair("tag", groupId));
	params.add(new BasicNameValuePair("action", action));
	
	return jsonParser.getJSONFromUrl(url, params);
}

/**
 * comment travels as post_object and applyType as check_service; submitPostComment and
 * submitEduQuestionAction also use the post_object key.
 */
public JSONObject applyForJob(String url, String userId,String postId,String comment,String applyType)
{
	// Building Parameters
	Log.d(TAG, "applyForJob :"+userId+" "+postId+" "+comment+" "+applyType);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	
	params.add(new BasicNameValuePair("user_id", userId));
	params.add(new BasicNameValuePair("post_id", postId));
	params.add(new BasicNameValuePair("post_object", comment));
	params.add(new BasicNameValuePair("check_service", applyType));
	
	return jsonParser.getJSONFromUrl(url, params);
}

/**
 * Five pairs: response becomes user_response, comment becomes post_object, and reward passes
 * through as reward.
 */
public JSONObject submitEduQuestionAction(String url, String userId,String postId,String response,String reward,String comment)
{
	// Building Parameters
	Log.d(TAG, "eduQuesAction :"+userId+" "+postId+" "+response+" "+reward+" "+comment);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	params.add(new BasicNameValuePair("user_id", userId));
	params.add(new BasicNameValuePair("post_id", postId));
	params.add(new BasicNameValuePair("user_response", response));
	params.add(new BasicNameValuePair("reward", reward));
	params.add(new BasicNameValuePair("post_object", comment));
	
	return jsonParser.getJSONFromUrl(url, params);
}

/**
 * eventStatus is sent as event_status alongside user_id and post_id.
 */
public JSONObject submitEduEventAction(String url, String userId,String postId,String eventStatus)
{
	// Building Parameters
	Log.d(TAG, "eduEventAction :"+userId+" "+postId+" "+eventStatus);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	
	params.add(new BasicNameValuePair("user_id", userId));
	params.add(new BasicNameValuePair("post_id", postId));
	params.add(new BasicNameValuePair("event_status", eventStatus));
	
	return jsonParser.getJSONFromUrl(url, params);
}


/**
 * tagId goes out as community_id and flag as limit, the same keys updateEduCommunity and
 * getUserList use.
 */
public JSONObject getEduCommunityMembers(String url, String userId,String tagId,String flag)
{
	// Building Parameters
	Log.d(TAG, "eduCommunityMembers :"+userId+" "+tagId+" "+flag);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	params.add(new BasicNameValuePair("user_id", userId));
	params.add(new BasicNameValuePair("community_id", tagId));
	params.add(new BasicNameValuePair("limit", flag));
	
	return jsonParser.getJSONFromUrl(url, params);
}


/**
 * Keys do not follow the argument names: communityId goes as post_id, tag as comment, postOwnerId
 * as post_object and title as email. The log prints the values in signature order.
 */
public JSONObject notifyComment(String url, String userId,String communityId,String postOwnerId,String tag,String title)
{
	// Building Parameters
	Log.d(TAG, "notifyComment :"+userId+" "+communityId+" "+postOwnerId+" "+tag+" "+title);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	
	params.add(new BasicNameValuePair("user_id", userId));
	params.add(new BasicNameValuePair("post_id", communityId));
	params.add(new BasicNameValuePair("comment", tag));
	params.add(new BasicNameValuePair("post_object", postOwnerId));
	params.add(new BasicNameValuePair("email", title));
	
	return jsonParser.getJSONFromUrl(url, params);
}


/**
 * Ten values, each sent once. title and description are added right after tag, ahead of the post
 * fields, and is_notify is added last.
 */
public JSONObject notifyPublishPost(String url, String communityId,String communityObjectId,String tag,String postUserId,String postUserObj,String postObj,String postStatus,String isNotify,String title,String description)
{
	// Building Parameters
	Log.d(TAG, "notifyPublishPost :"+communityId+" "+communityObjectId+" "+tag+" "+postUserId+" "+postUserObj+" "+postObj+" "+postStatus+" "+isNotify+" "+title+" "+description);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	
	params.add(new BasicNameValuePair("community_id", communityId));
	params.add(new BasicNameValuePair("community_object_id", communityObjectId));
	params.add(new BasicNameValuePair("tag", tag));
	params.add(new BasicNameValuePair("title", title));
	params.add(new BasicNameValuePair("description", description));
	params.add(new BasicNameValuePair("post_user_id", postUserId));
	params.add(new BasicNameValuePair("post_user_obj", postUserObj));
	params.add(new BasicNameValuePair("post_obj", postObj));
	params.add(new BasicNameValuePair("post_status", postStatus));
	
    params.add(new BasicNameValuePair("is_notify", isNotify));
	
	return jsonParser.getJSONFromUrl(url, params);
}

/**
 * The id argument is sent as b2b_college_id, the same key getInstituteResult uses.
 */
public JSONObject getCollege(String url, String id)
{
	// Building Parameters	
	Log.d(TAG, "getCollege :"+id);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
    params.add(new BasicNameValuePair("b2b_college_id", id));
	
	return jsonParser.getJSONFromUrl(url, params);
}

/**
 * rollNo is the second argument but is added last, after fname and lname; the list preserves this
 * order.
 */
public JSONObject getInstituteResult(String url, String colgId,String rollNo,String firstName,String lastName)
{
	// Building Parameters
	Log.d(TAG, "getInstResult :"+colgId+" "+rollNo+" "+firstName+" "+lastName);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
    params.add(new BasicNameValuePair("b2b_college_id", colgId));
	params.add(new BasicNameValuePair("fname", firstName));
	params.add(new BasicNameValuePair("lname", lastName));
	params.add(new BasicNameValuePair("roll_no", rollNo));
	
	return jsonParser.getJSONFromUrl(url, params);
}

/**
 * mobNo goes out under mob_no, while verifyMobilePin and registerUser send the number under mobNo.
 */
public JSONObject getInstituteLogo(String url, String userId,String mobNo,String appId)
{
	// Building Parameters
	Log.d(TAG, "getInstLogo :"+" "+userId+" "+mobNo+" "+appId);
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	
	params.add(new BasicNameValuePair("user_id", userId));
	params.add(new BasicNameValuePair("mob_no", mobNo));
	params.add(new BasicNameValuePair("app_id", appId));
	
	return jsonParser.getJSONFromUrl(url, params);
}

}
