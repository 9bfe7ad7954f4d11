package app.dispatch;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.connection.ConnectionTokenProvider;
import com.google.firebase.database.core.Context;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.binding.FoldersBinding;
import app.common.ActivityUtils;
import app.ui.AlbumsFragment;
import app.ui.ArtistsFragment;
import app.ui.FoldersFragment;
import appevents.AutoLogging;
import appevents.SettingsLoader;
import db.SupportDb;
import db.SupportSqliteQuery;
import download.FileLoader;
import function.Mapper;
import metrics.DroppedLog;
import models.Model;
import models.ModelStore;
import safety.CrashGuard;
import scheduling.EventProcessor;
import sdk.ConsentManager;
import sdk.SdkConfig;
import sync.Guard;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Callback object holding two bound values; {@code kind} selects what each method does.
 */
public final class BoundAction implements Mapper, com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.exoplayer2.l.p_2.b_2, SettingsLoader.Callback, FileLoader.Callback,
        com.facebook.internal.v_2.b_2, Guard.Action, ConnectionTokenProvider, Continuation, Observer<Object> {
    /**
     * op and p hold the two constructor arguments, and their types depend on which constructor set
     * kind. Each method casts them for its own kinds, so calling a method that does not match this
     * kind throws ClassCastException.
     */
    public final int kind;
    public final Object op;
    public final Object p;

    /**
     * Model and file are both stored on the worker before onReady runs, so the callback sees both.
     * A null callback is skipped.
     */
    @Override
    public void a(File file) {
        ModelStore.Worker worker = (ModelStore.Worker) op;
        Model model = (Model) p;
        worker.model = model;
        worker.file = file;
        Runnable callback = worker.onReady;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public Object apply(Object arg) {
        // Kind 0 runs the SQL with its bind arguments and returns null. Every other kind compiles
        // the query, binds its arguments and hands the statement to the mapper.
        switch (kind) {
            case 0: {
                String sql = (String) op;
                Object[] bindArgs = (Object[]) p;
                ((SupportDb) arg).execSql(sql, bindArgs);
                return null;
            }
            default: {
                androidx.room.a_2.b_2 query = (androidx.room.a_2.b_2) op;
                Mapper mapper = (Mapper) p;
                SupportSqliteQuery statement = ((SupportDb) arg).compileStatement(query.c);
                int index;
                // bind positions are 1-based
                for (int position = 0; position < query.d.size(); position = index) {
                    // position 0 binds at index 1, so three arguments bind at 1, 2 and 3.
                    index = position + 1;
                    Object value = query.d.get(position);
                    // A value of any type not listed below, such as an Integer, matches no branch
                    // and its position is left unbound.
                    if (value == null) {
                        statement.bindNull(index);
                    } else if (value instanceof Long) {
                        statement.bindLong(index, (Long) value);
                    } else if (value instanceof Double) {
                        statement.bindDouble(index, (Double) value);
                    } else if (value instanceof String) {
                        statement.bindString(index, (String) value);
                    } else if (value instanceof byte[]) {
                        statement.bindBlob(index, (byte[]) value);
                    }
                }
                // The mapper receives the compiled statement rather than a cursor, and its result
                // is returned unchanged.
                return mapper.apply(statement);
            }
        }
    }

    /**
     * Enables auto logging for appId only when settings are non-null with h set and the consent
     * manager reports logging enabled.
     */
    public void b() {
        com.facebook.internal.m_2 settings = (com.facebook.internal.m_2) p;
        String appId = (String) op;
        AutoLogging instance = AutoLogging.INSTANCE;
        // Nothing runs while CrashGuard has AutoLogging disabled, and any throwable is passed to
        // CrashGuard rather than to the caller.
        if (!CrashGuard.isDisabled(AutoLogging.class)) {
            try {
                int enabledFlag = 1;
                boolean userEnabled = false;
                // Null settings count the same as h being false.
                if (settings == null || !settings.h) {
                    enabledFlag = 0;
                }
                SdkConfig config = SdkConfig.INSTANCE;
                ConsentManager consentManager = ConsentManager.INSTANCE;
                // If ConsentManager is disabled or throws, userEnabled stays false and logging is
                // not enabled.
                if (!CrashGuard.isDisabled(ConsentManager.class)) {
                    try {
                        consentManager.initialize();
                        userEnabled = ConsentManager.loggingSetting.isEnabled();
                    } catch (Throwable throwable) {
                        CrashGuard.handle(throwable, ConsentManager.class);
                    }
                }
                if (enabledFlag != 0 && userEnabled) {
                    AutoLogging.enable(appId);
                }
            } catch (Throwable throwable) {
                CrashGuard.handle(throwable, AutoLogging.class);
            }
        }
    }

    @Override
    public void onChanged(Object arg) {
        // Kinds 17, 18 and the default branch, reached by kind 19, differ only in the fragment
        // type. Each shows the ad in the first row when one is loaded and hides the top container
        // when the ad is null.
        switch (kind) {
            case 17: {
                AlbumsFragment fragment = (AlbumsFragment) op;
                Activity activity = (Activity) p;
                NativeAd ad = (NativeAd) arg;
                int classInit = AlbumsFragment.classInit;
                if (ad != null) {
                    FoldersBinding binding = fragment.binding;
                    View shimmerLayout = binding.shimmerLayout;
                    // 8 is View.GONE, so the placeholder no longer takes layout space.
                    shimmerLayout.setVisibility(8);
                    FoldersBinding binding2 = fragment.binding;
                    NativeAdView firstRowNative = binding2.firstRowNative;
                    ActivityUtils.populateNativeAd(activity, ad, firstRowNative, false, 4);
                } else {
                    FoldersBinding binding = fragment.binding;
                    View topNativeView = binding.TopNativeView;
                    // With no ad, the whole top slot is hidden rather than left showing the
                    // placeholder.
                    topNativeView.setVisibility(8);
                }
                return;
            }
            case 18: {
                ArtistsFragment fragment = (ArtistsFragment) op;
                Activity activity = (Activity) p;
                NativeAd ad = (NativeAd) arg;
                int classInit = ArtistsFragment.classInit;
                if (ad != null) {
                    FoldersBinding binding = fragment.binding;
                    View shimmerLayout = binding.shimmerLayout;
                    shimmerLayout.setVisibility(8);
                    FoldersBinding binding2 = fragment.binding;
                    NativeAdView firstRowNative = binding2.firstRowNative;
                    ActivityUtils.populateNativeAd(activity, ad, firstRowNative, false, 4);
                } else {
                    FoldersBinding binding = fragment.binding;
                    View topNativeView = binding.TopNativeView;
                    topNativeView.setVisibility(8);
                }
                return;
            }
            default: {
                FoldersFragment fragment = (FoldersFragment) op;
                Activity activity = (Activity) p;
                NativeAd ad = (NativeAd) arg;
                int classInit = FoldersFragment.classInit;
                if (ad != null) {
                    FoldersBinding binding = fragment.binding;
                    View shimmerLayout = binding.shimmerLayout;
                    shimmerLayout.setVisibility(8);
                    FoldersBinding binding2 = fragment.binding;
                    NativeAdView firstRowNative = binding2.firstRowNative;
                    ActivityUtils.populateNativeAd(activity, ad, firstRowNative, false, 4);
                } else {
                    FoldersBinding binding = fragment.binding;
                    View topNativeView = binding.TopNativeView;
                    topNativeView.setVisibility(8);
                }
                return;
            }
        }
    }

    @Override
    public Object execute() {
        // Kind 13 records the whole batch as failed. Every other kind expects p to be a map from
        // source name to dropped count.
        switch (kind) {
            case 13: {
                EventProcessor eventProcessor = (EventProcessor) op;
                Iterable events = (Iterable) p;
                eventProcessor.eventStore.recordFailure(events);
                return null;
            }
            default: {
                EventProcessor eventProcessor = (EventProcessor) op;
                Map counts = (Map) p;
                // Throws NullPointerException here, before any entry is recorded, when op is null.
                Objects.requireNonNull(eventProcessor);
                // Keys must be Strings and values Integers, or the cast throws. For example, an
                // entry "x" to 3 records 3 dropped events for "x", all with the same reason.
                for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    eventProcessor.dropCounter.recordLogEventDropped(((Integer) entry.getValue()).intValue(),
                            DroppedLog.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Kind 5 is handled only by the two-argument invoke.
     */
    public BoundAction(com.applovin.exoplayer2.a.a_2 source, an value) {
        kind = 5;
        op = source;
        p = value;
    }

    /**
     * The overload is chosen by the type of value, and the single-argument invoke relies on the
     * resulting kind to cast p back to that type.
     */
    public BoundAction(com.applovin.exoplayer2.a.b_2.a_2 source, ac_2 value) {
        kind = 9;
        op = source;
        p = value;
    }

    public BoundAction(com.applovin.exoplayer2.a.b_2.a_2 source, ak value) {
        kind = 6;
        op = source;
        p = value;
    }

    public BoundAction(com.applovin.exoplayer2.a.b_2.a_2 source, am value) {
        kind = 7;
        op = source;
        p = value;
    }

    public BoundAction(com.applovin.exoplayer2.a.b_2.a_2 source, an.a_2 value) {
        kind = 2;
        op = source;
        p = value;
    }

    public BoundAction(com.applovin.exoplayer2.a.b_2.a_2 source, com.applovin.exoplayer2.g.a_2 value) {
        kind = 3;
        op = source;
        p = value;
    }

    public BoundAction(com.applovin.exoplayer2.a.b_2.a_2 source, com.applovin.exoplayer2.h.m_2 value) {
        kind = 4;
        op = source;
        p = value;
    }

    public BoundAction(com.applovin.exoplayer2.a.b_2.a_2 source, com.applovin.exoplayer2.m.o_2 value) {
        kind = 8;
        op = source;
        p = value;
    }

    /**
     * The argument order is reversed in storage: settings go to p and appId to op, which is how
     * b() reads them.
     */
    public BoundAction(com.facebook.internal.m_2 settings, String appId) {
        kind = 10;
        p = settings;
        op = appId;
    }

    public BoundAction(com.facebook.login.l_2 source, com.facebook.login.q_2.d_2 value) {
        kind = 12;
        op = source;
        p = value;
    }

    /**
     * Kind 15 is read back by getToken.
     */
    public BoundAction(TokenProvider tokenProvider, ScheduledExecutorService executor) {
        kind = 15;
        op = tokenProvider;
        p = executor;
    }

    /**
     * Kind 16 is read back by then.
     */
    public BoundAction(ConfigFetchHandler handler, Date time) {
        kind = 16;
        op = handler;
        p = time;
    }

    public BoundAction(AlbumsFragment fragment, Activity activity) {
        kind = 17;
        op = fragment;
        p = activity;
    }

    public BoundAction(ArtistsFragment fragment, Activity activity) {
        kind = 18;
        op = fragment;
        p = activity;
    }

    /**
     * Kind 19 has no case of its own in c and reaches it through the default branch.
     */
    public BoundAction(FoldersFragment fragment, Activity activity) {
        kind = 19;
        op = fragment;
        p = activity;
    }

    /**
     * Kind 11 is read back by a(File).
     */
    public BoundAction(ModelStore.Worker worker, Model model) {
        kind = 11;
        op = worker;
        p = model;
    }

    public BoundAction(EventProcessor eventProcessor, Iterable events) {
        kind = 13;
        op = eventProcessor;
        p = events;
    }

    public BoundAction(EventProcessor eventProcessor, Map counts) {
        kind = 14;
        op = eventProcessor;
        p = counts;
    }

    @Override
    public void getToken(boolean forceRefresh, ConnectionTokenProvider.GetTokenCallback callback) {
        Context.a((TokenProvider) op, (ScheduledExecutorService) p, forceRefresh, callback);
    }

    /**
     * Kinds 2, 3, 4, 6, 7 and 8 have their own cases. Any other kind reaches the default branch,
     * whose casts fit only objects built with an ac_2 value (kind 9).
     */
    @Override
    public void invoke(Object arg) {
        switch (kind) {
            case 2:
                com.applovin.exoplayer2.a.a_2.u((com.applovin.exoplayer2.a.b_2.a_2) op, (an.a_2) p,
                        (com.applovin.exoplayer2.a.b_2) arg);
                return;
            case 3:
                com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b_2.a_2) op,
                        (com.applovin.exoplayer2.g.a_2) p, (com.applovin.exoplayer2.a.b_2) arg);
                return;
            case 4:
                com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) op,
                        (com.applovin.exoplayer2.h.m_2) p, (com.applovin.exoplayer2.a.b_2) arg);
                return;
            case 6:
                com.applovin.exoplayer2.a.a_2.g0((com.applovin.exoplayer2.a.b_2.a_2) op, (ak) p,
                        (com.applovin.exoplayer2.a.b_2) arg);
                return;
            case 7:
                com.applovin.exoplayer2.a.a_2.k((com.applovin.exoplayer2.a.b_2.a_2) op, (am) p,
                        (com.applovin.exoplayer2.a.b_2) arg);
                return;
            case 8:
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2) op,
                        (com.applovin.exoplayer2.m.o_2) p, (com.applovin.exoplayer2.a.b_2) arg);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.V((com.applovin.exoplayer2.a.b_2.a_2) op, (ac_2) p,
                        (com.applovin.exoplayer2.a.b_2) arg);
                return;
        }
    }

    @Override
    public void invoke(Object arg, com.applovin.exoplayer2.l.m_2 extra) {
        com.applovin.exoplayer2.a.a_2.M((com.applovin.exoplayer2.a.a_2) op, (an) p, (com.applovin.exoplayer2.a.b_2) arg,
                extra);
    }

    @Override
    public Object then(Task task) {
        return ConfigFetchHandler.c((ConfigFetchHandler) op, (Date) p, task);
    }
}
