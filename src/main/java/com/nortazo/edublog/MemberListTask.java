/*
 * Loads one page of community members from the server and appends it to the member list screen.
 * Each call uses the current pageOffset. A successful page adds members, creates the adapter on
 * the first page or refreshes it on later ones, and advances the offset by 20. A flag other than
 * "1" ends paging: if members are already loaded, a "No more Members" footer is added; otherwise
 * the empty view appears. The dialog and the load-more indicator are closed on every path,
 * including errors.
 */
package com.nortazo.edublog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class MemberListTask extends AsyncTask<String, Void, JSONObject> {
    private UserFunctions api;
    private ProgressDialog progressDialog;
    final CommunityMemberList memberList;

    MemberListTask(CommunityMemberList list) {
        this.memberList = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        api = new UserFunctions();
        progressDialog = new ProgressDialog(memberList);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminateDrawable(memberList.getResources().getDrawable
                (R.drawable.progressbackground1));
        progressDialog.setMessage("Loading user list, Please wait ...");
        progressDialog.setCancelable(false);
        // Only the first page (offset 0) shows the blocking dialog.
        if (memberList.pageOffset == 0)
            progressDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return fetchInBackground(params);
    }

    protected JSONObject fetchInBackground(String... params) {
        return requestMembers();
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        handleResponse(json);
    }

    protected void handleResponse(JSONObject json) {
        super.onPostExecute(json);
        try {
            if (json.getString("flag").equals("1")) {
                JSONArray jsonArray = json.getJSONArray("groupMemberList");
                // Every field is read with getString, so a member object missing any of these keys
                // throws and ends the loop. Members added before that point stay in the list, but
                // the adapter is neither created nor notified.
                for (int i = 0; i < jsonArray.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject object = jsonArray.getJSONObject(i);
                    map.put("user_id", object.getString("user_id"));
                    map.put("fname", object.getString("fname"));
                    map.put("lname", object.getString("lname"));
                    map.put("contact_no", object.getString("contact_no"));
                    map.put("city_name", object.getString("city_name"));
                    map.put("job_title", object.getString("job_title"));
                    map.put("org_name", object.getString("org_name"));
                    map.put("user_image", object.getString("user_image"));
                    map.put("join_status", object.getString("join_status"));
                    map.put("group_member_obj", object.getString("group_member_obj"));
                    memberList.members.add(map);
                }
                // Offset 0 means the first page, so the adapter is built and attached once; later
                // pages only notify it of the appended rows.
                if (memberList.pageOffset == 0) {
                    memberList.adapter = new CommunityMemberAdapter(memberList,
                            memberList);
                    memberList.userList.setAdapter(memberList.adapter);
                } else {
                    memberList.adapter.notifyDataSetChanged();
                }
                memberList.progressMoreLayout.setVisibility(View.GONE);
                // The offset grows by 20 per page, giving 0, 20, 40 and so on; requestMembers
                // sends it as a string.
                memberList.pageOffset += 20;
                // isLoading is true after a page that returned data and false once the server
                // reports a non-"1" flag.
                memberList.isLoading = true;
            } else {
                memberList.isLoading = false;
                if (memberList.members.size() > 0) {
                    System.out.println("footerrrrr");
                    @SuppressLint("InflateParams") ViewGroup footer = (ViewGroup)
                            memberList.getLayoutInflater()
                                    .inflate(R.layout.footer_layout, memberList.userList,
                                            false);
                    TextView txt = (TextView) footer.findViewById(R.id.footer_1);
                    txt.setText("No more Members");
                    // The footer is not selectable. It is added each time a non-"1" response
                    // arrives while members are present.
                    memberList.userList.addFooterView(footer, null, false);
                    if (memberList.pageOffset == 0) {
                        memberList.adapter = new CommunityMemberAdapter(memberList,
                                memberList);
                        memberList.userList.setAdapter(memberList.adapter);
                    } else {
                        memberList.adapter.notifyDataSetChanged();
                    }
                } else {
                    // When no members are loaded at all, the no-records view is shown instead of a
                    // footer.
                    memberList.noRecordView.setVisibility(View.VISIBLE);
                }
                memberList.progressMoreLayout.setVisibility(View.GONE);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(CommunityMemberList.TAG,
                    "Error in getting group member list :" + e
                            .toString());
            memberList.progressMoreLayout.setVisibility(View.GONE);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Requests the page starting at pageOffset for this user and community. api is only set once
     * onPreExecute has run.
     */
    private JSONObject requestMembers() {
        return api.getEduCommunityMembers(ApiUrl.EDU_COMMUNITY_MEMBERS.getUrl(),
                memberList.userId, memberList.communityId,
                "" + memberList.pageOffset);
    }
}
