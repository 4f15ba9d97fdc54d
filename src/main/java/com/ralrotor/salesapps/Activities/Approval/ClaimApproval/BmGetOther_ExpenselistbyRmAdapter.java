/*
 * Lists BmGetOther_ExpenselistbyRmInfo expense records for the BmGetDA_Expenselistby_Rm host and
 * lets the approver edit an approved amount on each row. Each bind fills the read-only fields,
 * sets the status background from IsApproved, sends a receipt tap to the host's ShowRecieptImage,
 * and prefills the amount field. The field's text is copied into the bound record with
 * setEditTextValue at bind time and on every keystroke, so the edited amounts live on the record
 * objects that were passed to addAll. addAll, add and clearAll replace, append to or empty the
 * list, each then redrawing all rows.
 */
package com.ralrotor.salesapps.Activities.Approval.ClaimApproval;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmGetOther_ExpenselistbyRmInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class BmGetOther_ExpenselistbyRmAdapter extends RecyclerView.Adapter<BmGetOther_ExpenselistbyRmAdapter.MyViewHolder> {

    private LayoutInflater infalter;
    /**
     * Concrete host type, needed for ShowRecieptImage, its window manager and its resources.
     */
    private BmGetDA_Expenselistby_Rm mContext;
    private ArrayList<BmGetOther_ExpenselistbyRmInfo> data = new ArrayList<>();
    Display display;
    int DisplyaWidth;
    SimpleDateFormat sdf;

    public BmGetOther_ExpenselistbyRmAdapter(BmGetDA_Expenselistby_Rm context)
    {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the contents with the caller's record references. A null newData is caught after
     * the clear, which leaves an empty list, and the redraw still runs.
     */
    public void addAll(ArrayList<BmGetOther_ExpenselistbyRmInfo> newData)
    {
        try {
            data.clear();
            data.addAll(newData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BmGetOther_ExpenselistbyRmInfo info)
    {
        try {
            data.add(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll()
    {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bmget_otherexpenselistbyrm, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

            holder.tvExpenseTypeName.setText(Utils.isNotEmpty(data.get(position).ExpenseTypeName) ? data.get(position).ExpenseTypeName : "-");
            holder.tvRecieptNo.setText(Utils.isNotEmpty(data.get(position).RecieptNo) ? data.get(position).RecieptNo : "-");
            String ExpenseAmount = data.get(position).ExpenseAmount;
            // The amount is shown with no empty check, after a space and the rupee sign: "250"
            // becomes " ₹250".
            holder.tvExpenseAmount.setText(" ₹" + ExpenseAmount);
            holder.tvCreatedDateTime.setText(Utils.isNotEmpty(data.get(position).CreatedDateTime) ? data.get(position).CreatedDateTime.replace("-", "/") : "-");
            holder.tvRemark.setText(Utils.isNotEmpty(data.get(position).Remark) ? data.get(position).Remark : "-");
            // Without this removal, the setText below would fire the watcher from this holder's
            // previous bind and write the new text into the record of the row it showed before.
            if (holder.approvedWatcher != null) {
                holder.etApprovedAmount.removeTextChangedListener(holder.approvedWatcher);
            }
            // The field is always refilled from the claimed ExpenseAmount, or "0" when that is
            // empty. An amount typed into a row that then scrolls away and is rebound is therefore
            // replaced by the claimed value.
            holder.etApprovedAmount.setText(Utils.isNotEmpty(data.get(position).ExpenseAmount) ? data.get(position).ExpenseAmount : "0");
            // Resets the record's edited value to match what the field now shows, before any
            // watcher is attached.
            data.get(position).setEditTextValue(holder.etApprovedAmount.getText().toString());
            // IsApproved 0 gives the pending background and 1 the approved one. Any other number,
            // such as 2, gives the reject one.
            if(data.get(position).IsApproved == 0) {
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));
            }
            else if(data.get(position).IsApproved == 1)
            {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
            }
            else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
            }

            holder.Img_Reciept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the record at the position captured by this bind to the host, which
                    // shows the receipt.
                    mContext.ShowRecieptImage(data.get(position));
                }
            });

            // The watcher from the previous bind is removed before the setText above, and one
            // watcher for this position is attached here, so typing updates only this row.
            holder.approvedWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Reads the whole field rather than the changed span, so the record holds the
                    // full current text, for example "1500" after the last zero is typed.
                    data.get(position).setEditTextValue( holder.etApprovedAmount.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            holder.etApprovedAmount.addTextChangedListener(holder.approvedWatcher);

            // Only an exact 800-pixel width changes these sizes; other widths keep the layout's
            // text sizes.
            if (DisplyaWidth == 800) {
                holder.tvExpenseTypeName.setTextSize(16);
                holder.tvRecieptNo.setTextSize(16);
                holder.tvExpenseAmount.setTextSize(16);
                holder.tvCreatedDateTime.setTextSize(16);
                holder.tvRemark.setTextSize(16);
                holder.etApprovedAmount.setTextSize(16);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvExpenseTypeName, tvRecieptNo, tvExpenseAmount, tvCreatedDateTime, tvRemark;
        RelativeLayout tvStatus;
        ImageView Img_Reciept;
        AppCompatEditText etApprovedAmount;
        /**
         * Null until the first bind; it is kept so that the next bind can detach it.
         */
        TextWatcher approvedWatcher;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvExpenseTypeName = itemView.findViewById(R.id.tvExpenseTypeName);
            tvRecieptNo = itemView.findViewById(R.id.tvRecieptNo);
            tvExpenseAmount = itemView.findViewById(R.id.tvExpenseAmount);
            tvCreatedDateTime = itemView.findViewById(R.id.tvCreatedDateTime);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            Img_Reciept = itemView.findViewById(R.id.Img_Reciept);
            etApprovedAmount = itemView.findViewById(R.id.etApprovedAmount);


        }
    }
}
