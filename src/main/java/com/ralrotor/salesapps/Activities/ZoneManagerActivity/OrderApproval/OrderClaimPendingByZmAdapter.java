/*
 * Shows pending invoice claims that a zone manager approves or rejects, for the OrderApprovalByZm
 * activity. addAll replaces the rows. getView binds each row's invoice image through Glide, its
 * invoice number, claim date, order number and amounts, and paints the approve and reject icons
 * from IsApproved. Tapping approve or reject writes IsApproved on the row object, swaps that
 * object into the shared Constants.addOrderApproval list by OrderInvoiceImageId, shows a
 * ProgressHUD for 500 ms and redraws. Taps on the image or the more-images area call back into the
 * activity to open dialogs.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.OrderApproval;

import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OrderClaimPendingInfo;

import java.util.ArrayList;

public class OrderClaimPendingByZmAdapter extends BaseAdapter {
    /**
     * DisplayWidth is re-read from the window's default display on every getView. Its only use is
     * choosing larger text sizes when it equals 800.
     */
    int pId, DisplayWidth;
    Display display;
    private LayoutInflater infalter;
    private ArrayList<OrderClaimPendingInfo> data = new ArrayList<>();
    private OrderApprovalByZm mContext;
    /**
     * One HUD reference is shared by every row's approve and reject handlers. Each delayed
     * dismissal acts on whatever the field holds when it runs.
     */
    ProgressHUD mProgressHUD;

    public OrderClaimPendingByZmAdapter(OrderApprovalByZm context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OrderClaimPendingInfo getItem(int position) {
        return data.get(position);
    }

    /**
     * Clears first, so the rows become exactly the given list.
     */
    public void addAll(ArrayList<OrderClaimPendingInfo> _info) {
        try {
            data.clear();
            data.addAll(_info);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vHolder;
        //To make scrolling faster, we need to reuse already inflated view.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_order_claim_pending, null);
            vHolder = new ViewHolder();

            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // The width is read here, not in the constructor, so each bind sees the current
            // display.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();

            vHolder.tvInvoice = (TextView) convertView.findViewById(R.id.tvInvoice);
            vHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            vHolder.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            vHolder.tvKoyeValue = (TextView) convertView.findViewById(R.id.tvKoyeValue);

            vHolder.tvInvoiceNumber = (TextView) convertView.findViewById(R.id.tvInvoiceNumber);
            vHolder.tvClaimedDate = (TextView) convertView.findViewById(R.id.tvClaimedDate);
            vHolder.tvInvoiceValue = (TextView) convertView.findViewById(R.id.tvInvoiceValue);
            vHolder.tvKoyeInvoiceValue = (TextView) convertView.findViewById(R.id.tvKoyeInvoiceValue);

            vHolder.Sq_PhotoProfile = (SquareImageView) convertView.findViewById(R.id.Sq_PhotoProfile);
            vHolder.ivApprove = (ImageView) convertView.findViewById(R.id.ivApprove);
            vHolder.ivReject = (ImageView) convertView.findViewById(R.id.ivReject);
            vHolder.rlMoreImage = (RelativeLayout) convertView.findViewById(R.id.rlMoreImage);
            vHolder.tvMoreImage = (TextView) convertView.findViewById(R.id.tvMoreImage);
            vHolder.tvOrderNo = (TextView) convertView.findViewById(R.id.tvOrderNo);
            vHolder.tvDivisionName = (TextView) convertView.findViewById(R.id.tvDivisionName);

            // The URL is the preference base URL, then "invoiceImages/", then the image name. When
            // the name is empty the URL ends at the folder, and a failed load shows ic_no_invoice,
            // the same drawable used while loading.
            Glide.with(mContext).load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(data.get(position).InvoiceImage) ? data.get(position).InvoiceImage : "")).
                    placeholder(R.drawable.ic_no_invoice).error(R.drawable.ic_no_invoice).into(vHolder.Sq_PhotoProfile);
            vHolder.tvInvoiceNumber.setText(Utils.isNotEmpty(data.get(position).InvoiceNo) ? data.get(position).InvoiceNo : "");
            // The emptiness check runs before replaceAll, so a null InvoiceClaimDateTime shows as
            // "". Dashes become slashes.
            vHolder.tvClaimedDate.setText(Utils.isNotEmpty(data.get(position).InvoiceClaimDateTime) ? data.get(position).InvoiceClaimDateTime.replaceAll("-", "/") : "");
            vHolder.tvOrderNo.setText(Utils.isNotEmpty(data.get(position).OrderNo) ? data.get(position).OrderNo : "");

            String invoiceValue = "";
            invoiceValue += "\u20b9 ";
            vHolder.tvInvoiceValue.setText(Utils.isNotEmpty(invoiceValue) ? invoiceValue : "0.0");

            String koyeInvoiceValue = "";
            // String concatenation puts the rupee sign and a space in front of KoyeInvoiceValue.
            koyeInvoiceValue += "\u20b9 " + data.get(position).KoyeInvoiceValue;
            vHolder.tvKoyeInvoiceValue.setText(Utils.isNotEmpty(koyeInvoiceValue) ? koyeInvoiceValue : "0.0");

            // Listeners are recreated on each bind and capture the final position. A recycled row
            // therefore acts on the item it currently shows, not the one it was inflated for.
            vHolder.Sq_PhotoProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mContext.ViewOrderClaimInvoiceImage(R.style.DialogTheme, data.get(position).InvoiceImage, data.get(position).InvoiceNo);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // "1" marks the row approved and "2" rejected; any other value leaves both icons
            // unselected.
            if (data.get(position).IsApproved.equalsIgnoreCase("1")) {
                vHolder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                vHolder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));

            } else if (data.get(position).IsApproved.equalsIgnoreCase("2")) {
                vHolder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                vHolder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));

            } else {
                vHolder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
                vHolder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));

            }


            // Only a width of exactly 800 changes sizes; any other width keeps the layout's own
            // text sizes.
            if (DisplayWidth == 800) {
                vHolder.tvInvoiceNumber.setTextSize(21);
                vHolder.tvClaimedDate.setTextSize(21);
                vHolder.tvInvoiceValue.setTextSize(21);
                vHolder.tvKoyeInvoiceValue.setTextSize(21);

                vHolder.tvInvoice.setTextSize(18);
                vHolder.tvDate.setTextSize(18);
                vHolder.tvValue.setTextSize(18);
                vHolder.tvMoreImage.setTextSize(16);
                vHolder.tvKoyeValue.setTextSize(18);


            }


            // The icons are set at once for feedback. The redraw below then repaints them from
            // IsApproved, so both must agree.
            vHolder.ivApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mProgressHUD = ProgressHUD.show(mContext, "", true, false, null);

                        vHolder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                        vHolder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));

                        // This changes the object inside data itself. The same reference is then
                        // stored in Constants.addOrderApproval, so later changes to the row are
                        // visible there too.
                        data.get(position).IsApproved = "1";

                        // Any earlier entry with the same OrderInvoiceImageId is removed before
                        // the row is added. A row switched between approve and reject therefore
                        // replaces its entry instead of adding a second one. An empty list skips
                        // the search; both branches end by adding the row.
                        if (Constants.addOrderApproval.size() > 0) {

                            for (int i = 0; i < Constants.addOrderApproval.size(); i++) {
                                if (Constants.addOrderApproval.get(i).OrderInvoiceImageId == data.get(position).OrderInvoiceImageId) {
                                    Constants.addOrderApproval.remove(i);
                                }
                            }
                            Constants.addOrderApproval.add(data.get(position));
                        } else {
                            Constants.addOrderApproval.add(data.get(position));
                        }
                        // Rebinds every visible row so the icons follow the updated IsApproved
                        // values.
                        notifyDataSetChanged();

                        // The Handler posts to the current thread's looper and dismisses the HUD
                        // after 500 ms, but only if it is still showing.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }
                            }
                        }, 500);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Mirrors the approve handler with "2". Here notifyDataSetChanged runs after the
            // dismissal is scheduled, which does not change the 500 ms delay.
            vHolder.ivReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mProgressHUD = ProgressHUD.show(mContext, "", true, false, null);

                        vHolder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                        vHolder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
                        data.get(position).IsApproved = "2";

                        if (Constants.addOrderApproval.size() > 0) {

                            for (int i = 0; i < Constants.addOrderApproval.size(); i++) {
                                if (Constants.addOrderApproval.get(i).OrderInvoiceImageId == data.get(position).OrderInvoiceImageId) {
                                    Constants.addOrderApproval.remove(i);
                                }
                            }
                            Constants.addOrderApproval.add(data.get(position));
                        } else {
                            Constants.addOrderApproval.add(data.get(position));
                        }

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }
                            }
                        }, 500);


                        notifyDataSetChanged();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // The whole row object goes to the activity, which builds the dialog from it.
            vHolder.rlMoreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.showClaimInvoiceImageAlertDialog(R.style.DialogTheme, data.get(position));
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    /**
     * Empties the rows and redraws. Constants.addOrderApproval is left untouched, so decisions
     * already recorded survive.
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Has no constructor arguments; getView assigns every field on each bind.
     */
    public class ViewHolder {
        TextView tvInvoiceNumber, tvClaimedDate, tvInvoiceValue, tvKoyeInvoiceValue, tvInvoice, tvDate, tvValue, tvMoreImage, tvKoyeValue, tvOrderNo, tvDivisionName;
        ImageView Sq_PhotoProfile, ivApprove, ivReject;
        RelativeLayout rlMoreImage;
    }
}
