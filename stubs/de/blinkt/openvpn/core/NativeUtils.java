// Stand-in for the VPN engine's native key loader: no native key on this host.
package de.blinkt.openvpn.core;

public class NativeUtils {
    public static String getjniloader() {
        return "";
    }
}
