package app.ads.bridge;

import java.io.Closeable;
import java.io.IOException;

public final class k2_2 {
    private k2_2() {
    }

    // Closes quietly; null is allowed.
    public static void e(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
