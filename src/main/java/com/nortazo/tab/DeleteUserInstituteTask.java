package com.nortazo.tab;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.nortazo.api.ApiUrl;
import com.nortazo.database.CareerDao;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

/**
 * Deletes the institute at instAffiliation.count on the server. On success it also removes it from
 * the local database, the static list and the shown list.
 */
public class DeleteUserInstituteTask extends AsyncTask<String, Void, JSONObject>
{
	final InstAffiliation instAffiliation;
	private UserFunctions userFunctions;
	private JSONObject response;

	public DeleteUserInstituteTask(InstAffiliation aInstAffiliation) {
		this.instAffiliation = aInstAffiliation;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		this.userFunctions = new UserFunctions();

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
			// Only a flag of 1 counts as success; any other flag changes nothing. A null result or
			// a missing flag throws and is only logged.
			if (result.getString("flag").equals("1"))
			{
				CareerDao careerDao = new CareerDao(instAffiliation.getActivity());
				careerDao.open();
				// count is read again after the request. The local delete, the toast and the list
				// removal all use that same index.
				careerDao.deleteMyInstitute(InstAffiliation.institutes.get(instAffiliation.count).getId());
				careerDao.close();
				
				
				Toast.makeText(instAffiliation.getActivity(), InstAffiliation.institutes.get(instAffiliation.count).getName()+" removed ", 3000).show();

				// Removal comes after the toast so that the removed institute's name can still be
				// read.
				InstAffiliation.institutes.remove(instAffiliation.count);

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
		return userFunctions.updateUserInstitute(ApiUrl.UPDATE_USER_INST.getUrl(), instAffiliation.userId, InstAffiliation.institutes.get(instAffiliation.count).getId()+"", "DELETE");		
	}

}
