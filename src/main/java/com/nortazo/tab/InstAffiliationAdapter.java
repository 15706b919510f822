/*
 * Lists the user's institutes from the static InstAffiliation.institutes, with name, type, city
 * and state on each row. Each row's cross icon gets a DeleteInstituteClickListener holding the row
 * position, which leads to DeleteUserInstituteTask. InstituteReceiver attaches a new adapter of
 * this type after reloading the list from the database.
 */
package com.nortazo.tab;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.radiant.R;

/**
 * Adapter listing the user's institutes in InstAffiliation.
 */
public class InstAffiliationAdapter extends BaseAdapter {

	private View view;
	private Context context;
	final InstAffiliation instAffiliation;

	InstAffiliationAdapter(InstAffiliation aInstAffiliation,Context context){
		instAffiliation = aInstAffiliation;
		Log.d("InstAffialiation", "MyInstAdapter");
		this.context = context;
	}


	@Override
	public int getCount() {
		// The static list is read on every call, so count and rows follow both removals and a
		// replaced list.
		return InstAffiliation.institutes.size();
	}

	@Override
	public Object getItem(int position) {
		return InstAffiliation.institutes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused.
		view = instAffiliation.getActivity().getLayoutInflater().inflate(R.layout.listitem_my_inst, null);

		TextView tvInstName = (TextView) view.findViewById(R.id.tvInstName);
		TextView tvType = (TextView) view.findViewById(R.id.tvType);
		TextView tvCity = (TextView) view.findViewById(R.id.tvCity);
		TextView tvState = (TextView) view.findViewById(R.id.tvState);
		ImageView cross = (ImageView) view.findViewById(R.id.ivCross);

		tvInstName.setText(InstAffiliation.institutes.get(position).getName());
		tvType.setText(InstAffiliation.institutes.get(position).getType());
		tvCity.setText(InstAffiliation.institutes.get(position).getCityName());
		tvState.setText(InstAffiliation.institutes.get(position).getStateName());


		// The position is the row's index when it is built. After a delete, notifyDataSetChanged
		// rebuilds the rows, so the stored positions match the list again.
		cross.setOnClickListener(new DeleteInstituteClickListener(this,position));

		return view;

	}


}
