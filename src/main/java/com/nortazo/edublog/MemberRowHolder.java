/*
 * Holds references to one member row's views; UserFetchCallback re-enables the avatar held here
 * after a lookup.
 */
package com.nortazo.edublog;

import android.widget.Button;
import android.widget.TextView;

import com.special.utils.RoundedImageView;

class MemberRowHolder {
    TextView nameView;
    TextView detailView;
    TextView dateView;
    RoundedImageView avatarView;
    Button actionButton;
}
