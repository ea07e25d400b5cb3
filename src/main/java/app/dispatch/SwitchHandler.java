/*
 * Implements several single-method callback interfaces in one class, with an int kind fixed at
 * construction choosing the branch each method runs. apply does database work: it throws timeout
 * exceptions, runs a query over transport contexts that have events, and reads cursors into longs,
 * booleans, context lists or one concatenated byte array. d resolves component instances from a
 * container, mostly by delegating to registrar factory methods. g rebuilds objects from a Bundle
 * and falls back to defaults for missing keys. f starts a repeating scheduled task at most once,
 * and invoke notifies a listener. The same kind number means unrelated things in different
 * methods.
 */
package app.dispatch;

import D5.t_2;

import E4.r_2;

import c3.z_2;

import Z4.g_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import c5.i_2;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import i5.j_2;
import i5.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import m5.C0_2;
import m5.H_2;
import m5.I0_2;
import m5.L0_2;
import m5.O0_2;
import m5.Q_2;
import m5.S_2;
import m5.T_2;
import m5.V_2;
import m5.W_2;
import m5.X_2;
import m5.b0_2;
import m5.e0_2;
import m5.h0_2;
import m5.h_2;
import m5.i0_2;
import m5.j0_2;
import m5.w0_2;

import m6.G_2;
import m6.k_2;

import app.anim.z1_2;

import p4.L_2;
import p4.s_2;

import app.coroutines.U_2;

import q8.p_2;

// Shared callback implementation; kind selects which behaviour each method performs.
public final class SwitchHandler implements r_2, g_2, j_2, h_2, k_2, q8.d_2 {

    /**
     * Never checked against a range: any value that matches no case label runs that method's
     * default branch. For example, kind 3 throws a lock-timeout exception in apply, but in d it
     * returns a scheduled executor.
     */
    public final int kind;

    public SwitchHandler(int i) {
        this.kind = i;
    }

