/*
 * Shows the members of one community in a list screen: onCreate reads the community id from the
 * launching intent, binds the views, sets the header and back button, then attaches a scroll
 * listener and starts a MemberListTask for the first load. refreshList starts further loads only
 * when the network is up, showing the "loading more" bar first, and delayedLoad hides that bar one
 * second later. The member rows, image loader and paging fields are kept as package-visible state
 * on this activity, which passes itself to each helper it creates.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortazo.radiant.R;
import com.nortazo.util.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;

public class CommunityMemberList extends Activity {
	ListView userList;
	private ImageView backButton;
	TextView noRecordView;
	private TextView titleView;
	ArrayList<HashMap<String, String>> members;
	ImageLoader imageLoader;
	CommunityMemberAdapter adapter;
	static final String TAG = CommunityMemberList.class.getSimpleName();
	int pageOffset = 0, pageTotal = 0;
	private int loadingCount = 0;
	int visibleCount = 0;
	String userId, communityId;
	boolean isLoading = true, hasMore = false;
	ImageView arrowRefreshView = null;
	RelativeLayout progressMoreLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.user_list);

		Log.d(TAG, "onCreate");

		communityId = getIntent().getStringExtra("community_id");
		
		// bindViews must run first, because initData writes into titleView and setupListeners uses
		// backButton, and both stay null until found.
		bindViews();
		initData();
		setupListeners();

		userList.setOnScrollListener(new CommunityMemberScrollListener(this));
		new MemberListTask(this).execute();
		
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		Log.d(TAG, "onBackPressed");

		finish();

		// Called after finish, so the slide-back animation replaces the default exit transition.
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}
	
	

	// Hides the "loading more" indicator after a short delay
	public void delayedLoad() {

		try {

			// A Handler made with no Looper argument posts to the calling thread's looper, so this
			// must be called from a thread that has one, such as the UI thread.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					progressMoreLayout.setVisibility(View.GONE);
				}

			}, 1000);

		} catch (Exception ex) {

			Log.e(TAG, ex.toString());

		}

	}
	
	/**
	 * Field initializers run when the activity is built, before onCreate, so this listener exists
	 * by the time setupListeners attaches it.
	 */
	View.OnClickListener backClickListener = new CommunityMemberBackListener(this);

	private void bindViews() {

		this.userList = (ListView) findViewById(R.id.lvUser);
		this.backButton = (ImageView) findViewById(R.id.back);
		this.titleView = (TextView) findViewById(R.id.tvHeaderTitle);
		this.arrowRefreshView = (ImageView) findViewById(R.id.arrowrefreshs);
		this.noRecordView = (TextView) findViewById(R.id.norecord);
		this.progressMoreLayout = (RelativeLayout) findViewById(R.id.progress_more);

	}


	private void initData() {
		members = new ArrayList<HashMap<String, String>>();
		imageLoader = ImageLoader.getInstance();

		userId = getSharedPreferences("user", MODE_PRIVATE).getString(
				"user_id", "");
		titleView.setText("Group Member List");

	}

	private void setupListeners() {
		this.backButton.setOnClickListener(backClickListener);
		
	}

	final void refreshList() {

		NetworkChecker checkNetwork = new NetworkChecker(this);

		boolean isNetworkAvailable = checkNetwork.isNetworkAvailable();

		// With no connection only the alert appears: no task starts and the progress bar keeps its
		// current visibility.
		if (!isNetworkAvailable) {
			showAlert("  Network", "No Network Connection");

		} else {
			progressMoreLayout
					.setVisibility(View.VISIBLE);
			new MemberListTask(this).execute();
		}

	}
	
	public void showAlert(String title, String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(text).setCancelable(false)
				.setPositiveButton("Ok", new DismissFinishListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}
	
}
