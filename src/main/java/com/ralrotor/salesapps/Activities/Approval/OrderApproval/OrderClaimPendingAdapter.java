/*
 * Drives an order-approval list where each row shows one pending invoice claim: its image, invoice
 * and order numbers, dates, a nested list of invoice values, and approve/reject toggles. The
 * owning OrderApproval screen loads rows through addAll or filter, and getView binds each row from
 * the adapter's own list. Tapping approve or reject writes "1" or "2" into the row's IsApproved.
 * It then puts the row into the static Constants.addOrderApproval list in place of any entry with
 * the same OrderInvoiceImageId, so that list keeps each claim's latest decision. Image taps and
 * the more-images area pass the row back to OrderApproval, which opens the dialogs.
 */
package com.ralrotor.salesapps.Activities.Approval.OrderApproval;

import android.app.Activity;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.Adapter.ApprovalOrderInvoiceValueAdapter;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OrderClaimInvoicePendingInfo;
import com.ralrotor.salesapps.Respo.OrderClaimPendingInfo;

import java.util.ArrayList;

public class OrderClaimPendingAdapter extends BaseAdapter {
    Display display;
    int DisplayWidth;
    /**
     * Held as OrderApproval rather than a plain Context because the click handlers call its dialog
     * methods and getView reads its window manager.
     */
    private OrderApproval mContext;
    private LayoutInflater infalter;
    /**
     * Rows currently shown; filter and addAll replace its contents, and every position passed to
     * getView indexes into it.
     */
    private ArrayList<OrderClaimPendingInfo> data = new ArrayList<>();
    ApprovalOrderInvoiceValueAdapter approvalOrderInvoiceValueAdapter;
    OrderClaimInvoicePendingInfo orderClaimInvoicePendingInfo;
    /**
     * Rebuilt on every getView call, so each Glide request gets its own spinning placeholder
     * tinted with colorPrimary.
     */
    CircularProgressDrawable circularProgressDrawable;
    int pId;
    /**
     * One field for all rows: each approve or reject tap overwrites it with the new dialog, which
     * the delayed runnable later dismisses.
     */
    ProgressHUD mProgressHUD;

