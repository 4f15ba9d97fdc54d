/*
 * Shows product-wise order summary rows from a list of ProductSummaryListInfo items in a
 * RecyclerView, one table row per product and month. As in the invoice-claim adapter, addAll, add,
 * clearAll and filter replace or narrow the shown list and then call notifyDataSetChanged. filter
 * rebuilds it from a caller-kept source list. onBindViewHolder writes the product name with its
 * code, the order month and year, and the product count into three text views. It also alternates
 * the row background by position so neighbouring rows stand apart.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.ProductSummaryListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ProductOrderSummaryAdapter extends RecyclerView.Adapter<ProductOrderSummaryAdapter.MyViewHolder> {
    SimpleDateFormat format,format1;
    private Activity mContext;
    boolean editBillNo=false;
    private LayoutInflater infalter;
    /**
     * Rows currently shown, filled by copying items in, never by keeping a caller's list.
     */
    private ArrayList<ProductSummaryListInfo> data = new ArrayList<>();
    // AlertBox
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    TextView txt_setContent,Txt_Ok,Txt_Message;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok,Rl_AddMore;
    ImageView Img_ErrorMsg;
    int DisplyaWidth;
    Display display;



    public int getCount() {
        return data.size();
    }

    public ProductOrderSummaryAdapter(Activity c) {
        infalter = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = c;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }


    /**
     * If copying throws after the clear, the list stays empty and the view redraws empty.
     */
    public void addAll(ArrayList<ProductSummaryListInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    public void add(ProductSummaryListInfo data) {
        try {
            this.data.add(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds the rows from the source list in order, keeping an item when the lowercased
     * employee name, employee code or product name contains the lowercased query. The else-chain
     * adds each item at most once, and an empty query copies everything. A null item is compared
     * as "". A null field in a non-null item is lowercased directly, so it throws out of the
     * method: only the matches found so far remain, and no redraw is requested.
     */
    public void filter(String charText,ArrayList<ProductSummaryListInfo> OfflineOrderHistoryList) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(OfflineOrderHistoryList);
        } else {
            for (int i=0;i<OfflineOrderHistoryList.size();i++){

                String employeeName = OfflineOrderHistoryList.get(i)==null?"":OfflineOrderHistoryList.get(i).getEmployeeName().toLowerCase();

                if (employeeName.contains(charText))
                {
                    data.add(OfflineOrderHistoryList.get(i));
                }
                else
                {
                    String employeeCode = OfflineOrderHistoryList.get(i)==null?"":OfflineOrderHistoryList.get(i).getEmployeeCode().toLowerCase();
                    if (employeeCode.contains(charText))
                    {
                        data.add(OfflineOrderHistoryList.get(i));
                    }
                    else {
                        // Last field tried; an item that matches none of the three is left out.
                        String productName = OfflineOrderHistoryList.get(i)==null?"":OfflineOrderHistoryList.get(i).getProductName().toLowerCase();
                        if (productName.contains(charText))
                        {
                            data.add(OfflineOrderHistoryList.get(i));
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
    public ProductOrderSummaryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_productwise_summary_adapter, parent, false);
        return new ProductOrderSummaryAdapter.MyViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        // Returns the position, so ids change whenever filter narrows the list.
        return i;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate, tvPlannedVisits, tvAreaName;
        TableRow Tbl_Layout;

        public MyViewHolder(final View view) {
            super(view);

            // These formats are set on the adapter for every new holder, but nothing in this bind
            // reads them.
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvPlannedVisits = (TextView) view.findViewById(R.id.tvPlannedVisits);
            tvAreaName = (TextView) view.findViewById(R.id.tvAreaName);
            Tbl_Layout = (TableRow) view.findViewById(R.id.Tbl_Layout);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull ProductOrderSummaryAdapter.MyViewHolder holder, final int position) {

        try {
            /********* Getting Device Display in width size ***********/
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            /************************************** Alert Box ***********************************/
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
            /**********************************************************************************/
            String ProductName = data.get(position).getProductName()+" ("+data.get(position).getProductCode()+")";
            ProductName = Utils.isNotEmpty(ProductName.replace("-", "/"))?ProductName.replace("-", "/"):"-";
            holder.tvDate.setText(ProductName);

            int orderMonth = data.get(position).getOrderMonth();
            int orderYear = data.get(position).getOrderYear();
            // The month and year print as plain integers joined by "/", with no zero padding, so
            // month 3 shows as "3/" followed by the year.
            holder.tvPlannedVisits.setText(orderMonth+"/"+orderYear);

            String ProductQty = data.get(position).getProductCount();
            // Appending "" turns a null count into the text "null" instead of failing.
            holder.tvAreaName.setText(ProductQty+"");

            // Position 0, the first row, and every other even position get the databackground
            // colour; odd positions get white, giving striped rows.
            if (position%2==0) {
                holder.Tbl_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.databackground));
            }else {
                holder.Tbl_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

        }
        catch(Exception ex){
            // A failure while binding is only logged, so views set before it keep their new
            // values.
            ex.printStackTrace();
        }



    }




}
