package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;

/**
 * Routes taps on the account screen rows.
 */
class MyaccountClickListener implements View.OnClickListener {
    final Myaccount activity;

    MyaccountClickListener(Myaccount myAccountActivity) {
        super();
        activity = myAccountActivity;
    }

    public void onClick(View paramView) {
        Intent mycontact;

        // Taps on unknown view ids are ignored.
        switch (paramView.getId()) {
            case R.id.back:
                // Back closes this screen with the slide-down animation.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_down_in,
                        R.anim.slide_down_out);
                break;

            case R.id.myaccount:
                // The edit screen receives "Myaccount" as its source.
                mycontact = new Intent(activity, ViewNEditProfile.class);
                mycontact.putExtra("activity", "Myaccount");
                activity.startActivity(mycontact);
                // This screen finishes, so back from the edit screen does not return here.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_for_in,
                        R.anim.slide_for_out);
                break;

            case R.id.mycontact:
                // The remaining rows open on top of this screen, which stays on the back stack.
                mycontact = new Intent(activity, Mycontact.class);
                activity.startActivity(mycontact);
                activity.overridePendingTransition(R.anim.slide_for_in,
                        R.anim.slide_for_out);
                break;

            case R.id.contact:
                Intent contact = new Intent(activity, Contactus.class);
                activity.startActivity(contact);
                activity.overridePendingTransition(R.anim.slide_for_in,
                        R.anim.slide_for_out);
                break;

            case R.id.privacypolicy:
                Intent privacypolicy = new Intent(activity, PrivacyPolicy.class);
                // The policy page is passed as a URL with its title for the viewer screen.
                privacypolicy.putExtra("url",
                        System.getProperty("nortazo.privacy.url", "http://mobile.app-host.example/upload/privacy.html"));
                privacypolicy.putExtra("info_title", "Privacy Policy");
                activity.startActivity(privacypolicy);
                activity.overridePendingTransition(R.anim.slide_for_in,
                        R.anim.slide_for_out);
                break;

            case R.id.llManageUserList:
                Intent manageUser = new Intent(activity, UserList.class);
                activity.startActivity(manageUser);
                activity.overridePendingTransition(R.anim.slide_for_in,
                        R.anim.slide_for_out);
                break;

            default:
                break;
        }
    }
}
