// Stand-in for ChoosePhotoHelper (com.aminography.choosephotohelper.ChoosePhotoHelper): a chooser
// dialog starts the camera (request code 101) or the gallery (request code 102); the activity or
// fragment hands the result to onActivityResult, which saves the picture to a file in the cache
// dir and gives its path to the callback. The camera asks for the CAMERA permission first (code
// 103) when the manifest declares it and it is not granted yet.
package com.aminography.choosephotohelper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aminography.choosephotohelper.callback.ChoosePhotoCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class ChoosePhotoHelper {
    private static final int REQUEST_CODE_TAKE_PHOTO = 101;
    private static final int REQUEST_CODE_PICK_PHOTO = 102;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 103;

    private final Activity activity;
    private final Fragment fragment;
    private final ChoosePhotoCallback<String> callback;

    private ChoosePhotoHelper(Activity activity, Fragment fragment, ChoosePhotoCallback<String> callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.callback = callback;
    }

    public static RequestBuilder with(Activity activity) {
        return new RequestBuilder(activity, null);
    }

    public static RequestBuilder with(Fragment fragment) {
        return new RequestBuilder(null, fragment);
    }

    public static class RequestBuilder {
        private final Activity activity;
        private final Fragment fragment;

        RequestBuilder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public FilePathBuilder asFilePath() {
            return new FilePathBuilder(activity, fragment);
        }
    }

    public static class FilePathBuilder {
        private final Activity activity;
        private final Fragment fragment;

        FilePathBuilder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public ChoosePhotoHelper build(ChoosePhotoCallback<String> callback) {
            return new ChoosePhotoHelper(activity, fragment, callback);
        }
    }

    private Activity host() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public void showChooser() {
        new AlertDialog.Builder(host())
                .setTitle("Choose photo")
                .setItems(new CharSequence[]{"Take photo", "Choose from gallery"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickPhoto();
                        }
                    }
                })
                .show();
    }

    private void takePhoto() {
        if (cameraPermissionDeclared()
                && ContextCompat.checkSelfPermission(host(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CAMERA};
            if (fragment != null) {
                fragment.requestPermissions(permissions, REQUEST_CODE_CAMERA_PERMISSION);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_CAMERA_PERMISSION);
            }
            return;
        }
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE_PHOTO);
    }

    private void pickPhoto() {
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_PICK_PHOTO);
    }

    // A camera app may only be used with CAMERA granted when the app's manifest declares it.
    private boolean cameraPermissionDeclared() {
        try {
            PackageInfo info = host().getPackageManager().getPackageInfo(host().getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(host(), "No app can do this", Toast.LENGTH_SHORT).show();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(host(), "Camera permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            File file = new File(host().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            // Only the small preview bitmap the camera puts in the data extra is saved, whereas
            // the library has the camera write a full-size picture to a file.
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                // without EXTRA_OUTPUT the camera returns its picture in the "data" extra
                Bitmap bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                if (bitmap == null) {
                    return;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } else if (requestCode == REQUEST_CODE_PICK_PHOTO) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                try (InputStream in = host().getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        return;
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                return;
            }
            callback.onChoose(file.getAbsolutePath());
        } catch (IOException e) {
            Toast.makeText(host(), "Could not read the photo", Toast.LENGTH_SHORT).show();
        }
    }

    /** Nothing to keep: each result carries its picture itself (camera extra or gallery uri). */
    public void onSaveInstanceState(Bundle outState) {
    }
}
