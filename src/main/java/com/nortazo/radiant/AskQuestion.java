/*
 * Lets the user write a career question, pick a category and a subcategory from Parse-backed
 * lists, and submit it. Categories are preloaded at start and fetched again whenever the category
 * field is tapped. Choosing a category records its id and clears the subcategory, and the
 * subcategory fetch is filtered by that id. Both lists share one reusable list dialog and one
 * managed progress dialog. Submit checks the three inputs in order and, when online, hands off to
 * QuestionPostTask; buildQuestionRequest turns the current selection and stored user data into the
 * request JSON.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortazo.api.ApiUrl;
import com.nortazo.util.ComUtil;
import com.nortazo.network.UserFunctions;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AskQuestion extends Activity {
   ImageButton backButton = null;
   private ImageButton expertButton;
   EditText messageInput = null;
   Button submitButton = null;
   TextView categoryText;
   TextView subcategoryText;
   Dialog listDialog;
   ArrayList<String> categoryEntries;
   /**
    * categoryIds and categoryNames are parallel lists, so the same index gives a category's id and
    * name.
    */
   ArrayList<Integer> categoryIds;
   ArrayList<String> categoryNames;
   /**
    * subcategoryIds is parallel to subcategoryNames, with one id per name at the same index.
    */
   ArrayList<String> subcategoryIds;
   ArrayList<Integer> subcategoryRowIds;
   ArrayList<String> subcategoryNames;
   /**
    * Stays 0 until a category is picked, so fetching subcategories before then queries categoryId
    * 0.
    */
   long categoryId;
   long selectedSubcategoryId;
   /**
    * Holds the chosen category's name; an empty string means nothing has been chosen yet.
    */
   String selectedCategory="";
   /**
    * Holds the chosen subcategory's id, not its name; an empty string means none is chosen. The
    * value is reset whenever the category changes.
    */
   String selectedSubcategory="";
   private ArrayAdapter<String> listAdapter;
   private TextView titleText;
   /**
    * Stays null until showDialog(0) first calls onCreateDialog; the fetch methods rely on that
    * happening before they call setMessage.
    */
   ProgressDialog progressDialog=null;
   
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ask_question);
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Log.d("AskQuestion", "onCreate");
		initViews();
		bindListeners();
		
	}
	
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		expertButton=(ImageButton)findViewById(R.id.ibExpert);
		messageInput = (EditText) findViewById(R.id.message);
		submitButton = (Button) findViewById(R.id.submit);
		categoryText=(TextView)findViewById(R.id.tvCategory);
		subcategoryText=(TextView)findViewById(R.id.tvSubcategory);
		categoryEntries= new ArrayList<String>();
		categoryIds= new ArrayList<Integer>();
		categoryNames= new ArrayList<String>();
		subcategoryIds= new ArrayList<String>();
		subcategoryRowIds= new ArrayList<Integer>();
		subcategoryNames= new ArrayList<String>();
		// One dialog is built once and reused for both the category list and the subcategory list.
		listDialog = new Dialog(this);
		listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		listDialog.setCanceledOnTouchOutside(false);
		listDialog.setContentView(R.layout.list);
		listDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
		loadCategories();
		        
		        	
		}
	
	private void bindListeners() {
		submitButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		expertButton.setOnClickListener(clickListener);
		categoryText.setOnClickListener(clickListener);
		subcategoryText.setOnClickListener(clickListener);
	}



	/**
	 * A single listener serves all five clickable views and routes each click by view id.
	 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
		
			switch (v.getId()) {
			case R.id.submit:
				submitQuestion();
				break;
			case R.id.back:
				onBackPressed();
				break;
            case R.id.ibExpert:
				
				StartPage mStartPage= new StartPage();
				mStartPage.showExpertDialog(AskQuestion.this, expertButton);
				break;
			case R.id.tvCategory:
				fetchCategories();
				break;
			case R.id.tvSubcategory:
				fetchSubcategories();
				break;
			
				

			default:
				break;
			}
	
		}
	};
	
	/*******************************************************************************
	 * This method checks the entered question, category and subcategory; when
	 * there is a network connection it sends the question with QuestionPostTask,
	 * otherwise it shows an alert dialog.
	 *******************************************************************************/

	final void submitQuestion() {

		// The checks run in order and stop at the first failure, so only one toast appears per
		// tap.
		if (messageInput.getText().toString().equals("")) {
			Toast.makeText(AskQuestion.this, "Please enter your career query",
					Toast.LENGTH_SHORT).show();
		}
		else if (selectedCategory.isEmpty()) {
			Toast.makeText(AskQuestion.this, "Please select category",
					Toast.LENGTH_SHORT).show();
		}
		else if (selectedSubcategory.isEmpty()) {
			Toast.makeText(AskQuestion.this, "Please select subcategory",
					Toast.LENGTH_SHORT).show();
		} else {
			ComUtil mComUtil = new ComUtil(this);
			if (mComUtil.isOnline()) {
				new QuestionPostTask(this).execute(new String[0]);
			}
			// if no network connection
			else {
				showAlert("  Network", "No Network Connection");
			}
		}
	}

	
	/**********************************************************************************
	 * This method loads the question categories in the background.
	 **********************************************************************************/

	private void loadCategories() {
		// Errors are ignored here; the lists simply stay as they were until the user taps the
		// category field.
		ParseQuery<ParseObject> query = ParseQuery.getQuery("QuesCategory");
		query.findInBackground(new FindCallback<ParseObject>() {
			@Override
			public void done(List<ParseObject> results, ParseException e) {
				if (e == null) {
					// Both parallel lists are cleared together so their indexes stay aligned.
					if (categoryNames.size()>0) {
						categoryNames.clear();
						categoryIds.clear();
						
					}
					for (int i = 0; i < results.size(); i++) {
						String categoryName=results.get(i).getString("categoryName");
						categoryNames.add(categoryName);
						categoryIds.add(results.get(i).getInt("categoryId"));
						
					}
				    
	                   		
				} 			

			}
		});
	}
	

	final void fetchCategories() {
		Log.d("AskQuestion", "getCategory");
		// A managed dialog is created by onCreateDialog only on the first showDialog(0); later
		// calls reuse the same progressDialog, which is why setting its message right after works.
		showDialog(0);
		progressDialog.setMessage("Fetching Categories ...");
		ParseQuery<ParseObject> query = ParseQuery.getQuery("QuesCategory");
		query.findInBackground(new FindCallback<ParseObject>() {
			@Override
			public void done(List<ParseObject> results, ParseException e) {
				// The spinner is dismissed before the error check, so it closes on both success
				// and failure.
				progressDialog.dismiss();
				if (e != null) {
					Toast.makeText(AskQuestion.this, "Could not fetch categories",
							Toast.LENGTH_SHORT).show();
				}
				if (e == null) {
					if (categoryNames.size()>0) {
						categoryNames.clear();
						categoryIds.clear();
					}
					
					for (int i = 0; i < results.size(); i++) {
						String categoryName=results.get(i).getString("categoryName");
						categoryNames.add(categoryName);
						categoryIds.add(results.get(i).getInt("categoryId"));
						
					}
					// The key "0" tells showListDialog to load the category list.
					showListDialog("0");
					
				} 			

			}
		});
	}
		

	final void fetchSubcategories() {
		Log.d("AskQuestion", "getSubcategory");
		showDialog(0);
		progressDialog.setMessage("Fetching Sub-Categories ...");
		ParseQuery<ParseObject> query = ParseQuery.getQuery("QuesSubcategory");
		// Only subcategories of the last chosen category are fetched.
		query.whereEqualTo("categoryId", categoryId);
		query.findInBackground(new FindCallback<ParseObject>() {
			@Override
			public void done(List<ParseObject> results, ParseException e) {
				progressDialog.dismiss();
				if (e == null) {
					if (subcategoryNames.size()>0) {
						subcategoryNames.clear();
						subcategoryIds.clear();
						
					}
					
				   for (int i = 0; i < results.size(); i++) {
					
						String subCategoryName=results.get(i).getString("subcategoryName");
						subcategoryIds.add(results.get(i).getString("subcategoryId"));
                   					subcategoryNames.add(subCategoryName);
				        	
				     	
				}
					// The key "1" tells showListDialog to load the subcategory list.
					showListDialog("1");
					
				} else {
					Toast.makeText(AskQuestion.this, "Could not fetch subcategories",
							Toast.LENGTH_SHORT).show();
				}
				
			
				
			}
		});
	}
	
	
	
	/**
	 * The close button is rebound on every call. The list is refilled and shown only when the
	 * dialog is not already open, so a result that arrives while it is open is dropped. An unknown
	 * key shows the dialog with its previous adapter.
	 */
	public void showListDialog(String listItemName){
		Log.d("AskQuestion", "dialogList");
		ImageButton dismissButton = (ImageButton) listDialog.findViewById(R.id.close);
		
		dismissButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listDialog.dismiss();
			}
		});
		if (!listDialog.isShowing()) {
			switch (listItemName) {
			case "0":
				setCategoryList();
				break;
			case "1":
				setSubcategoryList();
				break;

			default:
				break;
			}
			
			listDialog.show();
		}

	}
	
	private void setCategoryList() {
		Log.d("AskQuestion", "setCategory");
			// The adapter wraps the live categoryNames list; a row's position indexes both
			// parallel category lists.
			listAdapter = new ArrayAdapter<String>(AskQuestion.this,
				R.layout.listitems, categoryNames);
		final ListView lst = (ListView) listDialog.findViewById(R.id.lst);
		lst.setAdapter(listAdapter);
		lst.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		titleText = (TextView) listDialog.findViewById(R.id.txtTitle);
		titleText.setText("Select category");
		lst.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, final View v, final int position,
					long id) {
				selectedCategory=categoryNames.get(position);
				categoryText.setText(selectedCategory);
				// The Integer id from the list is widened to long for categoryId.
				categoryId=categoryIds.get(position);
				subcategoryText.setText("Select Subcategory");
				// Subcategories belong to a category, so any earlier subcategory choice is cleared
				// along with its label.
				selectedSubcategory="";
				listDialog.dismiss();
			}
			
		});
		
	}
	
	private void setSubcategoryList() {
		Log.d("AskQuestion", "setSubategory");
		listAdapter = new ArrayAdapter<String>(AskQuestion.this,
				R.layout.listitems, subcategoryNames);
		final ListView lst = (ListView) listDialog.findViewById(R.id.lst);
		lst.setAdapter(listAdapter);
		lst.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// The row whose id equals the current selection is pre-checked. For example,
			// selectedSubcategory "12" with subcategoryIds ["10","12"] checks row 1.
			for (int i = 0; i < subcategoryNames.size(); i++) {
			if (subcategoryIds.get(i).equals(selectedSubcategory)) {
				lst.setItemChecked(i, true);
			}
		}
		titleText = (TextView) listDialog.findViewById(R.id.txtTitle);
		titleText.setText("Select Subcategory");
		lst.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> a, final View v, final int position,
					long id) {
				// Stores the id for the request but shows the name to the user.
				selectedSubcategory=subcategoryIds.get(position);
				subcategoryText.setText(subcategoryNames.get(position));
				listDialog.dismiss();
			}

		});
		
	}
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
	}
	//	Method for displaying alert dialog
		public void showAlert(String title, String message) {
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(AskQuestion.this);
			localBuilder.setTitle(title);
			localBuilder.setMessage(message)
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {
								}
							});
			AlertDialog alert = localBuilder.create();
			alert.show();
		}
		/**
		 * Every id gets the same spinner dialog. It is not cancelable, so it stays until a fetch
		 * callback dismisses it.
		 */
		@SuppressWarnings("deprecation")
		@Override
		protected Dialog onCreateDialog(int id) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminateDrawable(getResources().getDrawable(
	                R.drawable.progressbackground1));
			progressDialog.setMessage("Please Wait ...");
			progressDialog.setCancelable(false);
			return progressDialog;
		}


	/**
	 * Reads user_id, role and regId from the private "user" preferences, with missing keys
	 * becoming empty strings. It sends the category name and the subcategory id along with the
	 * typed message to the ASKQUESTION URL.
	 */
	final JSONObject buildQuestionRequest() {
		SharedPreferences regId = getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences preferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String userId = preferences.getString("user_id", "");
		String role = preferences.getString("role", "");
		String gcm = regId.getString("regId", "");

		return new UserFunctions().askQuestion(ApiUrl.ASKQUESTION.getUrl(),
				userId, messageInput.getText().toString(), selectedCategory,
				selectedSubcategory, role, gcm);
	}
	

}
