/*
 * Shows the products of an order being edited, one row per product with its name, a quantity that
 * plus and minus buttons change, its line amount, and a delete button. The caller's TextView holds
 * the payable total. Each bind works out the row's amount, stores it back in the product, and then
 * adds up the whole list again, so the total and Constants.updateAmount follow every quantity
 * change. Deleting goes through a confirmation dialog built by the view holder. Confirming removes
 * the product from this list and from Constants.listOrderProductInfo, and the screen is closed
 * once no products remain.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.ProductInfo;

import java.util.ArrayList;
import java.util.Locale;

public class EditProductHistoryAdapter extends RecyclerView.Adapter<EditProductHistoryAdapter.MyViewHolder> {
    private ArrayList<ProductInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private Activity mContext;
    int DisplyaWidth;
    Display display;
    /**
     * Last row amount worked out in onBindViewHolder; it is overwritten on every bind, so it holds
     * no running total.
     */
    double totamt = 0.00;
    /**
     * Caller-owned label that calculateFinalTotalPrice writes the payable total into and paints
     * green.
     */
    TextView tvFinalTotal;
    /**
     * Confirmation dialog and its child views; every MyViewHolder constructor rebuilds all of
     * these, so showRemoveItemConfirmDialog uses the set from the most recently created holder.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;

    ProgressBar Pro_Progress;
    TextView Txt_Message, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;

    public EditProductHistoryAdapter(Activity activity, TextView tvFinalTotal) {
        infalter = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = activity;
        this.tvFinalTotal = tvFinalTotal;

    }

    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Ids equal positions, so an item's id changes when rows above it are removed.
     */
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_edit_product_item_adapter, parent, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {

            holder.tvPName.setText(Utils.isNotEmpty(data.get(position).ProductName) ? data.get(position).ProductName : "-");
            holder.tvQty.setText(Utils.isNotEmpty("" + data.get(position).itemQty) ? "" + data.get(position).itemQty : "-");
            // NetPrice is used when it is above zero; otherwise PTR is used. For example, NetPrice
            // 0, PTR 12.5 and quantity 3 give 37.5, shown as 37.50.
            totamt = (data.get(position).NetPrice > 0 ? data.get(position).NetPrice : data.get(position).PTR) * data.get(position).itemQty;
            String netPrice = "" + "Net Price : \n" +
                    "( \u20b9 " + (data.get(position).NetPrice > 0 ? data.get(position).NetPrice : data.get(position).PTR) + " * " + data.get(position).itemQty + " )" + " =" + " \u20b9 " + String.format("%.2f", totamt);
            // Keeps the product's Amount in step with what the row shows, so other code reading
            // the shared product objects sees the current line value.
            data.get(position).Amount = totamt;

            holder.tvNetPrice.setText(netPrice);

            holder.ivQtyPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The new quantity is read back from the label rather than from the
                        // product; non-numeric text throws, is caught, and leaves the quantity
                        // unchanged.
                        int plusCounter = Integer.parseInt(holder.tvQty.getText().toString()) + 1;

                        holder.tvQty.setText("" + plusCounter);

                        data.get(position).itemQty = plusCounter;
                        // A full refresh rebinds the rows, which recomputes this row's amount and
                        // the list total.
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.ivQtyMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int minusCounter = Integer.parseInt(holder.tvQty.getText().toString());
                        // The quantity never goes below 1; pressing minus at 1 does nothing, and
                        // removing a product needs the delete button.
                        if (minusCounter != 1) {
                            minusCounter = minusCounter - 1;

                            holder.tvQty.setText("" + minusCounter);

                            data.get(position).itemQty = minusCounter;
                            notifyDataSetChanged();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        showRemoveItemConfirmDialog(position);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Every bind adds up the whole list again, so the total is right whatever row was last
            // bound.
            calculateFinalTotalPrice();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reuses the shared dialog in its confirm mode: warning icon, both buttons showing, and the
     * progress bar hidden.
     */
    private void showRemoveItemConfirmDialog(final int pos) {
        try {
            alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog1.show();
            // Touching outside does not close it, so only the two buttons can dismiss it.
            alertDialog1.setCanceledOnTouchOutside(false);

            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);

            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("CANCEL");
            Txt_Message.setText("Are you sure you want to remove this item?");

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The product is removed by object from the shared order list before it leaves
                    // this list, because data.get(pos) must still find it.
                    Constants.listOrderProductInfo.remove(data.get(pos));

                    data.remove(data.get(pos));
                    notifyDataSetChanged();
                    // When rows remain, the rebinds after notifyDataSetChanged recompute the
                    // total; with none left nothing is bound, so the total is reset to 0.00 here
                    // before the screen is closed.
                    if (data.size() == 0) {
                        calculateFinalTotalPrice();
                        mContext.onBackPressed();
                    }
                    alertDialog1.dismiss();
                }
            });

            // This button is labelled CANCEL above and only closes the dialog.
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog1.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each product's price times quantity, using the same NetPrice-or-PTR rule as the row
     * text. With an empty list it shows 0.00.
     */
    public void calculateFinalTotalPrice() {
        double finalTotAmount = 0.00;
        for (int eachProduct = 0; eachProduct < data.size(); eachProduct++) {
            try {
                double totalCalc = (data.get(eachProduct).NetPrice > 0 ? data.get(eachProduct).NetPrice : data.get(eachProduct).PTR) * data.get(eachProduct).itemQty;
                //Calculated Total amount
                finalTotAmount = finalTotAmount + totalCalc;
            } catch (Exception e) {
                e.printStackTrace();
                // If one product fails, the method stops before updating the label or
                // Constants.updateAmount, so both keep their previous values.
                return;
            }
        }

        TextView tvTotPrice = tvFinalTotal;
        String rsSymbol = mContext.getString(R.string.Rs_Symbol);
        String totAmt = String.format("%.2f", finalTotAmount);
        // Rounded through Locale.US text because Double.parseDouble expects a dot as the decimal
        // separator, which the default locale may not use.
        Constants.updateAmount = Double.parseDouble(String.format(Locale.US, "%.2f", finalTotAmount));
        tvTotPrice.setText("Payable Price : " + rsSymbol + totAmt);


        //Set background Gradient GREEN
        int colors[] = new int[2];// colors for the gradient background
        // Both stops use the same colour and the corner radius is 0, giving a flat,
        // square-cornered fill.
        colors[0] = Color.parseColor("#1ea700");// green
        colors[1] = Color.parseColor("#1ea700");// green
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        float radius = 0;
        gd.setCornerRadius(radius);
        tvTotPrice.setBackground(gd);

    }

    /**
     * Replaces the contents with the given items; an exception while copying is only logged, and
     * the refresh still runs.
     */
    public void addAll(ArrayList<ProductInfo> items) {
        try {
            data.clear();
            data.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one product and refreshes every row.
     */
    public void add(ProductInfo items) {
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPName, tvNetPrice, tvQty;
        AppCompatImageView ivQtyPlus, ivQtyMinus,ivDelete;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Reads the screen width into the adapter field on every holder creation; nothing else
            // in this adapter reads it.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater li = mContext.getLayoutInflater();
            View promptsView = li.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(promptsView);
            alertDialog1 = AlertDialogBuilder.create();

            Pro_Progress = promptsView.findViewById(R.id.Pro_Progress);
            Txt_Message = promptsView.findViewById(R.id.Txt_Message);
            txt_setContent = promptsView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = promptsView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = promptsView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = promptsView.findViewById(R.id.Rl_AddMore);

            this.tvPName = itemView.findViewById(R.id.tvPName);
            this.tvNetPrice = itemView.findViewById(R.id.tvNetPrice);
            this.ivQtyMinus = itemView.findViewById(R.id.ivQtyMinus);
            this.tvQty = itemView.findViewById(R.id.tvQty);
            this.ivQtyPlus = itemView.findViewById(R.id.ivQtyPlus);
            this.ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
