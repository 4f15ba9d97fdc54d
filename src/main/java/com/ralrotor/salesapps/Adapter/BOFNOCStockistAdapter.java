/*
 * Binds a list of stockist NOC records into RecyclerView rows, each showing a stockist name, a
 * Glide-loaded NOC image, an optional selection radio button and upload controls. addAll, add and
 * clearAll change the list, and each of them rebinds every row. Row listeners pass the record, its
 * position and the row's views to static members of UploadBOFNOC, which picks, uploads or shows
 * the image or records the chosen stockist. That activity's static state must therefore be ready
 * before any row is tapped. Image picking starts only once both storage and camera permission are
 * granted; otherwise a permission request is made and the tap does nothing more.
 */
package com.ralrotor.salesapps.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.Activities.Reports.UploadBOFNOC;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFNOCStockistListInfo;

import java.io.File;
import java.util.ArrayList;

public class BOFNOCStockistAdapter extends RecyclerView.Adapter<BOFNOCStockistAdapter.MyViewHolder> {
    /**
     * addAll copies the caller's elements into this list, so later changes to the caller's list do
     * not reach the adapter.
     */
    private ArrayList<BOFNOCStockistListInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * This must be an Activity, because ActivityCompat.requestPermissions below needs one.
     */
    public Activity mContext;
    File file;
    /**
     * One spinner is shared by every row, and each new MyViewHolder replaces it. Binds after that
     * use the spinner built by the most recently created holder.
     */
    CircularProgressDrawable circularProgressDrawable;

    public BOFNOCStockistAdapter(Activity mContext) {
        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }


