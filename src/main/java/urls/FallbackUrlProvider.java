/*
 * Builds a URL by passing ConfigManager's tertiary URL through StringDecoder.decrypt, keyed by the
 * activity's connection info for the type, and then appending the suffix.
 */
package urls;

import app.config.ConfigManager;

import codec.StringDecoder;

import de.raltanix.app.activity.ConnectToTunnelAcitvity;

public class FallbackUrlProvider {
    public static String getUrl(ConnectToTunnelAcitvity activity, int type, String suffix) {
        return StringDecoder.decrypt(activity.loadConnectionInfo(type), ConfigManager.getTertiaryUrl()) + suffix;
    }
}
