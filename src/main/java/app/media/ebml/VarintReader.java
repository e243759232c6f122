/*
 * Reads EBML variable-length integers, whose first byte carries a leading marker bit that gives
 * the total byte count. readVarint reads the first byte, gets the length from lengthFromMask,
 * reads the remaining bytes into the shared 8-byte buffer and decodes them with decodeValue,
 * optionally clearing the marker bit. state records that the first byte was already read, so a
 * call repeated after the read of the remaining bytes threw does not read the first byte again.
 */
package app.media.ebml;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class VarintReader {
    // Marker bit in the first byte for each varint length from 1 to 8.
    public static final long[] LENGTH_MASKS = {128, 64, 32, 16, 8, 4, 2, 1};
    public final byte[] buffer = new byte[8];
    public int length;
    public int state;

    public static long decodeValue(byte[] bytes, int length, boolean stripMask) {
        long value = bytes[0] & 255;
        if (stripMask) {
            // Example: length 2 with bytes 0x40 0x05 clears mask 64, giving 0 << 8 | 5 = 5;
            // without stripping the result is 0x4005 = 16389.
            value &= ~LENGTH_MASKS[length - 1];
        }
        for (int index = 1; index < length; index++) {
            value = (value << 8) | (bytes[index] & 255);
        }
        return value;
    }

    public static int lengthFromMask(int firstByte) {
        int index = 0;
        while (true) {
            long[] masks = LENGTH_MASKS;
            if (index >= 8) {
                // A zero first byte has no marker bit among the eight masks, so -1 results.
                return -1;
            }
            if ((masks[index] & firstByte) != 0) {
                return index + 1;
            }
            index++;
        }
    }

    // Returns -1 when the first byte cannot be read and -2 when the length exceeds maxLength.
    public final long readVarint(ExtractorInput input, boolean allowEnd, boolean stripMask, int maxLength) throws IOException {
        int currentState = this.state;
        byte[] bytes = this.buffer;
        if (currentState == 0) {
            if (!input.readFully(bytes, 0, 1, allowEnd)) {
                return -1L;
            }
            int lengthFromMask = lengthFromMask(bytes[0] & 255);
            this.length = lengthFromMask;
            if (lengthFromMask == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        int currentLength = this.length;
        // An oversized length resets state so the next call starts on a new first byte; the bytes
        // after this first one stay unread.
        if (currentLength > maxLength) {
            this.state = 0;
            return -2L;
        }
        if (currentLength != 1) {
            input.readFully(bytes, 1, currentLength - 1, false);
        }
        this.state = 0;
        return decodeValue(bytes, this.length, stripMask);
    }
}
