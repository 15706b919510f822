package com.nortazo.radiant;

import android.view.View;

class StatusClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        // The row index goes on UserList before execute, because UpdateStatusTask reads
        // selectedPosition rather than task parameters.
        adapter.userList.selectedPosition = position;
        (new UpdateStatusTask(adapter.userList)).execute(new String[0]);
    }

    final UserAdapter adapter;
    private final int position;

    StatusClickListener(UserAdapter userAdapter, int i)
    {
        super();
        adapter = userAdapter;
        position = i;
    }
}
