/*
 * Wraps another StreamSerializer so its reads and writes pass through buffered streams, while the
 * wrapped serializer still does all the encoding.
 */
package app.ads.bridge;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Buffers the streams handed to the wrapped reader and writer.
public class BufferedSerializer<T> implements StreamSerializer<T> {
    private final StreamSerializer<T> inner;

    public BufferedSerializer(StreamSerializer<T> inner) {
        this.inner = inner;
    }

    @Override
    public T read(InputStream in) throws IOException {
        return inner.read(new BufferedInputStream(in));
    }

    @Override
    public void write(OutputStream out, T value) throws IOException {
        BufferedOutputStream buffered = new BufferedOutputStream(out);
        inner.write(buffered, value);
        // The buffered stream is never closed here, so without this flush, bytes the inner writer
        // left in the buffer would never reach out.
        buffered.flush();
    }
}
