/*
 * Verifies a phone number against a pin handed over by the calling screen. onCreate splits the
 * "number" extra into country code and number and reads "pin". If the device is online and a pin
 * is present, it starts VerifyNumberTask with this activity, and verifyPin builds the request from
 * those same fields. The resend button starts disabled and a runnable is posted to run one minute
 * later. An SMS receiver is registered in onResume and unregistered in onDestroy, and typing in
 * the static code field goes to PinTextWatcher.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nortazo.config.AppConfig;
import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;
import com.nortazo.util.NetworkChecker;

import org.json.JSONObject;

/*
 * This activity verifies the mobile number passed from the previous screen
 * with the given pin.
 */
public class NumVarification extends Activity {
	String countryCode = "";
	String mobileNumber = "";
	String pin="";
	String otp = null;
	String verifyStatus = null;
	String errorMessage = null;
	String verifyMessage = null;
	private String smsBody = null;
	String userId = null;
	String countryName = null;
	String statusCode = null;
	String responseText = null;
	String sender = null ;
	String deviceId=null;
	Button resendButton;
	private Button backButton;
	/**
	 * Static, so it can be reached without an instance; onDestroy clears it only while it still
	 * belongs to this activity.
	 */
	public static EditText  codeEditText;
	String phoneNumber;
	private IntentFilter smsIntentFilter;
	String resultString=null;
	String sessionToken=null;
	private UserFunctions verificationApi;
	String timestamp=null;
	ProgressDialog verifyDialog = null;
	ProgressDialog waitDialog = null;
	String statusMessage = "";
	 /**
	  * Created together with the activity; it is registered in onResume and unregistered in
	  * onDestroy.
	  */
	 private BroadcastReceiver smsReceiver = new SmsReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.num_varification);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		resendButton= (Button)findViewById(R.id.resendBtn);
		backButton= (Button)findViewById(R.id.backBtn);	
		// Both calls keep the resend button inert until the delayed runnable below runs.
		resendButton.setClickable(false);
		resendButton.setEnabled(false);
		
		codeEditText=(EditText)findViewById(R.id.codeEdittext);
			
	try{

		final Handler handler = new Handler(); 
		// 60000 ms is one minute; any exception is swallowed so that onCreate goes on.
		handler.postDelayed(new EnableButtonRunnable(this), 60000);	}
catch (Exception e) {
}

		verificationApi = new UserFunctions();
			
			// get mobile no. from previous screen
			mobileNumber = getIntent().getStringExtra("number").split(" ")[1];
			
			// The "number" extra must contain a space: for "+1 5550100", index 0 gives "+1" here
			// and index 1 gives "5550100" on the line above.
			countryCode=getIntent().getStringExtra("number").split(" ")[0];
			pin=getIntent().getStringExtra("pin");
			
			NetworkChecker networkChecker = new NetworkChecker(NumVarification.this);
			if(!networkChecker.isConnected()){
				Toast toast = Toast.makeText(this, "No network connection", 1000);
				toast.show();
			}else{
            // Without a pin, onCreate sends no verification request.
            if(pin!=null){
            	new VerifyNumberTask(NumVarification.this).execute();
            }
			}

		backButton.setOnClickListener(new BackToGetStartedListener(this));	
		resendButton.setOnClickListener(new VerifyClickListener(this));
		
		codeEditText.addTextChangedListener(new PinTextWatcher(this));
		

	}

	
	
	// send request to verify mobile with given pin
	public JSONObject verifyPin(){
		// Passes the country code, number, pin and app id (made a String by the concatenation) to
		// verifyMobilePin with the pin URL and returns its JSONObject. It reads fields set in
		// onCreate, so it is only meaningful after onCreate has run.
		System.out.println("NumVerification  "+ mobileNumber+" "+countryCode+"  "+AppConfig.getAppId());
		return verificationApi.verifyMobilePin(
				ApiUrl.VARIFYPIN_URL.getUrl(), countryCode, mobileNumber,
				pin,""+AppConfig.getAppId());
	}
	
 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("NumVerification", "onDestroy: unregister receiver");
		// Pairs with the registerReceiver call in onResume.
		unregisterReceiver(smsReceiver);
		// The field is cleared only when it points at this activity's view, so a newer instance's
		// reference stays intact while the link to the destroyed screen is dropped.
		if (codeEditText != null && codeEditText.getContext() == this) {
			codeEditText = null;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("NumVerification", "onResume: registering smsReceiver");
		// Listens for the platform's incoming-SMS broadcast action.
		smsIntentFilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, smsIntentFilter);

	}
	@Deprecated
	@Override
	protected Dialog onCreateDialog(int id) {

		// The dialog is stored in verifyDialog as well as returned, and because it is cancelable
		// the user can close it with back.
		verifyDialog = new ProgressDialog(this);
		verifyDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
		verifyDialog.setMessage("Verifying");
		verifyDialog.setCancelable(true);
		return verifyDialog;

	}

	
	
	
}
