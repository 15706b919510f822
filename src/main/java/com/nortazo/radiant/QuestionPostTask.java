/*
 * Posts a question from the ask-question screen in the background. onPreExecute shows dialog 0,
 * doInBackground calls screen.buildQuestionRequest, and handlePostResult reports the outcome and
 * closes the screen on success.
 */
package com.nortazo.radiant;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

public class QuestionPostTask extends AsyncTask {

    final AskQuestion screen;

    private JSONObject response;

    @Override protected Object doInBackground(Object... strings) {
        return submitQuestion((String[])strings);
    }

    @Override protected void onPostExecute(Object response){
        handlePostResult((JSONObject)response);
    }

    public QuestionPostTask(AskQuestion screen){
        this.screen = screen;
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();
        screen.showDialog(0);
        screen.progressDialog.setMessage("Please Wait ...");
    }

    protected JSONObject submitQuestion(String... strings){
        response = screen.buildQuestionRequest();
        return response;
    }

    protected void handlePostResult(JSONObject json){
        super.onPostExecute(json);

        System.out.println("-----" + json);
        try {
            // Success is shown and the screen closes only on a response with flag "1".
            screen.progressDialog.dismiss();
            // optString returns "" for a missing flag, so a missing flag and a null response both
            // show the failure toast and keep the screen open.
            if (json == null || !json.optString("flag").equals("1")) {
                Toast.makeText(screen, "Message could not be sent", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(screen, "Message posted successfully", Toast.LENGTH_SHORT).show();
            screen.finish();
            screen.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
        }
        catch (Exception e) {
            screen.progressDialog.dismiss();
        }
    }
}
