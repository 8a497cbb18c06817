package app.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.maxicode.decoder.Decoder;

public final class MaxiCodeReader implements Reader {

    private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    private final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @return a {@link Result} representing a MaxiCode
     * @throws NotFoundException       if a MaxiCode cannot be found
     * @throws FormatException         if a MaxiCode cannot be decoded
     * @throws ChecksumException       if error correction fails
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Same as the two-argument form with no hints.
        return decode(image, null);
    }

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @return a {@link Result} representing a MaxiCode
     * @throws NotFoundException       if a MaxiCode cannot be found
     * @throws FormatException         if a MaxiCode cannot be decoded
     * @throws ChecksumException       if error correction fails
     */
    @Override
    public Result decode(BinaryBitmap image,
                                   Map hints)
            throws NotFoundException, ChecksumException, FormatException {
        BitMatrix matrix = sampleMatrix(image.getBlackMatrix());
        DecoderResult decoderResult = decoder.decode(matrix, hints);
        Result result = new Result(
                decoderResult.getText(),
                decoderResult.getRawBytes(),
                EMPTY_POINTS,
                BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.getECLevel();
        // Metadata is added only when the decoder reports a level, so readers must allow it to be
        // absent.
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Samples the 30x33 module grid of a code from the enclosing rectangle of a "pure"
     * image -- that is, an unrotated, unskewed image of a code with a white border around it.
     * Odd rows are shifted by half a module.
     */
    private static BitMatrix sampleMatrix(BitMatrix image) throws NotFoundException {

        int[] enclosingRectangle = image.getEnclosingRectangle();
        // The rectangle is null when the image has no black pixels, which means there is no code
        // to read.
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        BitMatrix matrix = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // This samples the vertical centre of each of the 33 row bands. For example, with
            // height 66, row 0 reads pixel 1 and row 1 reads pixel 3.
            int iy = top + (y * height + height / 2) / 33;
            for (int x = 0; x < 30; x++) {
                // Odd rows add width/2 to offset the sample half a module to the right. For
                // example, with width 60, x=0 reads pixel 1 on even rows and pixel 2 on odd rows.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
                if (image.get(ix, iy)) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }

}
