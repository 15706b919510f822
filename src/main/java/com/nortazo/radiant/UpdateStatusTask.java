/*
 * Background task behind the user list's Activate and Deactivate button. It flips the captured
 * user's status on the server through UserFunctions.updateUserStatus. On a "1" flag it shows a
 * toast, updates the local map and refreshes the adapter. onPreExecute must create the api object
 * before doInBackground uses it.
 */
package com.nortazo.radiant;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

/**
 * Toggles one user between active and inactive. The row is the one at userList.selectedPosition when
 * the task is made, which StatusClickListener sets just before.
 */
class UpdateStatusTask extends AsyncTask
{

    /**
     * The String params are passed along but never read; the request depends only on the user map
     * and targetStatus.
     */
    protected Object doInBackground(Object params[])
    {
        return fetchStatusUpdate((String[])params);
    }

    protected void onPostExecute(Object result)
    {
        showStatusResult((JSONObject)result);
    }


    final UserList userList;
    private final HashMap user;

    UpdateStatusTask(UserList list)
    {
        userList = list;
        // The user map is captured at construction, so later changes to selectedPosition do not
        // retarget a task already made.
        user = (HashMap)list.users.get(list.selectedPosition);
    }

    protected JSONObject fetchStatusUpdate(String params[])
    {
        return requestStatusUpdate();
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        api = new UserFunctions();
    }

    protected void showStatusResult(JSONObject response)
    {
        super.onPostExecute(response);
        try
        {
            // Only a flag of "1" changes local state. Any other flag does nothing visible, and a
            // null response or missing key is only logged.
            if(response.getString("flag").equals("1"))
            {
                // targetStatus was chosen in the background by requestStatusUpdate, before this
                // runs on the UI thread.
                if(targetStatus.equals("active"))
                {
                    Toast.makeText(userList.getApplicationContext(), "User has been Activated", Toast.LENGTH_SHORT).show();
                    user.put("status", "active");
                } else
                {
                    Toast.makeText(userList.getApplicationContext(), "User has been Deactivated", Toast.LENGTH_SHORT).show();
                    user.put("status", "inactive");
                }
                // The map edited above is the same object held in userList.users, so the refresh
                // shows the new button label.
                userList.userAdapter.notifyDataSetChanged();
            }
        }
        catch(Exception exception)
        {
            Log.e("UserList", exception.toString());
        }
    }

    private JSONObject requestStatusUpdate()
    {
        // A status of "active" requests "inactive"; any other value requests "active".
        if(((String)user.get("status")).equals("active"))
            targetStatus = "inactive";
        else
            targetStatus = "active";
        userList.selectedText = targetStatus;
        return api.updateUserStatus(ApiUrl.UPDATE_USER_STATUS.getUrl(), (String)user.get("list_user_id"), targetStatus);
    }

    private UserFunctions api;
    private String targetStatus;
}
