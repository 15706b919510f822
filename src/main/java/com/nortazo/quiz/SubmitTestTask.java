/*
 * Submits the user's answers for the quiz being taken and routes to the outcome. In the
 * background, each selection is joined with its question id into one answer string on the activity
 * before submitResult is called. On the UI thread, the reply decides between opening the result
 * screen (flag "1"), an info popup (flag "2") or an error toast. selections and questionList are
 * read by the same index, so they must line up one to one.
 */
package com.nortazo.quiz;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.nortazo.classes.AppState;
import com.nortazo.radiant.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class SubmitTestTask  extends AsyncTask<String, String, JSONObject> {
    final StartQuizActivity activity;

	SubmitTestTask(StartQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
         this.activity.showDialog(0);
         
     }
     @Override
     protected JSONObject doInBackground(String... params) {
          return submitTest(params);
     }

     @Override
     protected void onPostExecute(JSONObject result) {
          handleSubmitResult(result);
     }
     /**
      * Builds the answer string ("ques_id#option|...") and submits it.
      */
     protected JSONObject submitTest(String... params) {
          JSONObject resultObject = null;
         try {
          // answers is rebuilt from scratch on each submit, so a repeated submit does not append
          // to an earlier string.
          this.activity.answers = "";
          for(int i=0; i<this.activity.selections.size(); i++){
              // For question ids 11 and 12 with selections "0" and "3", the loop builds
              // "11#0|12#3|".
              if(this.activity.selections.get(i).equals("0")){
                  this.activity.answers += this.activity.questionList.get(i).get("ques_id") + "#" +"0"+ "|";
              }else {
                 this.activity.answers += this.activity.questionList.get(i).get("ques_id")+ "#" +this.activity.selections.get(i) + "|";
              }
          }
          // Drops the trailing "|", giving "11#0|12#3". With no selections, answers is empty and
          // substring(0, -1) throws, so the task returns null without calling submitResult.
          this.activity.answers = this.activity.answers.substring(0, this.activity.answers.length() - 1);
          System.out.println("resultttt  " +  this.activity.answers);
          
          resultObject = this.activity.submitResult();  	         	 
         } catch (Exception e) {
            	 System.out.println("do in background");
            	 Log.e("StartQuizActivity", "SubmitTest==> doInBackground :" + e.toString(), e);
        }
         return resultObject;
     }

          /**
           * Handles the response of the submitted test
           */
          protected void handleSubmitResult(JSONObject response){                   
               // activity.submitDialog is closed before any branch, so it closes even when the
               // reply is null.
               this.activity.submitDialog.dismiss();
               if (response == null) {
                    Toast.makeText( activity,  "Unable to submit quiz", Toast.LENGTH_SHORT).show();
                    return;
               }
               
               try {
          		System.out.println("   ");
    				// "ques" is required up front. If it is missing, the catch below only logs,
    				// whatever the flag.
    				JSONArray ques = response.getJSONArray("ques");
    				System.out.println("-----"+ ques.length());
          		
          		System.out.println("responce   "+response.toString());
                    if(response.getString("flag").equals("1")) {
                    	                                           
                         for(int i = 0; i < ques.length(); i++) {
                        	 System.out.println("inside");
                             JSONObject obj = ques.getJSONObject(i);
                             HashMap<String, String> map = new HashMap<String, String>();
                             map.put("ques_id", obj.getString("ques_id"));
                             map.put("ques_desc", obj.getString("ques_desc"));
                             map.put("opt_1", obj.getString("opt_1"));
                             map.put("opt_2",obj.getString("opt_2"));
                             map.put("opt_3", obj.getString("opt_3"));
                             map.put("opt_4", obj.getString("opt_4"));
                             map.put("opt_5", obj.getString("opt_5"));
                             map.put("correct_opt", obj.getString("correct_opt"));
                             map.put("ques_expl", obj.getString("ques_expl"));
                             map.put("user_response", obj.getString("user_response"));
                             map.put("ques_status", obj.getString("ques_status"));
                             map.put("reward", obj.getString("reward")+"");  
                             map.put("readmore", "1");
                             activity.answerRecords.add(map);
                         }
                         // answerRecords is handed to AppState for the result screen. The intent
                         // carries only totals, ids, the earned amount and the help tip URL.
                         AppState.setCourses(activity.answerRecords);
                         System.out.println("StartQuizActivity Answer :"+ AppState.getCourses());
                         Toast.makeText( activity,  "Quiz submitted", Toast.LENGTH_SHORT).show();
                         // The quiz timer is static and runs on until the quiz is submitted, so a
                         // failed submit or a dismissed flag "2" popup leaves the time counting.
                         StartQuizActivity.quizTimer.cancel();
                         // Releases the activity's wake lock together with the timer once the
                         // submit has succeeded.
                         activity.wakeLock.release();

                         Intent intent = new Intent( activity, QuizResult.class );
                         // Totals come from the loaded questions list and from the time extra that
                         // started this quiz.
                         intent.putExtra("tot_ques", activity.questionList.size()+"");
                         intent.putExtra("tot_time", ""+activity.getIntent().getExtras().getString("time"));
                         
                         intent.putExtra("tot_correct", response.getString("totCorrect"));
                         intent.putExtra("tot_wrong", response.getString("totIncorrect"));
                         intent.putExtra("category", activity.category);
                         intent.putExtra("exam_id", activity.examId);
                         intent.putExtra("test_id", activity.testId);
                         // activity is sent empty here, unlike the list-based path in
                         // QuizResultTask, which sends "QuizList".
                         intent.putExtra("activity", "");  
                         intent.putExtra("help_tip_url", response.getString("help_tip_url"));
                         intent.putExtra("earn_amount", response.getString("earn_amount"));

                         activity.startActivity( intent );
                         
                         // Calling finish after startActivity removes the quiz screen, so pressing
                         // back from the results cannot re-enter the timed quiz.
                         activity.finish();
                    } else if(response.getString("flag").equals("2")) {
                         showResultPopup();
                    } else {
                         Toast.makeText( activity,  "Error In Inserting Result", Toast.LENGTH_SHORT).show();
                    }
               } catch (Exception e) {
                    Log.e("StartQuizActivity", "SubmitTest==> onPostExecute :" + e.toString());
                    e.printStackTrace();
               }
		}
          private void showResultPopup() {
          	
               // A new popup is built for each flag "2" reply. Its OK button gets a
               // ResultPopupClickListener bound to this task and dialog.
               Dialog dialog = new Dialog(activity);
               dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
               // Both window features are requested before setContentView, as Dialog requires.
               dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
               dialog.setCanceledOnTouchOutside(true);
               dialog.setContentView(R.layout.result_info_popup);
               // The animation style is set on the window attributes before show(), so it applies
               // when the popup opens.
               dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
               
               dialog.show();
               
               Button ok_btn=(Button)dialog.findViewById(R.id.btnOk);
               ok_btn.setOnClickListener(new ResultPopupClickListener(this, dialog));
	
          }
     }
