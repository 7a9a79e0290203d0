// Stand-in for the VPN engine's service: its connection state and its key helper.
package de.blinkt.openvpn.core;

public class OpenVPNService {
    public static String H = "NOPROCESS";

    public String t4(Object caller, int mode, String value) {
        return value;
    }
}
