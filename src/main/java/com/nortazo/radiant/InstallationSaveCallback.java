/*
 * Receives the result of saving the current Parse installation after PushSubscribeCallback has
 * added device fields, and only logs it: a success note, or the exception's message on failure.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class InstallationSaveCallback implements SaveCallback{
	
		final PushSubscribeCallback outerCallback;

		InstallationSaveCallback(PushSubscribeCallback pushSubscribeCallback) {
			this.outerCallback = pushSubscribeCallback;
		}
		

		@Override
		public void done(ParseException ex) {
			if(ex==null){
				Log.v("MyApplication", "record save in installation");
			}else{
				Log.v("MyApplication","Error in saving records :"+ex.getMessage());
			}
			
		}
	}
