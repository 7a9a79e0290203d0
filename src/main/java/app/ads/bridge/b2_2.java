package app.ads.bridge;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Buffers the streams handed to the wrapped reader and writer.
public class b2_2<T> implements d2_2<T> {
    private final d2_2<T> inner;

    public b2_2(d2_2<T> inner) {
        this.inner = inner;
    }

    @Override
    public T g(InputStream in) throws IOException {
        return inner.g(new BufferedInputStream(in));
    }

    @Override
    public void f(OutputStream out, T value) throws IOException {
        BufferedOutputStream buffered = new BufferedOutputStream(out);
        inner.f(buffered, value);
        buffered.flush();
    }
}
