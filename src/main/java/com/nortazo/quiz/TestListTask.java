/*
 * Loads tests for QuizList.lastExamId, appends them to QuizList's tests and rebinds the list view.
 * The request is built and sent in the background through UserFunctions.syncUserData with the exam
 * id, user id, pending tag and registration id. showTests then parses the reply on the UI thread.
 * Flag "1" appends rows and advances pageIndex by 20. Any other flag clears isFirstLoad and either
 * adds a footer when rows already exist or shows the no-records text.
 */
package com.nortazo.quiz;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nortazo.api.ApiUrl;
import com.nortazo.config.AppConfig;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestListTask extends AsyncTask<String, String, JSONObject> {
	final QuizList list;
     private UserFunctions userFunctions=new UserFunctions();
     private JSONObject result = null;
     String url = "";

     public TestListTask(QuizList list) {
		this.list = list;
	}
     
     @Override
     protected void onPreExecute() {
          super.onPreExecute();
     }

     @Override
     protected JSONObject doInBackground(String... params) {
          return loadTests(params);
     }

     @Override
     protected void onPostExecute(JSONObject result) {
          showTests(result);
     }
     /**
      * Method For Fetching Tests
      */
     protected JSONObject loadTests(String... params) {  	  
    	 // lastCategory is cleared before the request is built, so null is sent as the category
    	 // argument.
    	 QuizList.lastCategory = null;
    	 result = buildTestListRequest();
         return result;
     }
     /**
      * Retrieving All tests data
      */
     protected void showTests(JSONObject result) {
          super.onPostExecute(result);
          try {
              // A null result throws here and lands in the catch, which only closes the dialog and
              // the spinner.
              if (result.getString("flag").equals("1")) {
                   JSONArray test_data = result.getJSONArray("testdata");
                   // countAll must be present, because getJSONArray throws when it is missing and
                   // sends flag "1" replies without it to the catch.
                   result.getJSONArray("countAll");
                   if (test_data.length() != 0) {
                        for (int i = 0; i <= test_data.length() - 1; i++) {
                        	System.out.println("in for loop ");
                             JSONObject obj = test_data.getJSONObject(i);
                             HashMap<String, String> map = new HashMap<String, String>();
                             map.put("test_id", obj.getString("test_id"));
                             map.put("test_name", obj.getString("test_name"));
                             map.put("total_ques", obj.getString("total_ques"));
                             map.put("total_time", obj.getString("total_time"));
                             map.put("test_instruction", obj.getString("test_instruction"));
                             map.put("test_desc", obj.getString("test_desc"));
                             map.put("rank", obj.getString("rank"));
                             
                             map.put("recharge_amount", obj.getString("recharge_amount"));
                             map.put("test_status", obj.getString("test_status"));
                             
                             System.out.println("hoooooo");
                             // Rows are appended rather than replaced, so earlier loads stay in
                             // tests.
                             this.list.tests.add(map);
                        }
                   }
                   this.list.progressDialog.dismiss();
                   this.list.progressMore.setVisibility(View.GONE);
                   // pageIndex moves forward by 20 on each flag "1" reply, even when that reply
                   // had no rows.
                   this.list.pageIndex += 20;
                   this.list.adapter = new TestListAdapter(list,list);
                   this.list.listView.setAdapter(this.list.adapter);
                 
              } else {
                   this.list.isFirstLoad = false;
                   if ( this.list.tests.size() > 0) {
                  	 System.out.println("footerrrrr");
                        ViewGroup footer = (ViewGroup) this.list.getLayoutInflater().inflate(R.layout.footer_layout, this.list.listView, false);
                        // addFooterView is called before setAdapter, which older ListView versions
                        // require.
                        this.list.listView.addFooterView(footer, null, false);
                        this.list.adapter = new TestListAdapter(list,list);
                        this.list.listView.setAdapter(this.list.adapter);

                   } else {
                        // With no rows at all, the no-records text is shown instead of a footer.
                        this.list.noRecordText.setVisibility(View.VISIBLE);
                   }
                   this.list.progressDialog.dismiss();
                   this.list.progressMore.setVisibility(View.GONE);
              }
         } catch (Exception e) {
              // On any exception no adapter is set, and rows parsed before the failure remain in
              // tests.
              this.list.progressDialog.dismiss( );
              Log.e("QuizList",  e.toString( ) );
              e.printStackTrace();
              System.out.println("excepppppppppppppppppppppp");
              this.list.progressMore.setVisibility(View.GONE);			
		}
     }
          private JSONObject buildTestListRequest() {
                     url = ApiUrl.TESTLIST_URL.getUrl();
                     return userFunctions.syncUserData(url, QuizList.lastExamId, list.userId, this.list.pendingTag, QuizList.lastCategory,  
                                                 "article",  "faq",  "notification", 
                                                  null, null,  null,  list.regId, AppConfig.getAppId()+"");
     }
}
