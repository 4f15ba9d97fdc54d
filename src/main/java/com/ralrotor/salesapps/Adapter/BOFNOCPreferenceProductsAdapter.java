/*
 * Shows preference products in a RecyclerView: each row has a tick, a name, a quantity and a
 * priority spinner whose choice is copied into an edit field. The list changes only through
 * addAll, add and clearAll, and each of these refreshes every row. Binding first sets each row's
 * fare value from its stored preference. The spinner listener then replaces that value with the
 * chosen item's text, so anyone reading getEditTextFareValue gets the latest choice. Rows other
 * than NOC approved ones toggle their tick freely, and every view holder rebuilds an alert dialog
 * whose views are kept in adapter fields.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFPreferenceProductListInfo;

import java.util.ArrayList;

public class BOFNOCPreferenceProductsAdapter extends RecyclerView.Adapter<BOFNOCPreferenceProductsAdapter.MyViewHolder> {
    /**
     * The list is owned by the adapter and filled by copying, but the items are shared, so changes
     * to isSelected and the fare value show up in any other list holding the same objects.
     */
    private ArrayList<BOFPreferenceProductListInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private Activity mContext;
    /**
     * Each MyViewHolder constructor rebuilds this dialog and its views, so these fields always
     * refer to the dialog of the most recently created holder.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    int DisplyaWidth;
    Display display;
    ProgressBar Pro_Progress;
    TextView txt_setContent, Txt_Message, toolbar_title, Txt_Ok;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_AddMore, Rl_Ok;
    String setPreference = "";

    /**
     * The inflater comes from the activity, but onCreateViewHolder inflates from the parent's
     * context instead.
     */
    public BOFNOCPreferenceProductsAdapter(Activity context) {
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getCount() {
        return data.size();
    }

    /**
     * The id is just the position, so it names a slot rather than a product and changes whenever
     * rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This replaces the contents. A null list makes ArrayList.addAll throw after the clear; the
     * exception is printed, the adapter is left empty and the rows are still refreshed.
     */
    public void addAll(final ArrayList<BOFPreferenceProductListInfo> dataList) {
        try {
            data.clear();
            data.addAll(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * ArrayList accepts a null item. Binding that row then throws inside the try, so the reused
     * view keeps whatever it showed before.
     */
    public void add(final BOFPreferenceProductListInfo obj) {
        try {
            data.add(obj);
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preference_bof_noc_product_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // The width is read in pixels on every bind, and only a display exactly 800 wide
            // switches the name to 20sp.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            holder.txtProductName.setText(data.get(position).getProductName());
            int ProductQuantity = data.get(position).getQty();
            // Appending an empty string turns the int into text, because setText with a bare int
            // would be read as a string resource id.
            holder.txtQuantity.setText(ProductQuantity + "");
            if (DisplyaWidth == 800) {
                holder.txtProductName.setTextSize(20f);
            }

//  Set Selected Priority
            holder.spSetPriority.setAdapter(new SpinnerIntegerAdapter(mContext, R.layout.list_item_search_alert_dailog, Constants.priority));
            // The stored preference is used as an index into Constants.priority, so it must be a
            // valid index into that array; a preference of 2 selects the third entry.
            holder.spSetPriority.setSelection(data.get(position).getPreference());
            // The listener captures this bind's position and is replaced on every bind, so a
            // recycled holder writes only to the row it currently shows.
            holder.spSetPriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
                    try {
                        StringBuilder setPref = new StringBuilder();
                        // Appending the selected item to a builder gives its text form whatever
                        // its type, and that text becomes both the row's fare value and the
                        // field's content.
                        setPref.append("").append(holder.spSetPriority.getSelectedItem());
                        data.get(position).setEditTextFareValue(setPref.toString());
                        holder.etSelectPriority.setText(setPref.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // This sets the field and the fare value from the stored preference so the row already
            // holds a value before the spinner reports any selection.
            holder.etSelectPriority.setText(String.valueOf(data.get(position).getPreference()));
            data.get(position).setEditTextFareValue(String.valueOf(data.get(position).getPreference()));
            holder.etSelectPriority.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field works as a trigger: a tap opens the spinner's dropdown instead of
                    // editing text.
                    holder.spSetPriority.performClick();
                }
            });

            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Approved rows ignore taps, and the other rows toggle independently, so
                        // several can be ticked at once. The full refresh redraws the tick image.
                        if (!data.get(position).NOCApproved) {
                            data.get(position).isSelected = !data.get(position).isSelected;
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkDuplicateData(StringBuilder setPref, int position) {
        for (int i = 0; i < data.size(); i++) {
            if (Utils.isNotEmpty(data.get(position).getEditTextFareValue())
                    && data.get(position).getEditTextFareValue()
                    .equalsIgnoreCase(data.get(i).getEditTextFareValue())) {
                setPreference = data.get(position).getEditTextFareValue();
                break;
            }
        }
        if (Utils.isNotEmpty(data.get(position).getEditTextFareValue()) &&
                data.get(position).getEditTextFareValue().equalsIgnoreCase(setPreference)) {
            setPreference = data.get(position).getEditTextFareValue();
            Log.e("data=>", setPreference);
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Txt_Message.setText("Sorry! You cannot set same preference for multiple product.");
            Img_ErrorMsg.setImageResource(R.drawable.virus);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        } else {
            data.get(position).setEditTextFareValue(setPref.toString());
            setPreference = data.get(position).getEditTextFareValue();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtProductName, txtQuantity;
        ImageView ivCheckMark, ivProductImage;
        AppCompatSpinner spSetPriority;
        AppCompatEditText etSelectPriority;

        public MyViewHolder(View view) {
            super(view);
            // Dialog views are looked up in the inflated progressdialog layout and row views in
            // the row passed in; searching the wrong one returns null.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            final View dialogView = mContext.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = dialogView.findViewById(R.id.Rl_AddMore);

            ivCheckMark = view.findViewById(R.id.ivCheckMark);
            ivProductImage = view.findViewById(R.id.ivProductImage);
            txtProductName = view.findViewById(R.id.txtProductName);
            txtQuantity = view.findViewById(R.id.txtQuantity);
            // The spinner holds the actual choice, and etSelectPriority only displays it and opens
            // the spinner.
            spSetPriority = view.findViewById(R.id.spSetPriority);
            etSelectPriority = view.findViewById(R.id.etSelectPriority);
        }
    }
}
