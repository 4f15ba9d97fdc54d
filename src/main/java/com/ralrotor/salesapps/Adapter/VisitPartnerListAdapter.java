/*
 * Backs the partner list in VisitSearchActivity, showing each BmExpenseClimDetailsInfo row's code,
 * name, customer type, business, tour end date, tour plan, meeting status and distance, with "-"
 * for empty fields. Callers replace or extend the rows through addAll, add and clearAll, or narrow
 * them with filter against a full list they keep themselves. Each of those calls
 * notifyDataSetChanged so the list rebinds through getView. The map icon's click handler puts the
 * row's start and end coordinates into an intent and its route points into the shared
 * Constants.waytoPaoint list, then starts SimpleDirectionActivity. Constants.IsGpsEnable decides
 * whether the distance label is shown.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.Activities.Visits.SimpleDirectionActivity;
import com.ralrotor.salesapps.Activities.Visits.VisitSearchActivity;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmExpenseClimDetailsInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class VisitPartnerListAdapter extends BaseAdapter {
    /**
     * The adapter's own list; addAll and filter copy element references into it and never keep the
     * caller's list.
     */
    private ArrayList<BmExpenseClimDetailsInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * Typed as VisitSearchActivity rather than Context because getView needs its window manager
     * and its startActivityForResult.
     */
    private VisitSearchActivity mContext;

    Display display;
    int DisplyaWidth;

    SimpleDateFormat sdf;
    /**
     * sdf is recreated on each bind, and aLatLng and bLatLng are overwritten by every map click,
     * so they hold the last clicked row's coordinates.
     */
    String aLatLng = "", bLatLng = "";


    /**
     * Stored as the row's tag; its constructor keeps nothing, so its fields are looked up again on
     * every getView call.
     */
    public class ViewHolder {
        TextView tvCode, tvName, tvCustType, tvTpName, tvBusinessName, tvBestDayToVisit, Txt_MettingStatus, Txt_KM;
        ImageView Img_GoogleMapsShow;

        public ViewHolder(View view) {
        }
    }


    public VisitPartnerListAdapter(VisitSearchActivity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public BmExpenseClimDetailsInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces all rows. A null list makes ArrayList.addAll throw; the exception is caught, the
     * adapter is left empty, and the list is still notified.
     */
    public void addAll(ArrayList<BmExpenseClimDetailsInfo> items) {
        try {
            data.clear();
            data.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one row. A null item is stored as is, and the failure surfaces later inside
     * getView's try block when that row is bound.
     */
    public void add(BmExpenseClimDetailsInfo items) {
        try {
            data.add(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (rowView == null) {
            rowView = infalter.inflate(R.layout.list_visit_tp_partner_select, null);
            mViewHolder = new ViewHolder(rowView);

            rowView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) rowView.getTag();
        }

        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

            mViewHolder.tvBestDayToVisit = (TextView) rowView.findViewById(R.id.tvBestDayToVisit);
            mViewHolder.tvBusinessName = (TextView) rowView.findViewById(R.id.tvBusinessName);
            mViewHolder.tvCode = (TextView) rowView.findViewById(R.id.tvCode);
            mViewHolder.tvCustType = (TextView) rowView.findViewById(R.id.tvCustType);
            mViewHolder.tvName = (TextView) rowView.findViewById(R.id.tvName);
            mViewHolder.tvTpName = (TextView) rowView.findViewById(R.id.tvTpName);
            mViewHolder.Txt_MettingStatus = (TextView) rowView.findViewById(R.id.Txt_MettingStatus);
            mViewHolder.Txt_KM = (TextView) rowView.findViewById(R.id.Txt_KM);
            mViewHolder.Img_GoogleMapsShow = (ImageView) rowView.findViewById(R.id.Img_GoogleMapsShow);


            // Every field below falls back to "-" when Utils.isNotEmpty rejects it; for example, a
            // Code of 42 shows as "#42".
            mViewHolder.tvCode.setText(Utils.isNotEmpty(data.get(position).Code) ? "#" + data.get(position).Code : "-");

            // Joined with a space before the check, and trim then drops that space when one part
            // is empty; for example, "A" and "" give "A".
            String customerName = data.get(position).FirstName + " " + data.get(position).LastName;
            mViewHolder.tvName.setText(Utils.isNotEmpty(customerName) ? customerName.trim() : "-");

            mViewHolder.tvCustType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            mViewHolder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");

            // Dashes become slashes, e.g. 12-05-2023 shows as 12/05/2023; a null TourEndDateTime
            // shows as "-".
            String BestTimeToVisit = data.get(position).TourEndDateTime == null ? "" : data.get(position).TourEndDateTime.replace("-", "/");
            mViewHolder.tvBestDayToVisit.setText(Utils.isNotEmpty(BestTimeToVisit) ? BestTimeToVisit : "-");
            mViewHolder.tvTpName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");

            mViewHolder.Txt_MettingStatus.setText(Utils.isNotEmpty(data.get(position).OptionName) ? data.get(position).OptionName : "-");

            String KMCount = data.get(position).KM;
            // The stored distance is shown with " KM" appended; for example, "3.5" shows as "3.5
            // KM".
            mViewHolder.Txt_KM.setText(KMCount + " KM");

            // A new listener is set on every bind, so a recycled row always opens the route for
            // its current position.
            mViewHolder.Img_GoogleMapsShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Cleared before adding so that the shared list holds only this row's
                        // points when SimpleDirectionActivity starts.
                        Constants.waytoPaoint.clear();
                        aLatLng = data.get(position).aLatLng;
                        bLatLng = data.get(position).bLatLng;

                        Intent intent = new Intent(mContext, SimpleDirectionActivity.class);
                        intent.putExtra("aLatLng", aLatLng);
                        intent.putExtra("bLatLng", bLatLng);
                        Constants.waytoPaoint.addAll(data.get(position).listLatitudeLogitudeInfo);

                        // Request code 1 sends the result back to VisitSearchActivity.
                        mContext.startActivityForResult(intent, 1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });


            // With GPS off, the distance label is hidden.
            if (!Constants.IsGpsEnable) {
                mViewHolder.Txt_KM.setVisibility(View.GONE);
                mViewHolder.Img_GoogleMapsShow.setVisibility(View.GONE);
            } else {
                mViewHolder.Txt_KM.setVisibility(View.VISIBLE);
                mViewHolder.Img_GoogleMapsShow.setVisibility(View.GONE);

            }


            // Larger text on 800px-wide screens
            if (DisplyaWidth == 800) {
                mViewHolder.tvCode.setTextSize(18);
                mViewHolder.tvName.setTextSize(18);
                mViewHolder.tvCustType.setTextSize(18);
                mViewHolder.tvBusinessName.setTextSize(18);
                mViewHolder.tvBestDayToVisit.setTextSize(18);
                mViewHolder.tvTpName.setTextSize(18);
                mViewHolder.Txt_MettingStatus.setTextSize(18);
                mViewHolder.Txt_KM.setTextSize(18);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowView;
    }


    /**
     * Rebuilds the rows from dataSource2, the full list the caller keeps, using a case-insensitive
     * substring match on TourStartDateTime, not the end date the row displays. An empty query
     * restores every entry, and a null query throws at toLowerCase. For example, the query "12"
     * keeps each entry whose start date contains "12", in the original order.
     */
    public void filter(String str, ArrayList<BmExpenseClimDetailsInfo> dataSource2) {

        str = str.toLowerCase();
        data.clear();
        if (str.length() == 0) {
            data.addAll(dataSource2);
        } else {
            for (int i = 0; i < dataSource2.size(); i++) {
                // A null entry or date becomes "" and only matches an empty query, which takes the
                // other branch, so such entries are dropped during a search.
                String SearchTxts = dataSource2.get(i) == null || dataSource2.get(i).TourStartDateTime == null ? "" : dataSource2.get(i).TourStartDateTime.toLowerCase();

                if (SearchTxts.contains(str)) {
                    data.add(dataSource2.get(i));
                }


            }

        }


        // Notifies once after rebuilding, even when nothing matched.
        notifyDataSetChanged();
    }


}
