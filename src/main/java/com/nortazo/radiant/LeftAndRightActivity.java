/*
 * Hosts the sliding-menu screen: it reads a "position" extra and an optional "activity" extra,
 * binds the header widgets into static fields that fragments such as LearnEnglish reach directly,
 * wires each header button to its own listener class and adds a Mediator fragment that carries the
 * position. Back presses go first to the content fragment's own stack. Only when nothing is popped
 * does a second press within two seconds send the user to the home screen. When launched with
 * activity "gcm", a message dialog built from the same extras is shown on top.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortazo.view.ProgressWheel;

public class LeftAndRightActivity extends BaseActivity {
	static final String TAG = LeftAndRightActivity.class.getSimpleName();
	/**
	 * These static header widgets are reassigned on every onCreate, so they point at the views of
	 * the most recently created instance.
	 */
	public static ImageButton headerLeftButton = null, homeButton = null,rupeesButton=null,createPostButton=null,searchButton=null;
	/**
	 * Static, so the two-second exit window carries over across instances in the same process.
	 */
	private static long lastBackPressTime = 0;
	public static ProgressWheel progressWheel = null;
	public static ImageView headerCenterImage = null;	
	public static TextView centerText = null;
	Bundle savedExtras = null;
	int position = 0; 
	private String activityName = "";

	public LeftAndRightActivity() {
		super(R.string.left_and_right);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.d(TAG, "onCreate");
		savedExtras = this.getIntent().getExtras();
		// The launching intent must carry extras; a missing "position" key reads as 0.
		position = savedExtras.getInt("position");
		Log.d(TAG, position + " position");
		if (savedExtras.containsKey("activity")) {
			activityName = savedExtras.getString("activity");
		} else {
			// Without an "activity" extra the class name is used, which never equals "gcm", so no
			// dialog is shown.
			activityName = LeftAndRightActivity.class.getSimpleName();
		}
		getSlidingMenu().setMode(0);
		getSlidingMenu().setTouchModeAbove(0);
		setContentView(R.layout.content_frame);
		homeButton = (ImageButton) findViewById(R.id.home);
		headerLeftButton = (ImageButton) findViewById(R.id.headerLeftImg);
		headerCenterImage = (ImageView) findViewById(R.id.headerCenterImg);
		centerText = (TextView) findViewById(R.id.center_text);
		rupeesButton = (ImageButton) findViewById(R.id.ibRupees);
		createPostButton = (ImageButton) findViewById(R.id.ibCreatePost);
		searchButton = (ImageButton) findViewById(R.id.ibSearch);
		progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
		// showMessageDialog reads savedExtras, so this call must follow the assignment above.
		if(activityName.equals("gcm")) {
			showMessageDialog();
		}
		rupeesButton.setOnClickListener(new LeftAndRightWalletClickListener(this));
		searchButton.setOnClickListener(new LeftAndRightSearchClickListener(this));
		headerLeftButton.setOnClickListener(new LeftAndRightToggleClickListener(this));
		createPostButton.setOnClickListener(new LeftAndRightCreatePostClickListener(this));
		homeButton.setOnClickListener(new OpenMediatorListener(this));
		Fragment newContent = null;
		// The rupees button starts hidden and only position 0 shows it; there the home button is
		// INVISIBLE, so it keeps its header space. Every case from 0 to 11 creates a Mediator, and
		// any other position leaves newContent null so no fragment is added.
		rupeesButton.setVisibility(View.GONE);
		 switch (position) {
	        case 0:
	        	homeButton.setVisibility(View.INVISIBLE);
	        	rupeesButton.setVisibility(View.VISIBLE);
	            newContent = new Mediator();
	            break;
	        case 1:
	        	homeButton.setVisibility(View.VISIBLE);
	        	 newContent = new Mediator();
			   break;
	        case 2:
	        	homeButton.setVisibility(View.VISIBLE);
	        	newContent = new Mediator();
	            break;
	        case 3:
	        	homeButton.setVisibility(View.VISIBLE);
	        	newContent = new Mediator();
	            break;
	        case 4:
	        	homeButton.setVisibility(View.VISIBLE);
	        	newContent = new Mediator();
	            break;
	        case 5:
	        	homeButton.setVisibility(View.VISIBLE);
	        	newContent = new Mediator();
	            break;
	        case 6:
	        	homeButton.setVisibility(View.VISIBLE);
	        	newContent = new Mediator();
	            break;    
	        	  case 7:
	        		homeButton.setVisibility(View.VISIBLE);
	        		rupeesButton.setVisibility(View.GONE);
	        		 newContent = new Mediator();
	               break;
	        case 8:
	        	  homeButton.setVisibility(View.VISIBLE);
	        	  newContent = new Mediator();
	        	  break;
	        case 9 :
	        	homeButton.setVisibility(View.VISIBLE);
	    		rupeesButton.setVisibility(View.GONE);
	    		newContent = new Mediator();
	    		break;
	        case 10:
	        	homeButton.setVisibility(View.VISIBLE);
	        	 newContent = new Mediator();
	            break;
	            case 11:
	        	 homeButton.setVisibility(View.VISIBLE);
	        	 newContent = new Mediator();
	        	break;
		   }
        // On recreation the fragment manager restores the earlier fragment itself, so adding only
        // when savedInstanceState is null keeps a second copy out of content_frame.
        if (newContent != null && savedInstanceState == null){
        	Bundle bundle = new Bundle();
            bundle.putInt("position",position);
            newContent.setArguments(bundle);
    		getSupportFragmentManager().beginTransaction().add(R.id.content_frame, newContent).commit();
        }
	}

	public void rightshow(View v)
	{
		try{
		// Hiding the keyboard needs a focused view; when there is none the exception is swallowed
		// and the secondary menu still opens.
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),0);
		}
		catch(Exception e){
			
		}
		getSlidingMenu().showSecondaryMenu();
	}

	@Override
	public void onBackPressed() {
		System.out.println("onBackPressed");
		// Assumes the fragment in content_frame is a BaseContainerFragment; when popFragment
		// returns true, nothing else happens.
		boolean isPopedOut = ((BaseContainerFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame)).popFragment();
		System.out.println("---"+isPopedOut);
	
		if (!isPopedOut) {
			// Example: a press at t=0 shows the toast and stores 0; a press at t=1500 meets
			// 0+2000>1500 and leaves for the home screen; a press at t=2500 would instead show the
			// toast again and restart the window.
			if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				this.finish();
			} else {
				Toast.makeText(this, "Press once again to Exit", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			}
		}
	}
	public void showMessageDialog(){
		// Title and text come from the "msgTitle" and "message" extras, outside touches do not
		// close the dialog, and the OK button hands the dialog to DialogDismissListener3.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.message);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
		TextView tvTitle = (TextView) dialog.findViewById(R.id.txtTitle);
		TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
		Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new DialogDismissListener3(this,dialog));
		String title = savedExtras.getString("msgTitle");
		String message = savedExtras.getString("message");
		tvTitle.setText(title);
		tvMessage.setText(message);
		dialog.show();
	}
	@Override
	public void onActivityResult(int requestCode,int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.v(TAG, "onActivityResult");

	}


}
