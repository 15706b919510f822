/*
 * Fetches the stored answers for a test the user has already taken and opens the result screen.
 * TestItemClickListener sets selectedIndex on the list before executing this task, and that index
 * picks the test whose totals and id go into the intent. The request runs in the background.
 * Parsing, the shared AppState copy and navigation happen on the UI thread in showResult.
 */
package com.nortazo.quiz;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.classes.AppState;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class QuizResultTask  extends AsyncTask<String, String, JSONObject> {
	final QuizList list;

	QuizResultTask(QuizList list) {
		this.list = list;
	}
	String text = null;
	@Override
	protected void onPreExecute() {
		 list.showDialog(0);
		 // The message is set on list.progressDialog, the same dialog that showResult dismisses.
		 list.progressDialog.setMessage("Loading Result...");
    }
    @Override
    protected JSONObject doInBackground(String... params) {
         return fetchResult(params);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
         showResult(result);
    }
    /**
     * Fetches the result of the selected test
     */
    protected JSONObject fetchResult(String... params) {
         JSONObject resultObject = null;
        try {
              // Any exception leaves the result null. showResult then shows the error toast.
              resultObject  = this.list.fetchResults();
        } catch (Exception e) {
           	 System.out.println("do in background");
       }
        return resultObject;
    }

         /**
          * Shows the fetched result
          */
         protected void showResult( JSONObject response ) {
              // The progress dialog is dismissed first, so it closes on every outcome, including a
              // null reply and parse failures.
              this.list.progressDialog.dismiss( );
              if (response == null) {
                   Toast.makeText( this.list,  "Error In getting Result", Toast.LENGTH_SHORT ).show();
                   return;
              }
              
              try {
                   Log.d( "QuizList", "GetResult==> onPostExecute" );
           			// "ques" is read before the flag is checked. A reply lacking it ends in the
           			// catch below even when the flag is not "1", and then no toast is shown.
           			JSONArray ques = response.getJSONArray("ques");
           			System.out.println("-----"+ ques.length());
             		
             		System.out.println("responce   "+response.toString());
                   if(response.getString("flag").equals("1")){
                        // Clearing first keeps results from accumulating when several taken tests
                        // are opened from the same list.
                        this.list.results.clear( );
                        for( int i = 0; i < ques.length(); i++ ) {
                       	 	System.out.println("inside loop");
                            JSONObject q = ques.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("ques_id", q.getString("ques_id"));
                            map.put("ques_desc", q.getString("ques_desc"));
                            map.put("opt_1", q.getString("opt_1"));
                            map.put("opt_2", q.getString("opt_2"));
                            map.put("opt_3", q.getString("opt_3"));
                            map.put("opt_4", q.getString("opt_4"));
                            map.put("opt_5", q.getString("opt_5"));
                            map.put("correct_opt", q.getString("correct_opt"));
                            map.put("ques_expl", q.getString("ques_expl"));
                            map.put("user_response", q.getString("user_response"));
                            map.put("ques_status", q.getString("ques_status"));
                            map.put("reward", q.getString("reward")+"");   
                            // readmore is set to "1" locally for every row rather than read from
                            // the reply.
                            map.put("readmore", "1");

                            this.list.results.add(map);
                        }
                        Log.v( "QuizList", "Result array size :" + this.list.results.size( ) );
                        // The rows travel through AppState rather than the intent, which carries
                        // only totals and ids.
                        AppState.setCourses(this.list.results);
                        Log.v( "QuizList", "SharedData Result array size :" + AppState.getCourses().size( ) );

                        Intent intent = new Intent( this.list, QuizResult.class );
                        // Totals come from the tapped row of list.tests. The + "" turns a missing
                        // value into the string "null" rather than null.
                        intent.putExtra("tot_ques", this.list.tests.get(this.list.selectedIndex).get("total_ques")+"");
                        intent.putExtra("tot_time", ""+this.list.tests.get(this.list.selectedIndex).get("total_time"));                              
                        intent.putExtra("tot_correct", response.getString("totCorrect"));
                        intent.putExtra("tot_wrong", response.getString("totIncorrect"));                             
                        intent.putExtra("earn_amount", response.getString("earn_amount"));

                        intent.putExtra("help_tip_url", response.getString("help_tip_url"));
                        intent.putExtra("activity", "QuizList");
                        intent.putExtra("category", this.list.category);
                        // The exam id is the static QuizList.lastExamId, not a per-row value.
                        intent.putExtra("exam_id", QuizList.lastExamId);
                        // test_id is taken from the tapped row, while category comes from the list
                        // itself.
                        intent.putExtra("test_id", this.list.tests.get(this.list.selectedIndex).get("test_id")+"");
                        
                        this.list.startActivity(intent);
                   } else {
                        Toast.makeText( this.list,  "Error In getting Result", 1000 ).show();
                   }
              } catch (Exception e) {
                   Log.e("QuizList", "GetResult==> onPostExecute :" + e.toString());
                   e.printStackTrace();
              }
         } 
}
