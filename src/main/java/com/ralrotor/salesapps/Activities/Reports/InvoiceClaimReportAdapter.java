/*
 * Shows invoice-claim rows from a list of OfflineOrderHistoryInfo items in a RecyclerView, one
 * card per order. The list is replaced through addAll, add, clearAll and filter, and each of these
 * calls notifyDataSetChanged. filter rebuilds the list from a source list the caller keeps.
 * onBindViewHolder reads one item and fills its card: order number, reformatted date, total,
 * names, customer type and three claim-status lines. The date formats are adapter fields set in
 * each MyViewHolder constructor, so binding relies on a holder having been built first, which
 * RecyclerView always does. The resend-SMS click passes the bound item to
 * InvoiceClaimReport.resendClaimInvoiceSMS.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OfflineOrderHistoryInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class InvoiceClaimReportAdapter extends RecyclerView.Adapter<InvoiceClaimReportAdapter.MyViewHolder> {
    /**
     * format1 parses the trimmed source timestamp and format reprints it. Every new MyViewHolder
     * replaces both, and onBindViewHolder reads them.
     */
    SimpleDateFormat format,format1;
    private Activity mContext;
    boolean editBillNo=false;
    private LayoutInflater infalter;
    /**
     * Rows currently shown. This is the adapter's own list: addAll and filter copy items into it
     * rather than keeping the caller's list, so a later clear here leaves the caller's list
     * intact.
     */
    private ArrayList<OfflineOrderHistoryInfo> data = new ArrayList<>();
    // AlertBox
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    TextView txt_setContent,Txt_Ok,Txt_Message;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok,Rl_AddMore;
    ImageView Img_ErrorMsg;
    /**
     * Pixel width of the default display, read again on every bind and compared against exactly
     * 800 to choose font sizes.
     */
    int DisplyaWidth;
    Display display;



    /**
     * Gives the same count as getItemCount.
     */
    public int getCount() {
        return data.size();
    }

    public InvoiceClaimReportAdapter(Activity c) {
        infalter = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = c;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }


    /**
     * The clear runs before the copy, so if copying throws (for example on a null argument), the
     * list stays empty and the view still redraws as empty.
     */
    public void addAll(ArrayList<OfflineOrderHistoryInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Appends one item, even a null one, then redraws the whole list rather than only the new
     * position.
     */
    public void add(OfflineOrderHistoryInfo data) {
        try {
            this.data.add(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds the shown rows from the given source list, keeping source order. The query is
     * lowercased and matched as a substring against the lowercased stockist name, business name,
     * code and order number, tried in that order. Because the checks are an else-chain, each item
     * is added at most once even if several fields match. An empty query copies every item, and a
     * null query throws before data is cleared. Example: the query "AB" becomes "ab", and an item
     * with stockist "Xyz" and business "Abc Traders" is kept through the business-name check.
     */
    public void filter(String charText,ArrayList<OfflineOrderHistoryInfo> OfflineOrderHistoryList) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(OfflineOrderHistoryList);
        } else {
            for (int i=0;i<OfflineOrderHistoryList.size();i++){

                // A null item or a null field is compared as "", which matches nothing once the
                // query is non-empty. So null items drop out of any non-empty search but are kept
                // by an empty one.
                String StockistName = OfflineOrderHistoryList.get(i)==null||OfflineOrderHistoryList.get(i).getStockistName()==null?"":OfflineOrderHistoryList.get(i).getStockistName().toLowerCase();

                if (StockistName.contains(charText))
                {
                    data.add(OfflineOrderHistoryList.get(i));
                }
                else
                {
                    String BusinessName = OfflineOrderHistoryList.get(i)==null||OfflineOrderHistoryList.get(i).getBusinessName()==null?"":OfflineOrderHistoryList.get(i).getBusinessName().toLowerCase();
                    if (BusinessName.contains(charText))
                    {
                        data.add(OfflineOrderHistoryList.get(i));
                    }
                    else {
                        String Code = OfflineOrderHistoryList.get(i)==null||OfflineOrderHistoryList.get(i).getCode()==null?"":OfflineOrderHistoryList.get(i).getCode().toLowerCase();
                        if (Code.contains(charText))
                        {
                            data.add(OfflineOrderHistoryList.get(i));
                        }
                        else {
                            String OrderNo = OfflineOrderHistoryList.get(i)==null||OfflineOrderHistoryList.get(i).getOrderNo()==null?"":OfflineOrderHistoryList.get(i).getOrderNo().toLowerCase();
                            if (OrderNo.contains(charText))
                            {
                                data.add(OfflineOrderHistoryList.get(i));
                            }
                        }

                    }
                }

            }


        }
        notifyDataSetChanged();

    }

    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public InvoiceClaimReportAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listorder_claim_report_details, parent, false);
        return new InvoiceClaimReportAdapter.MyViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView Txt_OrederNo, Txt_OrederDate, Txt_GrantTotal, Txt_StockistName, Txt_OrN, Txt_GT, Txt_SN, Txt_oD, Txt_PD, Txt_BPName,Txt_BusiName,
                Txt_BpName,Txt_BName,Txt_CustType,Txt_CustomerType;


        ImageView Img_ListProductDetail,imgAddBillNo;
        CardView Card_OrderProductDetails;
        RelativeLayout Rl_submit,rlResendSMS;
        TextView tvsubmit,tvRetailerConfirmation,tvParentApproval,tvResendSMS;
        LinearLayout llResend;

        AppCompatEditText et_BillNumber;
        LinearLayout LL_BillNumber,LL_EnterBillNumber;
        TextView Txt_BillNumber;
        public MyViewHolder(final View view) {
            super(view);

            // Locale.US keeps digit and field parsing fixed regardless of the device language.
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            Txt_OrederNo = (TextView) view.findViewById(R.id.Txt_OrederNo);
            Txt_OrederDate = (TextView) view.findViewById(R.id.Txt_OrederDate);
            Txt_GrantTotal = (TextView) view.findViewById(R.id.Txt_GrantTotal);
            Txt_StockistName = (TextView) view.findViewById(R.id.Txt_StockistName);
            Img_ListProductDetail = (ImageView) view.findViewById(R.id.Img_ListProductDetail);
            Card_OrderProductDetails = (CardView) view.findViewById(R.id.Card_OrderProductDetails);
            Txt_OrN = (TextView) view.findViewById(R.id.Txt_OrN);
            Txt_GT = (TextView) view.findViewById(R.id.Txt_GT);
            Txt_SN = (TextView) view.findViewById(R.id.Txt_SN);
            Txt_oD = (TextView) view.findViewById(R.id.Txt_oD);
            Txt_PD = (TextView) view.findViewById(R.id.Txt_PD);
            Txt_BPName = (TextView) view.findViewById(R.id.Txt_BPName);

            Txt_BpName = (TextView) view.findViewById(R.id.Txt_BpName);
            Txt_BName = (TextView) view.findViewById(R.id.Txt_BName);
            Txt_BusiName = (TextView) view.findViewById(R.id.Txt_BusiName);
            Txt_CustType = (TextView) view.findViewById(R.id.Txt_CustType);
            Txt_CustomerType = (TextView) view.findViewById(R.id.Txt_CustomerType);

            tvsubmit = (TextView) view.findViewById(R.id.tvsubmit);
            tvRetailerConfirmation = (TextView) view.findViewById(R.id.tvRetailerConfirmation);
            tvParentApproval = (TextView) view.findViewById(R.id.tvParentApproval);

            et_BillNumber = (AppCompatEditText) view.findViewById(R.id.et_BillNumber);
            Rl_submit = (RelativeLayout) view.findViewById(R.id.Rl_submit);
            LL_BillNumber = (LinearLayout) view.findViewById(R.id.LL_BillNumber);
            LL_EnterBillNumber = (LinearLayout) view.findViewById(R.id.LL_EnterBillNumber);
            Txt_BillNumber = (TextView) view.findViewById(R.id.Txt_BillNumber);
            imgAddBillNo = (ImageView) view.findViewById(R.id.imgAddBillNo);
            // Turns letters typed into the bill-number box to upper case as they are entered.
            et_BillNumber.setFilters(new InputFilter[] {new InputFilter.AllCaps()});


            tvResendSMS=(TextView)view.findViewById(R.id.tvResendSMS);
            rlResendSMS=(RelativeLayout)view.findViewById(R.id.rlResendSMS);
            llResend=(LinearLayout)view.findViewById(R.id.llResend);


        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        try {
            /********* Getting Device Display in width size ***********/
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            /*************************************************/
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);



            // A null or empty order number is shown as "-".
            final String OrderNo = Utils.isNotEmpty(data.get(position).getOrderNo())?data.get(position).getOrderNo():"-";
            holder.Txt_OrederNo.setText(OrderNo);
            String dt = data.get(position).getCreatedDateTime();
            // The first 16 characters of a timestamp shaped like yyyy-MM-ddTHH:mm:ss are kept and
            // the T becomes a space. The result is parsed with format1 and printed by format as
            // dd/MM/yyyy. A null value or one shorter than 16 characters throws here, and the
            // outer catch then leaves every later view of this row as it was.
            String dt_str = dt.substring(0, 16).replace("T", " ");

            java.util.Date dt2 = format1.parse(dt_str);  //  convert string to date
            dt_str = format.format(dt2) + "";

            String OrederDate = Utils.isNotEmpty(dt_str.replace("-", "/"))?dt_str.replace("-", "/"):"-";
            holder.Txt_OrederDate.setText(OrederDate);


            String TotalAmount = " ₹ " + data.get(position).getTotalAmount();
            TotalAmount = Utils.isNotEmpty(TotalAmount) ?TotalAmount : "-";
            holder.Txt_GrantTotal.setText(TotalAmount);

            String StockistName = Utils.isNotEmpty(data.get(position).getStockistName())?data.get(position).getStockistName():"-";
            holder.Txt_StockistName.setText(StockistName);
            String BusiName = data.get(position).getBusinessName();
            String Code = data.get(position).getCode();
            // Business name and code are joined with no empty check, so name "Abc" and code "12"
            // show "Abc (#12)", while a null part prints as "null".
            holder.Txt_BpName.setText(BusiName + " (#" + Code + ")");


            // The flag chooses between the two fixed labels "Stockist" and "Retailer".
            if (data.get(position).getIsStockist()) {
                holder.Txt_CustomerType.setText("Stockist");
            } else {
                holder.Txt_CustomerType.setText("Retailer");
            }

            // A non-empty claim date-time marks the claim as made. Only then are the
            // retailer-confirmation and supervisor lines shown; otherwise both are hidden.
            if (!Utils.isEmpty(data.get(position).getInvoiceClaimDateTime())) {
                holder.tvsubmit.setText( "Invoice Claim : Yes");
                holder.tvsubmit.setTextColor(mContext.getResources().getColor(R.color.charging));

                holder.tvRetailerConfirmation.setVisibility(View.VISIBLE);
                holder.tvParentApproval.setVisibility(View.VISIBLE);
            } else {
                holder.tvRetailerConfirmation.setVisibility(View.GONE);
                holder.tvParentApproval.setVisibility(View.GONE);
                holder.tvsubmit.setText("Invoice Claim : No");
                holder.tvsubmit.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }


            // Response codes 0, 1 and 2 map to Pending, Yes and No. Any other value leaves this
            // view's previous text and colour, which on a recycled card belong to an earlier row.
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


            // Shows "Yes" only when the approve field is non-empty. When both fields are empty, or
            // only the reject field is set, it shows "No" in the reject colour.
            if (Utils.isEmpty(data.get(position).getClaimApproveByRM()) && Utils.isEmpty(data.get(position).getClaimRejectByRM()) ) {
                holder.tvParentApproval.setText("Supervisor Approval : No");
                holder.tvParentApproval.setTextColor(mContext.getResources().getColor(R.color.reject));

            }else if (!Utils.isEmpty(data.get(position).getClaimApproveByRM())) {
                holder.tvParentApproval.setText("Supervisor Approval : Yes");
                holder.tvParentApproval.setTextColor(mContext.getResources().getColor(R.color.charging));
            }else {
                holder.tvParentApproval.setText("Supervisor Approval : No");
                holder.tvParentApproval.setTextColor(mContext.getResources().getColor(R.color.reject));
            }



            if (!Utils.isEmpty(data.get(position).getInvoiceClaimDateTime())&&data.get(position).getRetailerSMSResponse() == 0&& data.get(position).getRetailerSMSResend()== false)
            {
                holder.llResend.setVisibility(View.GONE);

            } else {
                holder.llResend.setVisibility(View.GONE);

            }





            /*********************Manage Font Size According to the Device width********************/
            if (DisplyaWidth == 800) {
                // Only a display exactly 800 pixels wide gets these 16sp sizes, with the
                // bill-number box at 12sp.
                holder.Txt_OrederNo.setTextSize(16);
                holder.Txt_OrederDate.setTextSize(16);
                holder.Txt_GrantTotal.setTextSize(16);
                holder.Txt_StockistName.setTextSize(16);

                holder.Txt_BusiName.setTextSize(16);
                holder.Txt_BpName.setTextSize(16);
                holder.Txt_CustomerType.setTextSize(16);
                holder.tvsubmit.setTextSize(16);
                holder.tvRetailerConfirmation.setTextSize(16);
                holder.tvParentApproval.setTextSize(16);
                holder.Txt_BillNumber.setTextSize(16);
                holder.et_BillNumber.setTextSize(12);
                holder.tvResendSMS.setTextSize(16);

            } else {

                // Every other width, wider or narrower than 800, gets 12sp, with the bill-number
                // box at 10sp.
                holder.Txt_OrederNo.setTextSize(12);
                holder.Txt_OrederDate.setTextSize(12);
                holder.Txt_GrantTotal.setTextSize(12);
                holder.Txt_StockistName.setTextSize(12);

                holder.Txt_BusiName.setTextSize(12);
                holder.Txt_BpName.setTextSize(12);
                holder.Txt_CustomerType.setTextSize(12);
                holder.tvsubmit.setTextSize(12);
                holder.tvRetailerConfirmation.setTextSize(12);
                holder.tvParentApproval.setTextSize(12);
                holder.Txt_BillNumber.setTextSize(12);
                holder.tvResendSMS.setTextSize(12);
                holder.et_BillNumber.setTextSize(10);
            }
            /****************************************************************************************/



            //  Resend the claim SMS
            holder.rlResendSMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured when the row is bound and looked up when it is
                    // clicked. If the list has changed since binding, the item now at that index
                    // is the one sent.
                    InvoiceClaimReport.resendClaimInvoiceSMS(data.get(position));
                }
            });


        }
        catch(Exception ex){
            // Any failure during binding is only logged. Views set before the failure keep their
            // new values and later ones keep whatever the recycled card held.
            ex.printStackTrace();
        }



    }



}
