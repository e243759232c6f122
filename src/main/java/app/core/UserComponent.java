package app.core;

import effects.ConfettiLauncher;
import android.content.Context;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import logging.DebugLogger;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Component bound to a {@link Context}; sets up lazily created dependencies
 * and the shared {@link ConsentManager}.
 */
public final class UserComponent implements KoinComponent {

    /**
     * Also used by ConsentDismissListener when it updates consent settings.
     */
    public final Context context;
    public final Lazy lazyService;
    /**
     * Every component shares this one ConsentManager, the first one created in the process.
     */
    public final ConsentManager repository;
    public ReportDialogHolder cachedModule;

    public UserComponent(Context context) {
        this.context = context;

        // Both factories go through a synchronized lazy initializer; only the second is kept
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        LazyKt.lazy(mode, new DependencyFactory(this, 0));
        this.lazyService = LazyKt.lazy(mode, new DependencyFactory(this, 1));

        // Reuse the process-wide singleton repository if it already exists
        DebugLogger lock = ConsentManager.instanceLock;
        ConsentManager instance = ConsentManager.instance;
        if (instance == null) {
            synchronized (lock) {
                // Read again under the lock so that two components built at the same time do not
                // each create a manager.
                instance = ConsentManager.instance;
                if (instance == null) {
                    instance = new ConsentManager(context);
                    ConsentManager.instance = instance;
                }
            }
        }
        // Set only after the lock block, so it always refers to the shared instance.
        this.repository = instance;
    }

    @Override
    public final Koin getKoin() {
        // Returns the scope from ConfettiLauncher rather than one owned by this component.
        return ConfettiLauncher.INSTANCE.current();
    }
}
