/*
 * Holds state for reading EBML elements from an extractor input and reads fixed-width big-endian
 * unsigned integers into its 8-byte buffer, so length must be from 0 to 8.
 */
package app.media.ebml;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.util.ArrayDeque;

public final class ElementReader {
    public final byte[] buffer = new byte[8];
    public androidx.media3.extractor.mkv.EbmlProcessor decoded;
    public int elementSize;
    public long elementValue;
    public final ArrayDeque pending = new ArrayDeque<>();
    public int state;
    public final VarintReader decoder = new VarintReader();

    // Reads a big-endian unsigned integer of the given byte length.
    public final long readFixedLengthInt(ExtractorInput input, int length) throws IOException {
        byte[] bytes = this.buffer;
        input.readFully(bytes, 0, length, false);
        long value = 0;
        for (int index = 0; index < length; index++) {
            // Example: bytes 0x01 0x02 give (0 << 8 | 1) << 8 | 2 = 258; with length 8 and the top
            // bit set, the long comes out negative.
            value = (bytes[index] & 255) | (value << 8);
        }
        return value;
    }
}
