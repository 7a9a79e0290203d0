package app.ads.bridge;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Writes a name and version before the value, and refuses to read a file with another name or version.
public class e2_2<T> implements d2_2<T> {
    private final String name;
    private final int version;
    private final f2_2<T> serializer;

    public e2_2(String name, int version, f2_2<T> serializer) {
        this.name = name;
        this.version = version;
        this.serializer = serializer;
    }

    @Override
    public T g(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        String readName = data.readUTF();
        int readVersion = data.readInt();
        if (!name.equals(readName) || readVersion != version) {
            throw new IOException("Expected " + name + " v" + version + ", found " + readName + " v" + readVersion);
        }
        return serializer.g(data);
    }

    @Override
    public void f(OutputStream out, T value) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        data.writeUTF(name);
        data.writeInt(version);
        serializer.f(data, value);
    }
}
