/*
 * Peeks one variable-length integer without consuming input, where the leading zero bits of the
 * first byte give the number of extra bytes, and adds its length to the running bytesRead total
 * across calls.
 */
package app.util;

public final class VarIntReader {
    public int bytesRead;
    public final ParsableByteArray scratch = new ParsableByteArray(8);

    public final long readVarInt(ExtractorInput input) {
        byte[] data = this.scratch.data;
        DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
        int index = 0;
        peekInput.peekFully(data, 0, 1, false);
        int firstByte = this.scratch.data[0] & 255;
        // A zero first byte has no marker bit, so it yields Long.MIN_VALUE and leaves bytesRead
        // unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        // The position of the highest set bit in the first byte gives the number of extra bytes.
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clears the marker bit and keeps the remaining bits as the high part. For example, 0x41
        // then 0x02: the mask stops at 64 with one extra byte, 65 & ~64 = 1, then (1 << 8) + 2 =
        // 258, and bytesRead grows by 2.
        int value = firstByte & (mask ^ (-1));
        peekInput.peekFully(this.scratch.data, 1, extraBytes, false);
        while (index < extraBytes) {
            index++;
            value = (value << 8) + (this.scratch.data[index] & 255);
        }
        this.bytesRead = extraBytes + 1 + this.bytesRead;
        return value;
    }
}
