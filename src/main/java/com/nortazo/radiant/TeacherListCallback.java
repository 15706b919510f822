/*
 * Receives the Parse query result for ExpertTeacherList. On success it turns each returned object
 * into a ListingRecord appended to activity.teachers, closes the progress dialog if shown, and
 * installs a new ExpertTeacherAdapter on lvTeacher. On failure it logs the message and only closes
 * the dialog.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.nortazo.database.ListingRecord;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class TeacherListCallback implements FindCallback<ParseObject>{

    final ExpertTeacherList activity;

    TeacherListCallback(ExpertTeacherList expertTeacherList){
        this.activity = expertTeacherList;
    }

    @Override
    public void done(List<ParseObject> teacherList, ParseException e) {
        // A null exception means success, and teacherList is read only in that case.
        if (e == null) {
            Log.d("ExpertTeacherList", "Retrieved :" + teacherList.size() + " Teacher");
            for (int i = 0; i < teacherList.size(); i++) {
                ListingRecord teacher = new ListingRecord();
                // Fields go into ListingRecord's generic slots: first and last name become title
                // and summary, job title becomes url, organization venue, city organizer, and the
                // profile url status. The adapter and ExpertItemClickListener read these back.
                teacher.setId(teacherList.get(i).getLong("teacherId"));
                teacher.setTitle(teacherList.get(i).getString("fName"));
                teacher.setSummary(teacherList.get(i).getString("lName"));
                teacher.setOrganizer(teacherList.get(i).getString("city"));
                teacher.setVenue(teacherList.get(i).getString("organization"));
                teacher.setUrl(teacherList.get(i).getString("jobTitle"));
                teacher.setStatus(teacherList.get(i).getString("url"));
                teacher.setAttachment(teacherList.get(i).getParseFile("image"));
                // Records are appended, so anything already in teachers stays ahead of them.
                activity.teachers.add(teacher);
            }
            if(activity.progressDialog != null) {
                if (activity.progressDialog.isShowing())  activity.progressDialog.dismiss();
            }
            activity.teacherAdapter = new ExpertTeacherAdapter(activity, activity);
            activity.lvTeacher.setAdapter(activity.teacherAdapter);
        } else {
            Log.d("ExpertTeacherList", "Error :" + e.getMessage());
            if(activity.progressDialog != null) {
                if (activity.progressDialog.isShowing())  activity.progressDialog.dismiss();
            }
        }
    }
}
