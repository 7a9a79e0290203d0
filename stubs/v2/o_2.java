// Stand-in for the HTTP library's request queue: runs each GET on a background thread and
// delivers the body, or the failure, on the main looper.
package v2;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import w2.d_2;
import w2.j_2;

public class o_2 {
    public d_2 e = new d_2();
    public Handler b = new Handler(Looper.getMainLooper());

    public void a(j_2 request) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.b).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    e.put(request.b, body);
                    b.post(() -> request.c.a(body));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception error) {
                b.post(() -> request.d.b(error));
            }
        }).start();
    }
}
