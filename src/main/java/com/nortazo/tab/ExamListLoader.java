/*
 * Fetches a page of tests on a background thread and, back on the UI thread, fills the owning
 * ExamList's examItems and updates its list, count badges and progress views. doInBackground calls
 * fetchTestList, which sets the owner's subcategory from the static ExamTabActivity value and
 * posts the owner's fields to the test-list URL through UserFunctions. onPostExecute hands the
 * JSON reply to handleResponse. The owner's count field acts as a page offset: at 0 a new adapter
 * is attached, otherwise the existing one is notified, and each successful page adds 20. A flag
 * other than "1" is treated as the end of the data.
 */
package com.nortazo.tab;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.nortazo.api.ApiUrl;
import com.nortazo.config.AppConfig;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamListLoader extends AsyncTask {
    final ExamList examList;
    /**
     * Each task gets its own client, so every execution creates a new UserFunctions.
     */
    private UserFunctions apiClient = new UserFunctions();
    private JSONObject result = null;
    String url = "";

    public ExamListLoader(ExamList owner) {
        examList = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JSONObject doInBackground(Object... arg0) {
        // The passed parameters are cast but not read by fetchTestList; all request data comes
        // from the owner's fields.
        return fetchTestList((String[]) arg0);

    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((JSONObject) result);
    }

    protected JSONObject fetchTestList(String... params) {
        // An empty subcategory on the tab activity is sent as null rather than as an empty string.
        if (ExamTabActivity.subcategory.equals("")) {
            examList.subcategory = null;

        } else {
            examList.subcategory = ExamTabActivity.subcategory;
        }
        result = requestTestList();
        return result;
    }

    /*  Handle response from server */

    protected void handleResponse(JSONObject result) {
        super.onPostExecute(result);
        try {
            JSONObject data = result;
            if (data.getString("flag").equals("1")) {
                JSONArray examArray = data.getJSONArray("testdata");
                JSONArray countArray = data.getJSONArray("countAll");

                // Each testdata element becomes a map of eight string fields that is appended to
                // examItems without clearing it, so pages accumulate. A missing key makes
                // getString throw; the maps added before it are kept, and the catch block runs.
                if (examArray.length() != 0) {
                    for (int i = 0; i <= examArray.length() - 1; i++) {
                        System.out.println("in for loop ");
                        JSONObject examObj = (JSONObject) examArray.getJSONObject(i);


                        HashMap<String, String> map = new HashMap<String, String>();

                        map.put("test_id", examObj.getString("test_id"));
                        map.put("test_name", examObj.getString("test_name"));
                        map.put("total_ques", examObj.getString("total_ques"));
                        map.put("total_time", examObj.getString("total_time"));
                        map.put("test_instruction", examObj.getString("test_instruction"));
                        map.put("test_desc", examObj.getString("test_desc"));

                        map.put("rank", examObj.getString("rank"));
                        map.put("recharge_amount", examObj.getString("recharge_amount"));
                        System.out.println("hoooooo");
                        examList.examItems.add(map);
                    }
                }
                System.out.println("count length :" + countArray.length());
                // Only the first countAll object is read. Both branches below store and show the
                // same three counts; the second also reveals the no-record view when no tests have
                // been loaded.
                if (countArray.length() != 0) {
                    if (examList.examItems.size() > 0) {

                        JSONObject examCount = (JSONObject) countArray.getJSONObject(0);
                        examList.articleCount = examCount.getString("article_count");
                        examList.faqCount = examCount.getString("faq_count");
                        examList.notificationCount = examCount.getString("notification_count");

                        ExamTabActivity.articleCountView.setText(examList.articleCount);
                        ExamTabActivity.faqCountView.setText(examList.faqCount);
                        ExamTabActivity.notificationCountView.setText(examList.notificationCount);

                        // Counts are compared as strings. A badge is only made visible here when
                        // its count is not "0", and it is never hidden again in this class.
                        if (!(examList.articleCount.equals("0"))) {
                            ExamTabActivity.articleCountView.setVisibility(View.VISIBLE);
                        }

                        if (!(examList.faqCount.equals("0"))) {
                            ExamTabActivity.faqCountView.setVisibility(View.VISIBLE);
                        }
                        if (!(examList.notificationCount.equals("0"))) {
                            ExamTabActivity.notificationCountView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (examList.examItems.size() == 0) {
                            examList.noRecord.setVisibility(View.VISIBLE);
                        }

                        JSONObject examCount = (JSONObject) countArray.getJSONObject(0);
                        examList.articleCount = examCount.getString("article_count");
                        examList.faqCount = examCount.getString("faq_count");
                        examList.notificationCount = examCount.getString("notification_count");

                        ExamTabActivity.articleCountView.setText(examList.articleCount);
                        ExamTabActivity.faqCountView.setText(examList.faqCount);
                        ExamTabActivity.notificationCountView.setText(examList.notificationCount);

                        if (!(examList.articleCount.equals("0"))) {
                            ExamTabActivity.articleCountView.setVisibility(View.VISIBLE);
                        }

                        if (!(examList.faqCount.equals("0"))) {
                            ExamTabActivity.faqCountView.setVisibility(View.VISIBLE);
                        }
                        if (!(examList.notificationCount.equals("0"))) {
                            ExamTabActivity.notificationCountView.setVisibility(View.VISIBLE);
                        }

                    }

                }

                examList.progressDialog.dismiss();
                // count is still 0 only before the first successful page, so the adapter is
                // created once and only notified after that.
                if (examList.count == 0) {
                    examList.examAdapter = new ExamListAdapter(examList, examList);
                    examList.examList.setAdapter(examList.examAdapter);

                } else {

                    examList.examAdapter.notifyDataSetChanged();

                }


                // The inline loading row is hidden on every path, including the catch block.
                examList.progressMore.setVisibility(View.GONE);


                // offset of the next page
                examList.count += 20;

            } else {
                // Any flag other than "1" clears isActive. If earlier pages exist, a
                // non-selectable footer is added below the list; if no items exist, only the
                // no-record view is shown.
                examList.isActive = false;
                if (examList.examItems.size() > 0) {
                    System.out.println("footerrrrr");
                    ViewGroup footer = (ViewGroup) examList.getLayoutInflater().inflate(R.layout.footer_layout, examList.examList, false);
                    examList.examList.addFooterView(footer, null, false);
                    // An end-of-data reply that arrives before any page has advanced count still
                    // attaches the adapter, so the items already collected appear.
                    if (examList.count == 0) {
                        examList.examAdapter = new ExamListAdapter(examList, examList);
                        examList.examList.setAdapter(examList.examAdapter);

                    } else {
                        examList.examAdapter.notifyDataSetChanged();

                    }

                } else {
                    examList.noRecord.setVisibility(View.VISIBLE);
                }
                examList.progressDialog.dismiss();
                examList.progressMore.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            // Any exception leaves examItems and the adapter as they are and only closes the
            // dialog and the inline spinner.
            examList.progressDialog.dismiss();
            System.out.println("exception occur");
            examList.progressMore.setVisibility(View.GONE);
        }
    }

    private JSONObject requestTestList() {
        // The URL is also kept in the url field. The last argument is the numeric app id converted
        // to a string by concatenation.
        url = ApiUrl.TESTLIST_URL.getUrl();

        return apiClient.syncUserData(url, examList.searchId,
                examList.userId, examList.category, examList.subcategory,
                examList.articleTag, examList.faqTag, examList.notificationTag, examList.articleCache, examList.faqCache,
                examList.notificationCache, examList.regId, AppConfig.getAppId()+"");


    }


}
