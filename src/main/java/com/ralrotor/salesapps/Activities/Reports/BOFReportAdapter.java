/*
 * Feeds a RecyclerView with offline order history entries, one card per order, showing order
 * number, date, total, stockist, business and code, scheme details, customer type, and the invoice
 * claim, supervisor and retailer confirmation status. Callers fill the shown list with addAll or
 * add, or narrow it with filter, which rebuilds it from a full list the caller keeps; clearAll
 * empties it. The holder constructor assigns the shared date formats that onBindViewHolder parses
 * and prints with, so binding relies on a holder having been created first. Binding also reads the
 * window width to pick text sizes and sends the clicked entry to BOFReport for an SMS resend.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OfflineOrderHistoryInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BOFReportAdapter extends RecyclerView.Adapter<BOFReportAdapter.MyViewHolder> {
    private LayoutInflater infalter;
    boolean editBillNo = false;
    private Activity mContext;
    TextView Txt_Ok;
    TextView txt_setContent;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok, Rl_AddMore;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    /**
     * format1 parses the first 16 characters of a created time as yyyy-MM-dd HH:mm, and format
     * prints the parsed date as dd/MM/yyyy; both are assigned in the holder constructor, not at
     * declaration.
     */
    SimpleDateFormat format, format1;
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * Rows currently shown; filter overwrites this list, so the caller must keep the unfiltered
     * list and pass it in each time.
     */
    private ArrayList<OfflineOrderHistoryInfo> data = new ArrayList<>();
    /**
     * Window width in pixels, read again at every bind; exactly 800 selects the larger text sizes.
     */
    int DisplyaWidth;
    Display display;


    /**
     * Takes an Activity rather than a plain Context because binding calls getWindowManager and
     * getLayoutInflater on it.
     */
    public BOFReportAdapter(Activity context) {

        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;

    }

    /**
     * Same value as getItemCount, under the list-adapter style name.
     */
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Copies the given list's elements into the adapter's own list, so later changes to the
     * caller's list are not seen until this is called again; then redraws every row.
     */
    public void addAll(ArrayList<OfflineOrderHistoryInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    /**
     * Appends one entry and redraws the whole list rather than just the new row.
     */
    public void add(OfflineOrderHistoryInfo data) {
        try {
            this.data.add(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    // Keeps entries whose stockist name, business name, code or order number contains the text
    public void filter(String charText, ArrayList<OfflineOrderHistoryInfo> arraylist) {
        // Lower-cases the text once, and every field below is lower-cased too, so matching ignores
        // case.
        charText = charText.toLowerCase();
        data.clear();
        // Empty search text restores the whole full list.
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            String name = "", businessName = "", orderNo = "", Code = "";
            // Fields are checked in order stockist name, business name, code, order number, and
            // the first match adds the entry and skips the rest, so each entry is added at most
            // once; for example "ab" against stockist "Abc" matches at the first check. A null
            // entry or null field counts as an empty string and cannot match non-empty text.
            for (int i = 0; i < arraylist.size(); i++) {
                name = arraylist.get(i) == null || arraylist.get(i).getStockistName() == null ? "" : arraylist.get(i).getStockistName().toLowerCase();
                if (name.contains(charText)) {
                    data.add(arraylist.get(i));
                } else {
                    businessName = arraylist.get(i) == null || arraylist.get(i).getBusinessName() == null ? "" : arraylist.get(i).getBusinessName().toLowerCase();
                    if (businessName.contains(charText)) {
                        data.add(arraylist.get(i));
                    } else {
                        Code = arraylist.get(i) == null || arraylist.get(i).getCode() == null ? "" : arraylist.get(i).getCode().toLowerCase();
                        if (Code.contains(charText)) {
                            data.add(arraylist.get(i));
                        } else {
                            orderNo = arraylist.get(i) == null || arraylist.get(i).getOrderNo() == null ? "" : arraylist.get(i).getOrderNo().toLowerCase();
                            if (orderNo.contains(charText)) {
                                data.add(arraylist.get(i));
                            }
                        }

                    }
                }
            }

        }
        notifyDataSetChanged();

    }

    /**
     * Empties the shown list only; the caller's full list passed to filter is untouched.
     */
    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    @Override
    public BOFReportAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listbof_report_details, parent, false);
        return new BOFReportAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final BOFReportAdapter.MyViewHolder holder, final int position) {
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Builds a progress dialog and looks up its views on every bind, overwriting the
            // adapter fields, so they always refer to the dialog made for the latest bound row.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);

            LayoutInflater layoutInflater = mContext.getLayoutInflater();
            View dialogView = layoutInflater.inflate(R.layout.progressdialog,
                    null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialogView
                    .findViewById(R.id.Pro_Progress);

            Txt_Message = (TextView) dialogView
                    .findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) dialogView
                    .findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) dialogView
                    .findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) dialogView
                    .findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView
                    .findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView
                    .findViewById(R.id.Rl_AddMore);

            // Shows "-" when the order has no order number.
            holder.Txt_OrederNo.setText((Utils.isNotEmpty(data.get(position).getOrderNo()) ? data.get(position).getOrderNo() : "-"));

            // The created time is cut to its first 16 characters and its "T" replaced with a
            // space, so a value shaped yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm for format1,
            // then printed as dd/MM/yyyy; a null or shorter value throws and the catch below ends
            // the bind at this step.
            String offilineDate = data.get(position).getCreatedDateTime();
            String ORdate = offilineDate.substring(0, 16).replace("T", " ");
            Date dt = format1.parse(ORdate);

            String OrderDate = "" + format.format(dt);

            holder.Txt_OrederDate.setText(Utils.isNotEmpty((OrderDate + "").replace("-", "/")) ? (OrderDate + "").replace("-", "/") : "-");

            // Prefixes the amount with a space, the rupee sign and a space.
            String grandTotal = " \u20B9 " + data.get(position).getTotalAmount();

            holder.Txt_GrantTotal.setText(Utils.isNotEmpty(grandTotal + "") ? (grandTotal + "") : "-");

            holder.Txt_StockistName.setText(Utils.isNotEmpty(data.get(position).getStockistName()) ? data.get(position).getStockistName() : "-");

            String strBusinessName = data.get(position).getBusinessName();
            String strCustomerCode = data.get(position).getCode();

            // Joins business name and customer code in one line; name "Shop" and code "C12" show
            // as "Shop (#C12)".
            holder.Txt_BpName.setText(strBusinessName + " (#" + strCustomerCode + ")");

            // Concatenating with "" turns a null scheme name into the text "null" before the
            // emptiness check.
            String schemeName = "" + data.get(position).getSchemeName();
            if (Utils.isEmpty(schemeName + "")) {
                holder.llSchemeName.setVisibility(View.GONE);
                holder.llEmpty.setVisibility(View.GONE);
            } else {
                holder.llSchemeName.setVisibility(View.VISIBLE);
                holder.llEmpty.setVisibility(View.VISIBLE);

                holder.tvSchemeName.setText(schemeName + "");
            }

            // llEmpty is set by both the scheme name and the scheme code blocks, and this block
            // runs last, so the code decides it: a scheme name with an empty scheme code leaves
            // llEmpty hidden.
            String schemeCode = "" + data.get(position).getSchemeCode();
            if (Utils.isEmpty(schemeCode + "")) {
                holder.llSchemeCode.setVisibility(View.GONE);
                holder.llEmpty.setVisibility(View.GONE);
            } else {
                holder.llSchemeCode.setVisibility(View.VISIBLE);
                holder.llEmpty.setVisibility(View.VISIBLE);

                holder.tvSchemeCode.setText(schemeCode + "");
            }

            if (data.get(position).getIsStockist()) {
                holder.Txt_CustomerType.setText("Stockist");
            } else {
                holder.Txt_CustomerType.setText("Retailer");
            }

            // With no invoice claim time the retailer and supervisor lines are hidden and the
            // claim shows "No" in the primary colour; with one, both lines are shown and the claim
            // shows "Yes".
            if (Utils.isEmpty(data.get(position).getInvoiceClaimDateTime())) {
                holder.tvRetailerConfirmation.setVisibility(View.GONE);
                holder.tvParentApproval.setVisibility(View.GONE);
                holder.tvsubmit.setText("Invoice Claim : No");
                holder.tvsubmit.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.tvsubmit.setText("Invoice Claim : Yes");
                holder.tvsubmit.setTextColor(mContext.getResources().getColor(R.color.charging));
                holder.tvRetailerConfirmation.setVisibility(View.VISIBLE);
                holder.tvParentApproval.setVisibility(View.VISIBLE);
            }

            // An approval wins: a non-empty approve value shows "Yes", while both empty or only a
            // rejection shows "No" in the reject colour.
            if (Utils.isEmpty(data.get(position).getClaimApproveByRM()) &&
                    Utils.isEmpty(data.get(position).getClaimRejectByRM())) {
                holder.tvParentApproval.setText("Supervisor Approval : No");
                holder.tvParentApproval.setTextColor(mContext.getResources().getColor(R.color.reject));
            } else if (!Utils.isEmpty(data.get(position).getClaimApproveByRM())) {
                holder.tvParentApproval.setText("Supervisor Approval : Yes");
                holder.tvParentApproval.setTextColor(mContext.getResources().getColor(R.color.charging));
            } else {
                holder.tvParentApproval.setText("Supervisor Approval : No");
                holder.tvParentApproval.setTextColor(mContext.getResources().getColor(R.color.reject));
            }

            // Response code 0 shows pending, 1 yes and 2 no; any other value sets nothing here, so
            // the view keeps the text it already had.
            if (data.get(position).getRetailerSMSResponse() == 0) {
                holder.tvRetailerConfirmation.setText("Retailer Confirmation : Pending");
                holder.tvRetailerConfirmation.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else if (data.get(position).getRetailerSMSResponse() == 1) {
                holder.tvRetailerConfirmation.setText("Retailer Confirmation : Yes");
                holder.tvRetailerConfirmation.setTextColor(mContext.getResources().getColor(R.color.charging));
            } else if (data.get(position).getRetailerSMSResponse() == 2) {
                holder.tvRetailerConfirmation.setText("Retailer Confirmation : No");
                holder.tvRetailerConfirmation.setTextColor(mContext.getResources().getColor(R.color.reject));
            }

            if (!Utils.isEmpty(data.get(position).getInvoiceClaimDateTime()) &&
                    data.get(position).getRetailerSMSResponse() == 0 && !data.get(position).getRetailerSMSResend()) {
                holder.llResend.setVisibility(View.GONE);
            } else {
                holder.llResend.setVisibility(View.GONE);
            }

            // setTextSize(float) takes sp; an exact 800 pixel width gets 16 sp labels and a 12 sp
            // bill number field, any other width 12 sp and 10 sp.
            if (DisplyaWidth == 800) {
                holder.Txt_OrederNo.setTextSize(16f);
                holder.Txt_OrederDate.setTextSize(16f);
                holder.Txt_GrantTotal.setTextSize(16f);
                holder.Txt_StockistName.setTextSize(16f);
                holder.Txt_BusiName.setTextSize(16f);
                holder.Txt_BpName.setTextSize(16f);
                holder.tvSchemeName.setTextSize(16f);
                holder.tvSchemeCode.setTextSize(16f);
                holder.Txt_CustomerType.setTextSize(16f);
                holder.tvsubmit.setTextSize(16f);
                holder.tvRetailerConfirmation.setTextSize(16f);
                holder.tvParentApproval.setTextSize(16f);
                holder.Txt_BillNumber.setTextSize(16f);
                holder.et_BillNumber.setTextSize(12f);
                holder.tvResendSMS.setTextSize(16f);

            } else {
                holder.Txt_OrederNo.setTextSize(12f);
                holder.Txt_OrederDate.setTextSize(12f);
                holder.Txt_GrantTotal.setTextSize(12f);
                holder.Txt_StockistName.setTextSize(12f);
                holder.Txt_BusiName.setTextSize(12f);
                holder.Txt_BpName.setTextSize(12f);
                holder.tvSchemeName.setTextSize(12f);
                holder.tvSchemeCode.setTextSize(12f);
                holder.Txt_CustomerType.setTextSize(12f);
                holder.tvsubmit.setTextSize(12f);
                holder.tvRetailerConfirmation.setTextSize(12f);
                holder.tvParentApproval.setTextSize(12f);
                holder.Txt_BillNumber.setTextSize(12f);
                holder.et_BillNumber.setTextSize(10f);
                holder.tvResendSMS.setTextSize(12f);
            }

            // A new listener replaces the old one at each bind; it keeps the bind-time position
            // and looks up the entry only when clicked, passing it to
            // BOFReport.resendClaimInvoiceSMS.
            holder.rlResendSMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BOFReport.resendClaimInvoiceSMS(data.get(position));
                }
            });

        } catch (Exception e) {
            // Any failure while binding stops at that step, so the row keeps whatever a previous
            // bind left in the views not yet set.
            e.printStackTrace();
        }

    }


    /**
     * The id is the position, so an entry's id changes whenever filter or addAll moves it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the views of one card so binding need not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Txt_OrederNo, Txt_OrederDate, Txt_GrantTotal, Txt_StockistName, Txt_BillNumber,
                Txt_OrN, Txt_oD, Txt_GT, Txt_SN, Txt_CustomerType, tvsubmit, Txt_BpName, tvSchemeName, tvSchemeCode,
                Txt_PD, Txt_BName, Txt_BusiName, Txt_CustType, Txt_BPName, tvResendSMS,
                tvRetailerConfirmation, tvParentApproval;
        CardView Card_OrderProductDetails;
        ImageView Img_ListProductDetail, imgAddBillNo;
        RelativeLayout Rl_submit, rlResendSMS;
        AppCompatEditText et_BillNumber;
        LinearLayout LL_BillNumber, LL_EnterBillNumber, llSchemeName, llSchemeCode, llEmpty, llResend;


        public MyViewHolder(final View itemView) {
            super(itemView);

            // Assigns the adapter's shared format fields; every new holder replaces them with
            // formats of the same patterns.
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            Txt_OrederNo = (TextView) itemView.findViewById(R.id.Txt_OrederNo);
            Txt_OrederDate = (TextView) itemView
                    .findViewById(R.id.Txt_OrederDate);
            Txt_GrantTotal = (TextView) itemView
                    .findViewById(R.id.Txt_GrantTotal);
            Txt_StockistName = (TextView) itemView
                    .findViewById(R.id.Txt_StockistName);
            Img_ListProductDetail = (ImageView) itemView.findViewById(R.id.Img_ListProductDetail);
            Card_OrderProductDetails = (CardView) itemView.findViewById(R.id.Card_OrderProductDetails);

            Txt_OrN = (TextView) itemView.findViewById(R.id.Txt_OrN);
            Txt_GT = (TextView) itemView.findViewById(R.id.Txt_GT);
            Txt_SN = (TextView) itemView.findViewById(R.id.Txt_SN);
            Txt_oD = (TextView) itemView.findViewById(R.id.Txt_oD);

            Txt_PD = (TextView) itemView.findViewById(R.id.Txt_PD);
            Txt_BPName = (TextView) itemView.findViewById(R.id.Txt_BPName);
            Txt_BpName = (TextView) itemView.findViewById(R.id.Txt_BpName);
            tvSchemeName = (TextView) itemView.findViewById(R.id.tvSchemeName);
            tvSchemeCode = (TextView) itemView.findViewById(R.id.tvSchemeCode);
            Txt_BName = (TextView) itemView.findViewById(R.id.Txt_BName);
            Txt_BusiName = (TextView) itemView.findViewById(R.id.Txt_BusiName);
            Txt_CustType = (TextView) itemView.findViewById(R.id.Txt_CustType);
            Txt_CustomerType = (TextView) itemView.findViewById(R.id.Txt_CustomerType);
            tvsubmit = (TextView) itemView.findViewById(R.id.tvsubmit);
            tvRetailerConfirmation = (TextView) itemView.findViewById(R.id.tvRetailerConfirmation);
            tvParentApproval = (TextView) itemView.findViewById(R.id.tvParentApproval);

            et_BillNumber = (AppCompatEditText) itemView.findViewById(R.id.et_BillNumber);
            Rl_submit = (RelativeLayout) itemView.findViewById(R.id.Rl_submit);

            LL_BillNumber = (LinearLayout) itemView.findViewById(R.id.LL_BillNumber);
            LL_EnterBillNumber = (LinearLayout) itemView.findViewById(R.id.LL_EnterBillNumber);
            llSchemeName = (LinearLayout) itemView.findViewById(R.id.llSchemeName);
            llSchemeCode = (LinearLayout) itemView.findViewById(R.id.llSchemeCode);
            llEmpty = (LinearLayout) itemView.findViewById(R.id.llEmpty);
            Txt_BillNumber = (TextView) itemView.findViewById(R.id.Txt_BillNumber);
            imgAddBillNo = (ImageView) itemView.findViewById(R.id.imgAddBillNo);
            // The AllCaps filter upper-cases any text typed or set into the bill number field.
            et_BillNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            tvResendSMS = (TextView) itemView.findViewById(R.id.tvResendSMS);
            rlResendSMS = (RelativeLayout) itemView.findViewById(R.id.rlResendSMS);
            llResend = (LinearLayout) itemView.findViewById(R.id.llResend);
        }

    }

}