    /**
     * Ignores the exception for every kind.
     */
    @Override
    public void a(Exception task) {
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 3 to 10 have their own branches. Every other value, including 0 to 2 and anything
        // above 10, concatenates blobs.
        switch (this.kind) {
            case 3: {
                Throwable cause = (Throwable) obj;
                Z4.c_2 ignored = l_2.f;
                // Always throws and never returns, with the incoming throwable kept as the cause.
                // Kind 4 does the same with a different message.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
            case 4: {
                Throwable cause = (Throwable) obj;
                Z4.c_2 ignored = l_2.f;
                throw new SynchronizationException("Timed out while trying to open db.", cause);
            }
            case 5: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Z4.c_2 ignored = l_2.f;
                // The WHERE clause is an inner join, so only contexts with at least one event row
                // are returned, and DISTINCT keeps each context once. The cursor goes to l_2.c0
                // together with a kind-7 handler, and that handler reads the columns by position:
                // 1 is backend_name, 2 is priority and 3 is extras.
                return (List) l_2.c0(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new SwitchHandler(7));
            }
            case 6: {
                Cursor cursor = (Cursor) obj;
                Z4.c_2 ignored = l_2.f;
                // Returns the first column of the first row. An empty cursor gives 0, so "no row"
                // and a stored 0 look the same.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            case 7: {
                Cursor cursor = (Cursor) obj;
                Z4.c_2 ignored = l_2.f;
                ArrayList<Object> contexts = new ArrayList<>();
                while (cursor.moveToNext()) {
                    U_2 builder = i_2.a();
                    // Column 0 (_id) is never read. The priority int is converted through l5.a_2.b
                    // before it is set on the builder.
                    builder.K(cursor.getString(1));
                    builder.L(l5.a_2.b(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // A NULL extras column stays null instead of becoming an empty array. Non-null
                    // text is decoded as Base64 with flag 0 (DEFAULT), which throws
                    // IllegalArgumentException on malformed input.
                    builder.c = extras == null ? null : Base64.decode(extras, 0);
                    contexts.add(builder.a());
                }
                return contexts;
            }
            case 8: {
                Cursor cursor = (Cursor) obj;
                Z4.c_2 ignored = l_2.f;
                // Unlike kind 6, an empty cursor gives null here, so a caller can tell a missing
                // row from a stored 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            case 9:
                // Advances the cursor and reports whether another row exists.
                return ((Cursor) obj).moveToNext();
            case 10: {
                Cursor cursor = (Cursor) obj;
                Z4.c_2 ignored = l_2.f;
                // Checks the row count, not the cursor position, so the answer does not depend on
                // what has already been read.
                return cursor.getCount() > 0;
            }
            default: {
                // Concatenates the blobs of all rows into one array.
                Cursor cursor = (Cursor) obj;
                Z4.c_2 ignored = l_2.f;
                // Uses two passes. The first stores each blob and adds up the lengths, so the
                // result is allocated once at its exact size. For example, blobs of 3 and 5 bytes
                // give total 8; the first is copied at offset 0 and the second at offset 3. An
                // empty cursor returns a zero-length array.
                ArrayList<byte[]> chunks = new ArrayList<>();
                int total = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    total += blob.length;
                }
                byte[] joined = new byte[total];
                int offset = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = chunks.get(index);
                    System.arraycopy(chunk, 0, joined, offset, chunk.length);
                    offset += chunk.length;
                }
                return joined;
            }
        }
    }

    @Override
    public Object d(z1_2 container) {
        // Kinds 0 to 16 have explicit branches. Any other value returns
        // FirebaseSessionsRegistrar.c's result.
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                // Kinds 1 to 3 read three different executor holders. The order is a for kind 1, c
                // for kind 2 and b for kind 3, so the kind numbers do not follow the holder
                // letters.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                q8.l_2 ignoredExecutor = ExecutorsRegistrar.a;
                // The value read from ExecutorsRegistrar.a is thrown away. Kind 4 always returns
                // r8.l_2.INSTANCE.
                return r8.l_2.INSTANCE;
            case 5:
                return DatabaseRegistrar.a(container);
            case 6:
                return TransportRegistrar.a(container);
            case 7:
                return FirebaseDynamicLinkRegistrar.a(container);
            case 8:
                return FirestoreRegistrar.a(container);
            case 9:
                return FirebaseInstallationsRegistrar.a(container);
            case 10:
                return FirebaseMessagingRegistrar.a(container);
            case 11:
                // Asks the container for the set that matches the y9.a_2 key, then pairs it with
                // the shared y9.c_2 instance in the result.
                Set versions = container.e(p_2.a(y9.a_2.class));
                y9.c_2 instance = y9.c_2.c;
                // Double-checked lazy creation. The first check skips the lock once the field is
                // set. The second check, made inside the class lock, stops two threads that both
                // saw null from each creating an instance.
                if (instance == null) {
                    synchronized (y9.c_2.class) {
                        instance = y9.c_2.c;
                        if (instance == null) {
                            instance = new y9.c_2(0);
                            y9.c_2.c = instance;
                        }
                    }
                }
                return new y9.b_2(versions, instance);
            case 12:
                return FirebaseSessionsRegistrar.e(container);
            case 13:
                return FirebaseSessionsRegistrar.f(container);
            case 14:
                return FirebaseSessionsRegistrar.a(container);
            case 15:
                return FirebaseSessionsRegistrar.b(container);
            case 16:
                return FirebaseSessionsRegistrar.d(container);
            default:
                return FirebaseSessionsRegistrar.c(container);
        }
    }

