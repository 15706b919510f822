package com.nortazo.radiant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Admin list of the app's users, 20 per page. UserListLoadTask appends each page to users; the
 * next page loads when the list stops at its end. Each row's button activates or deactivates
 * that user through UpdateStatusTask.
 */
public class UserList extends Activity {

	String userId = "";
	/**
	 * Offset of the next page: 0, 20, 40 ... UserListLoadTask advances it after each page.
	 */
	int offset = 0;
	/**
	 * Row whose status button was pressed last (set by StatusClickListener).
	 */
	int selectedPosition = 0;
	boolean canLoadMore = false;
	String selectedText = "";
	ArrayList<HashMap<String, String>> users;
	UserAdapter userAdapter = null;
	ListView userListView = null;
	RelativeLayout progressMoreLayout = null;
	TextView noRecordView = null;
	private ImageButton backButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.manage_user_list);

		users = new ArrayList<HashMap<String, String>>();
		userId = getSharedPreferences("user", MODE_PRIVATE).getString("user_id", "");

		userListView = (ListView) findViewById(R.id.lvUserList);
		progressMoreLayout = (RelativeLayout) findViewById(R.id.progress_more);
		noRecordView = (TextView) findViewById(R.id.norecord);
		backButton = (ImageButton) findViewById(R.id.back);

		backButton.setOnClickListener(new UserListBackListener(this));
		userListView.setOnScrollListener(new UserListScrollListener(this));
		new UserListLoadTask(this).execute(new String[0]);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	/**
	 * Asks for the page at offset; canLoadMore stays false until that page has arrived.
	 */
	final void loadNextPage() {
		canLoadMore = false;
		progressMoreLayout.setVisibility(View.VISIBLE);
		new UserListLoadTask(this).execute(new String[0]);
	}
}
