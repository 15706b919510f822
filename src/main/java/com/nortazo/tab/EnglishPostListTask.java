/*
 * Loads one page of posts for Knowledgetabenglish and appends it to the screen's lists.
 * onPreExecute maps the two Hindi zone codes to English ones, and the background step requests
 * posts starting at the activity's limit offset. The result handler appends the page, creates or
 * refreshes the adapter and moves limit on by 20. The activity's resumable flag gates later loads:
 * it is set true after a page or an exception and false when the server reports no posts.
 * EnglishTabScrollListener reads that flag before calling reloadData.
 */
package com.nortazo.tab;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nortazo.api.ApiUrl;
import com.nortazo.classes.AppState;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.Knowledge_zonetab;
import com.nortazo.radiant.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the next page of posts for the selected category.
 */
public class EnglishPostListTask extends AsyncTask<String, Void, JSONObject> 
{ 
	private UserFunctions userFunctions = new UserFunctions(); 
	private JSONObject reader = null;
	final Knowledgetabenglish activity;
	/**
	 * The three filters are never assigned here, so each request passes them as null.
	 */
	private String filterOne = null;
	private String filterTwo = null;
	private String filterThree = null;
	private String urlEndpoint = "";


	public EnglishPostListTask(Knowledgetabenglish aActivity) {
		this.activity = aActivity;
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();


		// Only CA_HIN and GK_HIN are rewritten and other codes pass through. The new code is
		// written back to the activity, so later requests and item clicks also use it.
		if(activity.zoneCode.equals("CA_HIN"))
					activity.zoneCode = "CA_ENG";
		
		if(activity.zoneCode.equals("GK_HIN"))
			activity.zoneCode = "GK_ENG";

	}

	@Override
	protected JSONObject doInBackground(String... args)
	{
		this.reader = buildPostRequest();		
		return reader;
	}

	@Override
	protected void onPostExecute(JSONObject result)
	{
		handlePostListResult(result);			
	}

	protected void handlePostListResult(JSONObject result)
	{
		super.onPostExecute(result);

		try
		{
			// A "1" flag means a page arrived; any other flag is handled as the end of the posts.
			if (result.getString("flag").equals("1"))
			{	
				JSONArray array = result.getJSONArray("listpostData");
				ArrayList<HashMap<String, String>> page = new ArrayList<HashMap<String, String>>();
				// Each post goes into activity.dataList and into AppState.getEvents(), the list
				// behind the adapter, once the whole page is read.
				for ( int i = 0; i <= array.length()-1; i++) 
				{   
					System.out.println("heeeee");


					JSONObject obj = array.getJSONObject(i);

					HashMap<String, String> list =new HashMap<String, String>();
					list.put("id", obj.getString("id"));
					list.put("title", obj.getString("title"));
					list.put("content", obj.getString("content"));
					list.put("add_date", obj.getString("add_date"));

					System.out.println("hoooooo");

					page.add(list);
				}
				for (HashMap<String, String> list : page) {
					activity.dataList.add(list);
					AppState.getEvents().add(list);
				}
				if(activity.progressDialog != null && activity.progressDialog.isShowing()){
					activity.progressDialog.dismiss();
				}
				
				Knowledge_zonetab.secondTabBadge.setVisibility(View.GONE);

				// limit 0 marks the first page, so an adapter over AppState.getEvents() is created
				// and attached; later pages only notify the existing adapter.
				if(activity.limit == 0){
					
					activity.adapter = new EnglishTabAdapter(activity, activity);
					activity.faqList.setAdapter(activity.adapter);
				}else{
					activity.adapter.notifyDataSetChanged();
				}
				
				activity.progressMore.setVisibility(View.GONE);

				// limit grows by 20 for every successful page, whatever the number of posts
				// received: 0, then 20, then 40 after two pages, and each value is the offset sent
				// by the next request.
				activity.limit = activity.limit + 20;
				activity.resumable = true;

			}
			else {
				// With resumable false, the scroll listener stops asking for more pages.
				activity.resumable = false;

				// If posts are already shown, a non-selectable footer marks the end of the list;
				// if there are none, the empty-list text is shown instead.
				if(activity.dataList.size() > 0){
					System.out.println("footerrrrr");
					ViewGroup footerView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.footer_layout, activity.faqList, false);
					activity.faqList.addFooterView(footerView,null,false);
					
					
					// A limit of 0 here means no page result has attached an adapter yet, so one
					// is created now.
					if(activity.limit == 0){
						activity.adapter = new EnglishTabAdapter(activity, activity);
						activity.faqList.setAdapter(activity.adapter);
					}else{
						activity.adapter.notifyDataSetChanged();
					}
					
				}
				else {

					activity.noRecordText.setVisibility(View.VISIBLE);
				}

				if(activity.progressDialog != null && activity.progressDialog.isShowing()){
					activity.progressDialog.dismiss();
				}

				activity.progressMore.setVisibility(View.GONE);


			}
		}

		catch (Exception e)
		{
			// On any exception the progress views are cleared and resumable is set again, so a
			// later scroll can retry. With no posts shown, the empty-list text is shown.
			Log.d("KnowledgeTabEnglish", e.toString());
			activity.resumable = true;
			if(activity.dataList.size() == 0){
				activity.noRecordText.setVisibility(View.VISIBLE);
			}
			if(activity.progressDialog != null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			activity.progressMore.setVisibility(View.GONE);
		}

	}

	/**
	 * Requests the posts of the current category, starting at the current limit.
	 */
	private JSONObject buildPostRequest() 
	{
		urlEndpoint = ApiUrl.LIST_POST.getUrl();
		// The user id and registration id come from the "user" preferences and default to empty
		// strings when absent.
		SharedPreferences pref = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		String user_id = pref.getString("user_id", "");
		String regId	= pref.getString("regId", "");
		// limit is passed as the start offset, converted to a string.
		return userFunctions.getListPosts(urlEndpoint, user_id, activity.zoneCode, filterOne,filterTwo,filterThree, activity.limit+"", regId);
	}


}
