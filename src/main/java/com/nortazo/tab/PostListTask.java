/*
 * Loads one page of posts for the Knowledgetabhindi screen in the background and merges it into
 * that screen's list. onPreExecute maps English categories to Hindi ones, then doInBackground
 * calls loadList and buildRequest, which read the stored user data and send activity.limit as the
 * page offset. onPostExecute passes the result to handleResponse on the UI thread. handleResponse
 * appends the posts to activity.items and the shared AppState jobs, then updates the adapter,
 * progress views, limit and hasMore. The task reads and writes the activity's fields directly, so
 * that screen holds all paging state between runs.
 */
package com.nortazo.tab;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;

import com.nortazo.api.ApiUrl;
import com.nortazo.classes.AppState;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.Knowledge_zonetab;
import com.nortazo.radiant.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostListTask extends AsyncTask<String, Integer, JSONObject> {
    private UserFunctions api = new UserFunctions();
    final Knowledgetabhindi activity;
    /**
     * Holds the most recent result produced by loadList.
     */
    private JSONObject response = null;
    private String category = null, subject = null, topic = null;
    private String url = "";

    @Override
    protected JSONObject doInBackground(String... params) {
        // get json
        return loadList(params);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        handleResponse(result);
    }

    public PostListTask(Knowledgetabhindi context) {
        this.activity = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This screen always requests the Hindi variant of a category
        if (activity.category.equals("CA_ENG"))
            activity.category = "CA_HIN";
        if (activity.category.equals("GK_ENG"))
            activity.category = "GK_HIN";
    }

    /**
     * Runs on the worker thread, so it only builds and sends the request and never touches views.
     */
    protected JSONObject loadList(String... params) {
        response = buildRequest();
        return response;
    }

    /**
     * Runs on the UI thread. A flag of "1" means a page of posts came back, and any other flag
     * means no more posts are available.
     */
    protected void handleResponse(JSONObject response) {
        super.onPostExecute(response);
        try {
            // A null or malformed response throws here and falls to the catch below, which logs the
            // error and hides the progress views.
            if (response.getString("flag").equals("1")) {
                JSONArray listpostData = response.getJSONArray("listpostData");
                // The posts are collected here first and added to the activity only after the loop
                // ends. A post missing one of the four keys throws, so none of that page is added.
                ArrayList<HashMap<String, String>> page = new ArrayList<>();

                for (int i = 0; i <= listpostData.length() - 1; i++) {
                    System.out.println("heeeee");
                    JSONObject result = listpostData.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", result.getString("id"));
                    map.put("title", result.getString("title"));
                    map.put("content", result.getString("content"));
                    map.put("add_date", result.getString("add_date"));
                    System.out.println("hoooooo");
                    page.add(map);
                }
                for (HashMap<String, String> post : page) {
                    activity.items.add(post);
                    AppState.getJobs().add(post);
                }
                activity.progressDialog.dismiss();
                Knowledge_zonetab.firstTabBadge.setVisibility(View.GONE);
                // A limit of 0 marks the first page, which creates and attaches the adapter. Later
                // pages only notify it. For example, the first reply at limit 0 builds the adapter
                // and moves limit to 20, and the next reply only refreshes and moves it to 40.
                if (activity.limit == 0) {
                    activity.adapter = new HindiTabAdapter(activity, activity);
                    activity.faqList.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.progressMoreLayout.setVisibility(View.GONE);
                // advance to the next page of 20 posts
                activity.limit = activity.limit + 20;
                // Setting hasMore back to true lets the screen request the next page.
                activity.hasMore = true;
            } else {
                // Clearing hasMore ends paging. The footer then marks the end of a non-empty list,
                // and an empty list shows the no-records text instead.
                activity.hasMore = false;
                if (activity.items.size() > 0) {
                    System.out.println("footerrrrr");
                    ViewGroup footer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.footer_layout, activity.faqList, false);
                    activity.faqList.addFooterView(footer, null, false);
                    // A non-"1" reply can also arrive on the very first request, and then the
                    // adapter has not yet been created.
                    if (activity.limit == 0) {
                        activity.adapter = new HindiTabAdapter(activity, activity);
                        activity.faqList.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                } else {
                   activity.noRecordText.setVisibility(View.VISIBLE);
                }

                activity.progressDialog.dismiss();
                activity.progressMoreLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e("PostListTask", "Failed to load posts", e);
            // A later scroll to the end asks again.
            activity.hasMore = true;
            activity.progressDialog.dismiss();
            activity.progressMoreLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A missing user_id or regId is sent as an empty string. The offset is sent as text, so a
     * limit of 40 becomes "40".
     */
    private JSONObject buildRequest() {
        this.url = ApiUrl.LIST_POST.getUrl();
        SharedPreferences sp = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        String u_id = sp.getString("user_id", "");
        String RegIdId = sp.getString("regId", "");
        return api.getListPosts(url, u_id, activity.category, category, subject, topic, "" + activity.limit, RegIdId);
    }
}
