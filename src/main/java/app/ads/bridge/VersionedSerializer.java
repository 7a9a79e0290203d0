/*
 * Frames a value for storage: write puts the header on a DataOutputStream and then hands that same
 * stream to the value serializer, and read must match the exact header before the value serializer
 * runs at all.
 */
package app.ads.bridge;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Writes a name and version before the value, and refuses to read a file with another name or version.
public class VersionedSerializer<T> implements StreamSerializer<T> {
    private final String name;
    private final int version;
    private final ValueSerializer<T> serializer;

    public VersionedSerializer(String name, int version, ValueSerializer<T> serializer) {
        this.name = name;
        this.version = version;
        this.serializer = serializer;
    }

    @Override
    public T read(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        // readUTF expects a two-byte length followed by modified UTF-8, the format writeUTF
        // produces, so a short or damaged stream throws here.
        String readName = data.readUTF();
        int readVersion = data.readInt();
        // Both parts must match, so a file written as ads v2 fails here for a reader set to ads
        // v3, before any value bytes are read.
        if (!name.equals(readName) || readVersion != version) {
            throw new IOException("Expected " + name + " v" + version + ", found " + readName + " v" + readVersion);
        }
        // The DataInputStream now sits just past the header, so the value serializer starts at the
        // value's first byte.
        return serializer.read(data);
    }

    @Override
    public void write(OutputStream out, T value) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        data.writeUTF(name);
        data.writeInt(version);
        // DataOutputStream adds no buffering, so the header has already been passed to out before
        // the value is written.
        serializer.write(data, value);
    }
}
