/*
 * One class stands in for many small objects: each constructor sets kind to a fixed code and
 * stores up to two objects in primary and secondary, and each method casts those fields back to
 * the types its matching constructor stored. Methods shared by several kinds switch on kind.
 * Others assume the right constructor ran and fail with a ClassCastException if it did not. The
 * behaviours include a cross-process file lock (acquireFileLock, then releaseLock), a cache file
 * read and written through a serializer, a lazily built read-only copy of a map, closed-caption
 * track setup, and ty calls forwarded to one of two ty objects by a flag. The only state is these
 * two fields and the final kind.
 */
package app.ads.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.d8_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import y4.a70;
import y4.f70;
import y4.fo;
import y4.ft1;
import y4.ga1;
import y4.hd0;
import y4.im;
import y4.iw1;
import y4.jg;
import y4.jv;
import y4.ko;
import y4.lt;
import y4.mx;
import y4.n30;
import y4.nd0;
import y4.nv;
import y4.nw;
import y4.nx1;
import y4.o30;
import y4.oy1;
import y4.pn0;
import y4.q9;
import y4.qm0;
import y4.r21;
import y4.ss1;
import y4.ty;
import y4.vk;
import y4.w71;
import y4.z10;
import y4.z8;
import y4.zw;

/**
 * The type parameter T is used only by the cache-file methods of kind 0, where it is the type the
 * serializer reads and writes.
 */
