/*
 * Fetches the full institute list from the server and fills the Institute screen with it. Each
 * entry of "instData" becomes an InstituteRecord appended to institute.institutes and a string map
 * appended to institute.dataList. A new InstituteListAdapter over institutes is then attached to
 * instituteList. On any exception the error is logged, entries added before it stay in both lists,
 * and no new adapter is attached.
 */
package com.nortazo.tab;

import android.os.AsyncTask;
import android.util.Log;

import com.nortazo.api.ApiUrl;
import com.nortazo.database.InstituteRecord;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.InstituteListAdapter;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstituteListTask extends AsyncTask<String, Void, JSONObject> 
{ 
	private UserFunctions userFunctions = new UserFunctions(); 
	private JSONObject response = null;
	final Institute institute;
	
	public InstituteListTask(Institute aInstitute) {
		this.institute = aInstitute;
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		
	}

	@Override
	protected JSONObject doInBackground(String... args)
	{
		response = fetchInstituteList();
		return response;
	}

	@Override
	protected void onPostExecute(JSONObject result)
	{
		handleListResult(result);
	}

	protected void handleListResult(JSONObject result) 
	{
		super.onPostExecute(result);

		try 
		{
			// A null result or a missing flag throws, and the catch handles it; any flag other
			// than "1" changes nothing.
			if (result.getString("flag").equals("1"))
			{
				JSONArray array = result.getJSONArray("instData");

				for (int i = 0; i < array.length(); i++) 
				{
					
					JSONObject obj = array.getJSONObject(i);

					// The map keeps every field as its raw JSON string, while the record parses
					// inst_id as a long, so a non-numeric id throws and stops the loop.
					HashMap<String, String> list = new HashMap<String, String>();
					list.put("inst_id", obj.getString("inst_id"));
					list.put("inst_type", obj.getString("inst_type"));
					list.put("inst_name", obj.getString("inst_name"));
					list.put("inst_stream", obj.getString("inst_stream"));
					list.put("city_id", obj.getString("city_id"));
					list.put("city_name", obj.getString("city_name"));
					list.put("state_id", obj.getString("state_id"));
					list.put("state_name", obj.getString("state_name"));
					list.put("logo", obj.getString("logo"));

					InstituteRecord instRecord = new InstituteRecord();
					instRecord.setId(obj.getLong("inst_id"));
					instRecord.setName(obj.getString("inst_name"));
					instRecord.setType(obj.getString("inst_type"));
					instRecord.setStream(obj.getString("inst_stream"));
					instRecord.setCityId(obj.getString("city_id"));
					instRecord.setCityName(obj.getString("city_name"));
					instRecord.setStateId(obj.getString("state_id"));
					instRecord.setStateName(obj.getString("state_name"));
					instRecord.setLogo(obj.getString("logo"));

					// Entries are appended, never replaced, so running the task twice lists each
					// institute twice.
					institute.institutes.add(instRecord);
					institute.dataList.add(list);
				}
				
				
				// The adapter is built over the records in institutes, not over the string maps in
				// dataList.
				institute.adapter = new InstituteListAdapter(institute,institute.institutes);
				institute.instituteList.setAdapter(institute.adapter);

			}
		}
		catch (Exception e)
		{
			Log.e("Institute", "GetInstituteList==> onPostExecute :" + e.toString());
		}

	}

	/**
	 * Fetches the list of institutes from the server.
	 */
	public JSONObject fetchInstituteList() 
	{
		// Runs on the background thread and sends no user id or filter, only the list URL.
		return userFunctions.getInstList(ApiUrl.INST_LIST.getUrl());
	}


}
