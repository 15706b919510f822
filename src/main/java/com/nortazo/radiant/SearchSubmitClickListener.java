/*
 * Submit handler for the result search form. It reads the roll number, first name and last name
 * and toasts for the first empty one. When all three are present it opens ShowResult with those
 * values plus the college details saved by the college fetch.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SearchSubmitClickListener implements View.OnClickListener {
    final SearchResult searchResult;

    SearchSubmitClickListener(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    public void onClick(View v) {
        // The target fields do not match their contents: instituteName holds the roll number,
        // resultMessage the first name and resultStatus the last name, as the extras below show.
        searchResult.instituteName = searchResult.rollNoEdit.getText().toString().trim();
        searchResult.resultMessage = searchResult.firstNameEdit.getText().toString().trim();
        searchResult.resultStatus = searchResult.lastNameEdit.getText().toString().trim();
        // The values are trimmed before the checks, so input made only of spaces counts as empty.
        if (searchResult.instituteName.isEmpty()) {
            Toast.makeText(searchResult, "Please enter your roll no. ", Toast.LENGTH_SHORT).show();
        } else if (searchResult.resultMessage.isEmpty()) {
            Toast.makeText(searchResult, "Please enter your firstname ", Toast.LENGTH_SHORT).show();
        } else if (searchResult.resultStatus.isEmpty()) {
            Toast.makeText(searchResult, "Please enter your last name ", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(searchResult, ShowResult.class);
            intent.putExtra("college_id", searchResult.collegeId);
            intent.putExtra("roll_no", searchResult.instituteName);
            intent.putExtra("fname", searchResult.resultMessage);
            intent.putExtra("lname", searchResult.resultStatus);
            intent.putExtra("inst_name", searchResult.rollNumber);
            intent.putExtra("inst_location", searchResult.firstNameValue);
            intent.putExtra("inst_logo", searchResult.lastNameValue);
            searchResult.startActivity(intent);
            searchResult.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        }

    }
}