public class AdBridge<T> implements f8.a_2, a4.e_2, m5.d_2, y4.y6_2, w71, n30, com.google.android.gms.ads.mediation.b_2,
        z10, ga1, ty, a70, s6.b1_2 {
    // Selects which of the combined behaviours this instance provides.
    public final int kind;
    /**
     * Its type depends on which constructor ran, and readers cast it without checking kind.
     */
    public Object primary;
    /**
     * For kind 5 this starts null and getUnmodifiableMap fills it on first use. For kind 23 it
     * holds the ft1 array that fillCaptionTracks fills.
     */
    public Object secondary;

    @Override
    public Object zza_3() {
        // Kind 8 looks up source.e through the stored fo. Every other kind falls through to the
        // registry path, which matches only the objects stored by the kind 25 constructor.
        if (this.kind == 8) {
            com.google.android.gms.internal.ads.c0_2 source = (com.google.android.gms.internal.ads.c0_2) this.primary;
            return ((fo) this.secondary).d(source.e);
        }
        s6.c1_2 registry = (s6.c1_2) this.primary;
        List names = (List) this.secondary;
        Objects.requireNonNull(registry);
        HashMap hashMap = new HashMap<>();
        for (s6.z0_2 entry : (Collection<s6.z0_2>) registry.e.values()) {
            String name = entry.c.a;
            if (names.contains(name)) {
                // A name not yet in the map counts as -1, and the comparison is strict. Example:
                // entries for name x with a values 2, 5, 5 leave the first 5 entry in the map.
                // Names not in the list never appear, so an empty list gives an empty map.
                s6.z0_2 current = (s6.z0_2) hashMap.get(name);
                // keep the entry with the highest value per name
                if ((current == null ? -1 : current.a) < entry.a) {
                    hashMap.put(name, entry);
                }
            }
        }
        return hashMap;
    }

    @Override
    public Object get() {
        // Each call asks both providers anew and builds a fresh i3.g_2, so nothing is cached here.
        Context context = (Context) ((f8.a_2) this.primary).get();
        Object value = ((f8.a_2) this.secondary).get();
        return new i3.g_2(context, (i3.e_2) value);
    }

    // Picks the first or second ty depending on the ko.d3 flag.
    public ty delegate() {
        fo flag = ko.d3;
        // The flag is read again on every call, so the chosen delegate can change between two
        // forwarded calls. A true value selects primary.
        return ((Boolean) vk.d.c.a(flag)).booleanValue() ? (ty) this.primary : (ty) this.secondary;
    }

    public void releaseLock() {
        // The lock is released before its channel is closed. Both steps share one try, so an
        // IOException from either is only logged and never reaches the caller.
        try {
            FileLock fileLock = (FileLock) this.secondary;
            fileLock.release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * The task argument is not read. The call removes the stored j_2 listener from the owner's b
     * collection.
     */
    @Override
    public void m(m5.i_2 task) {
        ((n4.k_2) this.secondary).b.remove((m5.j_2) this.primary);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 7:
                // For kind 7 this is the description fetched in the constructor, which is null if
                // that remote call failed.
                return (String) this.primary;
            default:
                return super.toString();
        }
    }

    public AdBridge() {
        this.kind = 5;
        // The map starts empty. secondary stays null until getUnmodifiableMap copies this map.
        this.primary = new HashMap<>();
    }

    public static AdBridge acquireFileLock(Context context, String fileName) {
        FileLock lock = null;
        FileChannel fileChannel = null;
        try {
            // The file is created under the app's files directory if it does not exist yet,
            // because "rw" mode allows creation.
            File file = new File(context.getFilesDir(), fileName);
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            // lock() blocks until no other process holds an exclusive lock on the file. An
            // overlapping lock inside this JVM instead raises OverlappingFileLockException, which
            // is handled below as a failure.
            lock = fileChannel.lock();
            return new AdBridge<>(fileChannel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Whatever was obtained before the failure is released or closed, and errors during
            // this cleanup are ignored.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            // Callers must handle a null result. It means no lock is held.
            return null;
        }
    }

    public synchronized Map<String, String> getUnmodifiableMap() {
        // The copy is made once under this object's monitor. Later changes to the primary map do
        // not show in the returned map.
        if (this.secondary == null) {
            this.secondary = Collections.unmodifiableMap(new HashMap<>((Map) this.primary));
        }
        return (Map) this.secondary;
    }

    public boolean deleteCacheFile() {
        if (this.primary == null) {
            return false;
        }
        // This returns File.delete's result, so it is false when the file was already absent.
        return ((File) this.primary).delete();
    }

    /**
     * This returns null when no file is set, when the file does not exist, or when reading fails.
     */
    public T readCacheFile() {
        if (this.primary == null) {
            return null;
        }
        if (!((File) this.primary).exists()) {
            return null;
        }
        T result = null;
        boolean failed = false;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream((File) this.primary);
            // The cast is unchecked. A value of the wrong type only fails where the caller uses it
            // as T.
            result = (T) ((StreamSerializer) this.secondary).read(fileInputStream);
        } catch (Exception e) {
            // Any exception from opening or deserializing counts as a failure, not only
            // IOException.
            failed = true;
        } finally {
            StreamHelper.closeQuietly(fileInputStream);
        }
        // an unreadable file is removed
        if (failed) {
            ((File) this.primary).delete();
        }
        return result;
    }

    public void writeCacheFile(T value) {
        FileOutputStream fileOutputStream = null;
        boolean failed = false;
        try {
            // A parent folder that cannot be made is treated like any other write failure. The
            // caller gets no error, and the only trace is the delete below.
            if (!FileHelper.makeParentFolder((File) this.primary)) {
                throw new IOException("Cannot create parent directory!");
            }
            fileOutputStream = new FileOutputStream((File) this.primary);
            ((StreamSerializer) this.secondary).write(fileOutputStream, value);
        } catch (Exception e) {
            failed = true;
        } finally {
            StreamHelper.closeQuietly(fileOutputStream);
        }
        // a partly written file is removed
        if (failed) {
            ((File) this.primary).delete();
        }
    }

    public AdBridge(File file, String name, int version, ValueSerializer serializer) {
        this.kind = 0;
        this.primary = file;
        // The given serializer is wrapped first in a VersionedSerializer with name and version,
        // then in a BufferedSerializer. Reads and writes go through the outer wrapper.
        this.secondary = new BufferedSerializer<>(new VersionedSerializer<>(name, version, serializer));
    }

    @Override
    public void v(f70 target) {
        Context context = (Context) this.primary;
        // The context is wrapped in w4.b_2 and passed to u1 with the stored name and the app's
        // package name.
        target.u1(new w4.b_2<>(context), (String) this.secondary, context.getPackageName());
    }

    public AdBridge(im source) {
        this.kind = 7;
        this.secondary = source;
        String description;
        // b() is asked once, here. A RemoteException is logged and leaves the description null for
        // the life of this object.
        try {
            description = source.b();
        } catch (RemoteException e) {
            x3.r0_2.g("", e);
            description = null;
        }
        this.primary = description;
    }

    @Override
    public void c(boolean value) {
        pn0 listener = (pn0) this.primary;
        com.google.android.gms.internal.ads.z1_2 view = (com.google.android.gms.internal.ads.z1_2) this.secondary;
        // The boolean is not read. The three calls run in this order: listener first, then the
        // view's Y, then s on the view's P().
        listener.a();
        view.Y();
        ((com.google.android.gms.internal.ads.a2_2) view.P()).s();
    }

    @Override
    public void s(Throwable throwable) {
        switch (this.kind) {
            // Kind 15 hands the failure to its fallback, kind 18 ignores it, and the default
            // branch assumes the kind 21 queue is in secondary.
            case 15:
                ((n30) this.secondary).zza_5();
                return;
            case 18:
                return;
            default:
                // d is cleared under the queue's own monitor, which is the same lock that i holds
                // when it changes the queue.
                synchronized ((com.google.android.gms.internal.ads.z4_2) this.secondary) {
                    ((com.google.android.gms.internal.ads.z4_2) this.secondary).d = null;
                    return;
                }
        }
    }

    @Override
    public void b_5(Object value) {
        // Only kind 9 acts. Other kinds ignore the value, which for kind 9 is cast to nd0 and
        // given the stored owner and request.
        if (this.kind == 9) {
            oy1 request = (oy1) this.secondary;
            ((nd0) value).b((hd0) this.primary, request);
        }
    }

    /**
     * The task is wrapped with this object in x3.o_2 and runs later on the handler's thread, not
     * on the caller's thread.
     */
    public void postOnHandler(q9 task) {
        ((Handler) this.primary).post(new x3.o_2(this, task));
    }

    public void dispatchTimeout(long timeUs, y4.k7_2 buffer) {
        // Entries of the track array stay null until fillCaptionTracks has run.
        d8_2.b(timeUs, buffer, (ft1[]) this.secondary);
    }

    public AdBridge(FileChannel fileChannel, FileLock fileLock) {
        this.kind = 26;
        this.primary = fileChannel;
        this.secondary = fileLock;
    }

    public AdBridge(hd0 owner, oy1 request) {
        this.kind = 9;
        this.primary = owner;
        this.secondary = request;
    }

    public AdBridge(hd0 owner, String name) {
        this.kind = 6;
        this.primary = owner;
        this.secondary = name;
    }

    public AdBridge(Context context, String name) {
        this.kind = 14;
        this.primary = context;
        this.secondary = name;
    }

    public AdBridge(List formats) {
        this.kind = 23;
        this.primary = formats;
        // The array has one slot per format, and fillCaptionTracks fills slot i from format i.
        this.secondary = new ft1[formats.size()];
    }

    public AdBridge(com.google.android.gms.internal.ads.c0_2 source, fo flag) {
        this.kind = 8;
        this.primary = source;
        this.secondary = flag;
    }

    public AdBridge(com.google.android.gms.internal.ads.r1_2 engine, jv callback) {
        this.kind = 10;
        this.primary = engine;
        this.secondary = callback;
    }

    public AdBridge(s6.c1_2 registry, List names) {
        this.kind = 25;
        this.primary = registry;
        this.secondary = names;
    }

    @Override
    public void C(w4.a_2 session) {
        delegate().C(session);
    }

    public AdBridge(hd0 owner, y4.d3_2 value) {
        this.kind = 13;
        this.primary = owner;
        this.secondary = value;
    }

    public AdBridge(hd0 owner, jg value) {
        this.kind = 16;
        this.primary = owner;
        this.secondary = value;
    }

    public AdBridge(com.google.android.gms.internal.ads.r3_2 value) {
        this.kind = 22;
        this.secondary = value;
    }

    public AdBridge(com.google.android.gms.internal.ads.z4_2 queue, r21 item) {
        this.kind = 21;
        this.secondary = queue;
        this.primary = item;
    }

    public AdBridge(pn0 listener, com.google.android.gms.internal.ads.z1_2 view) {
        this.kind = 20;
        this.primary = listener;
        this.secondary = view;
    }

    public AdBridge(String name, nx1 value) {
        this.kind = 24;
        this.primary = name;
        this.secondary = value;
    }

    public void fillCaptionTracks(ss1 extractorOutput, iw1 idGenerator) {
        for (int index = 0; index < ((ft1[]) this.secondary).length; index++) {
            // The generator's a() runs before each track is requested, and the track id comes from
            // its b(). The 3 is passed to r unchanged.
            idGenerator.a();
            ft1 track = extractorOutput.r(idGenerator.b(), 3);
            y4.w2_2 format = (y4.w2_2) ((List) this.primary).get(index);
            String mimeType = format.k;
            // Only the two closed-caption mime types pass this check, which gets the mime type in
            // its message.
            com.google.android.gms.internal.ads.c_2.c("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption mime type provided: " + mimeType);
            String id = format.a;
            // A format without an id takes one from the generator's c().
            if (id == null) {
                id = idGenerator.c();
            }
            // Only id, mime type, d, c, C (copied into B) and m (copied into l) reach the new
            // format. Other fields of the source format are left out.
            y4.v2_2 builder = new y4.v2_2();
            builder.a = id;
            builder.j = mimeType;
            builder.d = format.d;
            builder.c = format.c;
            builder.B = format.C;
            builder.l = format.m;
            track.c(new y4.w2_2(builder));
            ((ft1[]) this.secondary)[index] = track;
        }
    }

    @Override
    public void i(Object value) {
        switch (this.kind) {
            case 15:
                ((o30) this.primary).b_5(value);
                return;
            case 18:
                ((com.google.android.gms.internal.ads.z1_2) value).F0((String) this.primary, (lt) this.secondary);
                return;
            default:
                // Under the queue lock, d is cleared and the item goes back to the front of c, so
                // it is taken next. a() is called only when e equals 1.
                com.google.android.gms.internal.ads.z4_2 queue = (com.google.android.gms.internal.ads.z4_2) this.secondary;
                synchronized (queue) {
                    queue.d = null;
                    queue.c.addFirst((r21) this.primary);
                    if (queue.e == 1) {
                        queue.a();
                    }
                }
        }
    }

    @Override
    public boolean a(Context context) {
        return delegate().a(context);
    }

    @Override
    public void f(w4.a_2 session, View view) {
        delegate().f(session, view);
    }

    @Override
    public String g(Context context) {
        return delegate().g(context);
    }

    public AdBridge(String name, lt value) {
        this.kind = 18;
        this.primary = name;
        this.secondary = value;
    }

    @Override
    public w4.a_2 h(String version, WebView webView, String ignoredData, String ignoredType, String owner, com.google.android.gms.internal.ads.x0_2 creativeType, com.google.android.gms.internal.ads.w0_2 impressionType, String extra) {
        // The two ignored arguments are replaced by an empty string and "javascript" before the
        // call is forwarded.
        return delegate().h(version, webView, "", "javascript", owner, creativeType, impressionType, extra);
    }

    @Override
    public void zzf(w4.a_2 session) {
        delegate().zzf(session);
    }

    public AdBridge(JSONObject json, qm0 value) {
        this.kind = 17;
        this.primary = json;
        this.secondary = value;
    }

    @Override
    public w4.a_2 j(String version, WebView webView, String ignoredData, String ignoredType, String owner, String vendor, com.google.android.gms.internal.ads.x0_2 creativeType, com.google.android.gms.internal.ads.w0_2 impressionType, String extra) {
        // As in h, the data and type arguments are always replaced by an empty string and
        // "javascript".
        return delegate().j(version, webView, "", "javascript", owner, vendor, creativeType, impressionType, extra);
    }

    @Override
    public void k(w4.a_2 session, View view) {
        delegate().k(session, view);
    }

    @Override
    public void l(q3.a_2 error) {
        switch (this.kind) {
            case 11:
                try {
                    // The three listener calls run in order. A RemoteException from any of them
                    // skips the rest and is only logged.
                    x3.r0_2.d(((zw) this.secondary).d.getClass().getCanonicalName() + "failed to loaded mediation ad: ErrorCode = " + error.a + ". ErrorMessage = " + error.b + ". ErrorDomain = " + error.c);
                    ((nw) this.primary).S3(error.a());
                    ((nw) this.primary).a4(error.a, error.b);
                    ((nw) this.primary).m0(error.a);
                } catch (RemoteException e) {
                    x3.r0_2.g("", e);
                }
                return;
            default:
                try {
                    ((mx) this.primary).u(error.a());
                } catch (RemoteException e) {
                    x3.r0_2.g("", e);
                }
                return;
        }
    }

    /**
     * The engine is given an nv error before the callback's a() runs.
     */
    @Override
    public void zza_5() {
        ((com.google.android.gms.internal.ads.r1_2) this.primary).c(new nv("Unable to obtain a JavascriptEngine."));
        ((jv) this.secondary).a();
    }

    public AdBridge(CustomEventAdapter adapter, z3.h_2 listener) {
        this.kind = 2;
        this.primary = adapter;
        this.secondary = listener;
    }

    public AdBridge(Handler handler, z8 listener) {
        this.kind = 4;
        // A null handler fails here rather than later in postOnHandler.
        Objects.requireNonNull(handler);
        this.primary = handler;
        this.secondary = listener;
    }

    public AdBridge(f8.a_2 contextProvider, f8.a_2 valueProvider) {
        this.kind = 1;
        this.primary = contextProvider;
        this.secondary = valueProvider;
    }

    public AdBridge(n4.k_2 owner, m5.j_2 listener) {
        this.kind = 3;
        // Storage order differs from the parameter order: the owner goes to secondary and the
        // listener to primary, matching how m reads them.
        this.secondary = owner;
        this.primary = listener;
    }

    public AdBridge(zw adapter, nw listener) {
        this.kind = 11;
        // As with kind 3, the adapter goes to secondary and the listener to primary, matching the
        // casts in l.
        this.secondary = adapter;
        this.primary = listener;
    }

    public AdBridge(mx callback, nw listener) {
        this.kind = 12;
        this.primary = callback;
        this.secondary = listener;
    }

    public AdBridge(ty first, ty second) {
        // Kind 19 backs the ty methods, which choose between these two through delegate.
        this.kind = 19;
        this.primary = first;
        this.secondary = second;
    }

    public AdBridge(o30 target, n30 fallback) {
        this.kind = 15;
        // Kind 15 sends successes to target through i and failures to fallback through s.
        this.primary = target;
        this.secondary = fallback;
    }
}
