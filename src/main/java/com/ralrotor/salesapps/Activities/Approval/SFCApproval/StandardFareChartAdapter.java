/*
 * Feeds a list view with standard fare chart rows. Callers replace the whole backing list through
 * addAll or empty it through clearAll, and each of these then tells the list to redraw. getView
 * inflates a row or reuses one, keeps a ViewHolder in its tag and fills in the territory, mode of
 * travel, distance, patch and fare. It shows a dash wherever Utils.isNotEmpty rejects a value,
 * hides the delete icon and the status area, and enlarges text on 800-pixel-wide displays. The
 * activity passed to the constructor supplies both the inflater and the window manager used for
 * that width check.
 */
package com.ralrotor.salesapps.Activities.Approval.SFCApproval;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.StandardFareChartInfo;

import java.util.ArrayList;

public class StandardFareChartAdapter extends BaseAdapter{
	private Activity mContext;
	/**
	 * Owned by the adapter; addAll copies the caller's items into it rather than keeping the
	 * caller's list.
	 */
	private ArrayList<StandardFareChartInfo> data = new ArrayList<StandardFareChartInfo>();
	private LayoutInflater infalter;
	Display display;
	/**
	 * Overwritten from the display on every getView call.
	 */
	int DisplyaWidth;
	public StandardFareChartAdapter(Activity c) {
		super();

		infalter = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mContext=c;
	}

	public int getCount() {

		return data.size();
	}

	public StandardFareChartInfo getItem(int position) {

		return data.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	/**
	 * Replaces the contents instead of appending. A null argument makes the copy throw after the
	 * clear, so the list ends empty and is still redrawn.
	 */
	public void addAll(ArrayList<StandardFareChartInfo> results) {
		try {
			data.clear();
			data.addAll(results);

		} catch (Exception e) {
			e.printStackTrace();
		}

		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final StandardFareChartAdapter.ViewHolder holder;

		if (convertView == null) {
			holder = new StandardFareChartAdapter.ViewHolder();

			convertView = infalter.inflate(R.layout.list_item_standardfarechart, null);

			convertView.setTag(holder);
		} else {
			holder = (StandardFareChartAdapter.ViewHolder) convertView.getTag();
		}

		try{
			display = mContext.getWindowManager().getDefaultDisplay();
			DisplyaWidth= display.getWidth();

			// Views are looked up on every call, even for reused rows, so the holder only carries
			// the row's tag.
			holder.tvTPName1 = (TextView) convertView.findViewById(R.id.tvTPName1);
			holder.tvModeOfTravel = (TextView) convertView.findViewById(R.id.tvModeOfTravel);
			holder.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
			holder.tvFare = (TextView) convertView.findViewById(R.id.tvFare);
			holder.tvTPName = (TextView) convertView.findViewById(R.id.tvTPName);
			holder.tvModeOfTravel_Value = (TextView) convertView.findViewById(R.id.tvModeOfTravel_Value);
			holder.tvDistance_Value = (TextView) convertView.findViewById(R.id.tvDistance_Value);
			holder.tvFare_Value = (TextView) convertView.findViewById(R.id.tvFare_Value);
			holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
			holder.tvStatus = (RelativeLayout) convertView.findViewById(R.id.tvStatus);
			holder.tvPatchNamed = (TextView) convertView.findViewById(R.id.tvPatchNamed);
			holder.tvPatchName = (TextView) convertView.findViewById(R.id.tvPatchName);

			holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TerritoryBreakupName) ? data.get(position).TerritoryBreakupName : "-");
			holder.tvModeOfTravel_Value.setText(Utils.isNotEmpty(data.get(position).ModeOfTravel) ? data.get(position).ModeOfTravel : "-");
			holder.tvDistance_Value.setText(Utils.isNotEmpty(data.get(position).DistanceInKM) ? data.get(position).DistanceInKM : "-");
			holder.tvPatchNamed.setText(Utils.isNotEmpty(data.get(position).PatchName) ? data.get(position).PatchName : "-");
			// The rupee sign is always prepended, so an empty fare reads as the sign followed by a
			// dash.
			holder.tvFare_Value.setText("" + "\u20b9 "  + (Utils.isNotEmpty(data.get(position).Fare) ? data.get(position).Fare : "-"));

			// Hidden for every row, so rows offer no delete or status controls.
			holder.ivDelete.setVisibility(View.GONE);
			holder.tvStatus.setVisibility(View.GONE);

			// Larger text on 800px-wide displays
			if (DisplyaWidth==800){
				{
					// Header labels get 20 and value fields 18, and only an exact width of 800
					// matches.
					holder.tvTPName1.setTextSize(20F);
					holder.tvModeOfTravel.setTextSize(20F);
					holder.tvDistance.setTextSize(20F);
					holder.tvFare.setTextSize(20F);

					holder.tvTPName.setTextSize(18F);
					holder.tvModeOfTravel_Value.setTextSize(18F);
					holder.tvDistance_Value.setTextSize(18F);
					holder.tvFare_Value.setTextSize(18F);
					holder.tvPatchNamed.setTextSize(18F);
					holder.tvPatchName.setTextSize(18F);
				}}}
		catch (Exception e){
			e.printStackTrace();
		}

		return convertView;
	}
	public void clearAll() {
		try {
			data.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}

		notifyDataSetChanged();
	}
	public  class ViewHolder {

		TextView
				tvDistance, tvFare, tvPatchNamed, tvPatchName,
				tvTPName, tvModeOfTravel_Value, tvDistance_Value, tvFare_Value,
				tvTPName1, tvModeOfTravel;
		TextView textView;
		ImageView ivDelete;
		RelativeLayout tvStatus;
	}
}
