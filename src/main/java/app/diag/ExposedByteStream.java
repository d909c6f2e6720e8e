package app.diag;

import java.io.ByteArrayOutputStream;

// This class provides access to the underlying buffer, plus
// an accurate count.
public class ExposedByteStream extends ByteArrayOutputStream {
    public ExposedByteStream(int size) { super(size); }
    public int getCount() { return count; }
    /**
     * The array can be longer than getCount(); bytes beyond the count are meaningless.
     */
    public byte[] getBuffer() { return buf; }
}
