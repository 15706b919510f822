/*
 * Runs the sign-in screen with Google+, Facebook, the app's own login and sign-up, each button
 * handled by a separate listener class that receives this activity. Google sign-in moves through
 * several steps: onStart connects the client, onConnectionFailed stores the failure,
 * signInWithGoogle clears the account and starts the stored resolution under request code 0,
 * onActivityResult reconnects, and onConnected calls fetchGoogleProfile, which hands a resized
 * photo URL to ProfileImageTask. The resolving and signingIn flags stop a failure from launching a
 * second resolution while one is open. Each creation resets the "come" preference and the AppFlags
 * login and sign-up flags.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.nortazo.classes.AppFlags;
import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.nortazo.util.ParseHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.parse.ParseConfig;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnLoginListener;

import java.io.ByteArrayOutputStream;

public class Login  extends Activity implements ConnectionCallbacks,
OnConnectionFailedListener {

	private ConnectionResult connectionResult;
	private GoogleApiClient googleApiClient;
	private boolean resolving;
	private boolean signingIn;
	private ImageButton googleButton = null;
	String pendingValue ="";
	private ImageButton facebookButton,carliftButton;
	private Button signUpButton;
	ProgressDialog progressDialog = null;
	SimpleFacebook simpleFacebook;
	String name = null,lastName = null,loginType ="";
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	private AppTracker eventTracker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		Log.d("Login", "onCreate");
		// For API levels above 9, all StrictMode thread checks are turned off for this thread, so
		// disk or network work on the main thread is not flagged.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = 
					new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		simpleFacebook = SimpleFacebook.getInstance(this);
		setupProgressDialog();
		// onConnected reads "come" from these "hey" preferences; writing "0" here means the first
		// automatic connection does not fetch a profile.
		prefs = getSharedPreferences("hey", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		prefsEditor.putString("come", "0");
		prefsEditor.commit();
		AppFlags.setLoginFlag(false);
		AppFlags.setSignUpFlag(false);
		facebookButton = (ImageButton) findViewById(R.id.facebookBtn);
		googleButton = (ImageButton) findViewById(R.id.googleBtn);
		carliftButton = (ImageButton) findViewById(R.id.carliftBtn);
		signUpButton = (Button) findViewById(R.id.signUpBtn);
		// The client uses the Plus API with the login scope; it is connected in onStart and
		// disconnected in onDestroy.
		googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).build();
		NetworkChecker nc = new NetworkChecker(this);
		// When offline only the alert is shown: the analytics hit and the Parse config fetch are
		// skipped, but the button listeners below are still attached.
		if(!nc.isConnected()){
			showAlert("  Network","No Network Connection");
		}
		else{
			eventTracker = new AppTracker(this);
			eventTracker.sendHit("User Management", "Login/Register Action", "Login/Register", "SignUp Screen");
			ParseConfig config = ParseConfig.getCurrentConfig();
			if (config == null) {
				ParseHelper.fetchParseConfig();
			}
		}
		signUpButton.setOnClickListener(new SignUpClickListener(this));
		carliftButton.setOnClickListener(new LoginButtonListener(this));
		googleButton.setOnClickListener(new GplusClickListener(this));
		facebookButton.setOnClickListener(new FacebookButtonListener(this));	
	}

	@Override
	protected void onResume() {
		super.onResume();
		simpleFacebook = SimpleFacebook.getInstance(this);
	}
	@Override
	protected void onStart() {
		super.onStart();	
		Log.d("Login", "onStart");
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);
		googleApiClient.connect();
	}
	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	@Override
	protected void onDestroy() {
		// Disconnected only here: a reconnect from onStart after a stop would fetch the profile.
		if (googleApiClient.isConnected() || googleApiClient.isConnecting()) {
			googleApiClient.disconnect();
		}
		super.onDestroy();
	}
	final void signInWithGoogle() {
		System.out.println("signInWithGplus");
		// A click while the client is already connecting is ignored.
		if(!googleApiClient.isConnecting()){
			System.out.println("heyyyyyyyyyyy11111");
			signingIn = true;
			// Clearing the default account and reconnecting makes the next sign-in choose an
			// account again.
			signOutFromGplus();
			System.out.println("heyyyyyyyyyyy222222");
			resolveSignInError();
		}
	}
	private void fetchGoogleProfile() {
		try{
			progressDialog.show();
			// Profile data is read only when the client has a current person; otherwise the
			// progress dialog is closed. On success the dialog stays up while ProfileImageTask
			// runs.
			if (Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
				Person currentPerson = Plus.PeopleApi.getCurrentPerson(googleApiClient);
				String personPhoto = currentPerson.getImage().getUrl();
				String personPlusUrl = currentPerson.getUrl();
				String email = Plus.AccountApi.getAccountName(googleApiClient);
				// The display name is split on spaces, so "A B C" gives first name "A" and last
				// name "B"; a one-word name throws, and the catch below closes the dialog.
				String personNameLast = currentPerson.getDisplayName().split(" ")[1];
				String personName = firstName = currentPerson.getDisplayName().split(" ")[0];
				lastName = personNameLast;
				this.email = email;
				currentPerson.getImage();
				googleId = currentPerson.getId();
				Log.v("Login", "Name: " + personName + ", plusProfile: "	+ personPlusUrl + ", email: " + email + ", Image: "	+ personPhoto  + " Id: " + googleId);
				// replace the trailing size suffix of the photo url with 200
				String imageUrlService = ((String) personPhoto.subSequence(0,personPhoto.length() - 2))+200;
				System.out.println("image url : "+imageUrlService);
				loginType = "g";
				new ProfileImageTask(this).execute(imageUrlService);
				
			} else {
				progressDialog.dismiss();
			}
		}
		catch(Exception e){
			progressDialog.dismiss();
			Log.e("Login","Exception in getting profile Info :"+e.getMessage());
			e.printStackTrace();
		}		
	}
	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnecting lets onConnected fire again, and once connectedOnce is set that call
		// fetches the profile.
		googleApiClient.connect();
	}

	public static String encodeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
		// JPEG at quality 100; Base64.DEFAULT wraps the encoded output with line breaks.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayBitmapStream);
		byte[] b = byteArrayBitmapStream.toByteArray();
		String encodedBitmap = Base64.encodeToString(b, Base64.DEFAULT);
		Log.v("Login","Encoded base64 img : "+encodedBitmap);
		return encodedBitmap;
	}
	private void resolveSignInError() {
		try{
			System.out.println("resolveSignInError");
			// connectionResult stays null until onConnectionFailed stores one. The
			// NullPointerException is then caught, and the resolution starts later, when
			// onConnectionFailed sees signingIn set.
			if (connectionResult.hasResolution()) {
				try {
					System.out.println("heyyyyyyyyyy inside try");
					resolving = true;
					// Request code 0 is matched in onActivityResult. resolving stays true until
					// that result arrives, or is reset here when the intent cannot be sent and the
					// client reconnects.
					connectionResult.startResolutionForResult(this, 0);
				} catch (IntentSender.SendIntentException e) {
					System.out.println("heyyyyyyyyyy send exception :" + e.getMessage());
					resolving = false;
					googleApiClient.connect();
				}
			}
		}catch(NullPointerException e){
			System.out.println("heyyyyyyyyyy "+e);
			Log.e("resolveSignInError", "Error in sign In :"+e.getMessage());
			e.printStackTrace();
		}
	}	
	private void signOutFromGplus() {
		try{
			if (googleApiClient.isConnected()) {
				Plus.AccountApi.clearDefaultAccount(googleApiClient);
				googleApiClient.disconnect();
				googleApiClient.connect();
			}
		}catch(NullPointerException e) {
			Log.e("signOutFromGplus", "Error in Sign out :" + e.getMessage());
		}
	}
	@Override
	public void onConnectionFailed(ConnectionResult result) {

		// Without a resolution, Google Play services shows its error dialog and the failure is not
		// stored.
		if (!result.hasResolution()) {
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 0).show();
			return;
		}
		// While a resolution screen is open, new failures are ignored. Otherwise the latest one is
		// kept and started at once if the user has already asked to sign in.
		if (!resolving) {
			connectionResult = result;
			if (signingIn) {
				resolveSignInError();
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Every result goes to SimpleFacebook first so its login flow completes, whatever the
		// request code.
		simpleFacebook.onActivityResult(requestCode, responseCode, intent);
		Log.d("Login", "onActivityResult");
		if (requestCode == 0) {
			// A cancelled or failed resolution clears signingIn, so a failure after the reconnect
			// below does not relaunch the resolution.
			if (responseCode != RESULT_OK) {
				signingIn = false;			
			}
			resolving = false;
			if (!googleApiClient.isConnecting()) {
				googleApiClient.connect();
			}
		}
		Log.d("Login", "req :" + requestCode); 
		Log.d("Login", "result :" + responseCode); 
		if(intent != null){
			Log.d("Login", "intent :" + intent.getDataString()); 
			Log.d("Login", "intent :" + intent.toURI()); 
		}	
	}
	boolean connectedOnce = false;
	@Override
	public void onConnected(Bundle bundle) {
		signingIn = false;
		// The first connection fetches the profile only when "come" is "1"; every later connection
		// fetches it.
		if(!connectedOnce) {			
			connectedOnce = true;
			prefs = getSharedPreferences("hey", MODE_PRIVATE);
			String come = prefs.getString("come", "0");
			if(come.equals("1")){
				fetchGoogleProfile();
			}	
		} else {
			fetchGoogleProfile();
		}
	}

	final int getVersionCode() {
		int v = 0;
		try {
			// Returns 0 when the package lookup fails.
			v = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return v;
	}
	public void showAlert(String header,String message){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Login.this);
		alertDialogBuilder.setTitle(header);
		alertDialogBuilder
		.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("Ok",new AlertOkListener2(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	String unusedText = null;
	String firstName = null,unusedValue = null,email = null,unusedKey = null,unusedLabel=null,unusedCode = null,unusedNote = null,googleId = null;
	OnLoginListener loginListener = new FacebookLoginListener(this);
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id){
		// Calling this replaces the progressDialog field with a new dialog reading "Please Wait
		// ...", so later show and dismiss calls act on the replacement.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
		progressDialog.setMessage("Please Wait ...");
		progressDialog.setCancelable(false);
		return progressDialog;
	}
	private void setupProgressDialog(){
		// Must run in onCreate, before fetchGoogleProfile can show or dismiss the dialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
		progressDialog.setMessage("Signing Up, Please wait ...");
		progressDialog.setCancelable(false);
	}
}
