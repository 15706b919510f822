/*
 * Holds one expert row's name, info and photo views, kept in the row's tag.
 */
package com.nortazo.radiant;

import android.widget.ImageView;
import android.widget.TextView;

class ExpertViewHolder{
    TextView infoView;
    ImageView photoView;
    TextView nameView;
}
