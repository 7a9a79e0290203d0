package app.ads.bridge;

// The value serializer handed to the file cache.
public interface f2_2<T> extends d2_2<T> {
}
