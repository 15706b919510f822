/*
 * Routes clicks in the left menu by view id. The profile ids open ViewNEditProfile and the publish
 * id opens EduPostListForPublish. Section ids show the home button, hide the create-post button,
 * set menu.menuIndex and build a Mediator fragment. A built fragment gets menuIndex as its
 * "position" argument and replaces the content frame of menu.activity, and then the menu is
 * toggled. An unmatched id leaves fragment null, so nothing runs after the switch.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nortazo.edublog.EduPostListForPublish;

class LeftMenuClickListener implements
        View.OnClickListener {

    final LeftMenu menu;

    LeftMenuClickListener(LeftMenu menu) {
        this.menu = menu;
    }

    public void onClick(View v) {
        FragmentManager frgManager = null;
        Fragment fragment = null;

        // Cases 9, 10 and 11 match raw ids and leave menuIndex unchanged, so their Mediator gets
        // whatever index the last section click set.
        switch (v.getId()) {

            case 9:
                LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
                LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
                fragment = new Mediator();
                break;
            case 10:
                LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
                LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
                fragment = new Mediator();
                break;
            case 11:
                LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
                LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
                fragment = new Mediator();
                break;
            // The name and the picture both open the same profile screen, passing "LeftMenu" under
            // "activity".
            case R.id.username:
                Intent i = new Intent(menu.getActivity(), ViewNEditProfile.class);
                i.putExtra("activity", "LeftMenu");
                menu.startActivity(i);
                // overridePendingTransition follows startActivity so that the slide-up animations
                // apply to this transition.
                menu.getActivity().overridePendingTransition(R.anim.slide_up_in,
                        R.anim.slide_up_out);
                break;
            case R.id.userimage:
                Intent intent = new Intent(menu.getActivity(), ViewNEditProfile.class);
                intent.putExtra("activity", "LeftMenu");
                menu.startActivity(intent);
                menu.getActivity().overridePendingTransition(R.anim.slide_up_in,
                        R.anim.slide_up_out);
                break;
            case R.id.exam:
                LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
                LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
                // menuIndex must be set here because it is read after the switch to fill the
                // fragment arguments.
                menu.menuIndex = 1;
                fragment = new Mediator();
                break;
            case R.id.forign:
                LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
                LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
                menu.menuIndex = 2;
                fragment = new Mediator();
                break;
            case R.id.quiz:
                LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
                LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
                menu.menuIndex = 3;
                fragment = new Mediator();
                break;
            case R.id.knowledge:
                LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
                LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
                menu.menuIndex = 4;
                fragment = new Mediator();
                break;
            case R.id.careeroption:
                LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
                LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
                menu.menuIndex = 5;
                fragment = new Mediator();
                break;
            case R.id.ivMySchool:
                LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
                LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
                menu.menuIndex = 6;
                fragment = new Mediator();
                break;
            case R.id.learn_english:
                LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
                LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
                // Section indexes go 1 to 6, then 8 and 9; no case in this switch sets 7.
                menu.menuIndex = 8;
                fragment = new Mediator();
                break;
            case R.id.ivMyEduPost:
                LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
                LeftAndRightActivity.createPostButton.setVisibility(View.GONE);
                menu.menuIndex = 9;
                fragment = new Mediator();
                break;
            // Opening the publish list leaves fragment null, so the menu is not toggled for this
            // case or for the profile cases.
            case R.id.ibPublishPost:
                Intent intent2 = new Intent(menu.getActivity(), EduPostListForPublish.class);
                menu.startActivity(intent2);
                menu.getActivity().overridePendingTransition(
                        R.anim.slide_for_in, R.anim.slide_for_out);
                break;

        }
        if (fragment != null) {
            Bundle args = new Bundle();
            args.putInt("position", menu.menuIndex);
            // Only index 2, set by R.id.forign, stores "menu" under "activity" in the "user"
            // preferences before the fragment opens.
            if(menu.menuIndex==2){
                SharedPreferences prefs=menu.getActivity().getSharedPreferences("user",Context.MODE_PRIVATE);
                Editor editor= prefs.edit();

                editor.putString("activity","menu");
                editor.commit();

            }
            fragment.setArguments(args);

            // The fragment manager comes from menu.activity, and replace removes whatever
            // content_frame held before.
            frgManager = menu.activity.getSupportFragmentManager();
            frgManager.beginTransaction().replace(R.id.content_frame, fragment).commit();

            // Toggled only when a fragment was shown, after its transaction is committed.
            menu.activity.toggle();

        }

    }
}
