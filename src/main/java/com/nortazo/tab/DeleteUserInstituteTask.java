/*
 * Removes one institute from the user's affiliations, first on the server and then locally.
 * onPreExecute picks the record at instAffiliation.count from the static
 * InstAffiliation.institutes list, and the background step posts an update carrying the "DELETE"
 * action for it. On a "1" flag, onPostExecute deletes the record from the local database through
 * CareerDao, shows a toast and removes it from the static list. It then notifies the adapter of
 * affiliatedList. count must be set before execute, as DeleteInstituteClickListener does.
 */
package com.nortazo.tab;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.nortazo.api.ApiUrl;
import com.nortazo.database.CareerDao;
import com.nortazo.database.InstituteRecord;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

public class DeleteUserInstituteTask extends AsyncTask<String, Void, JSONObject>
{
	final InstAffiliation instAffiliation;
	private UserFunctions userFunctions;
	private JSONObject response;
	private InstituteRecord institute;

	public DeleteUserInstituteTask(InstAffiliation aInstAffiliation) {
		this.instAffiliation = aInstAffiliation;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		this.userFunctions = new UserFunctions();
		// Captured on the UI thread before the request, so the background request and the result
		// handler both refer to the same record.
		this.institute = InstAffiliation.institutes.get(instAffiliation.count);

	}

	@Override
	protected JSONObject doInBackground(String... args)
	{
		response = sendDeleteRequest();
		return response;
	}

	@Override
	protected void onPostExecute(JSONObject result)
	{
		handleDeleteResult(result);			
	}
	
	
	protected void handleDeleteResult(JSONObject result)
	{
		super.onPostExecute(result);
		
		try
		{
			// Any flag other than "1" leaves the database and the list unchanged; a null result or
			// missing flag throws into the catch, where it is only logged.
			if (result.getString("flag").equals("1"))
			{
				// The institute is taken when the task starts and found again by its current
				// position. The local delete, the toast and the list removal all use that index.
				int position = InstAffiliation.institutes.indexOf(institute);
				CareerDao careerDao = new CareerDao(instAffiliation.getActivity());
				careerDao.open();
				careerDao.deleteMyInstitute(InstAffiliation.institutes.get(position).getId());
				careerDao.close();
				
				
				Toast.makeText(instAffiliation.getActivity(), InstAffiliation.institutes.get(position).getName()+" removed ", Toast.LENGTH_LONG).show();

				InstAffiliation.institutes.remove(position);

				Log.v("InstAffialiation", "update adapter :"+InstAffiliation.affiliatedList.getAdapter().toString());
				((BaseAdapter)InstAffiliation.affiliatedList.getAdapter()).notifyDataSetChanged();

			}
		}
		catch(Exception e)
		{
			Log.e("InstAffialiation", "UpdateUserInst==> onPostExecute "+e.toString());
		}

	}

	
	/**
	 * Sends the request that removes the selected institute from the user's institutes.
	 */
	protected JSONObject sendDeleteRequest()
	{		
		// The institute id goes out as a decimal string, with the user id and the "DELETE" action,
		// to the shared update endpoint.
		return userFunctions.updateUserInstitute(ApiUrl.UPDATE_USER_INST.getUrl(), instAffiliation.userId, institute.getId()+"", "DELETE");		
	}

}
