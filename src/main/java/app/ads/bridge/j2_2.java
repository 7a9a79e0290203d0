package app.ads.bridge;

import java.io.File;

public final class j2_2 {
    private j2_2() {
    }

    // True when the file's parent folder exists or was made.
    public static boolean a(File file) {
        File parent = file.getParentFile();
        return parent == null || parent.mkdirs() || parent.isDirectory();
    }
}
