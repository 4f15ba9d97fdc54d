// Stand-in for QRGenerator (androidmads.library.qrgenearator.QRGEncoder): encodes the text as a
// QR code with zxing core and draws it into a black-on-white square bitmap.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class QRGEncoder {
    private final String contents;
    private final int dimension;

    /** Only QRGContents.Type.TEXT is used, so the bundle (for contact/location types) is not read. */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        // Any type other than TEXT throws here, while the library also encodes its other types,
        // such as contact and location.
        if (!QRGContents.Type.TEXT.equals(type)) {
            throw new IllegalArgumentException("Unsupported type " + type);
        }
        this.contents = data;
        this.dimension = dimension;
    }

    public Bitmap getBitmap() throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
