/*
 * AndroidApp installs two instances of this class as ConfigManager's decoders.
 */
package manager;

// Part of the layer that hides the app's strings: hands the value back unchanged.
public class VpnManager {
    public String decodeValue(String value) {
        return value;
    }
}
