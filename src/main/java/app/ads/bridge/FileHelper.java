/*
 * Makes sure a file's parent folder exists before the file is written.
 */
package app.ads.bridge;

import java.io.File;

public final class FileHelper {
    private FileHelper() {
    }

    // True when the file's parent folder exists or was made.
    public static boolean makeParentFolder(File file) {
        File parent = file.getParentFile();
        // A file with no parent needs nothing, and mkdirs returns false when the folder already
        // exists, so isDirectory covers that case.
        return parent == null || parent.mkdirs() || parent.isDirectory();
    }
}
