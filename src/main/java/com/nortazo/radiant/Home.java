/*
 * Home dashboard fragment shown inside LeftAndRightActivity, whose static header views it adjusts.
 * onCreateView inflates the layout, and initViews binds the section buttons to one shared
 * HomeClickListener. When online, initViews reads the user's stored dates and counts into fields,
 * refreshes the remote user object when needed and starts HomeUpdateTask; otherwise it shows a
 * blocking network dialog. onStart and onStop report screen visibility to Google Analytics, and an
 * institute logo saved in the "institute" preferences is loaded into the logo view.
 */
package com.nortazo.radiant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.nortazo.util.ParseHelper;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Home extends Fragment{

	 public Home() {        
	 }
	 View rootView=null;
	 private SharedPreferences userPrefs;
	 private LinearLayout examsBtn,careerOptionsBtn,foreignBtn,quizBtn,knowZoneBtn,learnEnglishBtn;
	 private LinearLayout examsLayout,latestResultLayout;
	 /**
	  * These are filled from the "user" preferences in initViews only when online and stay null
	  * otherwise; "knowledge" is the timestamp that Knowledge.onCreateView writes.
	  */
	 String quizDate,knowledgeDate,mySchoolSeenDate,myAccountSeenDate,examDate,userId,regId,careerOption,foreignEducationCount;
	 private ImageView logoView=null;
	 LinearLayout mySchoolBtn;
	 int versionCode;
	 TextView examCountView=null,corporateCountView=null,foreignCountView=null,quizCountView=null,knowledgeCountView=null,mySchoolCountView=null;
	 LinearLayout rewardLayout;
	 TextView quizRupeeView=null;
	 
		@Override
	    public void onStart() {
		    super.onStart();
			GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());		
		    // Locally queued hits are dispatched every 300 seconds.
		    GoogleAnalytics.getInstance(getActivity()).setLocalDispatchPeriod(300);
		    
		}

		@Override
		public void onStop() {
		    super.onStop();
		    GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
		   	}
		
		@Override
	    public void onResume() {
	     super.onResume();
	     // These header widgets are static fields of LeftAndRightActivity, so the host must have
	     // created them before this fragment resumes; the home screen hides the home button and
	     // shows the rupees button.
	     LeftAndRightActivity.centerText.setText("");
	     LeftAndRightActivity.homeButton.setVisibility(View.INVISIBLE);
	     LeftAndRightActivity.rupeesButton.setVisibility(View.VISIBLE);
	     LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
	     LeftAndRightActivity.progressWheel.setVisibility(View.GONE);
	     LeftAndRightActivity.searchButton.setVisibility(View.GONE);
	    }

	  @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        try {
				// versionCode stays 0 if the package lookup fails.
				versionCode=getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();				
			}
	    }
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	     	 rootView = inflater.inflate(R.layout.home, null);
	 		 initViews();
	 		 // Knowledge shows this shared header image, so Home hides it again when it builds its
	 		 // view.
	 		 LeftAndRightActivity.headerCenterImage.setVisibility(View.GONE);
	 		 SharedPreferences institutePref=getActivity().getSharedPreferences("institute", Context.MODE_PRIVATE);
	 		 // An empty or absent inst_logo leaves the logo view as laid out.
	 		 if(!institutePref.getString("inst_logo","").isEmpty()){ 			
	 			 ImageLoader.getInstance().displayImage(institutePref.getString("inst_logo",""), logoView);	 				
	 		 	}	 		 
	        return rootView;
	    }
		private void initViews(){
			
			LeftAndRightActivity.homeButton.setVisibility(View.GONE);
			examsBtn = (LinearLayout) rootView.findViewById(R.id.examsBtn);
			careerOptionsBtn = (LinearLayout) rootView.findViewById(R.id.caroptBtn);
			foreignBtn = (LinearLayout) rootView.findViewById(R.id.foreignBtn);
			quizBtn = (LinearLayout) rootView.findViewById(R.id.quizBtn);
			knowZoneBtn = (LinearLayout) rootView.findViewById(R.id.knowzoneBtn);
			mySchoolBtn = (LinearLayout) rootView.findViewById(R.id.myschoolBtn);
			learnEnglishBtn = (LinearLayout) rootView.findViewById(R.id.learnEngBtn);
			examsLayout= (LinearLayout) rootView.findViewById(R.id.exams);
			latestResultLayout = (LinearLayout) rootView.findViewById(R.id.latestResult);
			logoView= (ImageView) rootView.findViewById(R.id.logo);
			/*
			 * initialising all the counter views* 
			 * */
			examCountView=(TextView) rootView.findViewById(R.id.examcount);
			corporateCountView=(TextView) rootView.findViewById(R.id.corporatecount);
			foreignCountView=(TextView) rootView.findViewById(R.id.forcount);
			quizCountView=(TextView) rootView.findViewById(R.id.quizcount);
			knowledgeCountView=(TextView) rootView.findViewById(R.id.knowledgecount);
			mySchoolCountView=(TextView) rootView.findViewById(R.id.myschoolcount);
			rewardLayout=(LinearLayout)rootView.findViewById(R.id.llRewardValue);
			quizRupeeView=(TextView)rootView.findViewById(R.id.quizRupee);
			
			// setting click listener on each buttons
			careerOptionsBtn.setOnClickListener(clickListener);
			examsBtn.setOnClickListener(clickListener);
			quizBtn.setOnClickListener(clickListener);
			knowZoneBtn.setOnClickListener(clickListener);
			foreignBtn.setOnClickListener(clickListener);
			mySchoolBtn.setOnClickListener(clickListener);
			learnEnglishBtn.setOnClickListener(clickListener);
			examsLayout.setOnClickListener(clickListener);
			latestResultLayout.setOnClickListener(clickListener);
			
			//network connection check
			 NetworkChecker nc=new NetworkChecker(getActivity());
				if(!nc.isConnected()){
				 	showMessageDialog("  Network","No Network Connection");
				}else{
					new AppTracker(getActivity()).sendHit("User Management","Home Action","Home Lable","Home Screen");
					userPrefs =getActivity().getSharedPreferences("user", getActivity().MODE_PRIVATE);
					userId=userPrefs.getString("user_id", "");
					regId=userPrefs.getString("regId", "");
					quizDate = userPrefs.getString("Quiz", null);
					knowledgeDate = userPrefs.getString("knowledge", null);
					mySchoolSeenDate=userPrefs.getString("myschool_seen_date", null);
					examDate = userPrefs.getString("exam_date", null);
					careerOption=userPrefs.getString("Career_option", null);
					foreignEducationCount=userPrefs.getString("foreign_education_count", null);
					myAccountSeenDate=userPrefs.getString("myaccount", null);
	 				
					
					// With no cached user object id, the object has never been fetched, so it is
					// fetched now. Otherwise it is refetched once its stored date is in the past;
					// a missing store date defaults to now cut to the second, which normally
					// already lies before the new Date() below.
					if(userPrefs.getString("user_object_id", "").equals("")){
						ParseHelper.fetchUserObject(getActivity());
					}else{
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String storedDate=userPrefs.getString("user_object_id_store_date", sdf.format(new Date()));
						Log.d("Home", "user object store date fetched from prefs : "+storedDate);
					try {
						Date userObjectStoredDate=sdf.parse(storedDate);
						
						if(userObjectStoredDate.before(new Date())){
							ParseHelper.fetchUserObject(getActivity());
						}
			 		}catch (ParseException e){
			 			// A malformed store date skips the refresh and is only logged;
			 			// HomeUpdateTask still starts afterwards.
			 			Log.e("Home", "Exception in parsing date :"+e.getMessage());
						e.printStackTrace();
						}
					}
					
	 				
	 				//call home task			
					new HomeUpdateTask(this).execute();
					}		
					
					   /*
					    * Problem to show logo in proper manner
					    * */
					   DisplayMetrics metrics = getResources().getDisplayMetrics();
				       float w = metrics.widthPixels;
				       float h = (int)metrics.heightPixels;
					   System.out.println("screen resolution :w*h   " + w +" * "+h);
					   // Only a width of exactly 540 pixels gets a fixed logo height of 160 pixels
					   // with wrap-content width; other screens keep the layout's size.
					   if(w==540){
						   LinearLayout.LayoutParams adMobLayoutParams=null;
						   adMobLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 160);								
						   logoView.setLayoutParams(adMobLayoutParams);
						   adMobLayoutParams.gravity=Gravity.CENTER;
					   }
		}


	 /**
	  * Field initializers run at construction, so this listener exists before initViews attaches
	  * it to every section button.
	  */
	 View.OnClickListener clickListener=new HomeClickListener(this);	 
	 
	 
/*----- Show an alert dialog----*/
	public void showMessageDialog(String title,String message) {
		AlertDialog.Builder alertbox=new AlertDialog.Builder(getActivity());
		alertbox.setTitle(title);
		// Because the dialog is not cancelable, only the Ok button's HomeDialogDismissListener
		// closes it.
		alertbox.setMessage(message).setCancelable(false).setPositiveButton("Ok", new HomeDialogDismissListener(this));
		AlertDialog alert=alertbox.create();
		alert.show();
					}
	
	
}
