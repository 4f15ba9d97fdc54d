package com.ralrotor.salesapps.AllComman;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Static helpers shared by every screen, plus the selection lists that screens hand to each other.
 * The lists live for the whole process, so callers clear them before refilling.
 */
public class Utils {

    /**
     * The designation codes the server sends at login (PreferenceManager.getLoginEmpDesignation).
     * Callers compare with equalsIgnoreCase.
     */
    public static final String bmDesignation = "BM";
    public static final String rmDesignation = "RM";
    public static final String zmDesignation = "ZM";
    public static final String nsmDesignation = "NSM";

    /**
     * Employee ids of the joint-field-work team, the login employee included. Sent as
     * String.valueOf(list), e.g. "[12, 15]".
     */
    public static ArrayList<String> getemployeeids = new ArrayList<>();
    /**
     * Business partner ids already in the visit, so the add-partner list can leave them out.
     */
    public static ArrayList<String> getselectedBusiPartnerId = new ArrayList<>();
    /**
     * Partners picked on the add-partner list and their customer type ids, kept as index-aligned
     * pairs.
     */
    public static ArrayList<String> selectedBusiPartnerId = new ArrayList<>();
    public static ArrayList<String> selectedCutomerTypeId = new ArrayList<>();

    /**
     * Longest side, in pixels, of the copies made by compressImage and compressInvoiceImage.
     */
    private static final int IMAGE_MAX_SIDE = 1024;
    private static final int INVOICE_IMAGE_MAX_SIDE = 1600;

    /**
     * Null, "" and text made only of blanks count as empty. The text "null" does not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * False when the service is absent or no network is connected. Connected does not mean the
     * server answers.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isValidEmailAddress(String email) {
        // Null is rejected here, because the matcher throws on null.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The text after the last dot, e.g. "pdf" for "http://x/coa/1.pdf"; "" when there is none.
     */
    public static String getFileExt(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot < fileName.lastIndexOf('/')) {
            return "";
        }
        return fileName.substring(dot + 1);
    }

    /**
     * Hides the keyboard of the window that holds view.
     */
    public static void hideSoftKeyword(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard even when the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyword(AppCompatEditText editText, Activity activity) {
        // Focus comes first, because the keyboard is shown for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Scrolls so that view is at the top of scrollView and gives it the focus.
     */
    public static void focusOnView(final ScrollView scrollView, final AppCompatEditText view) {
        // Posted so the scroll runs after layout. getTop is relative to the view's parent, so the
        // position matches only when that parent is the scroll view's content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, view.getTop());
                view.requestFocus();
            }
        });
    }

    /**
     * Writes a JPEG copy of the image at filePath, scaled down to at most 1024 px on its longest
     * side, and returns the copy's path. Returns filePath itself when the image cannot be read or
     * written.
     */
    public static String compressImage(String filePath) {
        return compress(filePath, IMAGE_MAX_SIDE, 80, "IMG_");
    }

    /**
     * Same as compressImage, with a larger limit (1600 px) so the invoice text stays readable.
     */
    public static String compressInvoiceImage(String filePath) {
        return compress(filePath, INVOICE_IMAGE_MAX_SIDE, 85, "INV_");
    }

    private static String compress(String filePath, int maxSide, int quality, String prefix) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // A size of zero or less means the file is missing or is not an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return filePath;
        }
        int sampleSize = 1;
        // Largest power of two that keeps the decoded longest side at or above maxSide. Example:
        // 4000 px with 1024: 4000/2 = 2000 goes on, 4000/4 = 1000 stops, so sampleSize is 2 and
        // the decode is 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact scaling after sampling keeps the aspect ratio with integer division, e.g.
        // 2000x1500 with 1024 gives 1024x768.
        if (longest > maxSide) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    bitmap.getWidth() * maxSide / longest, bitmap.getHeight() * maxSide / longest, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        // java.io.tmpdir is the app's cache folder on Android.
        File out = new File(System.getProperty("java.io.tmpdir"), prefix + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        } finally {
            // The bitmap is recycled on success and on failure alike, so only the file remains.
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
