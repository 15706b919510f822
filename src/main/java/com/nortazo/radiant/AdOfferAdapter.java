/*
 * Feeds a list view with one row per CareerRecord held in the owning AdOffer's adOffers list.
 * getCount and getItem read that list directly, so the adapter shows whatever the AdOffer holds
 * when the view asks. getView inflates a fresh ad_item layout for each call and fills its text and
 * rating image. It starts background image loads for rows that carry files and attaches a
 * download-button listener that knows the row's position.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.database.CareerRecord;
import com.parse.ParseFile;

class AdOfferAdapter extends BaseAdapter {
	/**
	 * Owning screen whose adOffers list is the data source; each element is cast to CareerRecord
	 * when a row is built.
	 */
	final AdOffer offer;
	private Context context;
	/**
	 * Holds only the most recently built row; each getView call replaces it.
	 */
	private View rowView;

	AdOfferAdapter(AdOffer offer, Context context) {
		this.offer = offer;
		Log.d("AdOffer", "CustomAdapter");
		this.context = context;
	}

	@Override
	public int getCount() {
		return offer.adOffers.size();
	}

	@Override
	public Object getItem(int position) {
		return offer.adOffers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the positions themselves, so an id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.v("AdOffer", "getView");
		rowView = LayoutInflater.from(context).inflate(R.layout.ad_item, null);
		TextView tvAppName = (TextView) rowView.findViewById(R.id.tvAppName);
		ImageView ivAppIcon = (ImageView) rowView.findViewById(R.id.ivAppIcon);
		TextView tvAppDescription = (TextView) rowView
				.findViewById(R.id.tvAppDescription);
		TextView tvAppSubtitle = (TextView) rowView
				.findViewById(R.id.tvAppSubtitle);
		ImageView ivAppRating = (ImageView) rowView
				.findViewById(R.id.ivAppRating);
		TextView tvDownloadValue = (TextView) rowView
				.findViewById(R.id.tvAppDownloadValue);
		ImageView ivAppBanner = (ImageView) rowView
				.findViewById(R.id.ivAppBanner);
		ImageButton btnDownload = (ImageButton) rowView
				.findViewById(R.id.btnDownloadApp);

		// The icon view starts hidden; whether it is shown again is left to the ImageLoadCallback
		// that receives it below.
		ivAppIcon.setVisibility(View.GONE);
		tvAppName.setText(((CareerRecord) offer.adOffers.get(position)).getType());
		tvAppDescription.setText(((CareerRecord) offer.adOffers.get(position)).getDuration());
		if (((CareerRecord) offer.adOffers.get(position)).getDescription() != null) {
			tvAppSubtitle.setVisibility(View.VISIBLE);
			tvAppSubtitle.setText(((CareerRecord) offer.adOffers.get(position)).getDescription());
		} else
			tvAppSubtitle.setVisibility(View.GONE);

		tvDownloadValue.setText(new StringBuilder(String.valueOf(((CareerRecord) offer.adOffers
				.get(position)).getEligibility())).toString());
		// Only ratings exactly equal to 4.0, 4.5 or 5.0 change the star image; any other value,
		// such as 3.5 or 4.2, leaves the image the layout defines.
		if (((CareerRecord) offer.adOffers.get(position)).getRating() == 4.0)
			ivAppRating.setImageResource(R.drawable.star_four);

		if (((CareerRecord) offer.adOffers.get(position)).getRating() == 4.5)
			ivAppRating.setImageResource(R.drawable.star_four_n_half);

		if (((CareerRecord) offer.adOffers.get(position)).getRating() == 5.0)
			ivAppRating.setImageResource(R.drawable.star_five);

		// Each file is fetched asynchronously, so getView returns before the image data arrives;
		// the callback is handed the target view to fill later.
		if (((CareerRecord) offer.adOffers.get(position)).getIconFile() != null) {
			ParseFile applicationIcon = ((CareerRecord) offer.adOffers.get(position))
					.getIconFile();
			applicationIcon.getDataInBackground(new ImageLoadCallback(this,
					ivAppIcon));
		}
		// Without a banner file the banner view is hidden; with one, the load is started and the
		// view keeps the layout's visibility.
		if (((CareerRecord) offer.adOffers.get(position)).getImageFile() != null) {
			ParseFile applicationBanner = ((CareerRecord) offer.adOffers.get(position))
					.getImageFile();
			applicationBanner.getDataInBackground(new ImageLoadCallback(this,
					ivAppBanner));
		} else
			ivAppBanner.setVisibility(View.GONE);

		// The listener is given the row position so a click can find the same record in adOffers.
		btnDownload.setOnClickListener(new AdOfferClickListener(this, position));
		return rowView;
	}

}
