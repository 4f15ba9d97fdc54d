// Stand-in for QRGenerator (androidmads.library.qrgenearator.QRGContents): the content types.
package androidmads.library.qrgenearator;

public final class QRGContents {

    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }
}
