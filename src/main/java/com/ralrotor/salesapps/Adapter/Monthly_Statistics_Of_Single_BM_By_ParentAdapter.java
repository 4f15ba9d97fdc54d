/*
 * Feeds a RecyclerView with one table row per day of statistics: the day as day/month, planned
 * visits, visits made, order count, attendance and order value. Callers fill the rows through
 * addAll, add or clearAll, and each ends with notifyDataSetChanged so the list redraws. The two
 * date formatters are fields of the adapter, but they are created in every MyViewHolder
 * constructor. Binding therefore relies on a holder having been built first, which RecyclerView
 * always does before it binds. Each bind also reads the screen width and shades even rows.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.GetCurrent_Day_Statistics_Of_BM_By_ParentInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Monthly_Statistics_Of_Single_BM_By_ParentAdapter extends RecyclerView.Adapter<Monthly_Statistics_Of_Single_BM_By_ParentAdapter.MyViewHolder> {

	/**
	 * Backing rows. addAll copies the given elements in, so later changes to the caller's list are
	 * not seen until the next addAll.
	 */
	private ArrayList<GetCurrent_Day_Statistics_Of_BM_By_ParentInfo> data = new ArrayList<GetCurrent_Day_Statistics_Of_BM_By_ParentInfo>();
	private LayoutInflater infalter;
	private Activity mContext;
	Display display;
	int DisplyaWidth;
	/**
	 * Shared by all rows and replaced with fresh instances whenever a holder is constructed.
	 * onBindViewHolder parses with format1 and prints with format.
	 */
	SimpleDateFormat format1, format;
	int pos;

	/**
	 * An Activity is needed because binding reads its window manager for the display width and its
	 * resources for row colours.
	 */
	public Monthly_Statistics_Of_Single_BM_By_ParentAdapter(Activity context) {
		infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {

		TextView Txt_Day, Txt_TotalVisit, Txt_TotalVisited, Txt_TotalOrder, Txt_TotalOrderValue, txtAttendance, tvDirectOrder;
		TableRow Tbl_Layout;
		TableLayout tblAttendance;

		public MyViewHolder(View itemView) {
			super(itemView);

			// format1 matches the first 16 characters of a day value (year-month-day hour:minute).
			// The US locale keeps digit parsing independent of the device language.
			format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
			format = new SimpleDateFormat("dd/MM", Locale.US);


			Txt_Day = (TextView) itemView.findViewById(R.id.Txt_Day);
			Txt_TotalVisit = (TextView) itemView.findViewById(R.id.Txt_TotalVisit);
			Txt_TotalVisited = (TextView) itemView.findViewById(R.id.Txt_TotalVisited);
			Txt_TotalOrder = (TextView) itemView.findViewById(R.id.Txt_TotalOrder);
			Txt_TotalOrderValue = (TextView) itemView.findViewById(R.id.Txt_TotalOrderValue);
			txtAttendance = (TextView) itemView.findViewById(R.id.txtAttendance);
			tvDirectOrder = (TextView) itemView.findViewById(R.id.tvDirectOrder);
			Tbl_Layout = (TableRow) itemView.findViewById(R.id.Tbl_Layout);
			tblAttendance = (TableLayout) itemView.findViewById(R.id.tblAttendance);


		}
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces all rows. A null list makes data.addAll throw after the clear, so the adapter ends
	 * empty, the exception is printed and the redraw still happens.
	 */
	public void addAll(ArrayList<GetCurrent_Day_Statistics_Of_BM_By_ParentInfo> list) {
		try {
			data.clear();
			data.addAll(list);
			pos = 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		notifyDataSetChanged();
	}

	public void add(GetCurrent_Day_Statistics_Of_BM_By_ParentInfo list) {
		try {
			data.add(list);
		} catch (Exception ex) {
			ex.printStackTrace();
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


	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
		// lets the layout's own size attributes apply.
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_comon_visit_statistics, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {


		try {

			display = mContext.getWindowManager().getDefaultDisplay();
			DisplyaWidth = display.getWidth();


			// The swap of T for a space lets a value with a T between date and time match format1.
			// A value shorter than 16 characters throws here, and the catch below leaves the row
			// showing whatever the recycled holder held.
			String dt = data.get(position).getDay().substring(0, 16).replace("T", " ");

			Date date1 = format1.parse(dt);
			StringBuilder builder = new StringBuilder();
			builder.append("" + format.format(date1));
			holder.Txt_Day.setText(Utils.isNotEmpty(builder.toString()) ? builder.toString() : "");

			StringBuilder builder1 = new StringBuilder();
			// Concatenating with an empty string turns the count into text, so a null count reads
			// as the word null before the fallback check.
			builder1.append("" + data.get(position).getPlannedVisits());
			holder.Txt_TotalVisit.setText(Utils.isNotEmpty(builder1.toString()) ? builder1.toString() : "0");

			StringBuilder builder2 = new StringBuilder();
			builder2.append("" + data.get(position).getTotalVisited());
			holder.Txt_TotalVisited.setText(Utils.isNotEmpty(builder2.toString()) ? builder2.toString() : "0");

			StringBuilder builder3 = new StringBuilder();
			builder3.append("" + data.get(position).getTotalPOB());
			holder.Txt_TotalOrder.setText(Utils.isNotEmpty(builder3.toString()) ? builder3.toString() : "0");

			// A missing attendance value is shown as A.
			holder.txtAttendance.setText(Utils.isNotEmpty(data.get(position).getAttendance()) ? data.get(position).getAttendance() : "A");

			StringBuilder builder4 = new StringBuilder();
			builder4.append("" + data.get(position).getTotalPOBValue());
			// Everything before the first dot is shown, so 1250.75 displays as 1250; an exponent form
			// is first written out in plain digits, and a value with no dot is shown whole.
			String value = builder4.toString();
			// Large doubles print in exponent form, such as 1.25E7. toPlainString turns that into
			// 12500000 before the dot trimming below.
			if (value.contains("E")) {
				value = new BigDecimal(value).toPlainString();
			}
			holder.Txt_TotalOrderValue.setText(value.indexOf(".") >= 0 ? value.substring(0, value.indexOf(".")) : value);

			// Only a width of exactly 800 pixels enlarges the text to 18; any other width keeps
			// the layout's sizes.
			if(DisplyaWidth ==800){
				holder.Txt_Day.setTextSize(18);
				holder.Txt_TotalVisit.setTextSize(18);
				holder.Txt_TotalVisited.setTextSize(18);
				holder.Txt_TotalOrder.setTextSize(18);
				holder.Txt_TotalOrderValue.setTextSize(18);
				holder.txtAttendance.setTextSize(18);

			}


			// Positions 0, 2, 4 get the databackground colour and 1, 3, 5 get white. Both branches
			// set a colour because holders are reused for other positions.
			if (position % 2 == 0) {
				holder.Tbl_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.databackground));
			} else {
				holder.Tbl_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			}
		} catch (Exception ex) {
			try {
				ex.printStackTrace();
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
		}

	}

}
