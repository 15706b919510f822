package com.nortazo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @class HeaderListView
 * 
 *        The contact list of the contacts screen (list in layout mycontact). The section header
 *        rows come from the adapter set on it, as rows of their own.
 */
public class HeaderListView extends ListView {

	public HeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
