/*
 * Contract for turning one value into bytes on a stream and back again; the serializers here are
 * chained by wrapping one another.
 */
package app.ads.bridge;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Reads and writes one value of type T.
public interface StreamSerializer<T> {
    T read(InputStream in) throws IOException;

    void write(OutputStream out, T value) throws IOException;
}
