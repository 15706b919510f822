/*
 * Builds the side menu. It shows the user's name and picture from the "user" preferences and sends
 * clicks on every icon, the name and the picture to one shared LeftMenuClickListener. The admin
 * button is shown only to users listed in the Parse config. onResume repeats bindViews, so name
 * and picture are reloaded from preferences each time the menu resumes, and it stores the host as
 * a LeftAndRightActivity.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.ParseConfig;
import com.special.utils.RoundedImageView;

import java.util.List;

public class LeftMenu extends Fragment {
	private static final String TAG = LeftMenu.class.getSimpleName();
	RelativeLayout topLine = null;
	private RoundedImageView userImage = null;
	LeftAndRightActivity activity = null; 
	ImageView examIcon = null,foreignIcon = null,quizIcon = null,knowledgeIcon = null,careerOptionIcon = null,schoolIcon = null;
	private ImageView eduPostIcon = null,learnEnglishIcon = null;
	View rootView = null;
	int menuIndex = 0;
	private ImageLoader imageLoader;
	/**
	 * One listener serves all menu entries and receives this fragment.
	 */
	View.OnClickListener clickListener = new LeftMenuClickListener(this);
	private ImageButton adminButton;
	private TextView usernameView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.left_menu, null);
		bindViews();
		setClickListeners();
		// When no config is available, the admin button keeps the visibility set in the layout.
		ParseConfig config = ParseConfig.getCurrentConfig();
		if (config != null) {
			List<Integer> appAdmin = config.getList("appAdmin");
			SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);	
			// user_id is stored as a string and parsed, so a missing id becomes 0. contains uses
			// equals: with appAdmin [12, 40], a stored "40" shows the button and "41" hides it,
			// and list elements must be Integer values to match.
			if( appAdmin != null && appAdmin.contains(Integer.parseInt(sp.getString("user_id", "0")))){
				Log.d(TAG,"appAdminId  matched");
				adminButton.setVisibility(ImageButton.VISIBLE);
			}else {
				Log.d(TAG,"appAdminId not matched");	
				adminButton.setVisibility(ImageButton.GONE);
			}
		}
		return rootView;
	}
	private void bindViews() {
		schoolIcon = (ImageView) rootView.findViewById(R.id.ivMySchool);
		knowledgeIcon = (ImageView) rootView.findViewById(R.id.knowledge);
		quizIcon=(ImageView) rootView.findViewById(R.id.quiz);	
		userImage = (RoundedImageView) rootView.findViewById(R.id.userimage);	
		examIcon = (ImageView) rootView.findViewById(R.id.exam);
		foreignIcon = (ImageView) rootView.findViewById(R.id.forign);		
		careerOptionIcon = (ImageView) rootView.findViewById(R.id.careeroption);
		topLine = (RelativeLayout) rootView.findViewById(R.id.topline);				
		adminButton = (ImageButton) rootView.findViewById(R.id.ibPublishPost);
		learnEnglishIcon = (ImageView) rootView.findViewById(R.id.learn_english);
		eduPostIcon = (ImageView) rootView.findViewById(R.id.ivMyEduPost);
		SharedPreferences settings = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
		String userFirstName = settings.getString("user_first_name","First");
		String userLastName = settings.getString("user_last_name","last");
		usernameView = (TextView) rootView.findViewById(R.id.username);	
		usernameView.setText(userFirstName+" "+userLastName);
		// ImageLoader.getInstance returns the shared loader, which loads the stored path into the
		// rounded view.
		imageLoader = ImageLoader.getInstance();		
		imageLoader.displayImage(settings.getString("user_image_path",""), userImage);
	}
	private void setClickListeners(){

		examIcon.setOnClickListener(clickListener);		
		foreignIcon.setOnClickListener(clickListener);
		quizIcon.setOnClickListener(clickListener);
		knowledgeIcon.setOnClickListener(clickListener);
		careerOptionIcon.setOnClickListener(clickListener);
		schoolIcon.setOnClickListener(clickListener);
		learnEnglishIcon.setOnClickListener(clickListener);
		eduPostIcon.setOnClickListener(clickListener);
		adminButton.setOnClickListener(clickListener);
		usernameView.setOnClickListener(clickListener);
		userImage.setOnClickListener(clickListener);
	}
	@Override
	public void onResume() {
		super.onResume();
		// The cast requires this fragment to sit inside LeftAndRightActivity.
		activity = (LeftAndRightActivity)getActivity();
		// Rebinding finds the same views in rootView, so the click listeners set in onCreateView
		// stay attached while the name and picture are refreshed.
		bindViews();
	}
}
