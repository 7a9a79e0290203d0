/*
 * Serves two roles: as a Volley listener it shows the response text in a TextView, and as a task
 * completion listener it records the complet_rate flag when the task succeeds. Each constructor
 * sets only the field that its own role uses.
 */
package callbacks;

import android.util.Log;
import android.widget.TextView;

import a7.c_2;
import a7.k_2;

import com.android.volley.Response;

import app.config.ConfigManager;

import de.raltanix.app.activity.ConnectToTunnelAcitvity;

public class ResultListener implements Response.Listener<String>, c_2 {
    public TextView textView;
    public ConnectToTunnelAcitvity activity;

    public ResultListener(TextView textView) {
        this.textView = textView;
    }

    public ResultListener(ConnectToTunnelAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        textView.setText(response);
    }

    @Override
    public void a(k_2 task) {
        // On success it saves the same complet_rate flag that RateClickListener sets, and on
        // failure it passes f() to the log as the throwable.
        if (task.e()) {
            ConfigManager.database.saveBoolean("complet_rate", true);
        } else {
            Log.e("ResultListener", "review request failed", task.f());
        }
    }
}
