package app.ads.bridge;

// The value serializer handed to the file cache.
public interface ValueSerializer<T> extends StreamSerializer<T> {
}
