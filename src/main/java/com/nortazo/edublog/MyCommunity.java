/*
 * Fragment that lists the groups the current user belongs to and offers an options dialog for a
 * chosen group. onCreateView inflates the layout, then setupDialog builds the options dialog and
 * the shared progress dialog, reads preferences, and after a 300 ms delay runs
 * MyCommunityRefresher. loadMyCommunities queries the user's membership rows with their groups
 * included and passes the query itself to MyCommunityQueryCallback. leaveCommunity deletes the
 * membership row for the entry at index position in myCommunities. On each resume the fragment
 * sets the shared header of LeftAndRightActivity through its static views.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.content.Context;

import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyCommunity extends Fragment {
    static final String TAG = MyCommunity.class.getSimpleName();
    ListView listView;
    ProgressDialog progressDialog = null;
    ListView optionsList = null;
    int selectedOption = 0;
    int unusedCount = 0;
    // background colors
    String[] colors = {"#8063C5", "#2B9ABB", "#FB6060", "#88CC45", "#FFB937",
            "#52BBDB", "#8A4B9E", "#F36A43"};
    String[] colorsCopy = {"#8063C5", "#2B9ABB", "#FB6060", "#88CC45",
            "#FFB937", "#52BBDB", "#8A4B9E", "#F36A43"};
    Dialog optionsDialog;

    ArrayAdapter<String> optionsAdapter = null;

    CommunityListAdapter2 listAdapter = null;

    SimpleDateFormat dateFormat = null;
    com.merge.list.adapter.CommentListAdapter dataHelper;
    /**
     * Rows for the user's groups; leaveCommunity reads member_community_object_id from the entry
     * at index position. It is created empty in setupDialog.
     */
    ArrayList<HashMap<String, String>> myCommunities;
    /**
     * Index into myCommunities of the group the options act on; it must be in range when
     * leaveCommunity runs.
     */
    int position;

    /**
     * Defaults to "" here, while loadMyCommunities re-reads user_id with a default of "0" for its
     * numeric query.
     */
    String userId;
    SharedPreferences prefs;
    private View rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // Keeps the soft keyboard hidden while this fragment's screen is shown.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // With a null parent, the root's XML layout params are not resolved against container; the
        // returned view is attached by the fragment host.
        rootView = inflater.inflate(R.layout.my_community, null);
        initViews();
        // initViews runs first so listView is set; setupDialog must run before leaveCommunity,
        // because it creates progressDialog.
        setupDialog();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(
                getActivity());
        // The period is in seconds, so queued hits are dispatched every 300 seconds.
        GoogleAnalytics.getInstance(getActivity()).setLocalDispatchPeriod(300);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(
                getActivity());
    }

    @Override
    public void onResume() {

        super.onResume();

        // These header views are static fields of LeftAndRightActivity, so setting them on every
        // resume restores this screen's title and buttons after another screen has changed them.
        LeftAndRightActivity.centerText.setText("My Groups");
        LeftAndRightActivity.rupeesButton.setVisibility(View.GONE);
        LeftAndRightActivity.headerCenterImage.setVisibility(View.GONE);
        LeftAndRightActivity.createPostButton.setVisibility(View.VISIBLE);
        LeftAndRightActivity.searchButton.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        Log.d(TAG, "initView");
        listView = (ListView) rootView.findViewById(R.id.lvMyCommunity);
    }

    private void setupDialog() {

        optionsDialog = new Dialog(getActivity());
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionsDialog.setCanceledOnTouchOutside(false);
        optionsDialog.setContentView(R.layout.list);
        optionsDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;

        initProgressDialog();
        prefs = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        userId = prefs.getString("user_id", "");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        myCommunities = new ArrayList<>();

        dataHelper = new com.merge.list.adapter.CommentListAdapter();
        new AppTracker(getActivity()).sendHit(
                "Education Discussion", "My Community list loaded",
                "My Community", "My Community Screen");
        // The Handler is created on the UI thread during onCreateView, so the refresher runs on
        // that thread 300 ms after the view is returned.
        new Handler().postDelayed(new MyCommunityRefresher(MyCommunity.this),
                300);
    }

    final void loadMyCommunities() {
        Log.d(TAG, "getMyEduCommunity");
        LeftAndRightActivity.progressWheel.setVisibility(View.VISIBLE);
        LeftAndRightActivity.progressWheel.spin();

        final List<String> keys2 = Arrays
                .asList("communityId", "objectId", "pointerGroup",
                        "countLastSeen", "eBookAvailable");

        final ParseQuery<ParseObject> communityQuery = ParseQuery
                .getQuery("groupMembers");
        // The user id is matched as an int: a missing user_id becomes 0, and a non-numeric one
        // throws NumberFormatException.
        communityQuery.whereEqualTo("userId", Integer.parseInt(prefs
                .getString("user_id", "0")));
        // include fetches each referenced group along with its membership row, and whereExists
        // drops rows that have no pointerGroup.
        communityQuery.include("pointerGroup");
        communityQuery.whereExists("pointerGroup");
        // Rows whose status is 2 are left out.
        communityQuery.whereNotEqualTo("status", 2);
        communityQuery.selectKeys(keys2);
        // The most recently updated memberships come first.
        communityQuery.orderByDescending("updatedAt");
        // Serve cached results first, then refresh from the network
        communityQuery.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
        // Under that cache policy the callback can be invoked twice for one call, once with cached
        // rows and once with network rows.
        communityQuery
                .findInBackground(new MyCommunityQueryCallback(
                        MyCommunity.this, communityQuery));
    }

    public View buildSearchButton(final Activity activity) {
        Log.d(TAG, "buildSearchButton");
        // With listView as parent and attachToRoot false, layout params are generated for a
        // ListView child, but the view is not added; the caller must place it.
        ViewGroup v = (ViewGroup) activity.getLayoutInflater().inflate(
                R.layout.footer_search_btn, listView, false);
        ((ImageButton) v.findViewById(R.id.ibShowListCommunity))
                .setOnClickListener(new OpenCommunityListClickListener(
                        MyCommunity.this, activity));
        return v;
    }

    final void showOptionsDialog() {
        Log.d(TAG, "showDialogList");
        ((ImageButton) optionsDialog.findViewById(R.id.close))
                .setOnClickListener(new DismissClickListener(MyCommunity.this));
        // The list is rebuilt and the dialog shown only when it is not already showing, so a
        // repeat call while it is open only resets the close listener.
        if (!optionsDialog.isShowing()) {
            setOptionList();
            optionsDialog.show();
        }
    }

    private void setOptionList() {

        Log.d(TAG, "setMyCommunityOptionList");
        // Labels come from the my_community_option string array; their order fixes the item
        // positions that PopupItemClickListener receives.
        String[] options = getResources().getStringArray(
                R.array.my_community_option);
        Log.d(TAG, "" + options.length);
        optionsAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.comment_item, options);

        optionsList = (ListView) optionsDialog.findViewById(R.id.lst);
        optionsList.setAdapter(optionsAdapter);
        // Single-choice mode keeps at most one option checked at a time.
        optionsList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        ((TextView) optionsDialog.findViewById(R.id.txtTitle))
                .setText("Group options");
        optionsList.setOnItemClickListener(new PopupItemClickListener(
                MyCommunity.this));
    }

    final void leaveCommunity() {

        Log.d(TAG, "leaveCommunity :"
                + myCommunities.get(position).get("member_community_object_id"));
        // The shared progressDialog is given its message here, because initProgressDialog leaves
        // it without one.
        progressDialog.setMessage("Updating group ...");
        progressDialog.show();
        // A pointer holding only the membership object id is enough to delete the row; nothing is
        // fetched first.
        final ParseObject groupMember = ParseObject.createWithoutData(
                "groupMembers", myCommunities.get(position).get(
                        "member_community_object_id"));
        groupMember.deleteInBackground(new LeaveCommunityCallback(
                MyCommunity.this));
    }

    /**
     * Creates the single non-cancelable progress dialog that leaveCommunity reuses; callers set
     * the message before each show.
     */
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(
                R.drawable.progressbackground1));
        progressDialog.setCancelable(false);
    }

}
