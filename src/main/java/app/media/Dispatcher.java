/*
 * Packs many unrelated callbacks into one class: each instance keeps one target object and an int
 * type chosen by its constructor, and each method that uses target casts it to the type its role
 * needs, so calling a method meant for another role fails with a ClassCastException. Roles include
 * merging an array of SampleSource children, a one-segment index over a SegmentRef, consent maps
 * encoded as strings, analytics log routing, key entries with unique ids, XML manifest parsing,
 * token refresh backoff and window insets added to padding. Only toString, then, size2 and the int
 * constructor branch on type.
 */
package app.media;

import app.analytics.AnalyticsService;
import app.analytics.ConsentSource;
import app.analytics.ConsentType;
import app.analytics.LogChannel;
import app.analytics.ResponseCallback;
import app.analytics.UploadManager;

import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.ParserException;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.internal.RecaptchaActivity;
import com.google.firebase.auth.internal.zzbu;

import app.bytes.ByteArray;
import app.coroutines.CacheNode;
import app.calendar.CalendarDecorations;
import app.checks.Checks;
import app.connection.ConnectionStatus;
import app.crypto.EngineCache;
import app.crypto.EngineFactory;
import app.inject.CachedProvider;
import app.inject.InstanceProvider;
import app.insets.InsetsListener;
import app.keyids.KeyIds;
import app.keyproto.KeyEntry;
import app.keyproto.KeyPayload;
import app.keyproto.KeySet;
import app.keyproto.KeySetBuilder;
import app.keyproto.KeyTemplateMessage;
import app.keyproto.PrefixType;
import app.keys.KeyHandle;
import app.keys.KeyPayloads;
import app.keys.SecretAccess;
import app.loading.SourceInputStream;
import app.loading.StreamParser;
import app.manifest.Manifest;
import app.manifest.ManifestParser;
import app.module.ModuleConfig;
import app.segment.SegmentBase;
import app.segment.SegmentIndex;
import app.segmentref.SegmentRef;
import app.service.ServiceClient;
import app.service.ServiceStub;
import app.text.TextUtil;
import app.tracks.ChildPeriod;
import app.tracks.MergingPeriod;
import app.update.ModuleProvider;
import app.update.UpdateClient;
import app.update.UpdateProvider;

import auth.parcel.RecaptchaState;
import auth.parcel.RefreshTaskListener;
import auth.parcel.TokenRefresher;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.NoSuchPaddingException;

import app.anim.SlotHolder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.ui.views.InsetsResult;
import app.ui.views.ViewRegistry;