    /**
     * Caches the inflater once so getView inflates rows without looking up the service again.
     */
    public OrderClaimPendingAdapter(OrderApproval context) {
        infalter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OrderClaimPendingInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces the whole list with the given items. If the argument is null, addAll throws, the
     * catch logs it, and the list stays empty; the view still refreshes afterwards.
     */
    public void addAll(ArrayList<OrderClaimPendingInfo> orderClaimPendingInfo) {
        try {
            data.clear();
            data.addAll(orderClaimPendingInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * The view lookups live on the holder, but getView fills them again on every call, not only
     * when a row is first inflated.
     */
    public class ViewHolder {
        TextView tvInvoice, tvDate, tvValue, tvKoyeValue;
        TextView tvInvoiceNumber, tvInvoiceValue, tvClaimedDate, tvKoyeInvoiceValue,tvOrderNo,tvOrderClaimDate;
        ImageView Sq_PhotoProfile;
        ImageView ivApprove, ivReject;
        TextView tvMoreImage,tvDivisionName;
        RelativeLayout rlMoreImage;
        RecyclerView rcyInvoiceValue;

    }

    /**
     * Binds row i and wires its listeners. Every listener captures the final i, and a recycled
     * view gets new listeners on each call, so taps always act on the row last bound. Any
     * exception while binding is logged and the view is returned as it stands.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Reuses a recycled row when Android supplies one; the holder is stored as the view's tag
        // so later calls can recover it.
        if (view == null) {
            view = infalter.inflate(R.layout.list_order_claim_pending, null);
            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            // Width in pixels from the default display, used below to enlarge text only when it is
            // exactly 800.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();

            // Each bind makes a new nested adapter, so a recycled row never shows invoice values
            // left over from an earlier item.
            approvalOrderInvoiceValueAdapter = new ApprovalOrderInvoiceValueAdapter(mContext);

            holder.tvInvoice = (TextView) view.findViewById(R.id.tvInvoice);
            holder.tvDate = (TextView) view.findViewById(R.id.tvDate);
            holder.tvValue = (TextView) view.findViewById(R.id.tvValue);
            holder.tvKoyeValue = (TextView) view.findViewById(R.id.tvKoyeValue);

            holder.tvInvoiceNumber = (TextView) view.findViewById(R.id.tvInvoiceNumber);
            holder.tvClaimedDate = (TextView) view.findViewById(R.id.tvClaimedDate);
            holder.tvInvoiceValue = (TextView) view.findViewById(R.id.tvInvoiceValue);
            holder.tvKoyeInvoiceValue = (TextView) view.findViewById(R.id.tvKoyeInvoiceValue);
            holder.Sq_PhotoProfile = (SquareImageView) view.findViewById(R.id.Sq_PhotoProfile);
            holder.ivApprove = (ImageView) view.findViewById(R.id.ivApprove);
            holder.ivReject = (ImageView) view.findViewById(R.id.ivReject);
            holder.rlMoreImage = (RelativeLayout) view.findViewById(R.id.rlMoreImage);
            holder.tvMoreImage = (TextView) view.findViewById(R.id.tvMoreImage);
            holder.tvOrderNo = (TextView) view.findViewById(R.id.tvOrderNo);
            holder.tvDivisionName = (TextView) view.findViewById(R.id.tvDivisionName);
            holder.tvOrderClaimDate = (TextView) view.findViewById(R.id.tvOrderClaimDate);
            holder.rcyInvoiceValue = (RecyclerView) view.findViewById(R.id.rcyInvoiceValue);
            LinearLayoutManager RecyEmployee
                    = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            holder.rcyInvoiceValue.setLayoutManager(RecyEmployee);
            holder.rcyInvoiceValue.setAdapter(approvalOrderInvoiceValueAdapter);

            // The item's invoice-value entries fill the nested vertical RecyclerView.
            approvalOrderInvoiceValueAdapter.addAll((ArrayList<OrderClaimInvoicePendingInfo>) data.get(i).listOrderClaimPendingInfo);

            // Image URL is the configured base URL plus "invoiceImages/" plus the item's file
            // name; when loading fails, the ic_no_invoice drawable is shown.
            Glide.with(mContext)
                    .load(PreferenceManager.getBaseUrl() + "invoiceImages/" +
                            (Utils.isNotEmpty(data.get(i).InvoiceImage) ? data.get(i).InvoiceImage : ""))
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_no_invoice)
                    .into(holder.Sq_PhotoProfile);
            holder.tvInvoiceNumber.setText(Utils.isNotEmpty(data.get(i).InvoiceNo) ? data.get(i).InvoiceNo : "");
            // Each hyphen in the date becomes a slash, e.g. "a-b-c" shows as "a/b/c".
            holder.tvClaimedDate.setText(Utils.isNotEmpty(data.get(i).InvoiceDate) ? data.get(i).InvoiceDate.replaceAll("-", "/") : "");
            holder.tvOrderNo.setText(Utils.isNotEmpty(data.get(i).OrderNo) ? data.get(i).OrderNo : "");
            holder.tvOrderClaimDate.setText(Utils.isNotEmpty(data.get(i).InvoiceClaimDateTime) ? data.get(i).InvoiceClaimDateTime : "");
            // Holds only the rupee sign with a trailing space. Because it is never empty, the
            // "0.0" fallback is not reached.
            String _StrInvoiceValue ="" ;
            _StrInvoiceValue += "\u20b9 ";
            holder.tvInvoiceValue.setText(Utils.isNotEmpty(_StrInvoiceValue) ? _StrInvoiceValue : "0.0");
            String _StrKoyeInvoiceValue = "" ;
            // Concatenation turns a null KoyeInvoiceValue into the text "null", and the string is
            // never empty, so "0.0" is not used here either.
            _StrKoyeInvoiceValue += "\u20b9 " +  data.get(i).KoyeInvoiceValue;
            holder.tvKoyeInvoiceValue.setText(Utils.isNotEmpty(_StrKoyeInvoiceValue) ? _StrKoyeInvoiceValue : "0.0" );

            // Hands the image name and invoice number to OrderApproval to show the full image in a
            // dialog.
            holder.Sq_PhotoProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mContext.ViewOrderClaimInvoiceImage(R.style.DialogTheme, data.get(i).InvoiceImage, data.get(i).InvoiceNo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // "1" marks approve as selected and "2" marks reject as selected; any other value
            // clears both. Both icons are set in every branch, so a recycled row never keeps the
            // previous item's state. A null IsApproved throws here, and the outer catch then skips
            // the listener setup below.
            if (data.get(i).IsApproved.equalsIgnoreCase("1")) {
                holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
            } else if (data.get(i).IsApproved.equalsIgnoreCase("2")) {
                holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
            } else {
                holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
                holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
            }

            // Larger text on 800px-wide displays
            if (DisplayWidth == 800) {

                holder.tvInvoiceNumber.setTextSize(21);
                holder.tvClaimedDate.setTextSize(21);
                holder.tvInvoiceValue.setTextSize(21);
                holder.tvKoyeInvoiceValue.setTextSize(21);

                holder.tvInvoice.setTextSize(18);
                holder.tvDate.setTextSize(18);
                holder.tvValue.setTextSize(18);
                holder.tvKoyeValue.setTextSize(18);
                holder.tvMoreImage.setTextSize(16);
            }

            // Approve: shows a blocking progress dialog, updates the icons right away, and records
            // the decision both on the item and in the shared approval list.
            holder.ivApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mProgressHUD = ProgressHUD.show(mContext, "", true,false, null);
                        holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                        holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
                        data.get(i).IsApproved = "1"; // Approve...


                        // Entries whose OrderInvoiceImageId equals this row's are removed before
                        // this row is appended, so the list is meant to hold one entry per claim.
                        // Both branches end with the same add.
                        if (Constants.addOrderApproval.size() > 0) {
                            for (int j = 0; j < Constants.addOrderApproval.size(); j++) {
                                if (Constants.addOrderApproval.get(j).OrderInvoiceImageId == data.get(i).OrderInvoiceImageId) {
                                    Constants.addOrderApproval.remove(j);
                                }
                            }
                            Constants.addOrderApproval.add(data.get(i));
                        } else {
                            Constants.addOrderApproval.add(data.get(i));
                        }
                        // Redraws every row from data so the icons match the IsApproved value just
                        // written.
                        notifyDataSetChanged();
                        // Dismisses the dialog after 500 ms, but only if it is still on screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }
                            }
                        }, 500);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Reject mirrors approve, storing "2"; the only difference is that it refreshes the
            // list after scheduling the dialog dismissal, not before.
            holder.ivReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mProgressHUD = ProgressHUD.show(mContext, "", true,false, null);
                        holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                        holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
                        data.get(i).IsApproved = "2"; // Reject...

                        // Same replace-then-append step as approve, so a claim moved from approved
                        // to rejected replaces its earlier entry.
                        if (Constants.addOrderApproval.size() > 0) {
                            for (int j = 0; j < Constants.addOrderApproval.size(); j++) {
                                if (Constants.addOrderApproval.get(j).OrderInvoiceImageId == data.get(i).OrderInvoiceImageId) {
                                    Constants.addOrderApproval.remove(j);
                                }
                            }
                            Constants.addOrderApproval.add(data.get(i));
                        } else {
                            Constants.addOrderApproval.add(data.get(i));
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }
                            }
                        }, 500);


                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Passes the whole item to OrderApproval to show its other claim images.
            holder.rlMoreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.showClaimInvoiceImageAlertDialog(R.style.DialogTheme, data.get(i));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Empties the visible list and refreshes. The source list a caller passes to filter is not
     * touched.
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the visible list from the full list given by the caller. The two lists must be
     * different objects, because data is cleared first and clearing the same list would leave
     * nothing to copy.
     */
    public void filter(String charText, ArrayList<OrderClaimPendingInfo> orderClaimPendingInfoArr) {
        charText = charText.toLowerCase();
        data.clear();
        // An empty query restores every item in their original order.
        if (charText.length() == 0) {
            data.addAll(orderClaimPendingInfoArr);
        } else {
            String _TotalSize = data.size() + "";
            for (int i = 0; i < orderClaimPendingInfoArr.size(); i++) {
                // The match is case-insensitive because both sides are lowercased. A null item or
                // null OrderNo becomes "", so such items drop out of any non-empty search.
                String _Name = orderClaimPendingInfoArr.get(i) == null || orderClaimPendingInfoArr.get(i).OrderNo == null ? "" : orderClaimPendingInfoArr.get(i).OrderNo
                        .toLowerCase();

                // Substring match on the order number: for example, query "12" keeps OrderNo
                // "A1234" but not "A1324".
                if (_Name.contains(charText)) {
                    data.add(orderClaimPendingInfoArr.get(i));
                }

            }
        }
        notifyDataSetChanged();
    }

}
