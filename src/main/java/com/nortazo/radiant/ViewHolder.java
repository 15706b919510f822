/*
 * Caches a user row's four child views as the row's tag for reuse by UserAdapter.
 */
package com.nortazo.radiant;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{

    ImageView photoView;
    TextView infoView;
    TextView nameView;
    Button statusButton;
}
