/*
 * Routes every click on the post editor screen, by view id, to the matching action on
 * CreateEduPost. Submission runs its checks in a fixed order and reports only the first one that
 * fails. When all checks pass, it either updates an existing post or publishes a new one, then
 * hides the keyboard.
 */
package com.nortazo.edublog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nortazo.radiant.R;
import com.nortazo.util.NetworkChecker;

class CreatePostClickListener implements View.OnClickListener {

    final CreateEduPost screen;

    CreatePostClickListener(CreateEduPost screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                screen.onBackPressed();
                break;
            case R.id.ibImageUpload:
                screen.showImagePicker();
                break;
            case R.id.ibVideoUpload:
                screen.showVideoUrlHelp();
                break;
            case R.id.tvPostCategory:
                // With categories already chosen, the picker opens directly; otherwise the user's
                // communities are loaded first.
                if (screen.selectedItems.size() > 0)
                    screen.showCategoryDialog();
                else
                    screen.loadMyCommunities();
                break;
            case R.id.btneduPostSubmit:
                NetworkChecker checker = new NetworkChecker(screen);
                // Order of checks: network, then a non-blank title, then a non-blank description,
                // then a chosen category. Text made only of whitespace counts as blank.
                if (!checker.isNetworkAvailable())
                    screen.showAlert("  Network", "No Network Connection");
                else if (screen.titleEdit.getText().toString().trim().equals(""))
                    Toast.makeText(screen, "Please type your post title", Toast
                            .LENGTH_SHORT).show();
                else if (screen.descriptionEdit.getText().toString().trim().equals(""))
                    Toast.makeText(screen, "Please type your post message", Toast
                            .LENGTH_SHORT).show();
                else if(screen.categoryText.getText().toString().length() == 0)
                    Toast.makeText(screen, "Please select category first", Toast.LENGTH_SHORT)
                            .show();
                else {
                    // Disabling the button stops further taps from sending the post again; it is
                    // not re-enabled in this listener.
                    screen.submitButton.setClickable(false);
                    // "EduPost" as the calling activity means an existing post is being edited
                    // rather than created.
                    if (screen.activity.equals("EduPost"))
                        screen.updatePost();
                    else
                        screen.publishPost();
                    screen.titleEdit.clearFocus();
                    screen.descriptionEdit.clearFocus();
                    screen.videoUrlEdit.clearFocus();
                    // Any of the three fields may hold focus, so the keyboard is hidden against
                    // each one's window token.
                    InputMethodManager imm = (InputMethodManager) screen.getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(screen.descriptionEdit.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(screen.titleEdit.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(screen.videoUrlEdit.getWindowToken(), 0);
                }
                break;
            case R.id.btnEduPostCancel:
                screen.showCancelDialog("Are you sure, you want to go back?");
                break;
        }


    }

}
