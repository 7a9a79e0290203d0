/*
 * Robolectric tests for AdBridge, whose many constructors each set it up for one job: a versioned
 * file cache, a lock file, a map snapshot, registry lookups, delegating sessions, caption tracks,
 * future callbacks, mediation errors and plain forwarding. Most tests record the calls made on
 * interface proxies into a shared list and compare the exact sequence, so both the order and the
 * arguments of the calls matter.
 */
package app.ads.bridge;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.*;
import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import s6.c1_2;
import s6.y0_2;
import s6.z0_2;
import w4.a_2;
import y4.*;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {
    /**
     * Smallest useful value format: a single writeUTF string, so a cache file holds the name, the
     * version and then the text, all in DataOutput form.
     */
    private static final ValueSerializer<String> TEXT = new ValueSerializer<String>() {
        @Override
        public String read(InputStream in) throws IOException {
            return new DataInputStream(in).readUTF();
        }

        @Override
        public void write(OutputStream out, String value) throws IOException {
            new DataOutputStream(out).writeUTF(value);
        }
    };

    /**
     * Robolectric's application, which provides a real cache folder and files folder for the file
     * and lock tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Log shared by the recorder proxies; JUnit builds a new test instance for each method, so
     * every test starts with it empty.
     */
    private final List<List<Object>> calls = new ArrayList<>();

    // Implements the interface by adding each call, as its name then its arguments, to log.
    @SuppressWarnings("unchecked")
    private static <I> I recorder(Class<I> type, List<List<Object>> log, Object answer) {
        return (I) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>(List.of(method.getName()));
            // A call with no arguments gets args as null, so its entry is just the name, as in
            // List.of("Y").
            call.addAll(args == null ? List.of() : asList(args));
            log.add(call);
            Class<?> returns = method.getReturnType();
            // Boolean methods always return true, so checks such as bridge.a(context) pass; other
            // methods return answer when it fits the return type and null otherwise, which also
            // covers void.
            return returns == boolean.class ? Boolean.TRUE : returns.isInstance(answer) ? answer : null;
        });
    }

    @Test
    public void fileCacheStoresValueUnderNameAndVersion() throws IOException {
        // Points into folders that do not exist yet, so the first write has to create the parent
        // folders.
        File file = new File(context.getCacheDir(), "new/dir/cache.bin");
        assertFalse(file.getParentFile().exists());
        AdBridge<String> cache = new AdBridge<>(file, "ads", 2, TEXT);
        cache.writeCacheFile("hello");
        // Reads the raw bytes to confirm the layout: the header from VersionedSerializer first,
        // then the value written by TEXT.
        try (DataInputStream raw = new DataInputStream(new FileInputStream(file))) {
            assertEquals(asList("ads", 2, "hello"), asList(raw.readUTF(), raw.readInt(), raw.readUTF()));
        }
        assertEquals("hello", cache.readCacheFile());
        // A reader set up with another name gets null rather than an exception, and the mismatched
        // file is deleted, as the next line checks.
        assertNull(new AdBridge<String>(file, "other", 2, TEXT).readCacheFile());
        assertFalse(file.exists());
        cache.writeCacheFile("hello");
        // A version mismatch is handled the same way: an ads v3 reader returns null for the ads v2
        // file and deletes it.
        assertNull(new AdBridge<String>(file, "ads", 3, TEXT).readCacheFile());
        assertFalse(file.exists());
        // One byte is too short even for readUTF's two-byte length, so the read fails and this
        // corrupt file is removed as well.
        Files.write(file.toPath(), new byte[] {1});
        assertNull(cache.readCacheFile());
        assertFalse(file.exists());
        cache.writeCacheFile("hello");
        // deleteCacheFile reports true when there was a file to delete.
        assertTrue(cache.deleteCacheFile());
        assertFalse(file.exists());
    }

    @Test
    public void fileLockIsExclusiveUntilReleased() {
        // Takes a named lock file under the context, and a second attempt on the same name while
        // it is held returns null instead of waiting.
        AdBridge<?> lock = AdBridge.acquireFileLock(context, "ads.lock");
        assertNotNull(lock);
        assertNull(AdBridge.acquireFileLock(context, "ads.lock"));
        // Once released, the same name can be locked again.
        lock.releaseLock();
        AdBridge<?> again = AdBridge.acquireFileLock(context, "ads.lock");
        assertNotNull(again);
        again.releaseLock();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mapSnapshotIsMadeOnceAndRefusesWrites() {
        AdBridge<?> bridge = new AdBridge<>();
        // The default constructor keeps a mutable map in primary, and this map feeds the snapshot.
        Map<String, String> backing = (Map<String, String>) bridge.primary;
        backing.put("a", "1");
        // The first call copies the contents at that moment, so b, added afterwards, is missing
        // from the snapshot.
        Map<String, String> snapshot = bridge.getUnmodifiableMap();
        backing.put("b", "2");
        // Later calls return the same object instead of copying again.
        assertSame(snapshot, bridge.getUnmodifiableMap());
        assertEquals(Map.of("a", "1"), snapshot);
        assertThrows(UnsupportedOperationException.class, () -> snapshot.put("c", "3"));
    }

    /**
     * Adds an entry with the given name and value to registry.e, keyed by the current size, so the
     * keys run 0, 1, 2 in the order of insertion.
     */
    @SuppressWarnings("unchecked")
    private static z0_2 entry(c1_2 registry, String name, int value) {
        z0_2 entry = new z0_2();
        entry.a = value;
        entry.c = new y0_2();
        entry.c.a = name;
        registry.e.put(registry.e.size(), entry);
        return entry;
    }

    @Test
    public void suppliersPickRegistryEntriesAndReadFlags() {
        c1_2 registry = new c1_2();
        entry(registry, "x", 2);
        z0_2 largest = entry(registry, "x", 5);
        z0_2 firstOfEquals = entry(registry, "y", 4);
        entry(registry, "y", 4);
        entry(registry, "z", 9);
        // For each requested name the largest value wins and a tie keeps the first entry added: x
        // gives the 5 over the 2, y gives the first of its two 4 entries, and z is left out
        // despite its 9 because it was not requested.
        assertEquals(Map.of("x", largest, "y", firstOfEquals), new AdBridge<>(registry, List.of("x", "y")).zza_3());
        c0_2 source = new c0_2();
        source.e = "on";
        // The result is the on read from source's e field, not the off held by fo.
        assertEquals("on", new AdBridge<>(source, new fo("off")).zza_3());
    }

    @Test
    public void sessionCallsGoToDelegateChosenByFlag() {
        List<List<Object>> second = new ArrayList<>();
        a_2 session = new a_2();
        // Two recording delegates of type ty, one logging into calls and one into second, and both
        // return session wherever the return type fits.
        AdBridge<?> bridge = new AdBridge<>(recorder(ty.class, calls, session), recorder(ty.class, second, session));
        WebView web = new WebView(context);
        View view = new View(context);
        x0_2 creative = new x0_2();
        w0_2 impression = new w0_2();
        // Putting ko.d3 as true in this flag map sends the calls below to the first delegate.
        vk.d.c.b.put(ko.d3, true);
        assertTrue(bridge.a(context));
        bridge.f(session, view);
        bridge.g(context);
        // h and j return the delegate's session as they received it.
        assertSame(session, bridge.h("1", web, "<p>", "html", "me", creative, impression, "x"));
        assertSame(session, bridge.j("1", web, "<p>", "html", "me", "v", creative, impression, "x"));
        bridge.k(session, view);
        bridge.zzf(session);
        // Most arguments reach the delegate unchanged, but the third and fourth are replaced: <p>
        // becomes an empty string and html becomes javascript.
        assertEquals(List.of(asList("a", context), asList("f", session, view), asList("g", context),
                asList("h", "1", web, "", "javascript", "me", creative, impression, "x"),
                asList("j", "1", web, "", "javascript", "me", "v", creative, impression, "x"),
                asList("k", session, view), asList("zzf", session)), calls);
        vk.d.c.b.remove(ko.d3);
        // With the flag removed, this call reaches only the second delegate.
        bridge.C(session);
        assertEquals(List.of(asList("C", session)), second);
    }

    /**
     * Builds a caption format with the given id and mime type and fixed values en, 4, 2 and an
     * empty list, which each track made from it must carry over.
     */
    private static w2_2 format(String id, String mimeType) {
        v2_2 builder = new v2_2();
        builder.a = id;
        builder.j = mimeType;
        builder.c = "en";
        builder.d = 4;
        builder.B = 2;
        builder.l = List.of();
        return new w2_2(builder);
    }

    @Test
    public void captionTracksAreMadePerFormatAndGetTheBuffer() {
        List<List<List<Object>>> tracks = new ArrayList<>();
        // Fake track output: each request starts a new per-track log with r and its id and type,
        // then returns a recorder that writes that track's later calls into the same log.
        ss1 output = (id, type) -> {
            tracks.add(new ArrayList<>(List.of(asList("r", id, type))));
            return recorder(ft1.class, tracks.get(tracks.size() - 1), null);
        };
        iw1 ids = new iw1();
        // cc is the prefix used to name a track whose format has no id.
        ids.p = "cc";
        AdBridge<?> bridge = new AdBridge<>(List.of(format("named", "application/cea-608"), format(null, "application/cea-708")));
        bridge.fillCaptionTracks(output, ids);
        assertEquals(2, tracks.size());
        for (int i = 0; i < 2; i++) {
            // Track ids start at 1 and follow the order of the formats, and every request asks for
            // type 3.
            assertEquals(asList("r", i + 1, 3), tracks.get(i).get(0));
            // The track's first call after the request carries the made format as its first
            // argument.
            w2_2 made = (w2_2) tracks.get(i).get(1).get(1);
            // The second format has a null id, so its track is named cc2, from the cc prefix and
            // the number 2, while the language and the 4, 2 and empty list fields are copied.
            assertEquals(asList(i == 0 ? "named" : "cc2", "en", 4, 2, List.of()), asList(made.a, made.c, made.d, made.C, made.m));
            assertEquals("application/cea-" + (i == 0 ? "608" : "708"), made.k);
        }
        k7_2 buffer = new k7_2();
        buffer.a = new byte[] {1, 2};
        // dispatchTimeout sends the same byte array with time 7 to every track, as that track's
        // next call, a.
        bridge.dispatchTimeout(7L, buffer);
        for (List<List<Object>> track : tracks) {
            assertEquals(asList("a", buffer.a, 7L), track.get(2));
        }
        // Any mime type other than the two CEA caption types is refused with an
        // IllegalArgumentException that names the type.
        Exception refused = assertThrows(IllegalArgumentException.class,
                () -> new AdBridge<>(List.of(format("t", "text/vtt"))).fillCaptionTracks(output, ids));
        assertEquals("Invalid closed caption mime type provided: text/vtt", refused.getMessage());
    }

    @Test
    public void futureCallbacksRouteValuesAndFailures() {
        List<Object> got = new ArrayList<>();
        // With a target and a fallback, a success value goes to the target, and a failure runs the
        // fallback without the exception.
        AdBridge<?> toTarget = new AdBridge<>((o30) got::add, () -> got.add("fallback"));
        toTarget.i("value");
        toTarget.s(new Exception());
        assertEquals(List.of("value", "fallback"), got);
        lt listener = new lt();
        // On success this pairing calls F0 with the name and listener on the object it receives,
        // and the later failure adds nothing to calls.
        AdBridge<?> caller = new AdBridge<>("load", listener);
        caller.i(recorder(z1_2.class, calls, null));
        caller.s(new Exception());
        assertEquals(List.of(asList("F0", "load", listener)), calls);
        z4_2 queue = new z4_2();
        r21 waiting = new r21();
        r21 item = new r21();
        queue.c.add(waiting);
        queue.d = "pending";
        AdBridge<?> requeue = new AdBridge<>(queue, item);
        // With e at 0, success clears d and puts the item at the front of c, ahead of the waiting
        // entry.
        requeue.i(null);
        assertNull(queue.d);
        assertEquals(List.of(item, waiting), new ArrayList<>(queue.c));
        queue.e = 1;
        // With e at 1, success makes the item current in d and leaves c unchanged.
        requeue.i(null);
        assertSame(item, queue.d);
        assertEquals(List.of(item, waiting), new ArrayList<>(queue.c));
        // A failure then clears d.
        requeue.s(new Exception());
        assertNull(queue.d);
    }

    @Test
    public void mediationErrorsReachTheListeners() {
        q3.a_2 error = new q3.a_2(3, "no fill", "ads");
        zw adapter = new zw();
        adapter.d = new Object();
        new AdBridge<>(adapter, recorder(nw.class, calls, null)).l(error);
        new AdBridge<>(recorder(mx.class, calls, null), recorder(nw.class, calls, null)).l(error);
        // Together the two bridges must make exactly these four calls in this order, using the
        // error's code 3, its message and error.a().
        assertEquals(List.of(asList("S3", error.a()), asList("a4", 3, "no fill"), asList("m0", 3), asList("u", error.a())), calls);
    }

    @Test
    public void forwardsHandTheirValuesOn() {
        i3.e_2 settings = new i3.e_2();
        f8.a_2 contextProvider = () -> context;
        f8.a_2 settingsProvider = () -> settings;
        // The two providers' values are built into an i3.g_2 in the order they were supplied.
        i3.g_2 built = (i3.g_2) new AdBridge<>(contextProvider, settingsProvider).get();
        assertEquals(asList(context, settings), asList(built.a, built.b));
        n4.k_2 owner = new n4.k_2();
        m5.j_2 taskListener = new m5.j_2();
        owner.b.add(taskListener);
        // Completing with a task removes this listener from the owner's list.
        new AdBridge<>(owner, taskListener).m(new m5.i_2());
        assertTrue(owner.b.isEmpty());
        List<Message> posted = new ArrayList<>();
        // Captures messages instead of running them, so the runnable that was posted can be
        // inspected.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                return posted.add(message);
            }
        };
        q9 task = new q9();
        AdBridge<?> poster = new AdBridge<>(handler, new z8());
        poster.postOnHandler(task);
        x3.o_2 runnable = (x3.o_2) posted.get(0).getCallback();
        // postOnHandler posts an x3.o_2 that holds the bridge itself and the task.
        assertEquals(asList(poster, task), asList(runnable.a, runnable.b));
        // toString returns the provider's string, or null when the provider throws
        // RemoteException.
        assertEquals("banner", new AdBridge<>((im) () -> "banner").toString());
        assertNull(new AdBridge<>((im) () -> { throw new RemoteException(); }).toString());
        List<Object> got = new ArrayList<>();
        hd0 adOwner = new hd0();
        oy1 request = new oy1();
        new AdBridge<>(adOwner, request).b_5((nd0) (o, r) -> got.addAll(List.of(o, r)));
        new AdBridge<>((r1_2) e -> got.add(e.getMessage()), () -> got.add("called back")).zza_5();
        new AdBridge<>(context, "svc").v((wrapped, name, pkg) -> got.addAll(List.of(wrapped.a, name, pkg)));
        // The order matters: owner and request first, then the fixed message given to the r1_2
        // callback, then the callback that ran, then the context, name and package passed on by v.
        assertEquals(List.of(adOwner, request, "Unable to obtain a JavascriptEngine.", "called back", context, "svc",
                context.getPackageName()), got);
        a2_2 part = recorder(a2_2.class, calls, null);
        // c(true) runs the listener first, and then Y, P and s reach the two recorders, which
        // share the calls log.
        new AdBridge<>(() -> calls.add(List.of("listener")), recorder(z1_2.class, calls, part)).c(true);
        assertEquals(List.of(List.of("listener"), List.of("Y"), List.of("P"), List.of("s")), calls);
    }
}
