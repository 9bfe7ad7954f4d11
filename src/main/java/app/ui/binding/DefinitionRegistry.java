package app.ui.binding;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

public class DefinitionRegistry {

    public DefinitionRegistry(ConstraintLayout rootLayout, ShapeableImageView imageView,
                              LottieAnimationView playingAnimation, AppCompatImageView imageViewTopIcon) {
        this.mode = 8;
        this.store = rootLayout;
        this.index = imageView;
        this.lookup = playingAnimation;
        this.pending = imageViewTopIcon;
    }

    public static DefinitionRegistry bind(View rootView) {
        int id = R.id.admob_native_container;
        View flNativeContainer = e.c_2.h(rootView, R.id.admob_native_container);
        if (flNativeContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // id is reassigned before each lookup so that the exception names the view that is
        // actually missing.
        id = R.id.loading_ad;
        View loadingAd = e.c_2.h(rootView, R.id.loading_ad);
        if (loadingAd != null) {
            // The root view fills both the store and pending slots of this mode 6 instance.
            return new DefinitionRegistry((RelativeLayout) rootView, (android.widget.FrameLayout) flNativeContainer, (TextView) loadingAd, (RelativeLayout) rootView);
        } else {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

    }

    public DefinitionRegistry(ConstraintLayout rootView, BottomNavigationView bottomNavigationView,
                              FrameLayout mainContent, ConstraintLayout toolbar) {
        this.mode = 5;
        this.store = rootView;
        this.index = bottomNavigationView;
        this.lookup = mainContent;
        this.pending = toolbar;
    }

    public DefinitionRegistry(RelativeLayout rootView, FrameLayout admobNativeContainer,
                              TextView loadingAd, RelativeLayout container) {
        this.mode = 6;
        this.store = rootView;
        this.index = admobNativeContainer;
        this.lookup = loadingAd;
        this.pending = container;
    }

    public DefinitionRegistry(ConstraintLayout rootView, AppCompatImageView firstImage,
                              AppCompatImageView secondImage, CardView card) {
        this.mode = 7;
        this.store = rootView;
        this.index = firstImage;
        this.lookup = secondImage;
        this.pending = card;
    }

    public DefinitionRegistry(q2.a_2 first, q2.a_2 second, q2.b_2 third, q2.b_2 fourth) {
        this.mode = 4;
        this.store = first;
        this.index = second;
        this.lookup = third;
        this.pending = fourth;
    }

    public DefinitionRegistry(Context context, i2.b_2 taskExecutor) {
        this(context, taskExecutor, null, null, null, null, 60);
    }

    public DefinitionRegistry(Context context, i2.b_2 taskExecutor,

                              d2.g_2 batteryChargingTracker,

                              d2.c_2 batteryNotLowTracker,

                              d2.g_2 networkStateTracker,

                              d2.g_2 storageNotLowTracker) {
        this.mode = 3;
        y.e_2.i(context, "context");
        y.e_2.i(taskExecutor, "taskExecutor");
        y.e_2.i(batteryChargingTracker, "batteryChargingTracker");
        y.e_2.i(batteryNotLowTracker, "batteryNotLowTracker");
        y.e_2.i(networkStateTracker, "networkStateTracker");
        y.e_2.i(storageNotLowTracker, "storageNotLowTracker");
        this.store = batteryChargingTracker;
        this.index = batteryNotLowTracker;
        this.lookup = networkStateTracker;
        this.pending = storageNotLowTracker;
    }

    // Creates the collections used by the role selected with the given mode.
    public DefinitionRegistry(int mode) {
        this.mode = mode;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 10) {
                    store = new t.e_2<>(256, 0);
                    index = new t.e_2<>(256, 0);
                    lookup = new t.e_2<>(256, 0);
                    pending = new t.i_2[32];
                    return;
                }
                store = new HashSet<>();
                index = new ConcurrentHashMap<>();
                lookup = new ConcurrentHashMap<>();
                pending = new HashSet<>();
                return;
            }
            store = new s.a_2<>();
            index = new SparseArray<>();
            lookup = new s.e_2<>(10);
            pending = new s.a_2<>();
            return;
        }
        store = new t.e_2<>(10, 1);
        index = new s.h_2<>();
        lookup = new ArrayList<>();
        pending = new HashSet<>();
    }

    // Selects which of the merged roles this instance plays.
    public int mode;
    public Object store;
    public Object index;
    public Object lookup;
    public Object pending;

    /**
     * Only valid when store is a ConstraintLayout, as in modes 5, 7 and 8. In mode 6 the root is a
     * RelativeLayout.
     */
    public ConstraintLayout getRoot() {
        return (ConstraintLayout) store;
    }

    /**
     * Set.add returns false for an equal definition. That is accepted only when definition.d.b is
     * true. Any exception leaves through rethrow, unwrapped.
     */
    public void checkNotDuplicate(HashSet<ad.a_2<?>> definitions, ad.a_2<?> definition) {
        try {
            boolean added = definitions.add(definition);
            if (!added && !definition.d.b) {
                throw new bd.b_2("Already existing definition or try to override an existing one: " + definition);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * A key that is already present keeps its existing reference list; only new keys get a null
     * entry.
     */
    public void registerKey(Object key) {
        boolean containsKey = ((s.h_2) index).e(key) >= 0;
        if (!containsKey)
            ((s.h_2) index).put(key, null);
    }

    /**
     * Depth-first ordering: a key is appended only after everything listed for it in index, so
     * dependencies come before dependents. Keys already in ordering are skipped. visited holds
     * only the keys on the current path and is undone on the way out, so meeting a key still on
     * the path means a cycle.
     */
    public void visitDependencies(Object key, ArrayList ordering, HashSet visited) {
        boolean done = ordering.contains(key);
        if (done) {
            return;
        }
        if (visited.contains(key)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(key);
        ArrayList referenceKeys = (ArrayList) ((s.h_2) index).getOrDefault(key, null);
        if (referenceKeys != null) {
            for (int idx = 0, end = referenceKeys.size(); idx < end; idx++) {
                visitDependencies(referenceKeys.get(idx), ordering, visited);
            }
        }
        visited.remove(key);
        ordering.add(key);
    }

    public ad.a_2<?> findByQualifier(String qualifier) {
        return ((Map<String, ad.a_2<?>>) index).get(qualifier);
    }

    public ArrayList getRecords() {
        ArrayList list = (ArrayList) (((n0.d_2) store).b());
        // Never returns null; an empty list stands in for a null result.
        return (list == null) ? new ArrayList<>() : list;
    }

    public void loadModules(Iterable<ed.a_2> modules) {
        y.e_2.j(modules, "modules");
        for (ed.a_2 module : modules) {
            addModule(module);
        }
        if (yc.d_2.b.c(dd.b_2.INFO))
            yc.d_2.b.b("registered " + ((HashSet) store).size() + " definitions");

    }

    public void fillList(ArrayList arrayList) {
        // The list is cleared first, so afterwards it holds only what store adds.
        arrayList.clear();
        ((n0.d_2) store).a(arrayList);
    }

    /**
     * Expects the mode 10 layout: store is the set of all definitions, index maps qualifier text,
     * lookup maps types, and pending is a set. The duplicate check runs before the factory is
     * stored in b and before any binding, so a rejected definition is never bound.
     */
    public void addDefinition(ad.a_2<?> definition) {
        y.e_2.j(definition, "definition");
        checkNotDuplicate((HashSet) store, definition);
        ad.a_2<?> untypedDef = definition;
        ad.b_2 kind = untypedDef.f;
        if (kind == null) {
            y.e_2.o("kind");
            throw null;
        }

        cd.a_2 instanceFactory = null;
        // Ordinals 0, 1 and 2 each pick a factory; any other ordinal throws. Reordering the kind
        // constants changes which factory is used.
        switch ((kind).ordinal()) {
            case 0:
                instanceFactory = new cd.d_2<>(definition);
                break;
            case 1:
                instanceFactory = new cd.b_2<>(definition);
                break;
            case 2:
                instanceFactory = new cd.c_2<>(definition);
                break;
            default:
                String error = "Unknown definition type: " + definition;
                throw new IllegalStateException(error.toString());
        }
        untypedDef.b = instanceFactory;
        // A definition with a qualifier is bound only under the qualifier's text and never under
        // its types.
        if (untypedDef.g != null)
            bindQualifier(untypedDef);
        else
            bindAllTypes(untypedDef);
        // Definitions with d.a set are also collected in pending.
        if (definition.d.a)
            ((HashSet) pending).add(definition);
    }

    /**
     * Keyed by qualifier.toString(), so two qualifiers with equal text share one entry. An
     * existing entry may be replaced only when d.b is true.
     */
    public void bindQualifier(ad.a_2<?> definition) {
        try {
            gd.a_2 qualifier = definition.g;
            if (qualifier != null) {
                String keyString = qualifier.toString();
                ad.a_2<?> oldDef = ((Map<String, ad.a_2<?>>) index).get(keyString);
                if (oldDef != null && !definition.d.b) {
                    throw new bd.b_2("Already existing definition or try to override an existing one with qualifier '" + qualifier + "' with " + definition + " but has already registered " + ((Map<String, ad.a_2<?>>) index).get(keyString));
                }

                Map<String, ad.a_2<?>> bindingMap = ((Map<String, ad.a_2<?>>) index);
                bindingMap.put(keyString, definition);

                if (yc.d_2.b.c(dd.b_2.INFO))
                    yc.d_2.b.b("bind qualifier:'" + definition.g + "' ~ " + definition);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void bindType(bc.b_2<?> apiService, ad.a_2<?> definition) {
        try {
            Map<bc.b_2<?>, ad.a_2<?>> types = (Map<bc.b_2<?>, ad.a_2<?>>) lookup;
            ad.a_2<?> oldDef = types.get(apiService);
            // An existing binding for this type may be replaced only when d.b is true; the last
            // definition bound wins.
            if (oldDef != null && !definition.d.b) {
                throw new bd.b_2("Already existing definition or try to override an existing one with type '" + apiService + "' and " + definition + " but has already registered " + types.get(apiService));
            }
            types.put(apiService, definition);
            if (yc.d_2.b.c(dd.b_2.INFO))
                yc.d_2.b.b("bind type:'" + id.a_2.a(apiService) + "' ~ " + definition);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Binds the primary type h first, then every type in a_5, each under the same duplicate rule.
     */
    public void bindAllTypes(ad.a_2<?> definition) {
        bindType(definition.h, definition);
        Iterator iterator = definition.a_5.iterator();
        while (iterator.hasNext()) {
            bindType((bc.b_2<?>) iterator.next(), definition);
        }
    }

    // Bits 4, 8, 16 and 32 of i select which trackers are created here.
    public DefinitionRegistry(Context context, i2.b_2 taskExecutor, d2.g_2 batteryChargingTracker
            , d2.c_2 batteryNotLowTracker,
                              d2.g_2 networkStateTracker, d2.g_2 storageNotLowTracker, int i) {

        // The default mask 60 is 4+8+16+32, so the two-argument constructor creates all four
        // trackers. The network tracker class depends on whether the SDK level is at least 24. All
        // trackers get the application context.
        this(context, taskExecutor,
                (i & 4) != 0 ? new d2.a_2(context.getApplicationContext(), taskExecutor) : null,
                (i & 8) != 0 ? new d2.c_2(context.getApplicationContext(), taskExecutor) : null,
                (i & 16) != 0 ? (Build.VERSION.SDK_INT >= 24 ? new d2.i_2(context.getApplicationContext(), taskExecutor) : new d2.k_2(context.getApplicationContext(), taskExecutor)) : null,
                (i & 32) != 0 ? new d2.l_2(context.getApplicationContext(), taskExecutor) : null);
        this.mode = 3;
    }

    public void addModule(ed.a_2 module) {
        Iterator iterator = module.a.iterator();

        while (iterator.hasNext()) {
            addDefinition((ad.a_2<?>) iterator.next());
        }
    }

    // Bits 1 and 2 of i mark the first two arguments as defaulted.
    public DefinitionRegistry(yc.a_2 appComponent, hd.a_2 stringHashCache, wb.a_2 bigString,
                              int i) {
        // Bit 1 drops appComponent. Bit 2 replaces stringHashCache with appComponent.c, or with
        // null if appComponent was dropped or is null. For example, i = 2 with a non-null
        // appComponent uses appComponent.c. bigString is always passed as null.
        this((i & 1) != 0 ? null : appComponent,
                (i & 2) != 0 ? ((i & 1) == 0 && appComponent != null ? appComponent.c : null) : stringHashCache,
                null);
    }

    public DefinitionRegistry(yc.a_2 appComponent, hd.a_2 stringHashCache, wb.a_2 bigString) {
        this.mode = 9;
        this.index = appComponent;
        this.lookup = stringHashCache;
        this.pending = bigString;
        fd.a_2 parameters;
        // store falls back to a new fd.a_2 when bigString is null or its b() returns null, so
        // store is never null in mode 9.
        if (bigString == null || (parameters = (fd.a_2) bigString.b()) == null) {
            parameters = new fd.a_2();
        }
        this.store = parameters;
    }

    /**
     * Throws the given throwable unchanged, checked or not, without wrapping it. The
     * RuntimeException return type only lets callers write "throw rethrow(x)". This method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
