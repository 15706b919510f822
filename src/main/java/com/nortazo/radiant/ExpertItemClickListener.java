/*
 * Opens the Profile screen for the teacher at the row position captured when the row was bound. It
 * passes the teacher's status as the url, its id as text and a fixed title.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;

import com.nortazo.edublog.Profile;

class ExpertItemClickListener implements View.OnClickListener{

    final ExpertTeacherAdapter adapter;
    private final int position;

    ExpertItemClickListener(ExpertTeacherAdapter teacherAdapter, int position){
        this.adapter = teacherAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null or empty status starts nothing, so the click is ignored for that teacher.
        if (adapter.activity.teachers.get(position).getStatus() != null
                && !adapter.activity.teachers.get(position).getStatus().isEmpty()){
            Intent intent = new Intent(adapter.activity, Profile.class);
            intent.putExtra("url", adapter.activity.teachers.get(position).getStatus());
            intent.putExtra("id", adapter.activity.teachers.get(position).getId()+"");
            intent.putExtra("info_title", "Expert Profile");
            adapter.activity.startActivity(intent);
        }

    }
}
