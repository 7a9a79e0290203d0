// Stand-in for the support library's notification builder: builds with Notification.Builder.
package f0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class m_2 {
    public Notification s = new Notification();
    public PendingIntent g;
    public Context a;
    public String b;
    public Bitmap c;
    public CharSequence d;
    public CharSequence e;

    public m_2(Context context, String channelId) {
        this.a = context;
        this.b = channelId;
    }

    public void f(Bitmap largeIcon) {
        this.c = largeIcon;
    }

    public void e(CharSequence title) {
        this.d = title;
    }

    public void d(CharSequence text) {
        this.e = text;
    }

    public Notification a() {
        return new Notification.Builder(a, b).setSmallIcon(s.icon).setLargeIcon(c)
                .setContentTitle(d).setContentText(e).setContentIntent(g).build();
    }
}
