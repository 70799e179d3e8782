/*
 * Adapter that implements many callback interfaces in one class. Each instance pairs a target with
 * a kind, and each interface method casts target to the type that its kind expects and then
 * branches on kind. a delivers a result value, e attaches a future completer to its target and
 * returns a debug tag, f runs event-store queries, b takes an image from a reader, and g passes
 * IME content to a View. If target does not match the kind a method expects, the call fails with
 * ClassCastException.
 */
package app.ui;

import android.content.ClipData;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.compose.runtime.State;
import androidx.core.view.e1_2;

import com.soldedor.android.app.MainActivity;

import h0.q_2;

import java.util.HashMap;
import java.util.Set;

import l0.s_2;
import l0.z_2;

import n8.h0_2;

import app.camera.h1;
import app.camera.i0_2;
import app.camera.l0_2;
import app.camera.m0_2;
import app.camera.n0_2;
import app.camera.y2_2;

import v.a1_2;
import v.d0_2;
import v.g0_2;
import v.j1_2;
import v.r1_2;
import v.s0_2;
import v.u_2;

import x.w0_2;
import x.x0_2;

// One object serving several callback interfaces; kind selects the behaviour.
public final class MultiCallback implements d.a_2, androidx.concurrent.futures.l_2, d0_2, r1_2, t3.b_2, b2.d_2, c0.a_2, w0_2 {
    /**
     * Each method reads the kind values on its own terms. a treats 0 specially, e lists 1 to 10
     * except 6, and f lists 17 to 19. Every other kind falls to that method's default branch.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Object obj) {
        switch (this.kind) {
            case 0:
                // The callback is read from the State at delivery time, so a callback swapped in
                // after registration still receives the result.
                State state = (State) this.target;
                g8.k_2 callback = (g8.k_2) state.getValue();
                callback.invoke(obj);
                break;
            default:
                // Here the result object must be a Boolean, the permission answer that is passed
                // on to MainActivity.
                MainActivity.onNotificationPermissionResult((MainActivity) this.target, (Boolean) obj);
                break;
        }
    }

    @Override
    public r4.a_2 apply(Object obj) {
        switch (this.kind) {
            case 0:
                x6.f_2 source = (x6.f_2) this.target;
                Boolean bool = (Boolean) obj;
                source.getClass();
                // Boolean.TRUE.equals also handles null, so a null result takes the same early
                // return as false.
                if (!Boolean.TRUE.equals(bool)) {
                    return c0.g_2.e(null);
                }
                source.getClass();
                i0_2 condition = new i0_2(0);
                Set states = n0_2.b;
                new l0_2(0L, condition);
                source.getClass();
                throw null;
            case 1:
                m0_2 holder = (m0_2) this.target;
                Void unused = (Void) obj;
                int flag = m0_2.b;
                holder.getClass();
                i0_2 condition1 = new i0_2(1);
                long value = m0_2.a;
                Set states1 = n0_2.b;
                new l0_2(value, condition1);
                holder.getClass();
                throw null;
            default:
                u_2 owner = (u_2) this.target;
                Void unused1 = (Void) obj;
                k0.d_2 field = k0.d_2.f;
                // The default branch ignores its Void input and returns the owner's existing j
                // field.
                return owner.j;
        }
    }

    @Override
    public void b(x0_2 reader) {
        // The outer catch rethrows any throwable unchanged, including checked ones from close()
        // further down.
        try {
            switch (this.kind) {
                case 0:
                    y2_2 control = (y2_2) this.target;
                    control.getClass();
                    try {
                        // d() may return null, which is skipped. An IllegalStateException from it
                        // is logged and the callback returns normally.
                        v.w0_2 image = reader.d();
                        if (image != null) {
                            control.b.d(image);
                        }
                    } catch (IllegalStateException ex) {
                        x6.a_2.t("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + ex.getMessage());
                    }
                    return;
                case 1:
                    a1_2 imageReader = (a1_2) this.target;
                    // The counter f is raised under lock b before the reader is handed on, so
                    // concurrent callbacks do not lose increments.
                    synchronized (imageReader.b) {
                        imageReader.f++;
                    }
                    imageReader.g(reader);
                    return;
                default:
                    w.g_2 node = (w.g_2) this.target;
                    node.getClass();
                    try {
                        // In this branch no image is wanted. Any image acquired here is logged and
                        // closed at once, so the reader is not left holding it.
                        AutoCloseable closeable = reader.d();
                        if (closeable != null) {
                            h0_2.b();
                            androidx.compose.material3.b_2.D(node.e);
                            x6.a_2.p("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + closeable);
                            closeable.close();
                        } else {
                            new s0_2("Failed to acquire latest image", null);
                            h0_2.b();
                            androidx.compose.material3.b_2.D(node.e);
                        }
                    } catch (IllegalStateException ex) {
                        new s0_2("Failed to acquire latest image", ex);
                        h0_2.b();
                        androidx.compose.material3.b_2.D(node.e);
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void c(v.j_2 info) {
        ((s_2) this.target).getClass();
    }

    @Override
    public void d(j1_2 request) {
        // d ignores kind: target must itself implement d0_2, and the request is passed straight
        // through.
        d0_2 delegate = (d0_2) this.target;
        g0_2 config = v.i0_2.r;
        delegate.d(request);
    }

    @Override
    public String e(androidx.concurrent.futures.k_2 completer) {
        // Kinds 3, 5, 9 and 10 store the completer on the target for later completion. Kinds 1, 7
        // and the default hand the completer to an executor task. The returned string only labels
        // the future.
        switch (this.kind) {
            case 1:
                p.m_2 session = (p.m_2) this.target;
                session.getClass();
                p.f_2 task = new p.f_2(1, session, completer);
                session.e.execute(task);
                return "updateSessionConfigAsync";
            case 2:
                ((x6.e_2) this.target).getClass();
                throw null;
            case 3:
                ((l0_2) this.target).a = completer;
                return "waitFor3AResult";
            case 4:
                ((m0_2) this.target).getClass();
                throw null;
            case 5:
                t.g_2 request = (t.g_2) this.target;
                request.d = completer;
                return "WaitForRepeatingRequestStart[" + request + "]";
            case 7:
                s5.a_2 fetcher = (s5.a_2) this.target;
                fetcher.getClass();
                wa.i0_2.q().execute(new p.f_2(20, fetcher, completer));
                // The tag includes the uptime at call time. For example, 52000 ms gives "<fetcher>
                // [fetch@52000]".
                return fetcher + " [fetch@" + SystemClock.uptimeMillis() + "]";
            case 8:
                r4.a_2 future = (r4.a_2) this.target;
                c0.g_2.g(false, future, completer, wa.i0_2.i());
                return "nonCancellationPropagating[" + future + "]";
            case 9:
                h0.o_2 settable = (h0.o_2) this.target;
                settable.p = completer;
                return "SettableFuture hashCode: " + settable.hashCode();
            case 10:
                ((q_2) this.target).y = completer;
                return "SurfaceOutputImpl close future complete";
            // Besides the unlisted kinds, kind 0 and kind 6 also land here, so target must be
            // s0.u_2 for them.
            default:
                s0.u_2 loader = (s0.u_2) this.target;
                loader.j.h.execute(new z_2(7, loader, completer));
                return "fetchData";
        }
    }

    @Override
    public Object f() {
        switch (this.kind) {
            case 17:
                s3.l_2 store = (s3.l_2) (s3.d_2) this.target;
                // The cutoff is the clock reading minus field e of the store's j. For example,
                // 90000 - 30000 gives 60000, which the query uses. The Integer result is unboxed
                // and then boxed again as Object.
                long timestamp = ((u3.c_2) store.e).a() - ((s3.a_2) store.j).e;
                return ((Integer) store.d(new p.j_2(store, 1, timestamp))).intValue();
            case 18:
                s3.l_2 scheduledStore = (s3.l_2) ((r3.g_2) this.target).i;
                scheduledStore.getClass();
                scheduledStore.d(new s3.h_2(scheduledStore, 0));
                return null;
            case 19:
                s3.l_2 dropStore = (s3.l_2) (s3.c_2) this.target;
                dropStore.getClass();
                int defaultCount = p3.a_2.e;
                h1 counter = new h1(12);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = dropStore.b();
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached. If the row mapping throws, the read is rolled back and the exception
                // propagates.
                database.beginTransaction();
                p3.a_2 metrics;
                try {
                    // Each row supplies log_source, reason and events_dropped_count. The row
                    // mapper receives the store, the map and the counter to build the returned
                    // metrics.
                    metrics = (p3.a_2) s3.l_2.V(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new h0.e_2(dropStore, map, counter, 8));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            default:
                r3.j_2 uploader = (r3.j_2) this.target;
                s3.l_2 eventStore = (s3.l_2) uploader.b;
                eventStore.getClass();
                // For every context the store query returns, a(context, 1, false) is called on
                // uploader.c, one call per context.
                for (m3.j_2 context : (Iterable<m3.j_2>) eventStore.d(new i0_2(14))) {
                    ((r3.c_2) uploader.c).a(context, 1, false);
                }
                return null;
        }
    }

    /**
     * g is not an override. Its result is true only when the content was accepted. A failed
     * permission request returns false before anything reaches the view.
     */
    public boolean g(e.a_2 contentInfo, int flags, Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean accepted = false;
        // The permission step runs only on API 25 or later, and only when flag bit 1 is set. On
        // older devices the content is passed on without it.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((d2.f_2) contentInfo.e).c();
            } catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return accepted;
            }
            Parcelable parcelable = (Parcelable) ((d2.f_2) contentInfo.e).f();
            // The bundle is copied rather than written into, so the caller's Bundle is never
            // modified. A null bundle becomes an empty one.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipData clip = new ClipData(((d2.f_2) contentInfo.e).a(), new ClipData.Item(((d2.f_2) contentInfo.e).b()));
        j.f_2 builder = new j.f_2(clip, 2);
        Uri uri = ((d2.f_2) contentInfo.e).d();
        ((androidx.core.view.f_2) builder.e).a(uri);
        ((androidx.core.view.f_2) builder.e).setExtras(bundle);
        // The content counts as accepted only when this call returns null, meaning nothing was
        // handed back as unconsumed.
        if (e1_2.f(view, ((androidx.core.view.f_2) builder.e).build()) == null) {
            accepted = true;
        }
        return accepted;
    }

    // Rethrows any throwable (e.g. checked ones from AutoCloseable.close) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type exists so callers can write throw sneakyThrow(x), which satisfies the
        // compiler's flow analysis. Because the cast to T is erased at run time, the original
        // throwable is what actually propagates.
        throw (T) thrown;
    }
}
