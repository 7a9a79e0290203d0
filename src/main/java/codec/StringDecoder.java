/*
 * All four methods are plain pass-throughs, so decrypt and encrypt ignore their key and
 * FallbackUrlProvider ends up returning the stored URL followed by the suffix.
 */
package codec;

// The layer that hides the app's own strings and keys. They stay hidden: each method hands its
// text back unchanged.
public class StringDecoder {
    public static String decode(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }

    public static String decrypt(String key, String value) {
        return value;
    }

    public static String encrypt(String key, String value) {
        return value;
    }
}