    @Override
    public void f(boolean enabled) {
        // A false argument does nothing. A true argument runs the start-up under the H4.c_2 class
        // lock, and only while J4.a_2.b reports false for that class.
        if (enabled) {
            AtomicBoolean ignoredFlag = H4.c_2.a;
            Class<H4.c_2> monitorClass = H4.c_2.class;
            synchronized (monitorClass) {
                if (!J4.a_2.b(monitorClass)) {
                    try {
                        // getAndSet turns the flag on before any work is done. A second call, or
                        // any later call, returns here, and if a step below fails the flag stays
                        // set, so the start-up is not tried again.
                        if (H4.c_2.a.getAndSet(true)) {
                            return;
                        }
                        s_2 ignoredInstance = s_2.a;
                        // H4.c_2.a() runs only when L_2.c() is true. The scheduling below runs
                        // either way.
                        if (L_2.c()) {
                            H4.c_2.a();
                        }
                        int ignoredValue = H4.a_2.a;
                        if (!J4.a_2.b(H4.a_2.class)) {
                            try {
                                // The first run starts immediately, and each later run starts 500
                                // ms after the previous one finishes, because the delay is
                                // measured from the end of each run.
                                H4.a_2.b.scheduleWithFixedDelay(H4.a_2.d, 0L, 500, TimeUnit.MILLISECONDS);
                            } catch (Throwable e) {
                                // A failure to schedule is reported under H4.a_2's class and does
                                // not reach the outer catch. Failures elsewhere are reported under
                                // H4.c_2's class. Nothing is rethrown.
                                J4.a_2.a(H4.a_2.class, e);
                            }
                        }
                    } catch (Throwable e) {
                        J4.a_2.a(monitorClass, e);
                    }
                }
            }
        }
    }

