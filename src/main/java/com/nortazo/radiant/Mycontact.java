/*
 * Shows the user's contacts and sends friend requests or invitations from them. onCreate creates
 * the name, id and image lists, wires the back button and the search watcher, and starts
 * ContactLoadTask. The list is then shown through showContacts or showAllContacts, which reset the
 * counters i and pos and install a new adapter that reads this activity's fields.
 * sendFriendRequests checks the network, shows progress dialog 0 and starts FriendRequestTask.
 * buildFriendRequest and buildInviteRequest assemble the server calls from the stored user id and
 * registration id, together with userIdString or textEmail. loadContactPhoto and makeCircleBitmap
 * turn contact photos into round bitmaps.
 */
package com.nortazo.radiant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;
import com.nortazo.util.NetworkChecker;
import com.nortazo.view.HeaderListView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class Mycontact extends Activity {

	ProgressDialog pdialog = null;
	JSONArray jarray = null;
	EditText searchEdit = null;
	ImageButton back = null;
	ArrayList<String> contactName = null;
	JSONObject json = null;
	ArrayList<String> contactNumber = null;
	ArrayList<String> contactId = null;
	ArrayList<String> userIdString = null;
	ArrayList<String> emailId = null;
	/**
	 * Weak keys let list rows that the list drops fall out of this view-to-position map without
	 * being removed by hand.
	 */
	WeakHashMap<View,Integer> positions = new WeakHashMap<View,Integer>();
	ContactHeaderAdapter discogIndexAdapter= null;
	HeaderListView lv = null;
	/**
	 * Position counters that adapters can use while building rows; both are reset to 0 whenever a
	 * new adapter is set.
	 */
	int i=0;
	int pos=0;
	String textEmail = "";
	ArrayList<Bitmap> contactImages = null;
	ArrayList<Bitmap> circleImages = null;
	ArrayList<String> names = null;
	ArrayList<String> contactContact = null;
	/**
	 * Eight colour strings; hColors holds the same values in the same order.
	 */
	String[] mColors = {"#8063C5","#2B9ABB","#FB6060","#88CC45","#FFB937","#52BBDB","#8A4B9E","#F36A43"};
	String[] hColors = {"#8063C5","#2B9ABB","#FB6060","#88CC45","#FFB937","#52BBDB","#8A4B9E","#F36A43"};
	ExpandableStickyListHeadersListView listView = null;
   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mycontact);
		// Keeps the soft keyboard closed when the screen opens, even though the search field is
		// present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		contactName = new ArrayList<String>();
		contactId = new ArrayList<String>();
		contactImages = new ArrayList<Bitmap>();
		lv = (HeaderListView) findViewById(R.id.list);
		searchEdit = (EditText)findViewById(R.id.editsearch);
		back = (ImageButton)findViewById(R.id.back);
		back.setOnClickListener(new MycontactBackClickListener(Mycontact.this));
		// Each change to the search text is passed to ContactSearchWatcher, which works on this
		// activity.
		searchEdit.addTextChangedListener(new ContactSearchWatcher(Mycontact.this));
		// Starts loading the contacts off the UI thread; the list is filled in only once that task
		// goes on to show it.
		new ContactLoadTask(Mycontact.this).execute();
		
	}
	
	/**
	 * Loading contact profile pic
	 * @param contactId
	 * @return
	 */
	private Bitmap loadContactPhoto(int contactId) {
		// Looks up the row by the Data table's own _ID and returns null when there is no row, no
		// photo blob or bytes that BitmapFactory cannot decode.
		Bitmap bitmap = null;
		byte[] data = null;
	    Cursor cursor = getContentResolver().query(
	    		ContactsContract.Data.CONTENT_URI,
	    		new String[] {ContactsContract.CommonDataKinds.Photo.PHOTO }, ContactsContract.Data._ID + "=?",
	    		new String[] {Integer.toString(contactId) }, null);
	    if (cursor != null) {
	        // Only the first matching row is read.
	        if (cursor.moveToFirst()) {
	            data = cursor.getBlob(0);
	        }
	        // The cursor is closed before decoding so it is released even when no photo was found.
	        cursor.close();
	        
	    }
	    if (data != null) {
	    	bitmap =  BitmapFactory.decodeByteArray(data, 0, data.length);
	    }
	    
	    return bitmap;
	  }
	
	@SuppressLint("NewApi")
	void showContacts(){
		i=0;
		pos=0;
		System.out.println("inside header list");
		lv.setAdapter(new ContactHeaderAdapter(Mycontact.this));
	}
	
     public Bitmap makeCircleBitmap(Bitmap bitmap){
    	 // The output matches the source size and uses ARGB_8888 so the corners outside the circle
    	 // can be fully transparent.
    	 Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
			        .getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);
				
				final Paint paint = new Paint();
				final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				
				paint.setAntiAlias(true);
				// Clears the new canvas to fully transparent before the mask is drawn.
				canvas.drawARGB(0, 0, 0, 0);
				// Only the opaque alpha of this grey matters; the colour itself is replaced by the
				// photo in the next draw.
				paint.setColor(0xFF424242);
				// The radius is half the width, so only square input gives a full circle: a 100x60
				// bitmap gets radius 50 centred at (50,30), and the circle is cut off at the top
				// and bottom edges.
				canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
					bitmap.getWidth() / 2, paint);
				// SRC_IN keeps photo pixels only where the circle already made the canvas opaque,
				// which clips the photo to the circle.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				// Source and destination rectangles are the same, so the photo is drawn unscaled.
				canvas.drawBitmap(bitmap, rect, rect, paint);
				return output;
       
     }

	void showAllContacts(){
		// Same reset as showContacts, but this installs ContactListAdapter instead of the header
		// adapter.
		i=0;
		pos=0;
		lv.setAdapter(new ContactListAdapter(Mycontact.this));
	}
	
	final void sendFriendRequests(){
		NetworkChecker net = new NetworkChecker(Mycontact.this);
		if(net.isNetworkAvailable()){
			// The first showDialog(0) builds the dialog through onCreateDialog; after that the
			// activity reuses the same dialog.
			showDialog(0);
			new FriendRequestTask(Mycontact.this).execute();
		}else{
			// With no connection, no task starts and only the alert is shown.
			showAlert("  Network","No Network Connection");	
		}
		
	}
	
	/**
	 * building the invite request
	 * @return
	 */
	final JSONObject buildInviteRequest(){
		SharedPreferences prefs = getSharedPreferences("user",MODE_PRIVATE);
		// Reads the stored push registration id and user id; both default to an empty string when
		// nothing is saved.
		String gcmId = prefs.getString("regId", "");
		String userId = prefs.getString("user_id", "");
		UserFunctions fun = new UserFunctions();
		// Sends textEmail, so the field must already hold the address to invite.
		JSONObject js = fun.sendUserInvitation(ApiUrl.INVITE_FRIEND.getUrl(), userId, textEmail,gcmId);
		return js;
		
	}
	/**
	 * building the friend request
	 * @return
	 */
	final JSONObject buildFriendRequest(){
		SharedPreferences prefs = getSharedPreferences("user",MODE_PRIVATE);
		String token = prefs.getString("regId", "");
		String userId = prefs.getString("user_id", "");
		UserFunctions fun = new UserFunctions();
		// Sends the current userIdString list as the users to request, so the list must be filled
		// before this is called.
		JSONObject js = fun.getUserContacts(ApiUrl.FRIEND_REQ_URL.getUrl(), userId, userIdString,token);
		return js;
		
	}
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// The id is ignored, so every dialog id gives this same spinner; keeping it in pdialog
		// leaves it reachable for dismissal.
		pdialog = new ProgressDialog(Mycontact.this);
		pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		Drawable draw = getResources().getDrawable(R.drawable.progressbackground1);
		pdialog.setIndeterminateDrawable(draw);
		pdialog.setMessage("Please Wait");
		// Not cancelable, so the user cannot close it while the request runs.
		pdialog.setCancelable(false);
		return pdialog;
	}
	
	
	public void showAlert(String heading,String body){
		   AlertDialog.Builder builder = new AlertDialog.Builder(Mycontact.this);
			builder.setTitle(heading);
			// The alert can only be closed with its Ok button, which is handled by
			// ContactAlertOkListener.
			builder.setMessage(body).setCancelable(
					false).setPositiveButton("Ok",
					new ContactAlertOkListener(Mycontact.this));
			
			AlertDialog alert1 = builder.create();
			alert1.show();
		}
	 
	@Override
	public void onBackPressed() {
		finish();
		// Closes the screen with the slide-back animation rather than the default one.
		overridePendingTransition(R.anim.slide_back_in,R.anim.slide_back_out);
	}
		
	
}
