package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.h.ac_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.List;
import java.util.Map;

import app.common.ActivityUtils;
import db.SupportDb;
import encoding.PayloadFormat;
import features.FeatureSync;
import function.Mapper;
import persistence.EventStore;
import safety.CrashGuard;
import sdk.SdkConfig;

/**
 * Shared stateless callback object; {@code kind} selects what each method does.
 */
public final class KindDispatcher implements Mapper, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2,
        com.applovin.exoplayer2.g.e.g_2.a_2, com.applovin.exoplayer2.g_2.a_2, com.facebook.internal.k_2.a_2,
        EventStore.Listener, ImmutableSortedMap.Builder.KeyTranslator, Continuation,
        NativeAd.OnNativeAdLoadedListener {
    /**
     * Fixed at construction and read by every callback method, so an instance behaves as one
     * branch of each switch for its whole life.
     */
    public final int kind;

    public KindDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The object holds no state besides kind, so one shared instance per kind from 0 to 15 can be
     * reused by any number of callers.
     */
    public static final KindDispatcher instance0 = new KindDispatcher(0);

    public static final KindDispatcher instance1 = new KindDispatcher(1);

    public static final KindDispatcher instance2 = new KindDispatcher(2);

    public static final KindDispatcher instance3 = new KindDispatcher(3);

    public static final KindDispatcher instance4 = new KindDispatcher(4);

    public static final KindDispatcher instance5 = new KindDispatcher(5);

    public static final KindDispatcher instance6 = new KindDispatcher(6);

    public static final KindDispatcher instance7 = new KindDispatcher(7);

    public static final KindDispatcher instance8 = new KindDispatcher(8);

    public static final KindDispatcher instance9 = new KindDispatcher(9);

    public static final KindDispatcher instance10 = new KindDispatcher(10);

    public static final KindDispatcher instance11 = new KindDispatcher(11);

    public static final KindDispatcher instance12 = new KindDispatcher(12);

    public static final KindDispatcher instance13 = new KindDispatcher(13);

    public static final KindDispatcher instance14 = new KindDispatcher(14);

    public static final KindDispatcher instance15 = new KindDispatcher(15);

    @Override
    public Object apply(Object arg) {
        // Every kind except 0 and 11 takes the default branch and expects a Cursor; an argument of
        // any other type throws ClassCastException.
        switch (kind) {
            case 0: {
                return ((SupportDb) arg).getDatabase();
            }
            case 11: {
                SQLiteDatabase database = (SQLiteDatabase) arg;
                PayloadFormat format = EventStore.DEFAULT_FORMAT;
                // The join keeps only contexts referenced by at least one event, and distinct
                // returns each such context once however many events point to it.
                return (List) EventStore.mapRows(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), StaticDispatcher.readTransportContexts);
            }
            default: {
                Cursor cursor = (Cursor) arg;
                PayloadFormat format = EventStore.DEFAULT_FORMAT;
                // Advances the cursor by one row. Returns null when no row is left, otherwise the
                // first column of that row as a Long.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
        }
    }

    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        // Only kind 3 uses the first check; every other kind falls through to the second.
        switch (kind) {
            case 3:
                return com.applovin.exoplayer2.e.f.d_2.f(first, second, third, fourth, fifth);
            default:
                return com.applovin.exoplayer2.g.e.g_2.c(first, second, third, fourth, fifth);
        }
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (kind) {
            case 7:
                return ac_2.b(bundle);
            default:
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
        }
    }

    @Override
    public void accept(Object arg) {
        ((com.applovin.exoplayer2.d.g_2.a_2) arg).c();
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Any kind other than 2 or 4 gets the third factory's extractors.
        switch (kind) {
            case 2:
                return com.applovin.exoplayer2.e.a.a_2.e();
            case 4:
                return com.applovin.exoplayer2.e.i.a_2.b();
            default:
                return com.applovin.exoplayer2.e.j.a_2.d();
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return b0_2.a(this, uri, map);
    }

    @Override
    public void a(boolean enabled) {
        // Kind 9 only ever sets the flag; a false argument leaves it as it was.
        switch (kind) {
            case 9: {
                SdkConfig instance = SdkConfig.INSTANCE;
                if (enabled) {
                    SdkConfig.featureEnabled = true;
                }
                return;
            }
            default:
                if (enabled) {
                    FeatureSync instance = FeatureSync.INSTANCE;
                    // Skipped when CrashGuard has disabled FeatureSync. The flag is set before
                    // start(), so it stays true if start() throws, and the throwable goes to
                    // CrashGuard instead of the caller.
                    if (!CrashGuard.isDisabled(FeatureSync.class)) {
                        try {
                            FeatureSync.enabled.set(true);
                            FeatureSync.start();
                        } catch (Throwable throwable) {
                            CrashGuard.handle(throwable, FeatureSync.class);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public Object translate(Object obj) {
        return ImmutableSortedMap.Builder.a(obj);
    }

    @Override
    public Object then(Task task) {
        return FcmBroadcastProcessor.c(task);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // A static field, so each loaded ad replaces the previous one for every reader.
        ActivityUtils.nativeAd = ad;
    }
}
