// Stand-in for the mobile ads SDK's measurement session factory.
package y4;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.w0_2;
import com.google.android.gms.internal.ads.x0_2;
import w4.a_2;

public interface ty {
    boolean a(Context context);
    void f(a_2 session, View view);
    String g(Context context);
    a_2 h(String version, WebView webView, String data, String type, String owner, x0_2 creativeType, w0_2 impressionType, String extra);
    a_2 j(String version, WebView webView, String data, String type, String owner, String vendor, x0_2 creativeType, w0_2 impressionType, String extra);
    void k(a_2 session, View view);
    void zzf(a_2 session);
    void C(a_2 session);
}
