package com.ralrotor.salesapps.BarcodeReader;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;

import java.io.IOException;

/**
 * Reads a colleague's joint-field-work QR code (the one JoinfieldWorkList shows) from the camera
 * preview. The code's text is the colleague's employee id. Each new id is added to
 * Utils.getemployeeids and the list is stored through PreferenceManager.putemployeeids, in the
 * "[12, 15]" form the visit screens strip and send with TourVisitSave and JointFieldWorkSave.
 * Several colleagues can be scanned one after the other; an id already in the list is ignored.
 * The host leaves with back.
 */
public class BarcodeFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    static final int REQUEST_CAMERA = 1;

    SurfaceView barcode_surface;
    TextView Txt_ScanResult;
    SurfaceHolder surfaceHolder;
    Camera camera;
    QRCodeReader qrCodeReader = new QRCodeReader();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barcode_reader, container, false);
        barcode_surface = view.findViewById(R.id.barcode_surface);
        Txt_ScanResult = view.findViewById(R.id.Txt_ScanResult);
        barcode_surface.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Kept so the camera can start later, once the permission answer arrives.
        surfaceHolder = holder;
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            // The fragment's own request, so the answer comes back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Cleared first, so a permission granted after the surface is gone does not start the
        // camera.
        surfaceHolder = null;
        releaseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (surfaceHolder != null) {
                    startCamera();
                }
            } else {
                Txt_ScanResult.setText("Camera permission is needed to scan the QR code.");
            }
        }
    }

    /**
     * Opens the back camera on the preview surface; every preview frame comes to onPreviewFrame.
     */
    private void startCamera() {
        try {
            // Camera.open() returns null when there is no back camera. The next call then throws a
            // NullPointerException, which the catch handles.
            camera = Camera.open();
            // A fixed 90 degrees draws the preview for a portrait screen, whatever the sensor
            // orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Releases a camera that opened but failed afterwards, so it is not left held.
            releaseCamera();
            Txt_ScanResult.setText("Camera is not available.");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed first, so no frame arrives while the camera is being
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            // Trimmed so that a code with surrounding blanks still matches an id already in the
            // list.
            onScanned(text.trim());
        }
    }

    /**
     * Decodes a QR code from a preview frame (NV21: its first width * height bytes are the
     * luminance). Returns null when the frame holds no readable code.
     */
    String decode(byte[] data, int width, int height) {
        // The whole frame is the scan area. false leaves the image unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return qrCodeReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Reset after every attempt, found or not, so no state carries over to the next frame.
            qrCodeReader.reset();
        }
    }

    private void onScanned(String employeeId) {
        // This runs for every frame while a code stays in view. The contains check keeps one id
        // from being added again.
        if (Utils.isEmpty(employeeId) || Utils.getemployeeids.contains(employeeId)) {
            return;
        }
        Utils.getemployeeids.add(employeeId);
        // The whole list is stored each time, e.g. "[12, 15]" after a second colleague.
        PreferenceManager.putemployeeids(String.valueOf(Utils.getemployeeids));
        Txt_ScanResult.setText("Scanned: " + Utils.getemployeeids.size() + " colleague(s). Scan the next QR code or go back.");
        Toast.makeText(getActivity(), "QR code scanned", Toast.LENGTH_SHORT).show();
    }
}
