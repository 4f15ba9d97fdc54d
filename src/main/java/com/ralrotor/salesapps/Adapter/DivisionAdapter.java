/*
 * Lists one editable invoice value per product division, labelled with that division's name. What
 * the user types is written back into the row's DivisionListInfo through setEditTextValue and also
 * copied into the static InvoiceClaim.setInvoiceValue. Each holder keeps the TextWatcher it last
 * attached so the next bind can detach it before restoring text. addAll, add and clearAll change
 * the list and then redraw all rows; filter rebuilds the list from a caller-held full list by
 * division name.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.OrderHistory.InvoiceClaim;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.DivisionListInfo;

import java.util.ArrayList;

public class DivisionAdapter extends RecyclerView.Adapter<DivisionAdapter.MyViewHolder> {

    private LayoutInflater infalter;
    private Activity mContext;
    private ArrayList<DivisionListInfo> data = new ArrayList<DivisionListInfo>();


    int DisplyaWidth;
    Display display;

    public DivisionAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addAll(ArrayList<DivisionListInfo> result) {
        try {
            data.clear();
            data.addAll(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(DivisionListInfo data1) {
        try {
            data.add(data1);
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

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewMyViewTradeRegistered = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_invoice_claim_value,
                parent, false);
        return new MyViewHolder(viewMyViewTradeRegistered);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final int pos = position;
        try {


            // The label and the hint both read "<division> Invoice Value".
            holder.tvInvoiceValue.setText("" + data.get(pos).getProduct_DivisionName() + " Invoice Value");

            holder.etInvoiceValue.setHint("" + data.get(pos).getProduct_DivisionName() + " Invoice Value");

            // The old watcher must come off before setText. Otherwise restoring this item's saved
            // value would fire it and write the text into the item the holder showed before.
            // Removing it also stops watchers piling up on a recycled field.
            if (holder.watcher != null) {
                holder.etInvoiceValue.removeTextChangedListener(holder.watcher);
            }
            // The saved value is restored while no watcher is attached, so showing it triggers no
            // write-back.
            holder.etInvoiceValue.setText(data.get(pos).getEditTextValue());

            // Captures pos and holder, so edits land on the item bound now.
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        String Invoicevalue = s.toString();
                        // Holds the raw text of the field edited last, whichever division it
                        // belongs to; earlier edits are not summed here.
                        InvoiceClaim.setInvoiceValue = Invoicevalue;
                        // Reading the EditText gives the same text as s. The item keeps it so that
                        // rebinding after a scroll shows it again.
                        data.get(pos).setEditTextValue(holder.etInvoiceValue.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.etInvoiceValue.addTextChangedListener(holder.watcher);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatEditText etInvoiceValue;
        TextView tvInvoiceValue;
        /**
         * The watcher attached at the last bind; null until the first bind.
         */
        TextWatcher watcher;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            etInvoiceValue = (AppCompatEditText) itemView.findViewById(R.id.etInvoiceValue);
            tvInvoiceValue = (TextView) itemView.findViewById(R.id.tvInvoiceValue);


        }
    }

    /**
     * Items are added by reference, so edit values saved in them survive a filter change as long
     * as the caller's full list holds the same objects. Empty text restores the full list, and a
     * null entry never matches any other text.
     */
    public void filter(String Text, ArrayList<DivisionListInfo> CountryList) {
        Text = Text.toLowerCase();
        data.clear();
        if (Text.length() == 0) {
            data.addAll(CountryList);
        } else {
            for (int i = 0; i < CountryList.size(); i++) {
                String BusiPartName = CountryList.get(i) == null ? "" : CountryList.get(i).getProduct_DivisionName().toLowerCase();
                if (BusiPartName.contains(Text)) {
                    data.add(CountryList.get(i));
                }
            }
        }

        notifyDataSetChanged();
    }

}
