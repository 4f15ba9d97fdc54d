/*
 * Shows and edits the basic personal details of one employee profile. onCreateView takes the
 * ListEmployeeProfileInfoModel from the hosting Employee_Profiles activity and copies its values
 * into edit texts. Taps on the gender, marital status and date fields open a spinner or a
 * DatePickerDialog, and each pick is written back into the field. A chosen photo is kept as Base64
 * in base64ImageStr. When Next is tapped, the trimmed field values and that photo string are
 * written into the same model object the activity returned, and the activity is told to show pager
 * page 1. One progress/error dialog, built once, is reused for validation messages and failed
 * server replies.
 */
package com.ralrotor.salesapps.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aminography.choosephotohelper.ChoosePhotoHelper;
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.Profiles.Employee_Profiles;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.ListEmployeeProfileInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmployeeBasicDetailsFragment extends Fragment implements View.OnClickListener {
    public static final int PICK_IMAGE = 1;
    /**
     * Marital status labels in spinner order. A loaded MaritalStatus selects a position only if
     * its trimmed text matches one of these exactly, case included.
     */
    String[] SchemeOpted = {"Single", "Married", "Window"};
    /**
     * Gender labels in spinner order, matched the same exact way as SchemeOpted.
     */
    String[] Gender = {"Male", "Female", "Other"};
    AppCompatEditText etCode, etFName, etMName, etLName, etGender, etBOD, etMaritalStatus, etBloodGroup, etSpouse,
            etQualification, etAadharCardNo, etSelectImage;
    AppCompatSpinner spinnerMaritalStatus, spinnerGender;
    ImageView Img_Remove, Img_Add, Img_BOb;
    SimpleDateFormat sdf;
    private boolean isActivityResultOver;
    private int chooserType;
    private ChoosePhotoHelper choosePhotoHelper;
    private String filePath;
    private File FILE;
    SquareImageView Sq_PhotoProfile;
    View view;
    Context mContext;
    /**
     * Base64 text of the profile photo that Next stores. setBasicDetails loads it from
     * PreferenceManager, a chosen photo replaces it, and Img_Remove resets it to an empty string.
     */
    String base64ImageStr = "";
    Display display;
    TextView tvNext;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ApiManager apiManager;
    AppCompatTextView Txt_code, Txt_Fname, Txt_Mname, Txt_Lname, Txt_gender, Txt_DOB, Txt_MS, Txt_BG, Txt_spouse, Txt_quali, Txt_AadhN;
    /**
     * Raw display width in pixels, read once in FindviewControls. Only the exact value 800
     * enlarges text.
     */
    int DisplyaWidth;

    public EmployeeBasicDetailsFragment() {
    }

    /**
     * The arguments bundle stays empty. The fragment reads its data from the host activity, not
     * from arguments.
     */
    public static EmployeeBasicDetailsFragment newInstance() {
        EmployeeBasicDetailsFragment selectedItems = new EmployeeBasicDetailsFragment();
        Bundle args = new Bundle();
        selectedItems.setArguments(args);
        return selectedItems;
    }

    /**
     * This object is owned by the host activity. Next assigns its fields in place, so later pages
     * see the edits without copying.
     */
    ListEmployeeProfileInfoModel listEmployeeProfileInfoModel;
    /**
     * Request code passed with the permission request in onCreateView.
     */
    static final int PERMISSION_ALL = 101;
    String PERMISSIONS[] = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Returns true below API 23 (M), and also when context or permissions is null, without
     * checking anything. Otherwise it returns false at the first permission not granted: if camera
     * is granted but storage is not, the result is false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_employeebasic_details, container, false);

        // Casting the host to Employee_Profiles throws ClassCastException under any other
        // activity. The model must be fetched before initView, because setBasicDetails reads it
        // there.
        listEmployeeProfileInfoModel = ((Employee_Profiles) getActivity()).getListEmployeeProfileInfoModel();
        // Shared by the date picker seed, the picker result and setCurrentDateInRegistration. All
        // of them use two-digit day, two-digit month and four-digit year, separated by slashes,
        // with English digits.
        sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        // Built once here and reused. Its child views are kept in fields so each handler can set
        // the icon, message and OK button before calling show.
        AlertDialogBuilder = new AlertDialog.Builder(getActivity());
        final View v = getLayoutInflater().inflate(R.layout.progressdialog, null);
        AlertDialogBuilder.setView(v);
        alertDialog1 = AlertDialogBuilder.create();
        Pro_Progress = (ProgressBar) v.findViewById(R.id.Pro_Progress);
        Txt_Message = (TextView) v.findViewById(R.id.Txt_Message);
        Img_ErrorMsg = (ImageView) v.findViewById(R.id.Img_ErrorMsg);
        Rl_Ok = (RelativeLayout) v.findViewById(R.id.Rl_Ok);
        Rl_AddMore = (RelativeLayout) v.findViewById(R.id.Rl_AddMore);
        apiManager = new ApiManager(getActivity());
        // FindviewControls must run first: it binds the edit texts that initView and initView1
        // read and write, and it builds choosePhotoHelper.
        FindviewControls(view);
        initView(view);
        initView1(view);

        // Permissions are asked on each view creation while any are missing. The view is returned
        // whether or not they are granted.
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
        }

        return view;
    }

    private void FindviewControls(View view) {

        // getWidth gives the width in pixels, so the size check below depends on pixels, not
        // density.
        display = getActivity().getWindowManager().getDefaultDisplay();
        DisplyaWidth = display.getWidth();

        etCode = (AppCompatEditText) view.findViewById(R.id.etCode);
        etFName = (AppCompatEditText) view.findViewById(R.id.etFName);
        etMName = (AppCompatEditText) view.findViewById(R.id.etMName);
        etLName = (AppCompatEditText) view.findViewById(R.id.etLName);
        etGender = (AppCompatEditText) view.findViewById(R.id.etGender);
        etBOD = (AppCompatEditText) view.findViewById(R.id.etBOD);
        etMaritalStatus = (AppCompatEditText) view.findViewById(R.id.etMaritalStatus);
        etBloodGroup = (AppCompatEditText) view.findViewById(R.id.etBloodGroup);
        etSpouse = (AppCompatEditText) view.findViewById(R.id.etSpouse);
        etQualification = (AppCompatEditText) view.findViewById(R.id.etQualification);
        etAadharCardNo = (AppCompatEditText) view.findViewById(R.id.etAadharcardNo);
        etSelectImage = (AppCompatEditText) view.findViewById(R.id.etSelectImage);
        Sq_PhotoProfile = (SquareImageView) view.findViewById(R.id.Sq_PhotoProfile);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        Img_Remove = (ImageView) view.findViewById(R.id.Img_Remove);
        Img_Add = (ImageView) view.findViewById(R.id.Img_Add);
        Img_BOb = (ImageView) view.findViewById(R.id.Img_BOb);
        Txt_code = (AppCompatTextView) view.findViewById(R.id.Txt_code);
        Txt_Fname = (AppCompatTextView) view.findViewById(R.id.Txt_Fname);
        Txt_Mname = (AppCompatTextView) view.findViewById(R.id.Txt_Mname);
        Txt_Lname = (AppCompatTextView) view.findViewById(R.id.Txt_Lname);
        Txt_gender = (AppCompatTextView) view.findViewById(R.id.Txt_gender);
        Txt_DOB = (AppCompatTextView) view.findViewById(R.id.Txt_DOB);
        Txt_MS = (AppCompatTextView) view.findViewById(R.id.Txt_MS);
        Txt_BG = (AppCompatTextView) view.findViewById(R.id.Txt_BG);
        Txt_spouse = (AppCompatTextView) view.findViewById(R.id.Txt_spouse);
        Txt_quali = (AppCompatTextView) view.findViewById(R.id.Txt_quali);
        Txt_AadhN = (AppCompatTextView) view.findViewById(R.id.Txt_AadhN);

        // Larger text on 800px wide displays
        if (DisplyaWidth == 800) {
            Txt_code.setTextSize(20);
            Txt_Fname.setTextSize(20);
            Txt_Mname.setTextSize(20);
            Txt_Lname.setTextSize(20);
            Txt_gender.setTextSize(20);
            Txt_DOB.setTextSize(20);
            Txt_MS.setTextSize(20);
            Txt_BG.setTextSize(20);
            Txt_spouse.setTextSize(20);
            Txt_quali.setTextSize(20);
            Txt_AadhN.setTextSize(20);
            tvNext.setTextSize(20);
            etCode.setTextSize(23);
            etFName.setTextSize(23);
            etMName.setTextSize(23);
            etLName.setTextSize(23);
            etGender.setTextSize(23);
            etBOD.setTextSize(23);
            etMaritalStatus.setTextSize(23);
            etBloodGroup.setTextSize(23);
            etSpouse.setTextSize(23);
            etQualification.setTextSize(23);
            etAadharCardNo.setTextSize(23);
        }

        // Every listener set here sends taps to this fragment's onClick, which tells them apart by
        // view id.
        Sq_PhotoProfile.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Not focusable, so a tap on the marital status field acts as a click that opens the
        // spinner rather than the keyboard.
        etMaritalStatus.setFocusable(false);
        etMaritalStatus.setOnClickListener(this);
        etBOD.setOnClickListener(this);
        etMaritalStatus.setOnClickListener(this);
        etGender.setOnClickListener(this);
        Img_Remove.setOnClickListener(this);
        Img_Add.setOnClickListener(this);
        Img_BOb.setOnClickListener(this);
        // asFilePath makes the helper deliver the chosen image as a file path string to onChoose.
        // Results reach the helper only through the forwarding in onActivityResult and
        // onRequestPermissionsResult below.
        choosePhotoHelper = ChoosePhotoHelper.with(this)
                .asFilePath()
                .build(new ChoosePhotoCallback<String>() {
                    @Override
                    public void onChoose(String path) {
                        try {
                            isActivityResultOver = true;
                            // A null path changes nothing: base64ImageStr and the image view keep
                            // their current values.
                            if (path != null) {
                                // The helper's output path is kept in FILE. The bytes encoded
                                // below are read from the path the helper delivered.
                                String path1 = com.ralrotor.salesapps.AllComman.Utils.compressImage(path);
                                FILE = new File(path1);
                                try {
                                    InputStream inputStream = new FileInputStream(path);
                                    try {
                                        byte[] bytes;
                                        // Copies the whole file into memory in 8 KB chunks until
                                        // read returns -1. If a read throws, the bytes copied so
                                        // far are still encoded.
                                        byte[] buffer = new byte[8192];
                                        int bytesRead;
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        try {
                                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                                output.write(buffer, 0, bytesRead);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        bytes = output.toByteArray();
                                        // Base64.DEFAULT inserts line breaks into the output. That
                                        // line-wrapped text is what Next stores and saves.
                                        base64ImageStr = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        // The preview is loaded straight from the file path, with
                                        // ic_no_invoice shown until Glide finishes.
                                        Glide.with(Sq_PhotoProfile).load(path).apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice)).into(Sq_PhotoProfile);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * The dialog opens at the date currently in etBOD. If that text does not parse in sdf's format
     * (an empty field, for example), ParseException is caught and no dialog opens.
     */
    private void showRegistrationDatePickerDialog() {

        try {
            final Calendar c = Calendar.getInstance();
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(etBOD.getText().toString()));
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            final Calendar calendar = Calendar.getInstance();
                            // monthOfYear is zero-based, the same as Calendar.MONTH, so it is
                            // passed without adjustment. A picked month of 0 prints as "01" in the
                            // middle slot.
                            calendar.set(year, monthOfYear, dayOfMonth);
                            String strDate = sdf.format(calendar.getTime());
                            etBOD.setText("" + strDate);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void initView(View view) {
        spinnerMaritalStatus = (AppCompatSpinner) view.findViewById(R.id.spinnerMaritalStatus);
        spinnerMaritalStatus.setAdapter(new SpinnerStringAdapter(getActivity(),
                R.layout.list_item_search_alert_dailog, SchemeOpted));
        // This overwrites etBOD with today's date, and then setBasicDetails replaces it with the
        // stored date of birth. initView1 sets today's date again only if no date was loaded.
        setCurrentDateInRegistration();
        setBasicDetails();
        // indexOf returns -1 for a missing or differently spelled label. In that case the
        // selection is skipped and the spinner keeps its default first position.
        int maritalIndex = Arrays.asList(SchemeOpted).indexOf(etMaritalStatus.getText().toString().trim());
        if (maritalIndex >= 0) {
            spinnerMaritalStatus.setSelection(maritalIndex);
        }
        spinnerMaritalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The spinner listener also fires once when the adapter is first attached.
                    // The spinner is first set to the loaded MaritalStatus, so that call writes
                    // back the same label. The Gender spinner is set the same way below.
                    etMaritalStatus.setText("" + spinnerMaritalStatus.getSelectedItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initView1(View view) {
        spinnerGender = (AppCompatSpinner) view.findViewById(R.id.spinnerGender);
        spinnerGender.setAdapter(new SpinnerStringAdapter(getActivity(),
                R.layout.list_item_search_alert_dailog, Gender));
        // Same exact-text lookup as for marital status, using the Gender labels.
        int genderIndex = Arrays.asList(Gender).indexOf(etGender.getText().toString().trim());
        if (genderIndex >= 0) {
            spinnerGender.setSelection(genderIndex);
        }
        // This runs after setBasicDetails in initView, so today's date is used only when no
        // DateOfBirth was loaded. Moving this call, or the order of initView and initView1, changes what the
        // date field starts with.
        if (com.ralrotor.salesapps.AllComman.Utils.isEmpty(etBOD.getText().toString())) {
            setCurrentDateInRegistration();
        }
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    etGender.setText("" + spinnerGender.getSelectedItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Copies the model into the fields. When Utils.isNotEmpty rejects a value, the field gets an
     * empty string. DateOfBirth, MaritalStatus and Gender are set directly without that check. If
     * any step throws, the outer catch leaves the remaining fields unset.
     */
    private void setBasicDetails() {
        try {

            // The photo submitted unchanged on Next comes from PreferenceManager, not from the
            // model's Selectedimage. Next saves it back there, so the two stay in step after a
            // submit.
            base64ImageStr = PreferenceManager.getPhotoProfile();
            etCode.setText(com.ralrotor.salesapps.AllComman.Utils.isNotEmpty(listEmployeeProfileInfoModel.EmployeeCode) ? listEmployeeProfileInfoModel.EmployeeCode
                    : "");
            etFName.setText(com.ralrotor.salesapps.AllComman.Utils.isNotEmpty(listEmployeeProfileInfoModel.FName) ? listEmployeeProfileInfoModel.FName
                    : "");
            etMName.setText(com.ralrotor.salesapps.AllComman.Utils.isNotEmpty(listEmployeeProfileInfoModel.MName) ? listEmployeeProfileInfoModel.MName
                    : "");
            etLName.setText(com.ralrotor.salesapps.AllComman.Utils.isNotEmpty(listEmployeeProfileInfoModel.LName) ? listEmployeeProfileInfoModel.LName
                    : "");
            etBOD.setText(listEmployeeProfileInfoModel.DateOfBirth);
            etMaritalStatus.setText(listEmployeeProfileInfoModel.MaritalStatus);
            etGender.setText(listEmployeeProfileInfoModel.Gender);
            etBloodGroup.setText(com.ralrotor.salesapps.AllComman.Utils.isNotEmpty(listEmployeeProfileInfoModel.BloodGroup) ? listEmployeeProfileInfoModel.BloodGroup
                    : "");
            etSpouse.setText(com.ralrotor.salesapps.AllComman.Utils.isNotEmpty(listEmployeeProfileInfoModel.SpouseName)
                    ? listEmployeeProfileInfoModel.SpouseName : "");
            etQualification.setText(com.ralrotor.salesapps.AllComman.Utils.isNotEmpty(listEmployeeProfileInfoModel.Qualification) ? listEmployeeProfileInfoModel.Qualification
                    : "");
            etAadharCardNo.setText(com.ralrotor.salesapps.AllComman.Utils.isNotEmpty(listEmployeeProfileInfoModel.AadharCardNo) ? listEmployeeProfileInfoModel.AadharCardNo
                    : "");
            etSelectImage.setText(com.ralrotor.salesapps.AllComman.Utils.isNotEmpty(listEmployeeProfileInfoModel.Selectedimage) ? listEmployeeProfileInfoModel.Selectedimage
                    : "");
            try {
                // Selectedimage is used as Picasso's load source.
                String url = com.ralrotor.salesapps.AllComman.Utils.isNotEmpty(listEmployeeProfileInfoModel.Selectedimage) ? (listEmployeeProfileInfoModel.Selectedimage) : "";
                // NO_CACHE for both memory and network makes each load bypass Picasso's caches.
                // ic_profile is shown while loading and on error.
                Picasso.with(getActivity()).load(url).memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_profile)
                        .error(R.drawable.ic_profile).noFade().into(Sq_PhotoProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Routes API id 25 to the profile-update reply handler. Any other id, and all failure and
     * finish callbacks, do nothing.
     */
    public class CustomeBasicDetails implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            switch (apiId) {
                case 25:
                    UpdateEmployeeProfileResponseHandle(response);
                    break;

            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {

        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {

        }
    }


    private void UpdateEmployeeProfileResponseHandle(String response) {
        try {
            // The reply must be a JSON object whose "Employee_Update_Profile_Via_AppResult" value
            // is a string holding a JSON array. Only element 0 is read into CommonResp. Any parse
            // error is caught and printed, and nothing is shown.
            String response1 = new JSONObject(response.toString()).getString("Employee_Update_Profile_Via_AppResult");
            JSONArray jsonObject = new JSONArray(response1.toString());
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(jsonObject.get(0).toString(), CommonResp.class);

            // Success is a Status equal to "SUCCESS" ignoring case, so "success" also counts. Any
            // other Status shows StatusMsg in the shared dialog with the error icon.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                // Nothing is shown on success
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                Txt_Message.setText("" + commonResp.StatusMsg);
                // OK only dismisses the dialog. The listener is replaced each time the dialog is
                // reused.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the encoded text into etSelectImage, limited to one line. If any step throws, it
     * returns an empty string.
     */
    public String getEncoded64ImageStringFromBitmap() {
        try {
            String encodedImage = "";
            // "No file choose" is the exact text Img_Remove puts in etSelectImage.
            if (etSelectImage.getText().equals("No file choose")) {
                bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_no_image);
                Bitmap.createScaledBitmap(bitmap, 500, 500, false);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                byte[] byteFormat = stream.toByteArray();
                // get the base 64 string
                encodedImage = Base64.encodeToString(byteFormat, Base64.DEFAULT);
                etSelectImage.setSingleLine(true);
                etSelectImage.setMaxLines(1);
                etSelectImage.setLines(1);
                etSelectImage.setText(encodedImage.toString());
            } else {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                byte[] byteFormat = stream.toByteArray();
                // get the base 64 string
                encodedImage = Base64.encodeToString(byteFormat, Base64.DEFAULT);
                etSelectImage.setSingleLine(true);
                etSelectImage.setMaxLines(1);
                etSelectImage.setLines(1);
                etSelectImage.setText(encodedImage.toString());
            }

            return encodedImage;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static, so every instance of this fragment shares these two bitmaps.
     */
    static Bitmap bitmap, resizedBitmap;


    /**
     * Writes today's date into etBOD using sdf, the same format the date picker parses.
     */
    private void setCurrentDateInRegistration() {

        String strDate = sdf.format(Calendar.getInstance().getTime());
        etBOD.setText("" + strDate);
    }

    /**
     * Every click handler runs inside one try block, so an exception in any branch is printed and
     * the tap otherwise does nothing.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.tvNext) {
                // Each value is trimmed, so a name made only of spaces reaches the empty checks
                // below as an empty string.
                String EmpCode = etCode.getText().toString().trim();
                String FName = etFName.getText().toString().trim();
                String MName = etMName.getText().toString().trim();
                String LName = etLName.getText().toString().trim();
                String Gender = etGender.getText().toString().trim();
                String DateOfBirth = etBOD.getText().toString().trim();
                String MaritalStatus = etMaritalStatus.getText().toString().trim();
                String BloodGroup = etBloodGroup.getText().toString().trim();
                String SpouseName = etSpouse.getText().toString().trim();
                String Qualification = etQualification.getText().toString().trim();
                String AadharCardNo = etAadharCardNo.getText().toString().trim();
                // This is the Base64 of the last photo chosen here. If no new photo was chosen, it
                // is whatever PreferenceManager held when the view was built. Tapping Img_Remove
                // clears it.
                String ProfileImage = base64ImageStr;

                // Only first and last name are required, checked in that order. Only the first
                // failing check shows its message. Every other field may be empty.
                if (com.ralrotor.salesapps.AllComman.Utils.isEmpty(FName)) {
                    alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog1.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.warning);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog1.show();
                    Txt_Message.setText("Enter your first name!");
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                        }
                    });
                } else if (com.ralrotor.salesapps.AllComman.Utils.isEmpty(LName)) {
                    alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog1.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.warning);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog1.show();
                    Txt_Message.setText("Enter your Last name!");
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                        }
                    });
                } else {
                    // Reached only when both names are present. The model is edited in place
                    // before the page change, so the next page reads the new values.
                    listEmployeeProfileInfoModel.EmployeeCode = EmpCode;
                    listEmployeeProfileInfoModel.FName = FName;
                    listEmployeeProfileInfoModel.MName = MName;
                    listEmployeeProfileInfoModel.LName = LName;
                    listEmployeeProfileInfoModel.Gender = Gender;
                    listEmployeeProfileInfoModel.DateOfBirth = DateOfBirth;
                    // The label that was picked is stored as it is.
                    listEmployeeProfileInfoModel.MaritalStatus = MaritalStatus;
                    listEmployeeProfileInfoModel.BloodGroup = BloodGroup;
                    listEmployeeProfileInfoModel.SpouseName = SpouseName;
                    listEmployeeProfileInfoModel.Qualification = Qualification;
                    listEmployeeProfileInfoModel.AadharCardNo = AadharCardNo;
                    listEmployeeProfileInfoModel.Selectedimage = ProfileImage;
                    // Saving the photo here is what setBasicDetails reads back the next time this
                    // view is built.
                    PreferenceManager.putPhotoProfile(ProfileImage);
                    ((Employee_Profiles) getActivity()).setCurrentItemViewPager(1);
                }

            } else if (id == R.id.Sq_PhotoProfile) {
                // Photo taps and Img_Add both open the same chooser. The pick arrives later in
                // onChoose.
                choosePhotoHelper.showChooser();

            } else if (id == R.id.Img_Add) {
                choosePhotoHelper.showChooser();

            } else if (id == R.id.Img_Remove) {
                // Shows the image field with the "No file choose" marker text and drops the stored
                // photo. The next Next therefore saves an empty photo string to both the model and
                // PreferenceManager.
                etSelectImage.setVisibility(View.VISIBLE);
                etSelectImage.setText("No file choose");
                base64ImageStr = "";
                Sq_PhotoProfile.setImageResource(R.drawable.ic_profile);

            } else if (id == R.id.etMaritalStatus) {
                // Tapping a text field opens the matching spinner's dropdown. The spinner listener
                // then copies the chosen label back into the field.
                spinnerMaritalStatus.performClick();

            } else if (id == R.id.etGender) {
                spinnerGender.performClick();

            } else if (id == R.id.etBOD) {
                // The date field and the calendar icon open the same picker.
                showRegistrationDatePickerDialog();

            } else if (id == R.id.Img_BOb) {
                showRegistrationDatePickerDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the photo helper can continue after a permission prompt it raised itself.
        choosePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results end here. The resultCode tests in the condition below are
        // therefore always true, and only request codes 101 and 102 reach the helper.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if ((requestCode == 102 && resultCode == Activity.RESULT_OK) ||
                (requestCode == 101 && resultCode == Activity.RESULT_OK)) {
            try {
                choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Downloads an image in the background and shows it in the given view
    private class DownLoadImageTask extends AsyncTask<String, Void, Bitmap> {

        ImageView imageView;

        public DownLoadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        /**
         * Only urls[0] is used. Any failure while opening or decoding is printed, and the method
         * returns null.
         */
        protected Bitmap doInBackground(String... urls) {
            String urlOfImage = urls[0];
            Bitmap logo = null;
            try {
                InputStream is = new URL(urlOfImage).openStream();
                logo = BitmapFactory.decodeStream(is);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return logo;
        }

        protected void onPostExecute(Bitmap result) {
            // A null result leaves the ImageView with no bitmap.
            imageView.setImageBitmap(result);
            // Closes the shared progress/error dialog once the download finishes, whether or not
            // it succeeded.
            alertDialog1.dismiss();
        }
    }

}