    /**
     * Kinds 17 to 24 each rebuild one type from the bundle. Any other kind decodes a rating,
     * choosing its type from the int stored under I0_2.a.
     */
    @Override
    public m5.i_2 g(Bundle bundle) {
        m5.i_2 created;
        m5.i_2 result;
        boolean z = true;
        switch (this.kind) {
            case 17:
                S_2 unusedDefaults = S_2.d0;
                Q_2 builder = new Q_2();
                if (bundle != null) {
                    ClassLoader classLoader = t_2.class.getClassLoader();
                    int ignored = G_2.a;
                    // Setting the class loader lets getParcelable below create E5.b_2 and q5.j_2
                    // instances.
                    bundle.setClassLoader(classLoader);
                }
                String string = bundle.getString(S_2.e0);
                S_2 defaults = S_2.d0;
                // Each missing key falls back to the matching field of the S_2.d0 defaults. The
                // names do not always line up: builder.g takes defaults.v, and builder.h takes
                // defaults.x.
                builder.a = string == null ? defaults.a : string;
                String string2 = bundle.getString(S_2.f0);
                if (string2 == null) {
                    string2 = defaults.b;
                }
                builder.b = string2;
                String string3 = bundle.getString(S_2.g0);
                if (string3 == null) {
                    string3 = defaults.c;
                }
                builder.c = string3;
                builder.d = bundle.getInt(S_2.h0, defaults.d);
                builder.e = bundle.getInt(S_2.i0, defaults.e);
                builder.f = bundle.getInt(S_2.j0, defaults.f);
                builder.g = bundle.getInt(S_2.k0, defaults.v);
                String string4 = bundle.getString(S_2.l0);
                builder.h = string4 == null ? defaults.x : string4;
                E5.b_2 parcelable = (E5.b_2) bundle.getParcelable(S_2.m0);
                builder.i = parcelable == null ? defaults.y : parcelable;
                String string5 = bundle.getString(S_2.n0);
                builder.j = string5 == null ? defaults.z : string5;
                builder.k = bundle.getString(S_2.o0, defaults.G);
                builder.l = bundle.getInt(S_2.p0, defaults.H);
                ArrayList arrayList = new ArrayList();
                int i2 = 0;
                while (true) {
                    // Byte arrays are stored under the prefix S_2.q0 plus "_" plus the index in
                    // base 36, giving keys ending _0 to _9, then _a and so on. The loop stops at
                    // the first missing index, so a gap drops every later entry. For example, with
                    // entries 0, 1 and 3 present, the list holds only the first two.
                    byte[] byteArray = bundle.getByteArray(S_2.q0 + "_" + Integer.toString(i2, 36));
                    if (byteArray == null) {
                        // All remaining fields are read here, once the list is complete, and this
                        // branch is the only exit from the loop.
                        builder.m = arrayList;
                        builder.n = (q5.j_2) bundle.getParcelable(S_2.r0);
                        builder.o = bundle.getLong(S_2.s0, defaults.K);
                        builder.p = bundle.getInt(S_2.t0, defaults.L);
                        builder.q = bundle.getInt(S_2.u0, defaults.M);
                        builder.r = bundle.getFloat(S_2.v0, defaults.N);
                        builder.s = bundle.getInt(S_2.w0, defaults.O);
                        builder.t = bundle.getFloat(S_2.x0, defaults.P_3);
                        builder.u = bundle.getByteArray(S_2.y0);
                        builder.v = bundle.getInt(S_2.z0, defaults.R);
                        Bundle bundle2 = bundle.getBundle(S_2.A0);
                        if (bundle2 != null) {
                            // The nested bundle is decoded only when it is present. Otherwise
                            // builder.w keeps its initial value.
                            builder.w = (n6.b_2) n6.b_2.y.g(bundle2);
                        }
                        builder.x = bundle.getInt(S_2.B0, defaults.T);
                        builder.y = bundle.getInt(S_2.C0, defaults.U);
                        builder.z = bundle.getInt(S_2.D0, defaults.V);
                        builder.A = bundle.getInt(S_2.E0, defaults.W);
                        builder.B = bundle.getInt(S_2.F0, defaults.X);
                        builder.C = bundle.getInt(S_2.G0, defaults.Y);
                        // The fields and keys are not in the same order here: D reads I0, E reads
                        // J0 and F reads H0.
                        builder.D = bundle.getInt(S_2.I0, defaults.Z);
                        builder.E = bundle.getInt(S_2.J0, defaults.a0);
                        builder.F = bundle.getInt(S_2.H0, defaults.b0);
                        return new S_2(builder);
                    }
                    arrayList.add(byteArray);
                    i2++;
                }
            case 18:
                String flagKey = T_2.e;
                // The rating type under I0_2.a must be 0, and a missing key reads as -1, which
                // fails. The result of the check goes to z_2.b. The one-argument constructor is
                // used only when the flag under T_2.e is true.
                if (bundle.getInt(I0_2.a, -1) != 0) {
                    z = false;
                }
                z_2.b(z);
                return bundle.getBoolean(T_2.e, false) ? new T_2(bundle.getBoolean(T_2.f, false)) : new T_2();
            case 19:
                // The empty-string default means a missing id becomes "" rather than null.
                String string6 = bundle.getString(h0_2.w, "");
                string6.getClass();
                Bundle bundle3 = bundle.getBundle(h0_2.x);
                // Each nested bundle that is missing becomes a shared default constant. Bundles
                // that are present go through their type's static decoder. The third constructor
                // argument is always null.
                b0_2 timing = bundle3 == null ? b0_2.f : (b0_2) b0_2.G.g(bundle3);
                Bundle bundle4 = bundle.getBundle(h0_2.y);
                j0_2 entries = bundle4 == null ? j0_2.d0 : (j0_2) j0_2.L0.g(bundle4);
                Bundle bundle5 = bundle.getBundle(h0_2.z);
                X_2 range = bundle5 == null ? X_2.H : (X_2) W_2.G.g(bundle5);
                Bundle bundle6 = bundle.getBundle(h0_2.G);
                return new h0_2(string6, range, null, timing, entries, bundle6 == null ? e0_2.c : (e0_2) e0_2.v.g(bundle6));
            case 20:
                V_2 rangeBuilder = new V_2();
                W_2 rangeDefaults = W_2.f;
                long j = bundle.getLong(W_2.v, rangeDefaults.a);
                // The start position must not be negative; for example, -5 makes z false. The end
                // position must be 0 or more, or exactly Long.MIN_VALUE.
                if (j < 0) {
                    z = false;
                }
                z_2.b(z);
                rangeBuilder.a = j;
                long j2 = bundle.getLong(W_2.w, rangeDefaults.b);
                z_2.b(j2 == Long.MIN_VALUE || j2 >= 0);
                rangeBuilder.b = j2;
                rangeBuilder.c = bundle.getBoolean(W_2.x, rangeDefaults.c);
                rangeBuilder.d = bundle.getBoolean(W_2.y, rangeDefaults.d);
                rangeBuilder.e = bundle.getBoolean(W_2.z, rangeDefaults.e);
                return new X_2(rangeBuilder);
            case 21:
                // A missing long defaults to -9223372036854775807L, which is Long.MIN_VALUE + 1. A
                // missing float defaults to -3.4028235E38f, which is -Float.MAX_VALUE.
                created = new b0_2(bundle.getLong(b0_2.v, -9223372036854775807L), bundle.getLong(b0_2.w, -9223372036854775807L), bundle.getLong(b0_2.x, -9223372036854775807L), bundle.getFloat(b0_2.y, -3.4028235E38f), bundle.getFloat(b0_2.z, -3.4028235E38f));
                return created;
            case 22:
                e0_2 unusedEmpty = e0_2.c;
                U_2 holder = new U_2(21);
                // Missing keys leave the holder's b, c and d fields null.
                holder.b = (Uri) bundle.getParcelable(e0_2.d);
                holder.c = bundle.getString(e0_2.e);
                holder.d = bundle.getBundle(e0_2.f);
                return new e0_2(holder);
            case 23:
                i0_2 entriesBuilder = new i0_2();
                entriesBuilder.a = bundle.getCharSequence(j0_2.e0);
                entriesBuilder.b = bundle.getCharSequence(j0_2.f0);
                entriesBuilder.c = bundle.getCharSequence(j0_2.g0);
                entriesBuilder.d = bundle.getCharSequence(j0_2.h0);
                entriesBuilder.e = bundle.getCharSequence(j0_2.i0);
                entriesBuilder.f = bundle.getCharSequence(j0_2.j0);
                entriesBuilder.g = bundle.getCharSequence(j0_2.k0);
                byte[] byteArray2 = bundle.getByteArray(j0_2.n0);
                String str = j0_2.G0;
                // containsKey separates a missing key from a stored 0: a missing key gives null
                // instead of getInt's 0.
                Integer valueOf = bundle.containsKey(str) ? Integer.valueOf(bundle.getInt(str)) : null;
                // The array is cloned so the builder does not share it with the bundle.
                entriesBuilder.j = byteArray2 == null ? null : (byte[]) byteArray2.clone();
                entriesBuilder.k = valueOf;
                entriesBuilder.l = (Uri) bundle.getParcelable(j0_2.o0);
                entriesBuilder.x = bundle.getCharSequence(j0_2.z0);
                entriesBuilder.y = bundle.getCharSequence(j0_2.A0);
                entriesBuilder.z = bundle.getCharSequence(j0_2.B0);
                entriesBuilder.C = bundle.getCharSequence(j0_2.E0);
                entriesBuilder.D = bundle.getCharSequence(j0_2.F0);
                entriesBuilder.E = bundle.getCharSequence(j0_2.H0);
                entriesBuilder.G = bundle.getBundle(j0_2.K0);
                String str2 = j0_2.l0;
                // Nested ratings and the int and boolean fields below are set only when their key
                // is present. Otherwise the builder keeps its initial values instead of getting
                // getInt's 0 or getBoolean's false.
                if (bundle.containsKey(str2)) {
                    Bundle bundle7 = bundle.getBundle(str2);
                    if (bundle7 != null) {
                        entriesBuilder.h = (I0_2) I0_2.b.g(bundle7);
                    }
                }
                String str3 = j0_2.m0;
                if (bundle.containsKey(str3)) {
                    Bundle bundle8 = bundle.getBundle(str3);
                    if (bundle8 != null) {
                        entriesBuilder.i = (I0_2) I0_2.b.g(bundle8);
                    }
                }
                String str4 = j0_2.p0;
                if (bundle.containsKey(str4)) {
                    entriesBuilder.m = bundle.getInt(str4);
                }
                String str5 = j0_2.q0;
                if (bundle.containsKey(str5)) {
                    entriesBuilder.n = bundle.getInt(str5);
                }
                String str6 = j0_2.r0;
                if (bundle.containsKey(str6)) {
                    entriesBuilder.o = bundle.getInt(str6);
                }
                String str7 = j0_2.J0;
                if (bundle.containsKey(str7)) {
                    entriesBuilder.p = bundle.getBoolean(str7);
                }
                String str8 = j0_2.s0;
                if (bundle.containsKey(str8)) {
                    entriesBuilder.q = bundle.getBoolean(str8);
                }
                String str9 = j0_2.t0;
                if (bundle.containsKey(str9)) {
                    entriesBuilder.r = bundle.getInt(str9);
                }
                String str10 = j0_2.u0;
                if (bundle.containsKey(str10)) {
                    entriesBuilder.s = bundle.getInt(str10);
                }
                String str11 = j0_2.v0;
                if (bundle.containsKey(str11)) {
                    entriesBuilder.t = bundle.getInt(str11);
                }
                String str12 = j0_2.w0;
                if (bundle.containsKey(str12)) {
                    entriesBuilder.u = bundle.getInt(str12);
                }
                String str13 = j0_2.x0;
                if (bundle.containsKey(str13)) {
                    entriesBuilder.v = bundle.getInt(str13);
                }
                String str14 = j0_2.y0;
                if (bundle.containsKey(str14)) {
                    entriesBuilder.w = bundle.getInt(str14);
                }
                String str15 = j0_2.C0;
                if (bundle.containsKey(str15)) {
                    entriesBuilder.A = bundle.getInt(str15);
                }
                String str16 = j0_2.D0;
                if (bundle.containsKey(str16)) {
                    entriesBuilder.B = bundle.getInt(str16);
                }
                String str17 = j0_2.I0;
                if (bundle.containsKey(str17)) {
                    entriesBuilder.F = bundle.getInt(str17);
                }
                result = new j0_2(entriesBuilder);
                return result;
            case 24:
                String valueKey = w0_2.d;
                // This kind requires rating type 1. A stored value of exactly -1.0f is treated the
                // same as a missing key, so both use the no-argument constructor.
                if (bundle.getInt(I0_2.a, -1) != 1) {
                    z = false;
                }
                z_2.b(z);
                float f = bundle.getFloat(w0_2.d, -1.0f);
                return f == -1.0f ? new w0_2() : new w0_2(f);
            default:
                // Types 0 to 3 go to their own static decoders. A missing type (-1) or any other
                // value throws IllegalArgumentException, with the number in the message.
                int type = bundle.getInt(I0_2.a, -1);
                if (type == 0) {
                    result = (I0_2) T_2.v.g(bundle);
                    return result;
                }
                if (type == 1) {
                    result = (I0_2) w0_2.e.g(bundle);
                    return result;
                }
                if (type == 2) {
                    result = (I0_2) L0_2.v.g(bundle);
                    return result;
                }
                if (type != 3) {
                    throw new IllegalArgumentException(androidx.datastore.preferences.protobuf.e0_2.i("Unknown RatingType: ", type));
                }
                result = (I0_2) O0_2.v.g(bundle);
                return result;
        }
    }

    /**
     * Casts the argument to C0_2 for every kind. Kind 14 reports a playback exception that wraps a
     * timeout exception, kind 15 calls g, and every other kind calls y.
     */
    @Override
    public void invoke(Object obj) {
        C0_2 listener = (C0_2) obj;
        switch (this.kind) {
            case 14:
                int i = H_2.l0;
                listener.d(new ExoPlaybackException(2, 1003, new ExoTimeoutException(1)));
                break;
            case 15:
                listener.g();
                break;
            default:
                listener.y();
                break;
        }
    }
}
