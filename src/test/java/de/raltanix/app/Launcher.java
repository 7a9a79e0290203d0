/*
 * Prints what the tunnel screen shows after five seconds of looper time: connection state, server,
 * ping, IP, the flag's resource name or "hidden", whether the skeleton is up, and the title and
 * message of any dialog still open. The country property is applied before the activity is built,
 * because the screen reads the engine state and the stored server while it is created.
 */
package de.raltanix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import de.blinkt.openvpn.core.OpenVPNService;
import de.raltanix.app.activity.ConnectToTunnelAcitvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

// The start: runs the connected screen under Robolectric as the host would and prints what it
// shows. -Dcountry=NAME starts it as connected to that server (the VPN engine's state and the
// server the app's main screen stores).
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        // The blink animation restarts itself: frames run only as the looper's clock moves.
        ShadowChoreographer.setPaused(true);
        // Without the property, the engine state keeps its current value and the screen shows
        // whatever server is already stored.
        String country = System.getProperty("country");
        if (country != null) {
            OpenVPNService.H = "CONNECTED";
            // apply() runs before buildActivity, so the screen already sees the country when it is
            // created.
            RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", country).apply();
        }
        ConnectToTunnelAcitvity activity = Robolectric.buildActivity(ConnectToTunnelAcitvity.class).setup().get();
        // Five seconds of looper time let the 100 ms delayed ad callbacks and the screen's other
        // timers run before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        System.out.println("Connection state: " + text(activity, R.id.connection_state));
        System.out.println("Server: " + text(activity, R.id.txtConnected));
        System.out.println("Ping: " + text(activity, R.id.txtping));
        System.out.println("IP: " + text(activity, R.id.txtip));
        // The flag's resource id is read even while the view is hidden. It is printed only when
        // the view is visible, as an entry name such as ic_flag_canada.
        int flag = shadowOf(activity.countryImage.getDrawable()).getCreatedFromResId();
        System.out.println("Flag: " + (activity.countryImage.getVisibility() != View.VISIBLE ? "hidden"
                : activity.getResources().getResourceEntryName(flag)));
        System.out.println("Skeleton shown: " + (activity.skeletonLayout.getVisibility() == View.VISIBLE));
        // getLatestDialog gives null when no dialog was shown, and a dialog that was already
        // closed is not printed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
    }

    /**
     * Expects the id to name a TextView, as the cast requires.
     */
    private static String text(ConnectToTunnelAcitvity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
