/*
 * Closes a Closeable and swallows any IOException it throws, so cleanup code needs no try block of
 * its own.
 */
package app.ads.bridge;

import java.io.Closeable;
import java.io.IOException;

public final class StreamHelper {
    private StreamHelper() {
    }

    // Closes quietly; null is allowed.
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
