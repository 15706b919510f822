/*
 * Handles the result of a Parse query for a CareerOption screen. On success it advances the
 * owner's page counter, rebuilds optionList with one string map per returned object, and then
 * either installs a new CareerOptionAdapter or refreshes the existing one before closing the
 * loading dialog. On error it logs the message and may close the dialog.
 */
package com.nortazo.tab;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;

class CareerOptionCallback implements FindCallback<ParseObject> {
    final CareerOption owner;

    CareerOptionCallback(CareerOption owner) {
        this.owner = owner;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        if (e == null) {
            Log.d("CareerOption", "list size :" + objects.size());
            // The counter advances on every successful callback, even when the result is empty or
            // the owner has no activity. If it starts at 0, the first success makes it 1 and takes
            // the first branch below.
            owner.pageNumber++;
            // When getActivity() returns null, optionList and the adapter are left untouched, but
            // the counter has already moved.
            if (objects.size() > 0 && owner.getActivity() != null) {
                // The list holds only the latest result rather than accumulated pages. It is
                // cleared and refilled in place, so the same list instance survives across
                // callbacks.
                owner.optionList.clear();
                for (ParseObject parseObject : objects) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // contentId is read as an int and stored as its decimal string, so every map
                    // value is a String.
                    map.put("id", String.valueOf(parseObject.getInt("contentId")));
                    map.put("title", parseObject.getString("title"));
                    map.put("content", parseObject.getString("description"));
                    map.put("add_date", parseObject.getString("date"));
                    map.put("url", parseObject.getString("contentURL"));
                    owner.optionList.add(map);

                }
                if (owner.pageNumber == 1) {
                    Log.v("CareerOption", "list load from cache");
                    owner.adapter = new CareerOptionAdapter(owner, owner.getActivity());
                    owner.listView.setAdapter(owner.adapter);
                } else if (owner.adapter != null) {
                    Log.v("CareerOption", "list fetched from network refresh the adapter");
                    owner.adapter.notifyDataSetChanged();
                } else {
                    Log.v("CareerOption", "list load from network");
                    owner.adapter = new CareerOptionAdapter(owner, owner.getActivity());
                    owner.listView.setAdapter(owner.adapter);
                }

            }
            // Every success path reaches this, including empty results and a detached owner.
            if (owner.loadingDialog != null) {
                if (owner.loadingDialog.isShowing()) {
                    owner.loadingDialog.dismiss();
                }

            }
        } else {
            Log.e("CareerOption", "Error : " + e.getMessage());
            // On error the dialog is dismissed after at least two earlier successes, that is,
            // when pageNumber is above 1, or when the error is not a cache miss.
            if (owner.pageNumber > 1 || e.getCode() != ParseException.CACHE_MISS) {
                if (owner.loadingDialog != null) {
                    if (owner.loadingDialog.isShowing()) {
                        owner.loadingDialog.dismiss();
                    }

                }

            }
        }

    }
}
