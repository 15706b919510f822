/*
 * Screen that lets the user find discussion groups by tag and join one. On creation it binds
 * views, then loadData reads the stored user id and the config list of default groups, and, when a
 * network connection is present, queries the user's membership rows. searchCommunities then
 * queries published groups by tag, leaving out ids held in joinedGroups, and joinCommunity writes
 * a new membership row for the entry at selectedIndex in communities. Query results go to separate
 * callback classes that receive this activity and a progress dialog, and one shared click listener
 * is attached to the back and search buttons. Back navigation goes to LeftAndRightActivity at a
 * position chosen by how the screen was opened.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.content.Context;

import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.nortazo.view.ProgressWheel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseConfig;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ListCommunity extends Activity {

    /**
     * Log tag built from the class's simple name, so it reads "ListCommunity".
     */
    static final String TAG = ListCommunity.class.getSimpleName();

    ProgressDialog loadingDialog = null;
    private TextView headerTitle = null;

    TextView titleView;
    ListView communityList = null;
    List<Integer> defaultGroups;
    /**
     * Community ids excluded from search results through whereNotContainedIn; it is created empty
     * in loadData, so until it is filled a search excludes nothing.
     */
    List<Integer> joinedGroups;
    /**
     * One map per community row, keyed by strings such as community_object_id, community_id and
     * tag, which joinCommunity reads.
     */
    ArrayList<HashMap<String, String>> communities;
    EditText searchEdit;
    private Button searchButton;
    boolean enabled = true;

    ProgressWheel progressWheel;
    RelativeLayout moreProgressLayout = null;
    // background colors
    String[] colors = {"#8063C5", "#2B9ABB", "#FB6060", "#88CC45", "#FFB937",
            "#52BBDB", "#8A4B9E", "#F36A43"};
    String[] colorsCopy = {"#8063C5", "#2B9ABB", "#FB6060", "#88CC45",
            "#FFB937", "#52BBDB", "#8A4B9E", "#F36A43"};
    ImageButton backButton = null;

    private int unusedCount = 0;
    /**
     * Index into communities of the entry joinCommunity acts on; it must be in range when
     * joinCommunity runs, or get throws IndexOutOfBoundsException.
     */
    int selectedIndex = 0;
    CommunityListAdapter adapter = null;
    String searchText = "";
    TextView noRecordView;
    private String sourceActivity = "";
    /**
     * When true, back navigation returns to LeftAndRightActivity at position 9 with CLEAR_TOP, and
     * the gcm source is not checked.
     */
    boolean fromMyCommunity = false;
    String pendingText;
    private String userId;
    int pendingCount = 0;

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        // The dispatch period is in seconds, so queued hits are sent every 300 seconds; the
        // matching reportActivityStop is in onStop.
        GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.community_list);
        Log.d(TAG, "onCreate");

        // initViews must run before loadData and bindListeners, because both use the view fields
        // it fills: progressWheel in loadJoinedCommunities and the buttons in bindListeners.
        initViews();
        loadData();
        bindListeners();
    }

    private void initViews() {
        Log.d(TAG, "initView");
        noRecordView = (TextView) findViewById(R.id.norecord);
        moreProgressLayout = (RelativeLayout) findViewById(R.id.progress_more);
        communityList = (ListView) findViewById(R.id.lvCommunity);
        headerTitle = (TextView) findViewById(R.id.header_title);
        titleView = (TextView) findViewById(R.id.tvlistCommunityTitle);
        backButton = (ImageButton) findViewById(R.id.back);
        searchEdit = (EditText) findViewById(R.id.editsearch);
        searchButton = (Button) findViewById(R.id.btnSearchCommunity);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    public void loadData() {

        Log.d(TAG, "initData");
        communities = new ArrayList<>();

        // A missing user_id falls back to "0", which Integer.parseInt in loadJoinedCommunities
        // turns into user id 0 instead of throwing.
        SharedPreferences prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        userId = prefs.getString("user_id", "0");
        ParseConfig config = ParseConfig.getCurrentConfig();
        defaultGroups = config.getList("defaultGroups");
        joinedGroups = new ArrayList<>();

        // The "activity" extra names the launching source; onBackPressed compares it with "gcm".
        sourceActivity = getIntent().getStringExtra("activity");

        NetworkChecker nChecker = new NetworkChecker(this);
        // Without a connection only the alert is shown and no query starts, so communities stays
        // empty.
        if (!nChecker.isConnected()) {

            showAlert("  Network", "No Network Connection");
        } else {
            new AppTracker(this).sendHit("Education Discussion", "Search Community loaded", "Search Community", "Search Community Screen");
            loadJoinedCommunities();
        }
    }

    public void bindListeners() {

        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the navigation below, finish and the slide-back
        // animation are applied after it.
        super.onBackPressed();
        Log.d(TAG, "onBackPressed");
        if (fromMyCommunity) {
            Intent returnIntent = new Intent(this, LeftAndRightActivity.class);
            returnIntent.putExtra("position", 9);
            returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(returnIntent);
        } else if (sourceActivity.equals("gcm")) {

            Intent intent = new Intent(this, LeftAndRightActivity.class);
            intent.putExtra("position", 0);
            startActivity(intent);
        }

        finish();
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
    }

    private void loadJoinedCommunities() {

        Log.d(TAG, "searchCommunityList");
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(
                R.drawable.progressbackground1));
        progressDialog.setMessage("Loading group ...");
        progressDialog.setCancelable(false);
        // The dialog is configured but not shown here; the progress wheel marks loading, and the
        // dialog is handed to the callback.
        progressWheel.spin();

        String[] strKeys1 = {"communityId", "objectId", "tag", "about",
                "countPost", "targetUser", "joiningBonus", "reward",
                "groupLogo", "countMembers", "firstPostDescription"};
        final List<String> keys1 = Arrays.asList(strKeys1);

        ParseQuery<ParseObject> followingCommunity = ParseQuery
                .getQuery("groupMembers");
        // Membership rows are matched on the numeric userId column, so userId must parse as an
        // int; a non-numeric stored value throws NumberFormatException before any query starts.
        followingCommunity.whereEqualTo("userId", Integer.parseInt(userId));
        // selectKeys limits the fetched fields to keys1, so fields outside that list are not
        // filled in the objects the callback receives.
        followingCommunity.selectKeys(keys1);
        followingCommunity.findInBackground(new MyCommunityLoadCallback(
                ListCommunity.this, progressDialog));
    }

    final void searchCommunities() {

        Log.d(TAG, "searchCommunity");
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(
                R.drawable.progressbackground1));
        progressDialog.setMessage("Searching group ...");
        progressDialog.setCancelable(false);
        // Shown as non-cancelable, so it stays up until something dismisses it; it is passed to
        // CommunityListCallback2.
        progressDialog.show();

        String[] strKeys1 = {"communityId", "objectId", "tag", "about",
                "countPost", "targetUser", "joiningBonus", "reward",
                "groupLogo", "countMembers", "firstPostDescription"};
        final List<String> keys = Arrays.asList(strKeys1);

        ParseQuery<ParseObject> communityQuery = ParseQuery.getQuery("groups");
        // searchText is quoted and matched case-insensitively as a literal substring. An empty
        // text matches every tag.
        communityQuery.whereMatches("tag", Pattern.quote(searchText), "i");
        // Groups whose communityId is in joinedGroups are dropped, so once joinedGroups is filled,
        // already-joined groups stay out of the results.
        communityQuery.whereNotContainedIn("communityId", joinedGroups);
        // Only rows whose status equals "publish" are returned.
        communityQuery.whereEqualTo("status", "publish");
        communityQuery.selectKeys(keys);
        communityQuery
                .findInBackground(new CommunityListCallback2(ListCommunity.this, progressDialog));

    }

    final void joinCommunity() {

        Log.d(TAG, "joinCommunity");
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(
                R.drawable.progressbackground1));
        progressDialog.setMessage("Adding group ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        SharedPreferences userPref = getSharedPreferences("user", Context.MODE_PRIVATE);

        // Create a pointer to an object of class groups
        String groupObjectId = communities.get(selectedIndex).get(
                "community_object_id");
        // The pointer is built from the stored object id alone; nothing is fetched, so only its id
        // is known.
        ParseObject groupPointer = ParseObject.createWithoutData("groups",
                groupObjectId);

        // Create a pointer to the current user
        String userObjectId = userPref.getString("user_object_id", "");
        ParseUser userpointer = (ParseUser) ParseObject.createWithoutData(
                "_User", userObjectId);

        // Update count (increment) in class groups
        groupPointer.increment("countMembers");

        // save in class groupMembers
        ParseObject groupMembers = new ParseObject("groupMembers");
        // community_id is held as a string in the map and converted here; a non-numeric value
        // throws NumberFormatException before anything is saved.
        groupMembers.put(
                "communityId",
                Integer.parseInt(communities.get(selectedIndex).get(
                        "community_id")));
        groupMembers.put("pointerGroup", groupPointer);
        // A new membership starts with countLastSeen set to 0.
        groupMembers.put("countLastSeen", 0);
        groupMembers.put("userId",
                Integer.parseInt(userPref.getString("user_id", "0")));
        groupMembers.put("pointerUser", userpointer);
        groupMembers.put("tag", communities.get(selectedIndex).get("tag"));

        // groupPointer is never saved directly; it carries the countMembers increment and is
        // attached to this row as pointerGroup.
        groupMembers.saveInBackground(new CommunityJoinCallback(
                ListCommunity.this, progressDialog));

    }

    /**
     * One listener instance, built with this activity, serves both the back and search buttons.
     */
    View.OnClickListener clickListener = new CommunityClickListener(this);

    /**
     * The dialog is non-cancelable and its only button is "Ok", so it closes only through
     * ExitConfirmListener.
     */
    public void showAlert(String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", new ExitConfirmListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
