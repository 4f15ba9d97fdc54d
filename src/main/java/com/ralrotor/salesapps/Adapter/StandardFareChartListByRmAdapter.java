/*
 * Backs the ListView of standard fare chart entries on the StandardFareChartListByRm screen. Each
 * StandardFareChartInfo row shows territory, patch, mode of travel, distance, fare and an approval
 * status. Rows arrive through addAll, add or clearAll, and filter replaces them with the entries
 * of a caller-held full list that contain the query. getView binds each row, picks the status
 * background from IsApproved and sends delete taps to the activity's confirmation dialog.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.RmMarketDetail.StandardFareChart.StandardFareChartListByRm;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.StandardFareChartInfo;

import java.util.ArrayList;

public class StandardFareChartListByRmAdapter extends BaseAdapter
{
	private StandardFareChartListByRm mContext;
	/**
	 * Holds the currently displayed rows only. Because filter empties it first, the caller has to
	 * keep the complete list and pass it to each filter call.
	 */
	private ArrayList<StandardFareChartInfo> data = new ArrayList<>();
	private LayoutInflater infalter;
	Display display;
	int DisplyaWidth;

	public StandardFareChartListByRmAdapter(StandardFareChartListByRm context)
	{
		infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public StandardFareChartInfo getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Swaps in the given rows. A null list throws after the clear, which is caught, so the adapter
	 * ends up empty but still refreshes.
	 */
	public void addAll(ArrayList<StandardFareChartInfo> category)
	{
		try
		{
			data.clear();
			data.addAll(category);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	public void add(StandardFareChartInfo category)
	{
		try
		{
			data.add(category);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	public void clearAll()
	{
		try
		{
			data.clear();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	public class ViewHolder
	{
		TextView textView;
		TextView tvTPName;
		TextView tvModeOfTravel;
		TextView tvDistance;
		TextView tvFare;
		TextView tvModeOfTravel_Value;
		TextView tvDistance_Value;
		TextView tvFare_Value;
		TextView tvTPName1;
		TextView tvPatchNamed;
		ImageView ivDelete;
		ImageView img_Next;
		RelativeLayout tvStatus;

		public ViewHolder(View v)
		{

		}

	}

	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{
		ViewHolder holder;
		if (view == null)
		{

			// With a null parent, the layout_ attributes on the inflated root are not applied.
			view = infalter.inflate(R.layout.list_item_standardfarechart, null);
			holder = new ViewHolder(view);
			holder.textView = (TextView) view.findViewById(R.id.textView);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		try
		{
			display = mContext.getWindowManager().getDefaultDisplay();
			DisplyaWidth = display.getWidth();
			// The child views are found again on every call, recycled or not, and written into the
			// holder before use.
			holder.tvTPName1 = (TextView) view.findViewById(R.id.tvTPName1);
			holder.tvModeOfTravel = (TextView) view.findViewById(R.id.tvModeOfTravel);
			holder.tvDistance = (TextView) view.findViewById(R.id.tvDistance);
			holder.tvFare = (TextView) view.findViewById(R.id.tvFare);
			holder.tvTPName = (TextView) view.findViewById(R.id.tvTPName);
			holder.tvModeOfTravel_Value = (TextView) view.findViewById(R.id.tvModeOfTravel_Value);
			holder.tvDistance_Value = (TextView) view.findViewById(R.id.tvDistance_Value);
			holder.tvFare_Value = (TextView) view.findViewById(R.id.tvFare_Value);
			holder.ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
			holder.img_Next = (ImageView) view.findViewById(R.id.img_Next);
			holder.tvStatus = (RelativeLayout) view.findViewById(R.id.tvStatus);
			holder.tvPatchNamed = (TextView) view.findViewById(R.id.tvPatchNamed);


			// A missing or empty value is shown as "-".
			holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TerritoryBreakupName) ? data.get(position).TerritoryBreakupName : "-");
			holder.tvModeOfTravel_Value.setText(Utils.isNotEmpty(data.get(position).ModeOfTravel) ? data.get(position).ModeOfTravel : "-");
			holder.tvDistance_Value.setText(Utils.isNotEmpty(data.get(position).DistanceInKM) ? data.get(position).DistanceInKM : "-");
			holder.tvPatchNamed.setText(Utils.isNotEmpty(data.get(position).PatchName) ? data.get(position).PatchName : "-");
			// Shows the rupee sign before the fare. For example, Fare 1200 gives ₹ 1200, and no
			// fare gives ₹ -.
			holder.tvFare_Value.setText("" + "\u20B9 " + (Utils.isNotEmpty(data.get(position).Fare) ? data.get(position).Fare : "-"));

			// 0 means pending and 1 means approved, and every other value is treated as rejected.
			// The delete and next icons are hidden only when approved, and INVISIBLE still
			// reserves their space.
			if (data.get(position).IsApproved == 0)
			{
				holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));
				holder.ivDelete.setVisibility(View.VISIBLE);
				holder.img_Next.setVisibility(View.VISIBLE);
			}
			else if (data.get(position).IsApproved == 1)
			{
				holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
				holder.ivDelete.setVisibility(View.INVISIBLE);
				holder.img_Next.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
				holder.ivDelete.setVisibility(View.VISIBLE);
				holder.img_Next.setVisibility(View.VISIBLE);
			}

			// The tapped row is passed to showConfirmDeleteAlertDialog on the activity; nothing is
			// removed from the list here.
			holder.ivDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mContext.showConfirmDeleteAlertDialog(data.get(position));
				}
			});

			// Only an exact 800-pixel display width enlarges the text, to 18 for labels and 20 for
			// values.
			if(DisplyaWidth ==800)
			{
				holder.tvTPName1.setTextSize(18);
				holder.tvModeOfTravel.setTextSize(18);
				holder.tvDistance.setTextSize(18);
				holder.tvFare.setTextSize(18);
				holder.tvTPName.setTextSize(20);
				holder.tvModeOfTravel_Value.setTextSize(20);
				holder.tvDistance_Value.setTextSize(20);
				holder.tvFare_Value.setTextSize(20);
				holder.tvPatchNamed.setTextSize(20);
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return view;
	}

	/*Search by territory, distance, mode of travel or fare*/
	public void filter(final String str, final ArrayList<StandardFareChartInfo> sourceList)
	{
		// A null str would throw here. Both sides are lowercased in the default locale, so
		// matching ignores case.
		String charText = str.toLowerCase();
		data.clear();
		if (charText.length() == 0)
		{
			// An empty query shows the full sourceList again.
			data.addAll(sourceList);
		}
		else
		{
			// Each entry is tested against territory, then distance, then mode of travel, then
			// fare, and it is added at most once on the first match. For example, the query 12
			// with distance 12 and fare 120 matches at the distance test only.
			for (int i = 0; i < sourceList.size(); i++)
			{

				// A null entry or a null field inside an entry is never matched.
				if ((sourceList.get(i) == null || sourceList.get(i).TerritoryBreakupName == null ? "" : sourceList.get(i).TerritoryBreakupName.toLowerCase()).contains(charText))
				{
					data.add(sourceList.get(i));
				}
				else if ((sourceList.get(i) == null || sourceList.get(i).DistanceInKM == null ? "" : sourceList.get(i).DistanceInKM.toLowerCase()).contains(charText))
				{
					data.add(sourceList.get(i));
				}
				else if ((sourceList.get(i) == null || sourceList.get(i).ModeOfTravel == null ? "" : sourceList.get(i).ModeOfTravel.toLowerCase()).contains(charText))
				{
					data.add(sourceList.get(i));
				}
				else if ((sourceList.get(i) == null || sourceList.get(i).Fare == null ? "" : sourceList.get(i).Fare.toLowerCase()).contains(charText))
				{
					data.add(sourceList.get(i));
				}
			}
		}
		// Refreshes once after the rebuild, even when no entry matched.
		notifyDataSetChanged();
	}
}
