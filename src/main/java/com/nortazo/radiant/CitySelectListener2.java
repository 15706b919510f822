/*
 * Applies the tapped city. The name is read from the list view, and the entry at the same position
 * in cityNames becomes cityId.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class CitySelectListener2 implements AdapterView.OnItemClickListener {
    final MyProfileActivity activity;

    CitySelectListener2(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.listDialog.dismiss();
        activity.cityName = activity.listView.getItemAtPosition(position).toString();
        // Despite its name, cityNames holds city ids, filled in step with the names by the cities
        // callback.
        activity.cityId = activity.cityNames.get(position).toString();
        activity.cityView.setText(activity.cityName);
    }
}
