package barcode;

import java.util.Map;

import codec.BarcodeFormat;
import codec.BarcodeWriter;
import codec.EncodeHintType;
import codec.WriterException;
import matrix.BitMatrix;

/**
 * Writes UPC-A barcodes by adding a zero to the
 * front of the contents and encoding them as EAN-13.
 */
public final class UpcAWriter implements BarcodeWriter {

    public final Ean13Writer ean13Writer = new Ean13Writer();

    @Override
    public BitMatrix encode(String contents,
                                 BarcodeFormat format,
                                 int width,
                                 int height,
                                 Map<EncodeHintType, ?> hints) throws WriterException {

        // Only UPC-A is accepted; the format handed on is always EAN_13.
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException(
                    "Can only encode UPC-A, but got " + format);
        }

        // A char plus a String concatenates, so "12345678901" becomes "012345678901".
        return ean13Writer.encode('0' + contents, BarcodeFormat.EAN_13, width, height, hints);
    }

}
