/*
 * Adapter that shows UserList's shared users list, one HashMap per row. Each row shows a name, a
 * job, organisation and city line, a photo and a status button. Rows are recycled through
 * ViewHolder tags. Each bind attaches a StatusClickListener carrying the row position, which
 * UpdateStatusTask later uses to find the user. As a side effect, every bind writes
 * userList.selectedText.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import com.nortazo.classes.ImageLoader;

class UserAdapter extends BaseAdapter
{

    public int getCount()
    {
        return userList.users.size();
    }

    public Object getItem(int i)
    {
        return userList.users.get(i);
    }

    public long getItemId(int i)
    {
        // The position doubles as the id, so ids are not stable across inserts.
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup parent)
    {
        currentView = view;
        ViewHolder holder;
        displayName = "";
        jobInfo = "";
        // A new row is inflated only when there is no recycled view. A recycled view reuses the
        // holder stored in its tag.
        if(currentView == null)
        {
            holder = new ViewHolder();
            currentView = LayoutInflater.from(context).inflate(R.layout.user_list_item, null);
            holder.nameView = (TextView)currentView.findViewById(R.id.tvUserName);
            holder.infoView = (TextView)currentView.findViewById(R.id.tvUserInfo);
            holder.statusButton = (Button)currentView.findViewById(R.id.btnStatus);
            holder.photoView = (ImageView)currentView.findViewById(R.id.ivUserPhoto);
            currentView.setTag(holder);
        } else
        {
            holder = (ViewHolder)currentView.getTag();
        }
        // The button offers the opposite of the current status. Because each bind overwrites
        // selectedText, it ends up holding the value for the last row drawn.
        if(((String)((HashMap)userList.users.get(i)).get("status")).equals("active"))
        {
            holder.statusButton.setText("Deactivate");
            holder.statusButton.setBackgroundResource(android.R.color.darker_gray);
            userList.selectedText = "inactive";
        } else
        {
            holder.statusButton.setText("Activate");
            holder.statusButton.setBackgroundResource(R.drawable.greenbutton);
            userList.selectedText = "active";
        }
        // The literal text "null" and empty strings are skipped. For fname "null" and lname "Rao",
        // displayName becomes " Rao" with a leading space, since the empty name is still followed
        // by " ".
        if(!((String)((HashMap)userList.users.get(i)).get("fname")).equals("null") && ((String)((HashMap)userList.users.get(i)).get("fname")).length() > 0)
            displayName = (String)((HashMap)userList.users.get(i)).get("fname");
        if(!((String)((HashMap)userList.users.get(i)).get("lname")).equals("null") && ((String)((HashMap)userList.users.get(i)).get("lname")).length() > 0)
            displayName = (new StringBuilder(String.valueOf(displayName))).append(" ").append((String)((HashMap)userList.users.get(i)).get("lname")).toString();
        // jobInfo joins job_title, org_name and city_name with ", ", skipping empty ones. For
        // "Teacher", "" and "Pune" the result is "Teacher, Pune".
        if(!((String)((HashMap)userList.users.get(i)).get("job_title")).equals("null") && ((String)((HashMap)userList.users.get(i)).get("job_title")).length() > 0)
            jobInfo = (String)((HashMap)userList.users.get(i)).get("job_title");
        if(!((String)((HashMap)userList.users.get(i)).get("org_name")).equals("null") && ((String)((HashMap)userList.users.get(i)).get("org_name")).length() > 0)
            if(jobInfo.isEmpty())
                jobInfo = (String)((HashMap)userList.users.get(i)).get("org_name");
            else
                jobInfo = (new StringBuilder(String.valueOf(jobInfo))).append(", ").append((String)((HashMap)userList.users.get(i)).get("org_name")).toString();
        if(!((String)((HashMap)userList.users.get(i)).get("city_name")).equals("null") && ((String)((HashMap)userList.users.get(i)).get("city_name")).length() > 0)
            if(jobInfo.isEmpty())
                jobInfo = (String)((HashMap)userList.users.get(i)).get("city_name");
            else
                jobInfo = (new StringBuilder(String.valueOf(jobInfo))).append(", ").append((String)((HashMap)userList.users.get(i)).get("city_name")).toString();
        holder.nameView.setText(displayName);
        holder.infoView.setText(jobInfo);
        // An empty user_photo falls back to the bundled placeholder.
        if(!((String)((HashMap)userList.users.get(i)).get("user_photo")).isEmpty())
            imageLoader.displayImage((String)((HashMap)userList.users.get(i)).get("user_photo"), holder.photoView);
        else {
            // An empty address stops a load still running for the row's earlier user.
            imageLoader.displayImage(null, holder.photoView);
            holder.photoView.setImageResource(R.drawable.user);
        }
        // A fresh listener is made on every bind so it carries this row's current position.
        holder.statusButton.setOnClickListener(new StatusClickListener(this, i));
        return currentView;
    }

    private Context context;
    /**
     * currentView, displayName and jobInfo are per-call scratch values. getView resets or
     * overwrites them at each call.
     */
    private View currentView;
    private String displayName;
    private ImageLoader imageLoader;
    private String jobInfo;
    final UserList userList;

    UserAdapter(UserList list, Context context1)
    {
        super();
        userList = list;
        displayName = "";
        jobInfo = "";
        context = context1;
        // One ImageLoader is shared by all rows of this adapter.
        imageLoader = new ImageLoader(context);
    }
}
