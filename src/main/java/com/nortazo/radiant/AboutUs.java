/*
 * Inflates the about_us layout and shows the affiliated logo and details only when AppConfig
 * reports app id 22 or 23. For every other id both views are set to GONE, so they take up no space
 * in the layout.
 */
package com.nortazo.radiant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.config.AppConfig;

public class AboutUs extends Fragment {
	private View rootView;
	private ImageView logoImage;
	private TextView detailsText;
  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
	  Log.d("AboutUs", "onCreateView");
	  
	  
	  // The layout is inflated without a parent, so its root layout parameters from XML are not
	  // applied; the fragment manager attaches the returned view itself.
	  rootView=inflater.inflate(R.layout.about_us, null);
	  logoImage = (ImageView)rootView.findViewById(R.id.ivAffialiatedLogo);
      detailsText = (TextView)rootView.findViewById(R.id.tvAffialiatedDetails);
      if (AppConfig.getAppId() == 22 || AppConfig.getAppId()==23) {
			logoImage.setVisibility(View.VISIBLE);
			detailsText.setVisibility(View.VISIBLE);
		}else {
			logoImage.setVisibility(View.GONE);
			detailsText.setVisibility(View.GONE);

		}
    return rootView;}
}