    /**
     * Returns the same value as getItemCount; RecyclerView itself only calls getItemCount.
     */
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces all rows with the given items. A null list throws inside the try after the clear,
     * which leaves the adapter empty; the refresh still runs.
     */
    public void addAll(ArrayList<BOFNOCStockistListInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one record, then rebinds the whole list rather than only the new row.
     */
    public void add(BOFNOCStockistListInfo data) {
        try {
            this.data.add(data);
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


    /**
     * Inflating with attachToRoot set to false applies the parent's layout params while leaving
     * RecyclerView to attach the view itself.
     */
    public BOFNOCStockistAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.bof_noc_stockist_adapter, parent, false);
        return new BOFNOCStockistAdapter.MyViewHolder(view);
    }

    /**
     * Caches one row's views. Its constructor also rebuilds the shared spinner drawable.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNOCRetailerName;
        SquareImageView Sq_PhotoProfile;
        ImageView Img_Remove, Img_Add;
        ProgressBar pgAadharUpload;
        TextView tvErrInvoiceImage;
        public Button btnUpload;
        RelativeLayout rlEditRemoveInvoice;
        RadioButton rdbSelectStockiest;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The spinner has a 5px stroke, a 30px radius and the primary colour. It is started at
            // once so it animates while Glide loads.
            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            tvNOCRetailerName = itemView.findViewById(R.id.tvNOCRetailerName);
            Sq_PhotoProfile = itemView.findViewById(R.id.Sq_PhotoProfile);
            Img_Remove = itemView.findViewById(R.id.Img_Remove);
            Img_Add = itemView.findViewById(R.id.Img_Add);
            pgAadharUpload = itemView.findViewById(R.id.pgAadharUpload);
            tvErrInvoiceImage = itemView.findViewById(R.id.tvErrInvoiceImage);
            btnUpload = (Button) itemView.findViewById(R.id.btnUpload);
            rlEditRemoveInvoice = itemView.findViewById(R.id.rlEditRemoveInvoice);
            rdbSelectStockiest = itemView.findViewById(R.id.rdbSelectStockiest);
        }
    }

    @Override
    public void onBindViewHolder(BOFNOCStockistAdapter.MyViewHolder holder, final int position) {
        try {
            // A record with an empty stockist name shows a fixed label instead.
            holder.tvNOCRetailerName.setText(Utils.isNotEmpty(data.get(position).getStockistName()) ? data.get(position).getStockistName() : "Stockist NOC Image : ");

            // The spinner shows while the image loads, and ic_no_invoice shows if the load fails.
            Glide.with(mContext).load(data.get(position).getNOCImage())
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_no_invoice)
                    .into(holder.Sq_PhotoProfile);

            // Binding a checked record also writes its id into UploadBOFNOC.SelectedStockistId, so
            // the static id follows whichever checked row was bound last.
            if (UploadBOFNOC.EnablePreference) {
                holder.rdbSelectStockiest.setVisibility(View.VISIBLE);
                holder.rdbSelectStockiest.setChecked(data.get(position).isChecked);
                if (data.get(position).isChecked)
                    UploadBOFNOC.SelectedStockistId = data.get(position).SelectedStockistId;
            } else {
                holder.rdbSelectStockiest.setVisibility(View.GONE);
            }
            // Upload is enabled on every bind only while the row holds a chosen image, so a
            // recycled row never shows a stale enabled button.
            holder.btnUpload.setEnabled(Utils.isNotEmpty(data.get(position).base64ImageStr));
            holder.btnUpload.setClickable(Utils.isNotEmpty(data.get(position).base64ImageStr));
            holder.btnUpload.setAlpha(Utils.isNotEmpty(data.get(position).base64ImageStr) ? 1f : 0.5f);

            // An approved NOC hides the upload button and the add/remove controls, and a tap on
            // its image opens a viewer instead of the picker.
            if (data.get(position).NOCApproved) {
                holder.btnUpload.setVisibility(View.GONE);
                holder.rlEditRemoveInvoice.setVisibility(View.GONE);
            } else {
                holder.btnUpload.setVisibility(View.VISIBLE);
                holder.rlEditRemoveInvoice.setVisibility(View.VISIBLE);
            }

            // Clears both the base64 data and the URL on the record. The button then matches what
            // the next bind derives from an empty base64ImageStr.
            holder.Img_Remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.get(position).base64ImageStr = "";
                    data.get(position).imageUrl = "";
                    holder.Sq_PhotoProfile.setImageResource(R.drawable.ic_no_invoice);
                    holder.btnUpload.setEnabled(false);
                    holder.btnUpload.setClickable(false);
                    holder.btnUpload.setAlpha(0.5f);
                }
            });
            // Because && short-circuits, the camera permission is only checked or requested once
            // storage is granted. The record and this row's views are handed to UploadBOFNOC
            // before the chooser opens, so the picked image can be shown in this row.
            holder.Img_Add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isStoragePermissionGranted() && checkCameraPermission()) {
                        UploadBOFNOC.selectPhotoCount = 2;
                        UploadBOFNOC.setSelectImage(mContext, data.get(position), position, holder.tvErrInvoiceImage, holder.Sq_PhotoProfile, holder.pgAadharUpload, holder.btnUpload);
                        UploadBOFNOC.choosePhotoHelper1.showChooser();
                        data.get(position).adapterCount = 1;
                    }
                }
            });
            // Passes the button along so UploadBOFNOC can update it during the upload.
            holder.btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UploadBOFNOC.UploadImage(data.get(position), holder.btnUpload);
                }
            });
            // When the NOC is not approved, this runs the same pick flow as Img_Add, except that
            // selectPhotoCount is left unchanged.
            holder.Sq_PhotoProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).NOCApproved) {
                        UploadBOFNOC.ViewProductImage(R.style.DialogTheme, data.get(position).getNOCImage(), data.get(position).getStockistName());
                    } else {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            UploadBOFNOC.setSelectImage(mContext, data.get(position), position, holder.tvErrInvoiceImage, holder.Sq_PhotoProfile, holder.pgAadharUpload, holder.btnUpload);
                            UploadBOFNOC.choosePhotoHelper1.showChooser();

                            data.get(position).adapterCount = 1;
                        }
                    }
                }
            });
            // Selection logic, including unchecking other rows, is left to
            // UploadBOFNOC.selectStockist.
            holder.rdbSelectStockiest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UploadBOFNOC.selectStockist(data.get(position));
                }
            });
        } catch (Exception e) {
            // Any failure while binding is printed and leaves the row partly bound.
            e.printStackTrace();
        }

    }

    /**
     * If the permission is missing, this requests it with request code 2 and returns false. The
     * answer arrives later in the Activity's permission callback, so the pick flow only runs on a
     * later tap.
     */
    public boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 2);
            return false;
        }
    }

    /**
     * Works like checkCameraPermission, but for write-storage access with request code 1.
     */
    public boolean isStoragePermissionGranted() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }


    /**
     * The id is the row's position, so it names a slot rather than a record and changes when the
     * list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
