package app.ads.bridge;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Reads and writes one value of type T.
public interface d2_2<T> {
    T g(InputStream in) throws IOException;

    void f(OutputStream out, T value) throws IOException;
}
