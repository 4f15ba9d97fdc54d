package com.ralrotor.salesapps.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class Dashboard extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemClickListener {
    ImageView Img_ErrorMsg;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok;
    TextView Txt_Message;
    AlertDialog alertDialog;
    Dialog dialog;
    BpPendingResp bpPendingResp;
    RMPendingAdapter bpPendingAdapter;
    LinearLayout fabPlayStore;
    CircleImageView imageView;

    private void GetECatLogResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The result field is a JSON string that holds an array, so it is parsed a second
            // time. Only element 0 is mapped.
            String respo = jsonObject.getString("Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult");
            JSONArray jsonArray = new JSONArray(respo);
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            // The success branch is empty, so only a non-SUCCESS status has any visible effect
            // here. If commonResp is null, reading StatusMsg in the else branch throws, and the
            // catch below swallows it.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

            } else {
                String msg = commonResp.StatusMsg;
                Txt_Message.setText("" + msg);
                // The dialog is shown only when the server message equals the session message.
                // Other failure messages set the text but leave the dialog hidden.
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false); //Make Dialog untouchable
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                                         // Clearing all preferences before starting UserLogin
                                                         // means the new screen sees no saved session.
                                                         PreferenceManager.clearAllData();
                                                         Intent startMain = new Intent(Dashboard.this, UserLogin.class);
                                                         startActivity(startMain);
                                                         alertDialog.dismiss();
                                                         finish();
                                                     } else {
                                                         alertDialog.dismiss();
                                                     }
                                                 }
                                             }
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void GetBpPendingResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The result is a JSON-encoded array string. Only its first element is turned into a
            // BpPendingResp.
            String respo = jsonObject.getString("Employee_List_Get_By_ParentEmployeeIdResult");
            JSONArray jsonArray = new JSONArray(respo);
            Gson gson = new Gson();
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                // Rows are added only when the list is non-null and non-empty. The unchecked cast
                // relies on listBpPendingInfo being an ArrayList at runtime.
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
            } else {
                // The dialog is set up and shown before its message text is set. The text is still
                // applied in time because it is set on the same UI pass.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false); //Make Dialog untouchable
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 // The decision is made at click time from the
                                                 // displayed text. A session message logs the user
                                                 // out: stored preferences are cleared, login opens
                                                 // and this screen finishes. Any other message only
                                                 // closes the dialog.
                                                 if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                                     PreferenceManager.clearAllData();
                                                     Intent startMain = new Intent(Dashboard.this, UserLogin.class);
                                                     startActivity(startMain);
                                                     alertDialog.dismiss();
                                                     finish();
                                                 } else {
                                                     alertDialog.dismiss();
                                                 }
                                             }
                                         }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * This class routes ApiManager callbacks by request flag. Each flag maps to one handler, and
     * success and failure call the same handler. On failure the handler gets the error message
     * instead of a JSON body, so its parsing throws and is caught. Unlisted flags are ignored.
     */
    public class CustomerBasicDetails implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int flag, int running_request, String response) {

            // The success and failure chains must list the same flags and handlers. Adding a
            // request here without mirroring it in onApiFailure leaves its errors unhandled.
            if (flag == 9) {
                GetEmployee_ProfileResponseHandle(response);
            } else if (flag == 21) {
                GetSMBusiPartnerListResponseHandle(response);
            }
            //Get BM Statistics
            else if (flag == 101) {
                GetBmStatisticesResponseHandle(response);
            }
            //Get BM Calls Statisites
            else if (flag == 152) {
                GetBmCallsStatisticesResponseHandle(response);
            }
            else if (flag == 165)
                GetAllNotificationDetailListResponseHandle(response);
            else if (flag == 166)
                UpdateNotificationDetailResponseHandle(response);

            //Get Meeting Options for tourvisit

            else if (flag == 22) {
                GetMeetingOptionsResponseHandle(response);
            }
            //Tour Visit Save
            else if (flag == 23) {
                TourVisitSaveResponseHandle(response);
            }
            //Reschedule Tour Visit
            else if (flag == 24) {
                RescheduleTourVisitSaveResponseHandle(response);
            } else if (flag == 144) {
                GetReadMessageResponseHandle(response);
            }
            else if (flag == 162) {
                // Handlers given running_request can tell apart several in-flight requests that
                // share one flag.
                Get1daysTourvisitStatistics4RmResponseHandle(response, running_request);
            } else if (flag == 163) {
                Get10DaysTourvisitstatistics4BMResponseHandle(response, running_request);
            } else if (flag == 164) {
                Get1daysTourvisitStatisticsByZm4RmResponseHandle(response, running_request);
            } else if (flag == 209) {
                Get1DaysTourVisitStatisticsByNSM4ZMWiseRMResponseHandle(response, running_request);
            } else if (flag == 167) {
                Get1daysTourvisitStatisticsByZm4BmResponseHandle(response);
            }
            else if (flag == 206) {
                Get1daysTourvisitStatisticsByNSM4BmResponseHandle(response);
            }
            else if (flag == 207) {
                Get5daysTourvisitStatistics4ZmByNsmResponseHandle(response, running_request);
            }
            else if (flag == 168) {
                Get10daysTourvisitStatistics4RmResponseHandle(response);
            } else if (flag == 110) {
                GetAssetPolicyAgreementResponseHandle(response);
            } else if (flag == 12) {
                GetHQLocationResponseHandle(response);
            } else if (flag == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (flag == 13) {
                BusinessPartnerListResponseHandle(response);
            } else if (flag == 11) {
                GetAllProductAutoFilterResponseHandle(response);
            } else if (flag == 120) {
                OnlyBusinessPartnerListResponseHandle(response);
            } else if (flag == 29) {
                GetOrderHistoryResponseHandlers(response, running_request);
            } else if (flag == 30) {
                GetAvailableOfSchemeResponseHandlers(response);
            } else if (flag == 31) {
                GetSchemeProductDetails4BMRMZMResponseHandlers(response);
            } else if (flag == 176) {
                RetailerPhotoUploadResponseHandle(response);
            } else if (flag == 180) {
                SaveVisitMeetingWithResponseHandle(response);
            } else if (flag == 172) {
                JointFieldWorkSaveResponseHandle(response);
            } else if (flag == 32) {
                GetCategoryListResponseHandle(response);
            } else if (flag == 33) {
                GetSubCategoryResponseHandle(response);
            } else if (flag == 26) {
                GetBrandListResponseHandle(response);
            } else if (flag == 27) {
                GetProductListResponseHandle(response, running_request);
            } else if (flag == 34) {
                BusinessPartnerListOnOrderResponseHandle(response);
            } else if (flag == 28) {
                GetStockistListResponseHandle(response);
            } else if (flag == 35) {
                GetProductSchemeListsResponseHandle(response, running_request);
            } else if (flag == 36) {
                SaveOrderResponseHandle(response);
            } else if (flag == 37) {
                GetECatLogResponseHandle(response);
            } else if (flag == 100) {
                GetBpPendingResponseHandle(response);
            } else if (flag == 237) {
                Get1DayAllEmployeeAttendanceResponseHandle(response, running_request);
            }
        }

        @Override
        public void onApiFailure(int flag, int running_request, String message) {
            // Because a failure message is fed to the JSON parsing handlers, a plain-text message
            // fails in JSONObject and is swallowed by the handler's catch.
            if (flag == 9) {
                GetEmployee_ProfileResponseHandle(message);
            } else if (flag == 21) {
                GetSMBusiPartnerListResponseHandle(message);
            }
            //Get BM Statistics
          else if (flag == 101) {
                GetBmStatisticesResponseHandle(message);
            }
            //Get BM Calls Statisites
            else if (flag == 152) {
                GetBmCallsStatisticesResponseHandle(message);
            }
            else if (flag == 165)
                GetAllNotificationDetailListResponseHandle(message);
           else  if (flag == 166)
                UpdateNotificationDetailResponseHandle(message);

            //Get Meeting Options for tourvisit
            else if (flag == 22) {
                GetMeetingOptionsResponseHandle(message);
            }
            //Tour Visit Save
            else if (flag == 23) {
                TourVisitSaveResponseHandle(message);
            }
            //Reschedule Tour Visit
            else if (flag == 24) {
                RescheduleTourVisitSaveResponseHandle(message);
            } else if (flag == 144) {
                GetReadMessageResponseHandle(message);
            }
            else if (flag == 162) {
                Get1daysTourvisitStatistics4RmResponseHandle(message, running_request);
            } else if (flag == 163) {
                Get10DaysTourvisitstatistics4BMResponseHandle(message, running_request);
            } else if (flag == 164) {
                Get1daysTourvisitStatisticsByZm4RmResponseHandle(message, running_request);
            } else if (flag == 209) {
                Get1DaysTourVisitStatisticsByNSM4ZMWiseRMResponseHandle(message, running_request);
            } else if (flag == 167) {
                Get1daysTourvisitStatisticsByZm4BmResponseHandle(message);
            }
            else if (flag == 206) {
                Get1daysTourvisitStatisticsByNSM4BmResponseHandle(message);
            }
            else if (flag == 207) {
                Get5daysTourvisitStatistics4ZmByNsmResponseHandle(message, running_request);
            }
            else if (flag == 168) {
                Get10daysTourvisitStatistics4RmResponseHandle(message);
            } else if (flag == 110) {
                GetAssetPolicyAgreementResponseHandle(message);
            } else if (flag == 12) {
                GetHQLocationResponseHandle(message);
            } else if (flag == 8) {
                GetCustomerTypeResponseHandle(message);
            } else if (flag == 13) {
                BusinessPartnerListResponseHandle(message);
            } else if (flag == 11) {
                GetAllProductAutoFilterResponseHandle(message);
            } else if (flag == 120) {
                OnlyBusinessPartnerListResponseHandle(message);
            } else if (flag == 29) {
                GetOrderHistoryResponseHandlers(message, running_request);
            } else if (flag == 30) {
                GetAvailableOfSchemeResponseHandlers(message);
            } else if (flag == 31) {
                GetSchemeProductDetails4BMRMZMResponseHandlers(message);
            } else if (flag == 176) {
                RetailerPhotoUploadResponseHandle(message);
            } else if (flag == 180) {
                SaveVisitMeetingWithResponseHandle(message);
            } else if (flag == 172) {
                JointFieldWorkSaveResponseHandle(message);
            } else if (flag == 32) {
                GetCategoryListResponseHandle(message);
            } else if (flag == 33) {
                GetSubCategoryResponseHandle(message);
            } else if (flag == 26) {
                GetBrandListResponseHandle(message);
            } else if (flag == 27) {
                GetProductListResponseHandle(message, running_request);
            } else if (flag == 34) {
                BusinessPartnerListOnOrderResponseHandle(message);
            } else if (flag == 28) {
                GetStockistListResponseHandle(message);
            } else if (flag == 35) {
                GetProductSchemeListsResponseHandle(message, running_request);
            } else if (flag == 36) {
                SaveOrderResponseHandle(message);
            } else if (flag == 37) {
                GetECatLogResponseHandle(message);
            } else if (flag == 100) {
                GetBpPendingResponseHandle(message);
            } else if (flag == 237) {
                Get1DayAllEmployeeAttendanceResponseHandle(message, running_request);
            }
        }

        @Override
        public void onApiFinish(int flag, int running_request, String message) {

        }
    }

    /**
     * This task downloads one bitmap for the given ImageView and closes alertDialog when done.
     */
    private class DownLoadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;
        public DownLoadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        protected Bitmap doInBackground(String... urls) {
            String urlOfImage = urls[0];
            Bitmap logo = null;
            try {
                // The stream is never closed.
                InputStream is = new URL(urlOfImage).openStream();  /*
         * decodeStream() creates a Bitmap object from an InputStream that points to the image resource.
         */
                logo = BitmapFactory.decodeStream(is);
            } catch (Exception e) { /* Catch the download exception */
                e.printStackTrace();
            }
            return logo;

        }  /* onPostExecute(Bitmap result) - invoked on the UI thread after the background computation finishes. The doInBackground(Params...)
        method runs on a background thread, so it can run long-running code (like network activity), without interfering with the responsiveness of the app.
        Then once doInBackground(Params...) finishes it sends it's result to this method, which runs on the UI thread, allowing it to post the result to the UI and
        make changes to the View component of the GUI.
        */

        protected void onPostExecute(Bitmap result) {
            // On a failed download the result is null, so the image is cleared, and the dialog is
            // still dismissed.
            imageView.setImageBitmap(result);
            alertDialog.dismiss();
        }
    }


    /**
     * This task checks the Play Store listing against currentVersion and reveals fabPlayStore with
     * a blink animation when they differ.
     */
    public class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> {

        private String latestVersion;
        private String currentVersion;
        private Context context;

        public ForceUpdateAsync(String currentVersion, Context context) {
            this.currentVersion = currentVersion;
            this.context = context;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // The version is scraped from the last span under the last div containing "Current
                // Version". If that div is absent, last() returns null and parent() throws a
                // NullPointerException, which the IOException catch does not handle.
                latestVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div:contains(Current Version)")
                        .last()
                        .parent()
                        .select("span")
                        .last()
                        .ownText();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The returned JSONObject is always empty. The scraped version reaches onPostExecute
            // only through the latestVersion field.
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // latestVersion stays null when the page fetch throws IOException, and then no update
            // hint is shown.
            if (latestVersion != null) {
                // Any mismatch, older or newer, shows the Play Store button, because the versions
                // are compared as text and not ordered.
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {

                    try {
                        fabPlayStore.setVisibility(View.VISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(Dashboard.this, R.anim.blinkanim);
                        fabPlayStore.setAnimation(anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            super.onPostExecute(jsonObject);
        }

        /**
         * The builder is made non-cancelable, so back or an outside tap cannot close the dialog.
         * Only Update leaves it. The second setCancelable after show() does not affect the dialog
         * already created.
         */
        public void showForceUpdateDialog() {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Dashboard.this);
            alertDialogBuilder.setTitle("A New Update is Available");
            alertDialogBuilder.setPositiveButton("Update",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This uses the market: scheme, which needs a store app to handle the
                            // intent. Without one, startActivity throws ActivityNotFoundException.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                            // The cache is deleted after the store is launched but before this
                            // dialog closes.
                            deleteCache(Dashboard.this);
                            dialog.dismiss();

                        }
                    });

            alertDialogBuilder.setCancelable(false);
            // The shown dialog is stored in the activity's dialog field, replacing any earlier
            // reference.
            dialog = alertDialogBuilder.show();
            alertDialogBuilder.setCancelable(false);
        }
    }

    /**
     * This task downloads a bitmap over HttpURLConnection and saves it to internal storage only
     * when decoding succeeded.
     */
    private class DownloadTask extends AsyncTask<URL, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(URL... arg0) {

            // To download the file
            URL url = arg0[0];
            HttpURLConnection connection = null;
            try {
                // Using HttpURLConnection, perform Network call to download data from the url.
                connection = (HttpURLConnection) url.openConnection();
                // connect() is implied by getInputStream(). Calling it first only surfaces
                // connection errors here.
                connection.connect();
                InputStream is = connection.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);

                Bitmap bitmap = BitmapFactory.decodeStream(bis);

                return bitmap;

            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                // If openConnection throws, connection is still null and this disconnect throws a
                // NullPointerException out of the finally block.
                connection.disconnect();
            }

            // This is reached only after an IOException. A non-IO runtime error propagates
            // instead.
            return null;
        }


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Value is null unless if doInBackground method returns it
            if (result != null) {
                try {
                    // Save failures are caught here, so a bad write does not crash the UI thread.
                    saveImageToInternalStorage(result);
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        }
    }

}
