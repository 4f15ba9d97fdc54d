/*
 * Shows rejected claim invoices in a RecyclerView, one row per record with its invoice image,
 * order number, editable invoice date and value, and upload, add and remove controls. Callers fill
 * the list with addAll, add or clearAll, and each of these ends in notifyDataSetChanged so every
 * visible row is rebound. onBindViewHolder fills the row and hands each click to a static method
 * of RejectedBOFDetail, together with the record and the row's views. Tapping the date field opens
 * a date picker that writes the chosen date back as dd/MM/yyyy and also stores its weekday name
 * through PreferenceManager.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrotor.salesapps.Activities.RejectBOF.RejectedBOFDetail;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.RejectedBOFClaimInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class RejectedClaimBOFAdapter extends RecyclerView.Adapter<RejectedClaimBOFAdapter.MyViewHolder> {


    /**
     * Hosting Activity; Glide, the date picker dialog and the spinner colour lookup all need it.
     */
    private Activity mContext;
    private LayoutInflater infalter;
    /**
     * Backing list owned by the adapter; addAll copies the caller's records into it.
     */
    private ArrayList<RejectedBOFClaimInfo> data = new ArrayList<RejectedBOFClaimInfo>();
    /**
     * Placeholder spinner shared by all rows; it is replaced each time a MyViewHolder is created,
     * and every bind uses the latest one.
     */
    CircularProgressDrawable circularProgressDrawable;

    public RejectedClaimBOFAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears, then copies. A null argument makes addAll throw after the clear; the catch logs it
     * and the adapter ends up empty but still notified.
     */
    public void addAll(ArrayList<RejectedBOFClaimInfo> data1) {
        try {
            data.clear();
            data.addAll(data1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    /**
     * Appends one record, then rebinds the whole list rather than only the new row.
     */
    public void add(RejectedBOFClaimInfo data1) {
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rejected_claim_bof_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        try {
            // With both caches off, Glide fetches the image again on every bind; the spinner shows
            // meanwhile and a gray square shows if loading fails.
            Glide.with(mContext)
                    .load(data.get(position).getInvoiceImage())
                    .placeholder(circularProgressDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.bg_gridview_graysqure)
                    .into(holder.ivProductImage);

            // Missing values display as "-"; the date picker fails to parse that text and so
            // starts from today.
            holder.tvOrderNo.setText(Utils.isNotEmpty(data.get(position).getOrderNo()) ? data.get(position).getOrderNo() : "-");
            holder.etInvoiceDate.setText(Utils.isNotEmpty(data.get(position).getInvoiceDate()) ? data.get(position).getInvoiceDate() : "-");
            // Joining the value with "" turns it into text, whatever its type, before the
            // emptiness check.
            holder.etInvoiceValue.setText(Utils.isNotEmpty("" + data.get(position).getInvoiceValue()) ? "" + data.get(position).getInvoiceValue() : "-");

            holder.ivProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every click reads data at the position captured at bind time; each list
                    // change rebinds the rows and refreshes that capture.
                    RejectedBOFDetail.ShowRecieptImage(data.get(position).getInvoiceImage(), data.get(position).getOrderNo());
                }
            });

            holder.rlUploadNoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Passes the date and value fields themselves, not their text, along with
                        // the error label.
                        RejectedBOFDetail.UploadClaimInvoice(data.get(position),
                                holder.etInvoiceDate, holder.etInvoiceValue, holder.tvErrInvoiceImage);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

            holder.etInvoiceDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPreferredDayPickerDialog(holder.etInvoiceDate);
                }
            });
            holder.Img_Remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag 1 comes from the remove button and 2 from the add button; otherwise the
                    // two calls are identical.
                    RejectedBOFDetail.AddNRemoveImage(1,holder.Img_Add,holder.Img_Remove,holder.tvErrInvoiceImage,holder.ivProductImage,data.get(position),position);
                }
            });
            holder.Img_Add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RejectedBOFDetail.AddNRemoveImage(2,holder.Img_Add,holder.Img_Remove,holder.tvErrInvoiceImage,holder.ivProductImage,data.get(position),position);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    //method for show Date picker popup
    private void showPreferredDayPickerDialog(final AppCompatEditText etInvoiceDate) {
        try {
            // Starts at the current date; the field's text replaces it only when that text is
            // non-empty and parses.
            final Calendar calendar = Calendar.getInstance();
            // The same English dd/MM/yyyy format both reads the field and writes the picked date,
            // so a date written here reopens the picker on that same day.
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            if (Utils.isNotEmpty(etInvoiceDate.getText().toString().trim())) {
                try {
                    calendar.setTime(sdf.parse(etInvoiceDate.getText().toString()));
                } catch (ParseException pe) {
                    // field holds no date (e.g. "-"), start from today
                }
            }
            // DatePickerDialog months are zero-based like Calendar.MONTH, so the values pass both
            // ways without adjustment.
            DatePickerDialog fromDatePickerDialog = new DatePickerDialog(mContext,
                    R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // Only the date fields are set and the time of day stays at now; month index 2
                    // is March and is formatted as 03.
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String dateString = sdf.format(newDate.getTime());

                    etInvoiceDate.setText("" + dateString);
                    // The weekday name is formatted in the device's default locale, unlike the
                    // English date text written to the field.
                    PreferenceManager.putDayWise(new SimpleDateFormat("EEEE").format(newDate.getTime()));

                }

            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


            fromDatePickerDialog.show();
        } catch (Exception ex) {
            // Any failure before show is only logged, and no dialog appears.
            ex.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlUploadNoc;
        ImageView ivProductImage,Img_Remove,Img_Add;
        TextView tvErrInvoiceImage, tvOrderNo;
        AppCompatEditText etInvoiceDate;
        AppCompatEditText etInvoiceValue;

        public MyViewHolder(View view) {
            super(view);
            // Builds a new animated spinner (stroke 5, radius 30, primary colour) and stores it in
            // the adapter field, not in this holder.
            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();
            // These lookups run once per holder and are reused on every rebind.
            ivProductImage = view.findViewById(R.id.ivProductImage);
            tvOrderNo = view.findViewById(R.id.tvOrderNo);
            tvErrInvoiceImage = view.findViewById(R.id.tvErrInvoiceImage);
            etInvoiceDate = view.findViewById(R.id.etInvoiceDate);
            etInvoiceValue = view.findViewById(R.id.etInvoiceValue);
            rlUploadNoc = view.findViewById(R.id.rlUploadNoc);
            Img_Remove = view.findViewById(R.id.Img_Remove);
            Img_Add = view.findViewById(R.id.Img_Add);
        }
    }

}
