/*
 * After a post is saved, receives the matching group record, adds one to its countPost field and
 * saves it in the background. Failures of either the lookup or the save are only logged, so the
 * already published post and the navigation that follows are not affected.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

class GroupCountCallback implements GetCallback<ParseObject>
{
	final PostSaveCallback	parent;

	GroupCountCallback(PostSaveCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void done(ParseObject group, ParseException e)
	{
		if (e == null)
		{
			Log.v("CreateEduPost", "Group Object :" + group.getObjectId());
			group.increment("countPost");
			group.saveInBackground(new SaveCallback()
			{
				@Override
				public void done(ParseException e1)
				{
					if (e1 != null)
					{
						e1.printStackTrace();
						Log.e("CreateEduPost", "Error in saving post count");
					}
				}
			});
		}
		else
		{
			Log.e("CreateEduPost", "Error in retrieving group object :" + e.getMessage());
		}
	}
}
