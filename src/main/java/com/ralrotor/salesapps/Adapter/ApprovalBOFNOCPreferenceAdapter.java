/*
 * Lists products with a check mark, a quantity and a read-only priority spinner so that products
 * can be marked for selection. Each row's record carries isSelected, NOCApproved, a preference
 * number and a text value set through setEditTextFareValue. Binding writes the preference into the
 * spinner, the edit text and that text value. Tapping the check mark flips isSelected on records
 * that are not NOC-approved and then rebinds the whole list, which redraws every icon from its
 * record. The list is replaced or extended through addAll, add and clearAll. Creating each view
 * holder also rebuilds an adapter-wide alert dialog from the progressdialog layout.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFPreferenceProductListInfo;

import java.util.ArrayList;

public class ApprovalBOFNOCPreferenceAdapter extends RecyclerView.Adapter<ApprovalBOFNOCPreferenceAdapter.MyViewHolder> {

    private Activity mContext;
    private LayoutInflater infalter;
    private ArrayList<BOFPreferenceProductListInfo> data = new ArrayList<>();
    String setPreference = "";
    int DisplyaWidth;
    Display display;

    /**
     * Views of the shared alert dialog. The most recently created view holder sets them, replacing
     * those of earlier holders.
     */
    TextView toolbar_title, Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    ProgressBar Pro_Progress;
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    RelativeLayout Rl_Ok, Rl_AddMore;

    public ApprovalBOFNOCPreferenceAdapter(Activity mContext) {
        infalter = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Clears before copying, so a null argument leaves the list empty. The error is only printed,
     * and the adapter is still notified.
     */
    public void addAll(ArrayList<BOFPreferenceProductListInfo> item_arraylst) {
        try {
            data.clear();
            data.addAll(item_arraylst);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BOFPreferenceProductListInfo item_arraylst) {
        try {
            data.add(item_arraylst);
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preference_bof_noc_product_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // The display width is read again on every bind. The product name is enlarged to 20
            // only when the reported width is exactly 800; any other width keeps the layout's
            // size.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // The icon is taken straight from the record's flag, which is why the check mark
            // handler can simply flip the flag and rebind.
            if (data.get(position).isSelected){
                holder.ivCheckMark.setImageResource(R.drawable.ic_checked);
            }else {
                holder.ivCheckMark.setImageResource(R.drawable.ic_unchecked);
            }

            holder.txtProductName.setText(data.get(position).getProductName());
            int qty_product = data.get(position).getQty();
            // Concatenating with an empty string turns the int quantity into text; passing the int
            // directly to setText would be read as a resource id.
            holder.txtQuantity.setText(""+qty_product);

            if(DisplyaWidth == 800){
                holder.txtProductName.setTextSize(20);
            }

            // The spinner is disabled and not clickable, so the priority can only be viewed. It
            // changes only through the setSelection call below.
            holder.spSetPriority.setEnabled(false);
            holder.spSetPriority.setClickable(false);
            holder.spSetPriority.setAdapter(new SpinnerIntegerAdapter(
                    mContext, R.layout.list_item_search_alert_dailog, Constants.priority));


            ////Set Preference position with Spinner///
            holder.spSetPriority.setSelection(data.get(position).getPreference());

            holder.spSetPriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    try {

                        // Whenever a selection is delivered, the chosen item's text, turned into a
                        // string by concatenation, becomes both the record's stored value and the
                        // edit text's content.
                        StringBuilder strBuilder = new StringBuilder();
                        strBuilder.append("" + holder.spSetPriority.getSelectedItem());
                        data.get(position).setEditTextFareValue(strBuilder.toString());

                        holder.etSelectPriority.setText(strBuilder.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The preference number is also written directly. This fills the row and the record's
            // text value even before the spinner reports its selection, which then overwrites both
            // with the item text.
            holder.etSelectPriority.setText(String.valueOf(data.get(position).getPreference()));
            data.get(position).setEditTextFareValue(String.valueOf(data.get(position).getPreference()));



            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try{

                        // Rows that are already NOC-approved ignore taps, so their selection state
                        // stays as loaded.
                        if(!data.get(position).NOCApproved){

                            boolean isSeleced = data.get(position).isSelected;
                            data.get(position).isSelected = !isSeleced;
                            // A full notifyDataSetChanged rebinds every row. This redraws the icon
                            // from the flipped flag and also reattaches all listeners.
                            notifyDataSetChanged();
                        }


                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });





        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void checkDuplicateData(final StringBuilder strBuilder, int position) {

        for (int i = 0; i < data.size(); i++) {
            if (Utils.isNotEmpty(data.get(position).getEditTextFareValue())
                    && data.get(position).getEditTextFareValue().equalsIgnoreCase(data.get(i).getEditTextFareValue())) {

                setPreference = data.get(position).getEditTextFareValue();
                break;
            }
        }

        if (Utils.isNotEmpty(data.get(position).getEditTextFareValue())
                && data.get(position).getEditTextFareValue().equalsIgnoreCase(setPreference)) {

            setPreference = data.get(position).getEditTextFareValue();

            Log.e("data=>",setPreference);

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
            data.get(position).setEditTextFareValue(strBuilder.toString());
            setPreference = data.get(position).getEditTextFareValue();
        }


    }

    /**
     * The id is the row index, so it moves with the row when items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProductImage, ivCheckMark;
        TextView txtProductName, txtQuantity;
        AppCompatSpinner spSetPriority;
        AppCompatEditText etSelectPriority;


        /**
         * Each holder builds a new dialog from the progressdialog layout and stores it and its
         * views in adapter-wide fields. Only the dialog from the latest holder stays reachable
         * through those fields.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();

            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);

            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);

            ivCheckMark = (ImageView) itemView.findViewById(R.id.ivCheckMark);
            ivProductImage = (ImageView) itemView.findViewById(R.id.ivProductImage);
            txtProductName = (TextView) itemView.findViewById(R.id.txtProductName);
            txtQuantity = (TextView) itemView.findViewById(R.id.txtQuantity);
            spSetPriority = (AppCompatSpinner) itemView.findViewById(R.id.spSetPriority);
            etSelectPriority = (AppCompatEditText) itemView.findViewById(R.id.etSelectPriority);

        }
    }

}
