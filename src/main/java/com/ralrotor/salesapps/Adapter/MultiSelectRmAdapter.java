/*
 * Backs a ListView of people. Each row reads first name, last name and employee code in
 * parentheses, followed by a BM, RM or ZM tag when the designation matches one of the designations
 * held in Utils. The check mark is hidden on every row. filter rebuilds the shown rows from a full
 * list the caller keeps, matching the query against the name parts and the code. Every change ends
 * with notifyDataSetChanged.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.RmInfo;

import java.util.ArrayList;

public class MultiSelectRmAdapter extends BaseAdapter {

	private ArrayList<RmInfo> data = new ArrayList<RmInfo>();
	private LayoutInflater infalter;
	private Activity mContext;
	Display display;
	int DisplyaWidth;


	public MultiSelectRmAdapter(Activity context) {
		super();
		infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public RmInfo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void addAll(ArrayList<RmInfo> list) {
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
		ImageView ivCheckMark;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = infalter.inflate(R.layout.list_item_market_busi_partner_select, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {

			display = mContext.getWindowManager().getDefaultDisplay();
			DisplyaWidth = display.getWidth();

			holder.ivCheckMark = (ImageView) convertView.findViewById(R.id.ivCheckMark);
			StringBuilder builder = new StringBuilder();
			// For example, first name A, last name B, code 7 and a designation equal to
			// Utils.bmDesignation produce A B (7) - BM.
			builder.append("" + data.get(position).getFirstName());
			builder.append(" ");
			builder.append(data.get(position).getLastName());
			builder.append(" (");
			builder.append(data.get(position).getEmployeeCode());
			builder.append(")");
			// An empty designation adds no separator; any non-empty one adds the dash. The checks
			// below add a tag only for the three Utils designations, compared ignoring case.
			builder.append(data.get(position).getDesignationName().equalsIgnoreCase("") ? "" : " - ");
			if (data.get(position).getDesignationName().equalsIgnoreCase(Utils.bmDesignation))
				builder.append("BM");
			else if (data.get(position).getDesignationName().equalsIgnoreCase(Utils.rmDesignation))
				builder.append("RM");
			else if (data.get(position).getDesignationName().equalsIgnoreCase(Utils.zmDesignation))
				builder.append("ZM");
			holder.textView.setText(builder.toString());
			// Hidden on every bind, so this list never shows a selection state.
			holder.ivCheckMark.setVisibility(View.GONE);


			if (DisplyaWidth == 800) {
				holder.textView.setTextSize(20);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return convertView;
	}

	/**
	 * An empty query shows the full list. Otherwise an entry is kept when its first name, last
	 * name or employee code contains the lower-cased query.
	 */
	public void filter(String culture, ArrayList<RmInfo> channelLIst) {

		culture = culture.toLowerCase();
		data.clear();
		if (culture.length() == 0) {
			data.addAll(channelLIst);
		} else {

			for (int i = 0; i < channelLIst.size(); i++) {
				String ccname = channelLIst.get(i) == null ? "" : channelLIst.get(i).getFirstName().toLowerCase();
				if (ccname.contains(culture)) {
					data.add(channelLIst.get(i));
					// continue skips the remaining fields once one matches, so an entry whose
					// first and last name both contain the query is added only once.
					continue;
				}
				ccname = channelLIst.get(i) == null ? "" : channelLIst.get(i).getLastName().toLowerCase();
				if (ccname.contains(culture)) {
					data.add(channelLIst.get(i));
					continue;
				}
				ccname = channelLIst.get(i) == null ? "" : channelLIst.get(i).getEmployeeCode().toLowerCase();
				if (ccname.contains(culture)) {
					data.add(channelLIst.get(i));
				}
			}
		}
		notifyDataSetChanged();
	}


	public void clearAll() {
		try {
			data.clear();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		notifyDataSetChanged();
	}
}
