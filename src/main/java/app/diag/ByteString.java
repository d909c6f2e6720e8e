/*
 * Wraps a byte array as a value compared byte by byte, with a hash built from the length and every
 * byte. The hash is computed on first use and cached in a volatile field. Equal contents always
 * give equal hashes.
 */
package app.diag;

public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public final byte[] data;

    public volatile int hash = 0;

    public ByteString(byte[] data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ByteString)) return false;
        ByteString that = (ByteString) other;
        byte[] thisData = this.data;
        byte[] thatData = that.data;
        int length = thisData.length;
        if (length != thatData.length) return false;
        for (int i = 0; i < length; i++) {
            if (thisData[i] != thatData[i]) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = this.hash;
        if (h == 0) {
            byte[] thisData = data;
            int length = thisData.length;
            h = length;
            for (int i = 0; i < length; i++) {
                h = 31 * h + thisData[i];
            }
            // Zero means the hash is not yet cached, so a computed zero becomes 1. For example, an
            // empty array gives h = 0, which is stored as 1 and not recomputed.
            if (h == 0) h = 1;
            this.hash = h;
        }
        return h;
    }
}