public final class Dispatcher implements SampleSource,
        SegmentIndex,
        HomeClickListener,
        StreamParser, com.google.android.gms.common.internal.d_2, com.google.android.gms.common.api.internal.t_2,
        com.google.android.gms.common.internal.c_2,
        zzv,
        ResponseCallback,
        InsetsListener, InstanceProvider, EngineFactory, OnFailureListener, Continuation {
    /**
     * Role payload, such as a SampleSource[] for the merged loading methods, an EnumMap of consent
     * sources, or a KeySetBuilder for the key methods. The no-argument and SwipeDismissBehavior
     * constructors leave it null.
     */
    public Object target;
    /**
     * Read by toString (8), then (28), size2 (24) and the int constructor; other values are only
     * stored.
     */
    public int type;

    /**
     * With getSegmentCount, getTime, getDuration, getSegmentAt and getSegmentRef, describes an
     * index of exactly one segment, number 0, starting at time 0, spanning the whole duration and
     * backed by the SegmentRef in target.
     */
    @Override
    public final long getFirstSegment() {
        return 0L;
    }

    /**
     * Minimum over the children, skipping any that report Long.MIN_VALUE; if all do, or the array
     * is empty, Long.MIN_VALUE is returned. Example: children at 5000, Long.MIN_VALUE and 3000
     * give 3000.
     */
    @Override
    public final long getBufferedPosition() {
        long min = Long.MAX_VALUE;
        for (SampleSource sampleSource : (SampleSource[]) this.target) {
            long position = sampleSource.getBufferedPosition();
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position);
            }
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override
    public final long getSegmentCount(long duration) {
        return 1L;
    }

    @Override
    public final long getAvailableSegmentCount(long duration, long now) {
        return 1L;
    }

    @Override
    public final void reevaluateBuffer(long position) {
        for (SampleSource sampleSource : (SampleSource[]) this.target) {
            sampleSource.reevaluateBuffer(position);
        }
    }

    public Dispatcher() {
        this.type = 17;
    }

    /**
     * Type 8 gets an empty EnumMap keyed by ConsentType, 23 an empty HashMap, and any other type a
     * new XmlPullParserFactory for parse. A factory creation failure is wrapped in a
     * RuntimeException, so the declared checked exception never escapes.
     */
    public Dispatcher(int type) throws XmlPullParserException {
        this.type = type;
        if (type != 8) {
            if (type != 23) {
                try {
                    this.target = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            }
            this.target = new HashMap<>();
            return;
        }
        this.target = new EnumMap<>(ConsentType.class);
    }

    public Dispatcher(Object obj) {
        this.type = 29;
        this.target = obj;
    }

    public Dispatcher(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * The behaviour is not stored; three of its fields are set once, the first two clamped into
     * [0, 1] so 0.1 and 0.6 pass unchanged. The getClass call throws NullPointerException on a
     * null argument before any field changes.
     */
    public Dispatcher(SwipeDismissBehavior swipeDismissBehavior) {
        this.type = 16;
        swipeDismissBehavior.getClass();
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.e = 0;
    }

    /**
     * Copies the entries into a new EnumMap, so later setStatus calls leave the caller's map
     * untouched.
     */
    public Dispatcher(EnumMap enumMap) {
        this.type = 8;
        this.target = new EnumMap(ConsentType.class);
        ((EnumMap) this.target).putAll(enumMap);
    }

    public Dispatcher(MergingPeriod mergingPeriod) {
        this(mergingPeriod, 3);
    }

    public Dispatcher(SegmentBase segmentBase) {
        this(segmentBase, 1);
    }

    public Dispatcher(EngineCache engineCache) {
        this(engineCache, 25);
    }

    /**
     * Reads the layout toString writes: after the leading '1', character i+1 holds the code of the
     * source for the i-th ConsentType in declaration order. Characters matching no source code
     * become UNSET, and characters past one per type are ignored. Example with two types: "1xy"
     * maps the first type to the source whose code is 'x' and the second to 'y'.
     */
    public static Dispatcher fromString(String str) {
        ConsentSource source;
        try {
            EnumMap enumMap = new EnumMap(ConsentType.class);
            // A string not longer than the number of consent types, or one not starting with '1',
            // yields an empty consent map instead of an error.
            if (str.length() <= ConsentType.values().length || str.charAt(0) != '1') {
                return new Dispatcher(8);
            }
            int index = 1;
            for (ConsentType consentType : ConsentType.values()) {
                int next = index + 1;
                char charAt = str.charAt(index);
                ConsentSource[] values = ConsentSource.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i < length) {
                        source = values[i];
                        if (source.code == charAt) {
                            break;
                        }
                        i++;
                    } else {
                        source = ConsentSource.UNSET;
                        break;
                    }
                }
                enumMap.put(consentType, source);
                index = next;
            }
            return new Dispatcher(enumMap);
        } catch (Throwable th) {
            // Any failure, such as the NullPointerException from a null string, propagates
            // unchanged.
            throw sneakyThrow(th);
        }
    }

    /**
     * Chooses an AnalyticsService log channel by level: for ERROR and WARN a set serviceSide picks
     * the service channel, otherwise standard chooses between the standard and the other channel;
     * levels not listed fall to info.
     */
    @Override
    public final void zza(zzs level, String message, List args, boolean serviceSide, boolean standard) {
        LogChannel channel;
        switch (level) {
            case DEBUG:
                channel = ((AnalyticsService) this.target).getLog().debug;
                break;
            case ERROR:
                if (serviceSide) {
                    channel = ((AnalyticsService) this.target).getLog().serviceError;
                } else {
                    channel = standard ? ((AnalyticsService) this.target).getLog().error : ((AnalyticsService) this.target).getLog().otherError;
                }
                break;
            case WARN:
                if (serviceSide) {
                    channel = ((AnalyticsService) this.target).getLog().serviceWarning;
                } else {
                    channel = standard ? ((AnalyticsService) this.target).getLog().warning : ((AnalyticsService) this.target).getLog().otherWarning;
                }
                break;
            case VERBOSE:
                channel = ((AnalyticsService) this.target).getLog().verbose;
                break;
            default:
                channel = ((AnalyticsService) this.target).getLog().info;
                break;
        }
        // At most three arguments are passed on; zero or more than three arguments log the message
        // alone and drop them.
        int size = args.size();
        if (size == 1) {
            channel.log(message, args.get(0));
            return;
        }
        if (size == 2) {
            channel.log(message, args.get(0), args.get(1));
        } else if (size != 3) {
            channel.log(message);
        } else {
            channel.log(message, args.get(0), args.get(1), args.get(2));
        }
    }

    /**
     * Synchronized like addKey, so the KeyHandle never sees a key set halfway through an addition.
     */
    public final synchronized KeyHandle toKeyData() {
        return KeyHandle.of((KeySet) ((KeySetBuilder) this.target).a());
    }

    /**
     * Linear scan of the builder's KeySet entries; createKey calls it to reject an id already in
     * use.
     */
    public final synchronized boolean hasKeyId(int keyId) {
        Iterator it = Collections.unmodifiableList(((KeySet) ((KeySetBuilder) this.target).b).getEntries()).iterator();
        while (it.hasNext()) {
            if (((KeyEntry) it.next()).getKeyId() == keyId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void a(ConnectionStatus status) {
        ((com.google.android.gms.common.api.internal.q_2) this.target).a(status);
    }

    /**
     * Writes the request held in target into a parcel, sends it to the service stub with call code
     * 1, then sets a null result on the task; an exception from the send propagates before the
     * task is completed.
     */
    @Override
    public final void accept(Object client, Object completion) {
        ServiceClient serviceClient = (ServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
        zaa service = (ServiceStub) serviceClient.getService();
        com.google.android.gms.common.internal.w_2 request = (com.google.android.gms.common.internal.w_2) this.target;
        Parcel data = service.zaa();
        zac.zac(data, request);
        service.zad(1, data);
        taskCompletionSource.setResult(null);
    }

    @Override
    public final long getTime(long segment) {
        return 0L;
    }

    @Override
    public final long getDuration(long segment, long duration) {
        return duration;
    }

    /**
     * Error code 0 asks the client in target for its remote service with its scopes; any other
     * code goes to the object zzc returns for the client, when that is non-null.
     */
    @Override
    public final void f(ConnectionStatus status) {
        if (status.errorCode == 0) {
            com.google.android.gms.common.internal.f_2 client = (com.google.android.gms.common.internal.f_2) this.target;
            client.getRemoteService(null, client.getScopes());
            return;
        }
        if (com.google.android.gms.common.internal.f_2.zzc((com.google.android.gms.common.internal.f_2) this.target) != null) {
            com.google.android.gms.common.internal.f_2.zzc((com.google.android.gms.common.internal.f_2) this.target).a(status);
        }
    }

    @Override
    public final long getFirstAvailableSegment(long duration, long now) {
        return 0L;
    }

    /**
     * Only network failures reschedule the token refresh. The delay doubles from 30 through 480
     * seconds up to 960, stays at 960 after that, and any other value, including 0, resets it to
     * 30. Example: a delay of 120 becomes 240, so refreshAt is now plus 240000 ms and the task is
     * posted 240000 ms ahead.
     */
    @Override
    public final void onFailure(Exception exc) {
        if (exc instanceof FirebaseNetworkException) {
            RefreshTaskListener listener = (RefreshTaskListener) this.target;
            TokenRefresher.LOG.log("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher refresher = listener.refresher;
            int delay = (int) refresher.retryDelaySeconds;
            if (delay == 30 || delay == 60 || delay == 120 || delay == 240 || delay == 480) {
                refresher.retryDelaySeconds *= 2;
            } else if (delay == 960) {
                refresher.retryDelaySeconds = delay;
            } else {
                refresher.retryDelaySeconds = 30L;
            }
            refresher.refreshAt = (refresher.retryDelaySeconds * 1000) + System.currentTimeMillis();
            TokenRefresher.LOG.log(TextUtil.concat("Scheduling refresh for ", refresher.refreshAt));
            refresher.handler.postDelayed(refresher.refreshTask, refresher.retryDelaySeconds * 1000);
        }
    }

    /**
     * Repeats rounds until a round makes no progress or no child has anything left to load. A
     * child loads in a round if its next position equals the overall minimum, or if it is not
     * Long.MIN_VALUE and is at or before position. Example: children at 100 and 500 with position
     * 300 load only the first. Returns whether any round made progress.
     */
    @Override
    public final boolean continueLoading(long position) {
        long next;
        boolean madeProgress = false;
        boolean progressThisRound;
        do {
            next = getNextLoadPosition();
            if (next == Long.MIN_VALUE) {
                return madeProgress;
            }
            progressThisRound = false;
            for (SampleSource sampleSource : (SampleSource[]) this.target) {
                long childNext = sampleSource.getNextLoadPosition();
                boolean shouldLoad = true;
                if (childNext != next) {
                    if (childNext == Long.MIN_VALUE || childNext > position) {
                        shouldLoad = false;
                    }
                }
                if (shouldLoad) {
                    progressThisRound |= sampleSource.continueLoading(position);
                }
            }
            madeProgress |= progressThisRound;
        } while (progressThisRound);
        return madeProgress;
    }

    @Override
    public final long getSegmentAt(long time, long duration) {
        return 0L;
    }

    @Override
    public final boolean isLoading() {
        for (SampleSource sampleSource : (SampleSource[]) this.target) {
            if (sampleSource.isLoading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects a null result from the delegate provider with NullPointerException instead of
     * returning it.
     */
    @Override
    public final Object get() {
        UpdateClient client = (UpdateClient) ((InstanceProvider) this.target).get();
        if (client == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }

    @Override
    public final void onResponse(String name, int status, Throwable error, byte[] body, Map headers) {
        ((UploadManager) this.target).handleResponse(name, status, error, body, headers);
    }

    /**
     * Type 8 writes '1' and then one source code per ConsentType in declaration order, using
     * UNSET's code for a missing entry, the layout fromString reads back. Other types use
     * Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 8: {
                EnumMap enumMap = (EnumMap) this.target;
                StringBuilder builder = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) enumMap.get(consentType);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    builder.append(source.code);
                }
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Type 28 logs a failed task and returns the Uri in target rebuilt unchanged. Other types run
     * the RecaptchaAction in target on the client a successful task yields; a zzbu failure is
     * logged at info level and becomes a task holding an empty string, and any other failure
     * becomes a failed task.
     */
    @Override
    public final Object then(Task task) {
        switch (this.type) {
            case 28:
                Uri uri = (Uri) this.target;
                RecaptchaState state = RecaptchaActivity.c;
                Uri.Builder buildUpon = uri.buildUpon();
                if (task.isSuccessful()) {
                    androidx.datastore.preferences.protobuf.e0_2.u(task.getResult());
                    throw null;
                }
                Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
                return buildUpon.build();
            default:
                if (task.isSuccessful()) {
                    return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.target);
                }
                Exception exception = task.getException();
                Checks.checkNotNull(exception);
                if (exception instanceof zzbu) {
                    if (Log.isLoggable("RecaptchaHandler", 4)) {
                        Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
                    }
                    return Tasks.forResult("");
                }
                return Tasks.forException(exception);
        }
    }

    /**
     * Adds the insets to the padding record in place and applies it: the bottom inset goes to the
     * bottom, and in right-to-left layout the right inset goes to the start and the left to the
     * end, the reverse in left-to-right. Repeated calls on one record accumulate. Example:
     * left-to-right with left 10, right 20 and start padding 4 gives start 14.
     */
    @Override
    public final InsetsResult onApplyInsets(View view, InsetsResult insetsResult, androidx.recyclerview.widget.f0_2 padding) {
        int bottom = padding.d;
        padding.d = insetsResult.getBottom() + bottom;
        WeakHashMap registry = ViewRegistry.views;
        boolean rtl = view.getLayoutDirection() == 1;
        int left = insetsResult.getLeft();
        int right = insetsResult.getRight();
        int start = padding.a += rtl ? right : left;
        int end = padding.c += rtl ? left : right;
        view.setPaddingRelative(start, padding.b, end, padding.d);
        return insetsResult;
    }

    /**
     * Same minimum rule as getBufferedPosition; Long.MIN_VALUE means no child reports a next load
     * position.
     */
    @Override
    public final long getNextLoadPosition() {
        long min = Long.MAX_VALUE;
        for (SampleSource sampleSource : (SampleSource[]) this.target) {
            long position = sampleSource.getNextLoadPosition();
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position);
            }
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override
    public final SegmentRef getSegmentRef(long segment) {
        return (SegmentRef) this.target;
    }

    @Override
    public final long getNextAvailableTime(long duration, long now) {
        return -9223372036854775807L;
    }

    /**
     * The access argument is only checked for null; the bytes are stored through
     * ByteArray.copyFrom with type 26, whose length size2 reports.
     */
    public static Dispatcher fromKeyBytes(byte[] keyBytes, SecretAccess access) {
        if (access != null) {
            return new Dispatcher(ByteArray.copyFrom(keyBytes), 26);
        } else {
            throw new NullPointerException("SecretKeyAccess required");
        }
    }

    /**
     * Whichever child asks, the callback is told the merging period itself requested loading.
     */
    @Override
    public final void onLoadRequested(SampleSource sampleSource) {
        MergingPeriod mergingPeriod = (MergingPeriod) this.target;
        mergingPeriod.callback.onLoadRequested(mergingPeriod);
    }

    /**
     * Uses the factory the int constructor made; a null encoding lets the pull parser detect it.
     * For an XmlPullParserException, ParserException.b is called with it and its result is thrown.
     */
    @Override // StreamParser
    public final Object parse(Uri uri, SourceInputStream inputStream) throws IOException {
        try {
            XmlPullParser newPullParser = ((XmlPullParserFactory) this.target).newPullParser();
            newPullParser.setInput(inputStream, null);
            return (Manifest) new ManifestParser(uri.toString()).parse(newPullParser);
        } catch (XmlPullParserException e) {
            throw ParserException.b(null, e);
        }
    }

    @Override
    public final boolean isExplicit() {
        return true;
    }

    @Override
    public final Object create(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((EngineCache) this.target).getInstance(str, null);
    }

    /**
     * Type 24 reports size() of the k_2 target; any other type expects the ByteArray from
     * fromKeyBytes.
     */
    public final int size2() {
        switch (this.type) {
            case 24:
                return ((com.google.crypto.tink.shaded.protobuf.k_2) this.target).size();
            default:
                return ((ByteArray) this.target).data.length;
        }
    }

    public final void setStatus(ConsentType consentType, ConsentSource source) {
        ((EnumMap) this.target).put(consentType, source);
    }

    /**
     * Runs once per prepared child; each call decrements the pending count and only a call that
     * brings it to zero or below merges. Track groups are concatenated in child order: children
     * holding 2 and 3 groups give 5, the second child's at indices 2 to 4. The callback then
     * learns the merging period is prepared.
     */
    public final void prepareTracks() {
        MergingPeriod mergingPeriod = (MergingPeriod) this.target;
        int pending = mergingPeriod.pendingPrepareCount - 1;
        mergingPeriod.pendingPrepareCount = pending;
        if (pending > 0) {
            return;
        }
        int total = 0;
        for (ChildPeriod child : mergingPeriod.children) {
            child.assertPrepared();
            total += child.trackGroups.length;
        }
        SubscriptionHolder[] trackGroupArr = new SubscriptionHolder[total];
        int index = 0;
        for (ChildPeriod child : ((MergingPeriod) this.target).children) {
            child.assertPrepared();
            int count = child.trackGroups.length;
            int i = 0;
            while (i < count) {
                child.assertPrepared();
                trackGroupArr[index] = child.trackGroups.getTrackGroup(i);
                i++;
                index++;
            }
        }
        ((MergingPeriod) this.target).trackGroups = new TrackGroupArray(trackGroupArr);
        MergingPeriod prepared = (MergingPeriod) this.target;
        prepared.callback.onPrepared(prepared);
    }

    /**
     * Fills a new SlotHolder with a chain of cached providers, each built from earlier ones: a
     * ModuleProvider from the config, two UpdateProviders over it, CalendarDecorations and
     * CacheNode providers, and a type 19 Dispatcher whose get returns the cache provider's value
     * and rejects null. Throws IllegalStateException when no ModuleConfig is set.
     */
    public final SlotHolder buildComponent() {
        if (((ModuleConfig) this.target) != null) {
            SlotHolder holder = new SlotHolder();
            holder.first = holder;
            ModuleProvider moduleProvider = new ModuleProvider(((ModuleConfig) this.target));
            holder.second = moduleProvider;
            InstanceProvider updateProvider = (InstanceProvider) (holder.third = CachedProvider.of(new UpdateProvider(moduleProvider, 1)));
            InstanceProvider decorationsProvider = (InstanceProvider) (holder.fourth = CachedProvider.of(new CalendarDecorations(18, (InstanceProvider) holder.second, updateProvider)));
            InstanceProvider secondUpdateProvider = (InstanceProvider) (holder.fifth = CachedProvider.of(new UpdateProvider((InstanceProvider) holder.second, 0)));
            InstanceProvider cacheProvider = (InstanceProvider) (holder.sixth = CachedProvider.of(new CacheNode((InstanceProvider) holder.fourth, secondUpdateProvider, (InstanceProvider) holder.second, 29)));
            holder.seventh = CachedProvider.of(new Dispatcher(cacheProvider, 19));
            return holder;
        }
        throw new IllegalStateException(String.valueOf(ModuleConfig.class.getCanonicalName()).concat(" must be set"));
    }

    /**
     * Codes map as: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION, and every
     * other code to UNSET.
     */
    public final void setConsentFromCode(ConsentType consentType, int code) {
        ConsentSource source;
        ConsentSource fallback = ConsentSource.UNSET;
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    source = ConsentSource.MANIFEST;
                } else if (code != 0) {
                    if (code == 30) {
                        fallback = ConsentSource.INITIALIZATION;
                    }
                    setStatus(consentType, fallback);
                    return;
                } else {
                    source = ConsentSource.API;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        setStatus(consentType, source);
    }

    /**
     * The lock is held across choosing the id and appending the entry, so no other addKey can pick
     * the same id in between.
     */
    public final void addKey(KeyTemplateMessage template) throws GeneralSecurityException {
        synchronized (this) {
            KeyEntry createKey = createKey(KeyPayloads.create(template), template.getPrefixType());
            com.google.crypto.tink.shaded.protobuf.y_2 builder = (KeySetBuilder) this.target;
            builder.d();
            KeySet.addEntry((KeySet) builder.b, createKey);
        }
    }

    /**
     * Draws ids from KeyIds.next until hasKeyId finds none in the set, then builds an enabled
     * entry with that id, the payload and the prefix type. The id is only checked, not reserved,
     * so a caller must append the entry under this lock. UNKNOWN_PREFIX fails with
     * GeneralSecurityException.
     */
    public final KeyEntry createKey(KeyPayload payload, PrefixType prefixType) throws GeneralSecurityException {
        int keyId;
        KeyEntry entry;
        synchronized (this) {
            synchronized (this) {
                keyId = KeyIds.next();
                while (hasKeyId(keyId)) {
                    keyId = KeyIds.next();
                }
            }
            if (prefixType != PrefixType.UNKNOWN_PREFIX) {
                com.google.crypto.tink.shaded.protobuf.y_2 builder = KeyEntry.newBuilder();
                builder.d();
                KeyEntry.setPayload((KeyEntry) builder.b, payload);
                builder.d();
                KeyEntry.setKeyId((KeyEntry) builder.b, keyId);
                builder.d();
                KeyEntry.setEnabled((KeyEntry) builder.b);
                builder.d();
                KeyEntry.setPrefixType((KeyEntry) builder.b, prefixType);
                entry = (KeyEntry) builder.a();
            } else {
                throw new GeneralSecurityException("unknown output prefix type");
            }
        }
        return entry;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
