/*
 * Backs a ListView of product brands, one BrandName per row, with a search that narrows the rows
 * by brand name. addAll and filter both rebuild the shown rows and then call notifyDataSetChanged.
 * filter works from a full list the caller keeps, so getItem positions refer to the filtered rows.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.Model.ProductBrandModel;
import com.ralrotor.salesapps.R;

import java.util.ArrayList;

public class OfflineBrandAdapter extends BaseAdapter {

	private ArrayList<ProductBrandModel> data = new ArrayList<>();
	private LayoutInflater infalter;
	private Activity mContext;
	Display display;
	int DisplyaWidth;


	public OfflineBrandAdapter(Activity context) {
		super();
		infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ProductBrandModel getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the shown rows. A null list leaves them empty after the printed exception.
	 */
	public void addAll(ArrayList<ProductBrandModel> list) {
		try {
			data.clear();
			data.addAll(list);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView textView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A view is inflated only when none is passed in, and its holder is kept as the tag for
		// reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
			holder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {

			display = mContext.getWindowManager().getDefaultDisplay();
			DisplyaWidth = display.getWidth();


			// Concatenation shows a null BrandName as the word null.
			holder.textView.setText("" + data.get(position).BrandName);

			if(DisplyaWidth ==800){
				holder.textView.setTextSize(20);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return convertView;
	}

	public void filter(String culture, ArrayList<ProductBrandModel> channelLIst) {

		// A null query throws here, before the clear, so the shown rows stay unchanged.
		// Lower-casing uses the device's default locale.
		culture = culture.toLowerCase();
		data.clear();
		// An empty query shows every brand.
		if (culture.length() == 0) {
			data.addAll(channelLIst);
		} else {

			for (int i = 0; i < channelLIst.size(); i++) {

				// Null entries and null brand names count as an empty name.
				String ccname = channelLIst.get(i) == null || channelLIst.get(i).BrandName == null ? "" : channelLIst.get(i).BrandName.toLowerCase();
				// Substring match: the query ola keeps a brand whose name contains OLA anywhere.
				if (ccname.contains(culture)) {
					data.add(channelLIst.get(i));
				}
			}
		}
		notifyDataSetChanged();
	}
}
