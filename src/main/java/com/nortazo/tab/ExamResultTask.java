/*
 * Loads the chosen exam's data from the server on a background thread and then sends the user to a
 * matching screen. onPreExecute shows ExamList's progress dialog. doInBackground sends the user
 * id, the registration id and the selected row's test id and question count. handleResponse runs
 * on the UI thread and parses the reply into row maps. The task reads and writes ExamList's fields
 * directly, including position, examItems, examsTemp, testsTemp and progressDialog.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.api.ApiUrl;
import com.nortazo.classes.AppState;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.ExpandableListResult;
import com.nortazo.util.AnimatedActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @class ExamResultTask
 *        <p/>
 *        To fetch the result of a completed test, or its questions if the test is not attempted yet.
 *
 * if flag = 1
 * we have attemptFlag also we have to check based on attemptFlag
 *
 */
class ExamResultTask extends AsyncTask {

    /**
     * Reference to parent class object
     */
    final ExamList list;
    UserFunctions api;


    ExamResultTask(ExamList _list) {
        list = _list;
    }

    @Override
    protected void onPreExecute() {
        // setMessage on the next line needs list.progressDialog to exist once showDialog(0)
        // returns; otherwise it throws before any request is sent.
        list.showDialog(0);
        list.progressDialog.setMessage("Please Wait ...");
        api = new UserFunctions();

    }

    @Override
    protected Object doInBackground(Object... params) {
        // The raw AsyncTask entry point casts its arguments and forwards them to the typed
        // overload below.
        return doInBackground((String[]) params);
    }

    protected JSONObject doInBackground(String... aurl) {
        JSONObject obj = null;
        try {
            // Any exception from the request is swallowed here, so a failed call reaches
            // handleResponse as null. The jobj.toString() call there then throws, and the catch
            // block only logs and closes the dialog.
            obj = fetchResultFromServer();
        } catch (Exception e) {


        }
        return obj;
    }

    private JSONObject fetchResultFromServer() {
        JSONObject obj = null;


        // list.position selects the row of examItems. That row's test_id and total_ques entries
        // are sent with the user and registration ids.
        obj = api.getTestResult(ApiUrl.FETCH_QUESTION_RESULT.getUrl(), list.userId, list.examItems.get(list.position).get("test_id"), list.examItems.get(list.position).get("total_ques"), list.regId);

        return obj;
    }

    @Override
    protected void onPostExecute(Object jobj) {
        handleResponse((JSONObject) jobj);
    }

