/*
 * Sends the contact-form feedback on a worker thread and reports the outcome. onPreExecute asks
 * Contactus to show dialog 0, and the background step calls contactus.buildFeedbackRequest().
 * showResult dismisses contactus.progressDialog before choosing the toast, so that field must be
 * set by the time the result arrives.
 */
package com.nortazo.radiant;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

public class SendContactTask extends AsyncTask{
	
	private JSONObject result;
	final Contactus contactus;
	
	@Override
	protected Object doInBackground(Object... param0) {
		return sendMessage((String[])param0);
	}
	
	@Override
	protected void onPostExecute(Object param1) {
		showResult((JSONObject)param1);
	}
	
	public SendContactTask(Contactus contactus){
		super();
			
		this.contactus=contactus;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		contactus.showDialog(0);
		
	}
	
	protected JSONObject sendMessage(String... param) {

		// This call runs off the UI thread, so buildFeedbackRequest must not touch views.
		result = contactus.buildFeedbackRequest();

		return result;
	}

	protected void showResult(JSONObject param) {
		super.onPostExecute(param);
		System.out.println("-----"+param);
		try {
			
			contactus.progressDialog.dismiss();
			// The toast and finish run only for a result with flag "1". An exception also
			// skips them, and the dialog is still dismissed then.
			if (param == null || !param.optString("flag").equals("1")) {
				Toast.makeText(contactus, "Message could not be sent", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(contactus, "Message sent successfully", Toast.LENGTH_SHORT).show();
			// The screen closes only after a successful send; on failure it stays open.
			contactus.finish();
			
			contactus.overridePendingTransition(R.anim.slide_back_in,R.anim.slide_back_out);
		} catch (Exception ex) {
		 contactus.progressDialog.dismiss();
		
		}
	}
	
	
}
