/*
 * Knowledge Zone fragment offering current affairs, general knowledge, English and vocabulary
 * sections, each with a count view. onCreateView stamps the "knowledge" preference with the
 * current time, which is the date Home reads, then binds views, attaches one shared
 * KnowledgeClickListener and loads data. loadData reads stored values from the "user" preferences
 * and, when online, starts KnowledgeCountTask with this fragment; otherwise it shows a network
 * dialog. onStart and onStop report to Google Analytics.
 */
package com.nortazo.radiant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Knowledge extends Fragment {
	private View rootView;
	private SharedPreferences userPrefs;	
	Intent pendingIntent = null;
	String gkEngStored=null,gkEngCopy=null,knowEngStored=null,knowEngCopy=null,vocabStored=null,engKnowStored=null;
	String gkCount="0",englishCount="0",vocabCount="0",currentCount="0",lastLabel="",lastSubtitle="";	
	 TextView gkCountView=null,englishCountView=null,vocabCountView=null,currentCountView=null;
	LinearLayout currentAffairBtn=null,generalKnowledgeBtn=null,englishKnowledgeBtn=null,vocabBtn=null;
	
	 public Knowledge() {}
	 
	 
	 @Override
	    public void onStart() {
		    super.onStart();
			GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());		
		    GoogleAnalytics.getInstance(getActivity()).setLocalDispatchPeriod(300);
		    
		}

		@Override
		public void onStop() {
		    super.onStop();
		    GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
		   	}

	   	@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	       	 Log.d("Knowledge","onCreateView");
	     	 rootView = inflater.inflate(R.layout.knowledge, null);
	     	 userPrefs = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
	    	 // commit writes synchronously, so the visit stamp is saved before the view is
	    	 // returned.
	    	 SharedPreferences.Editor edit=userPrefs.edit();
	    	 edit.putString("knowledge", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	    	 edit.commit();
	    	
	     	 // Order matters: userPrefs is set above before loadData reads it, and initViews must
	     	 // find the buttons before setClickListeners uses them.
	     	 initViews();
	         setClickListeners();
	         loadData();
	         LeftAndRightActivity.centerText.setText("Knowledge Zone");
	        return rootView;
	    }
	   	

	   	private void initViews(){
	   		Log.d("Knowledge","initView");
	   		gkCountView=(TextView)rootView.findViewById(R.id.gkcount);
	   		englishCountView=(TextView)rootView.findViewById(R.id.englishcount);
	   		vocabCountView=(TextView)rootView.findViewById(R.id.vocabcount);
	   		currentCountView=(TextView)rootView.findViewById(R.id.currentcount);
	   		// The shared header image shows the Knowledge Zone icon here; Home hides it again.
	   		LeftAndRightActivity.headerCenterImage.setImageResource(R.drawable.knw_knowledge_zone_icon);
	   		LeftAndRightActivity.headerCenterImage.setVisibility(View.VISIBLE);
	   		currentAffairBtn= (LinearLayout)rootView.findViewById(R.id.current_affair);
	   		generalKnowledgeBtn= (LinearLayout)rootView.findViewById(R.id.general_knowledge);
	   		englishKnowledgeBtn= (LinearLayout)rootView.findViewById(R.id.english_knowledge);
	   		vocabBtn= (LinearLayout)rootView.findViewById(R.id.vocab);
	   	
	   		
	   	}
	   	private void setClickListeners(){
	   		currentAffairBtn.setOnClickListener(clickListener);
	   		generalKnowledgeBtn.setOnClickListener(clickListener);
	   		englishKnowledgeBtn.setOnClickListener(clickListener);
	   		vocabBtn.setOnClickListener(clickListener);
	   	}
	   		   	
		private void loadData(){
			Log.d("Knowledge","initData");
			// gk_eng and know_eng are each read into two fields holding the same value.
			gkEngStored=userPrefs.getString("gk_eng", null);	
			gkEngCopy=userPrefs.getString("gk_eng", null);	
			knowEngStored=userPrefs.getString("know_eng", null);
			knowEngCopy=userPrefs.getString("know_eng", null);
			vocabStored=userPrefs.getString("vocab", null);
			engKnowStored=userPrefs.getString("eng_know",null);
			
			NetworkChecker nc=new NetworkChecker(this.getActivity());
			// Offline, no tracking hit is sent and KnowledgeCountTask is not started.
			if(!nc.isConnected()){
			 	showMessageDialog("  Network","No Network Connection");
			}
			else{
				new AppTracker(getActivity()).sendHit("Knowledge Zone","Knowledge zone Selected","","Knowledge Zone Screen");
				new KnowledgeCountTask(this).execute();
			}
	   	}
	
		/*-----to show an alert dialog----*/
		 public void showMessageDialog(String title,String message){
			 AlertDialog.Builder alertbox=new AlertDialog.Builder(this.getActivity());
			alertbox.setTitle(title);
			// Because the dialog is not cancelable, only the Ok button's
			// KnowledgeDialogDismissListener closes it.
			alertbox.setMessage(message).setCancelable(false).setPositiveButton("Ok", new KnowledgeDialogDismissListener(this));
										
			AlertDialog alert=alertbox.create();
			alert.show();
							
	}
			 
			 
			 /**
			  * Created at construction, before onCreateView, so setClickListeners never receives
			  * null.
			  */
			 View.OnClickListener clickListener= new KnowledgeClickListener(this);
	
}