    protected void handleResponse(JSONObject jobj) {
        try {
            System.out.println("   ");

            System.out.println("responce   " + jobj.toString());

            // Only the exact string "1" counts as success, and any other value shows a toast. A
            // reply without the key throws into the catch block.
            if (jobj.getString("flag").equals("1")){
                // When attemptFlag is "1", rows come from "ques" and include the user's response,
                // status and reward. Any other value reads the test's questions from "questions"
                // instead.
                if (jobj.getString("attemptFlag").equals("1")) {
                    JSONArray tests = jobj.getJSONArray("ques");
                    System.out.println("-----" + tests.length());
                    for (int i = 0; i < tests.length(); i++) {
                        System.out.println("inside");
                        JSONObject oj = tests.getJSONObject(i);
                        HashMap<String, String> tRowMap = new HashMap<String, String>();
                        tRowMap.put("ques_id", oj.getString("ques_id"));
                        tRowMap.put("ques_desc", oj.getString("ques_desc"));
                        tRowMap.put("opt_1", oj.getString("opt_1"));
                        tRowMap.put("opt_2", oj.getString("opt_2"));
                        tRowMap.put("opt_3", oj.getString("opt_3"));
                        tRowMap.put("opt_4", oj.getString("opt_4"));
                        tRowMap.put("opt_5", oj.getString("opt_5"));
                        tRowMap.put("correct_opt", oj.getString("correct_opt"));
                        tRowMap.put("ques_expl", oj.getString("ques_expl"));
                        tRowMap.put("user_response", oj.getString("user_response"));
                        tRowMap.put("ques_status", oj.getString("ques_status"));
                        tRowMap.put("reward", oj.getString("reward") + "");
                        // readmore is fixed to "1" for every row; it does not come from the reply.
                        tRowMap.put("readmore", "1");
                        list.examsTemp.add(tRowMap);

                    }

                    // The rows are handed over through AppState, and the Intent below carries only
                    // totals and ids.
                    AppState.setCourses(list.examsTemp);

                    System.out.println("arrrrrrr   " + AppState.getCourses());

                    Intent i = new Intent(list, ExpandableListResult.class);

                    // Question count and time come from the exam list row. The correct and wrong
                    // counts and the earned amount come from the server reply.
                    i.putExtra("tot_ques", "" + list.examItems.get(list.position).get("total_ques"));
                    i.putExtra("tot_time", "" + list.examItems.get(list.position).get("total_time"));

                    i.putExtra("tot_correct", jobj.getString("totCorrect"));
                    i.putExtra("tot_wrong", jobj.getString("totIncorrect"));
                    i.putExtra("activity", "Examlist");
                    //Reward amount from server
                    i.putExtra("earn_amount", jobj.getString("earn_amount"));
                    i.putExtra("test_id", list.examItems.get(list.position).get("test_id"));

                    list.startActivity(i);


                } else {


                    AppState.clearInstitutes();
                    JSONArray ques = jobj.getJSONArray("questions");
                    System.out.println("responce   " + jobj.toString());

                    for (int i = 0; i < ques.length(); i++) {
                        System.out.println("inside");
                        JSONObject child = ques.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("ques_id", child.getString("ques_id"));
                        map.put("test_id", child.getString("test_id"));
                        map.put("ques_desc", child.getString("ques_desc"));
                        map.put("opt_1", child.getString("opt_1"));
                        map.put("opt_2", child.getString("opt_2"));
                        map.put("opt_3", child.getString("opt_3"));
                        map.put("opt_4", child.getString("opt_4"));
                        map.put("opt_5", child.getString("opt_5"));
                        map.put("correct_opt", child.getString("correct_opt"));
                        map.put("section_name", child.getString("section_name"));
                        map.put("ques_expl", child.getString("ques_expl"));
                        map.put("fb_post_url", child.getString("fb_post_url"));
                        list.testsTemp.add(map);
                    }
                    System.out.println("arrrrrr size: " + list.testsTemp.size());
                    AppState.setInstitutes(list.testsTemp);
                    System.out.println("shareeeee  " + AppState.getInstitutes().size());
                    //Get Parent activity context to inflate new activity into  it
                    AnimatedActivity parent = (AnimatedActivity) list.getParent();
                    // TestActivity is started through list's parent, not through list. If that
                    // parent is null or not an AnimatedActivity, the cast above throws into the
                    // catch block.
                    Intent i = new Intent(list, TestActivity.class);
                    i.putExtra("test_id", list.examItems.get(list.position).get("test_id"));
                    i.putExtra("test_name", list.examItems.get(list.position).get("test_name"));
                    i.putExtra("question", list.examItems.get(list.position).get("total_ques"));
                    i.putExtra("time", list.examItems.get(list.position).get("total_time"));
                    i.putExtra("activity", "Exam");
                    i.putExtra("src", "Exam");
                    parent.startActivity(i);
                }
            } else {
                Toast.makeText(list, "Error In getting Result", Toast.LENGTH_SHORT).show();
            }

            // This point is reached after either screen is opened or after the error toast, so the
            // dialog closes on every path that ends without an exception.
            if (list.progressDialog != null && list.progressDialog.isShowing())
                list.progressDialog.dismiss();

        } catch (Exception e) {
            // A key missing from the reply makes getString throw before any activity starts. Rows
            // that were already added stay in examsTemp or testsTemp.
            Log.e("ExamList", "GetQuestionOrResult ==> onPostExecute :" + e.toString());
            e.printStackTrace();
            if (list.progressDialog != null && list.progressDialog.isShowing())
                list.progressDialog.dismiss();
        }
    }
}
