/*
 * Shows one product image, loaded from the URL string kept in PreferenceManager, in a zoomable
 * view under a toolbar with a back arrow. onCreate shows a loading dialog and starts
 * DownLoadImageTask, which fetches and decodes the bitmap off the main thread. onPostExecute then
 * sets the bitmap on the view and dismisses the same dialog, so the dialog stays up until the
 * download finishes or fails. The countdown menu item is shown or hidden from preferences and
 * refreshed once the options menu is created.
 */
package com.ralrotor.salesapps.Activities.SearchProducts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.TimeCounterAllActivity;
import com.ralrotor.salesapps.R;
import com.otaliastudios.zoom.ZoomImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ShowProductDetail_Image extends AppCompatActivity {
    ZoomImageView PuductDetailImage;
    AlertDialog.Builder AlertDialogBuilder;
    NavigationView navigationView;
    ImageView Img_ErrorMsg;
    Toolbar toolbar;
    Display display;
    /**
     * Loading dialog built from the progressdialog layout. onCreate shows it and DownLoadImageTask
     * dismisses it, so the two share this field.
     */
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message,toolbar_title;
    RelativeLayout Rl_Ok;
    int DisplyaWidth, DisplyaHeight;

    DrawerLayout drawer;
    /**
     * Set in onCreateOptionsMenu and read by refreshCountDownTimer.
     */
    Menu mMenu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.showimage_productdetails);
            display = getWindowManager().getDefaultDisplay();

            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            this.drawer = (DrawerLayout) findViewById(R.id.drawer);
            AlertDialogBuilder = new AlertDialog.Builder(ShowProductDetail_Image.this);

            //Alert dialog
            View addview = this.getLayoutInflater().inflate(R.layout.progressdialog, null);
            this.AlertDialogBuilder.setView(addview);

            alertDialog = AlertDialogBuilder.create();
            // Taps outside the dialog do not dismiss it, so the loading view stays until the task
            // closes it.
            alertDialog.setCanceledOnTouchOutside(false);

            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Order - Product Image");
            toolbar_title.setTextColor(Color.BLACK);
            this.setSupportActionBar(this.toolbar);

            PuductDetailImage = (ZoomImageView) findViewById(R.id.PuductDetailImage);

            if (getSupportActionBar() != null) {
                // Same width rule as the title sizing elsewhere: up to 500 px gives 15, exactly
                // 800 gives 25, and any other width gives 16.
                if (DisplyaWidth <= 500) {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(16);
                }
            }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


            // A malformed URL string makes the constructor throw MalformedURLException, which is
            // an IOException. The catch below then ends onCreate before the dialog is shown or the
            // download starts.
            URL urls = new URL(PreferenceManager.getProductdetailImage());
            if (urls.equals(null)) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                // The dialog is shown before the task starts so that it covers the whole download.
                // String.valueOf turns the URL back into its text form for the task.
                alertDialog.show();
                new DownLoadImageTask(PuductDetailImage).execute(String.valueOf(urls));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keeps the target view passed in and, as an inner class, reaches the activity's alertDialog
     * to close it when done.
     */
    private class DownLoadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownLoadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        /**
         * Runs on a background thread and uses only the first argument. Any failure while opening
         * the stream or decoding it is logged, and the task returns null.
         */
        protected Bitmap doInBackground(String... urls) {
            String urlOfImage = urls[0];
            Bitmap logo = null;
            try {
                InputStream is = new URL(urlOfImage).openStream();
                logo = BitmapFactory.decodeStream(is);
            } catch (Exception e) { // Catch the download exception
                e.printStackTrace();
            }
            return logo;
        }

        /**
         * Runs on the main thread. A null result from a failed download clears the image, and the
         * dialog is dismissed whether or not the image loaded.
         */
        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);
            alertDialog.dismiss();
        }
    }
    /**
     * Skipped during e-cataloguing. Otherwise it updates the countdown item in grey with the given
     * time, or with 0 when the stored countdown is "0". Exceptions, such as mMenu still being
     * null, are caught and logged.
     */
    public void refreshCountDownTimer(long millisUntilFinished) {

        try {
            if (!(PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing"))) {
                if (!(PreferenceManager.getCountDown().equals("0"))) {
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY, millisUntilFinished);
                } else {
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Show the countdown item only outside e-cataloguing while a countdown is set
        MenuItem itemCountDown = menu.findItem(R.id.menuTimeCountDown);
        if (!(PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing"))) {
            if (PreferenceManager.getCountDown().equals("0")) {
                itemCountDown.setVisible(false);
            } else {
                itemCountDown.setVisible(true);
            }
        } else {
            itemCountDown.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before the refresh because refreshCountDownTimer finds the countdown item through
        // mMenu. The stored countdown string is parsed as the start time.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_timecountdown, menu);
        refreshCountDownTimer(Long.parseLong(PreferenceManager.getCountDown()));
        return true;
    }
}
