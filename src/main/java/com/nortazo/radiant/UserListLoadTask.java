/*
 * Background task that loads one page of users for UserList. The request carries userId, offset
 * and the app id. Results become HashMaps appended to userList.users. The first page creates and
 * sets the adapter; later pages only notify it. After each success offset grows by 20 and
 * canLoadMore is set. A non-"1" flag ends paging and shows either a footer or the no-record view.
 * onPreExecute must create the api object before doInBackground uses it.
 */
package com.nortazo.radiant;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;
import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.nortazo.api.ApiUrl;
import com.nortazo.config.AppConfig;
import com.nortazo.network.UserFunctions;

/**
 * Loads one page of users for UserList in the background and appends it to the activity's shared
 * users list. offset is sent as the paging offset.
 */
class UserListLoadTask extends AsyncTask
{

    /**
     * The String params are ignored; the request is built from userList's fields.
     */
    protected Object doInBackground(Object params[])
    {
        return fetchUserList((String[])params);
    }

    protected void onPostExecute(Object result)
    {
        showUserList((JSONObject)result);
    }


    final UserList userList;

    UserListLoadTask(UserList list)
    {
        userList = list;
    }

    protected JSONObject fetchUserList(String params[])
    {
        return requestUserList();
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        api = new UserFunctions();
        progressDialog = new ProgressDialog(userList);
        // Style 0 is ProgressDialog.STYLE_SPINNER.
        progressDialog.setProgressStyle(0);
        progressDialog.setIndeterminateDrawable(userList.getResources().getDrawable(R.drawable.progressbackground1));
        progressDialog.setCancelable(false);
        // The blocking dialog appears only for the first page. Later pages rely on
        // progressMoreLayout, which is hidden again in every outcome below.
        if(userList.offset == 0)
        {
            progressDialog.setMessage("Please Wait ...");
            progressDialog.show();
        }
    }

    protected void showUserList(JSONObject response)
    {
        super.onPostExecute(response);
        // startSize marks where this page's users begin, so the catch block can remove exactly
        // them.
        int startSize = userList.users.size();
        try
        {
            if(response.getString("flag").equals("1"))
            {
                JSONArray usersJson = response.getJSONArray("users");
                int i = 0;
                // Walks the users array from index 0 until its length; an empty array adds
                // nothing.
                do
                {
                    if(i >= usersJson.length())
                        break;
                    HashMap user = new HashMap();
                    JSONObject userJson = usersJson.getJSONObject(i);
                    user.put("fname", userJson.getString("fname"));
                    user.put("lname", userJson.getString("lname"));
                    // The JSON user_id is stored as list_user_id and user_image as user_photo.
                    // These are the keys UserAdapter and UpdateStatusTask read.
                    user.put("list_user_id", userJson.getString("user_id"));
                    user.put("job_title", userJson.getString("job_title"));
                    user.put("city_name", userJson.getString("city_name"));
                    user.put("status", userJson.getString("status"));
                    user.put("org_name", userJson.getString("org_name"));
                    user.put("user_photo", userJson.getString("user_image"));
                    userList.users.add(user);
                    i++;
                } while(true);
                // Offset 0 means the first page, so the adapter is created here. Later pages keep
                // the same adapter and only refresh it.
                if(userList.offset == 0)
                {
                    userList.userAdapter = new UserAdapter(userList, userList);
                    userList.userListView.setAdapter(userList.userAdapter);
                } else
                {
                    userList.userAdapter.notifyDataSetChanged();
                }
                userList.progressMoreLayout.setVisibility(View.GONE);
                // A page that succeeds moves offset from 0 to 20 to 40 and so on.
                userList.offset = 20 + userList.offset;
                userList.canLoadMore = true;
            } else
            {
                // Any flag other than "1" ends paging. If users were already loaded a footer is
                // added; otherwise the no-record view is shown.
                userList.canLoadMore = false;
                if(userList.users.size() > 0)
                {
                    System.out.println("footerrrrr");
                    // The footer is added as non-selectable, with no data object.
                    ViewGroup footer = (ViewGroup)userList.getLayoutInflater().inflate(R.layout.footer_layout, userList.userListView, false);
                    userList.userListView.addFooterView(footer, null, false);
                    if(userList.offset == 0)
                    {
                        userList.userAdapter = new UserAdapter(userList, userList);
                        userList.userListView.setAdapter(userList.userAdapter);
                    } else
                    {
                        userList.userAdapter.notifyDataSetChanged();
                    }
                } else
                {
                    userList.noRecordView.setVisibility(View.VISIBLE);
                }
                userList.progressMoreLayout.setVisibility(View.GONE);
            }
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
        catch(Exception exception)
        {
            // A null response or a missing JSON key ends up here. Users added from this page are
            // removed and the loading indicators are hidden.
            Log.e("UserList", exception.toString());
            while(userList.users.size() > startSize)
                userList.users.remove(userList.users.size() - 1);
            userList.progressMoreLayout.setVisibility(View.GONE);
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    private JSONObject requestUserList()
    {
        // userId, the current offset as text and the app id from AppConfig are sent to the
        // GET_USER_LIST address.
        return api.getUserList(ApiUrl.GET_USER_LIST.getUrl(), userList.userId, String.valueOf(userList.offset), String.valueOf(AppConfig.getAppId()));
    }

    private UserFunctions api;
    private ProgressDialog progressDialog;
}
