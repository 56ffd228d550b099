/*
 * Builds one of four objects on each get() call, chosen by kind, from three injected providers.
 * Kind 0 gives an AppUpdater, 1 a LocalUpdateManager, 2 an UpdateProcessor, and any other value an
 * UpdateBackend picked from two candidates. Each call builds a new object and asks the providers
 * it uses for their values, so any sharing comes from the providers passed in. Kinds 0 and 1 and
 * the default branch read the context by casting a provider to ContextProvider or
 * AppContextProvider, so those slots must hold those concrete types.
 */
package app.wiring;

import android.content.Context;

import concurrency.WorkQueue;

import localupdate.AppContextProvider;
import localupdate.FileLayout;
import localupdate.LocalUpdateManager;
import localupdate.OverrideConfig;
import localupdate.SessionStore;
import localupdate.UpdateBackend;
import localupdate.UpdateFetcher;
import localupdate.UpdateProcessor;

import servicecore.InstanceProvider;
import servicecore.LazyProviders;
import servicecore.LazyValue;

import java.util.Objects;

// The kind selects which object get() builds from the three providers.
public final class ProvidersFactory implements InstanceProvider {

    public final int kind;
    public final InstanceProvider firstProvider;
    public final InstanceProvider secondProvider;
    public final InstanceProvider thirdProvider;

    public ProvidersFactory(InstanceProvider firstProvider, InstanceProvider secondProvider, InstanceProvider thirdProvider, int kind) {
        this.kind = kind;
        // Every branch stores the same three providers; kind only takes effect in get().
        switch (kind) {
            case 1:
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                this.thirdProvider = thirdProvider;
                break;
            case 2:
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                this.thirdProvider = thirdProvider;
                break;
            case 3:
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                this.thirdProvider = thirdProvider;
                break;
            default:
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                this.thirdProvider = thirdProvider;
                break;
        }
    }

    @Override
    public Object get() {
        switch(kind) {
            case 0:
                // The Context comes straight from the third provider's getContext, which already
                // rejects a null value.
                return new AppUpdater(
                        (UpdateServiceClient) this.firstProvider.get(),
                        (InstallMonitor) this.secondProvider.get(),
                        ((ContextProvider) this.thirdProvider).getContext()
                );
            case 1:
                // Here the first slot is read as an AppContextProvider rather than through get().
                return new LocalUpdateManager(
                        ((AppContextProvider) this.firstProvider).getContext(),
                        (UpdateFetcher) this.secondProvider.get(),
                        (UpdateProcessor) this.thirdProvider.get()
                );
            case 2:
                // All three inputs come through get(), so any provider types that return these
                // values fit.
                return new UpdateProcessor(
                        (FileLayout) this.firstProvider.get(),
                        (SessionStore) this.secondProvider.get(),
                        (WorkQueue) this.thirdProvider.get()
                );
            default:
                {
                    // Whether an override config can be loaded for this context decides which
                    // candidate below is used.
                    Context context = ((AppContextProvider) this.firstProvider).getContext();
                    // Only one of the two wrappers has get() called below, so the other candidate
                    // is not requested in this call.
                    LazyValue primary = LazyProviders.wrap(this.secondProvider);
                    LazyValue fallback = LazyProviders.wrap(this.thirdProvider);
                    // Without an override config the primary backend is used.
                    UpdateBackend backend = (UpdateBackend) (OverrideConfig.load(context) == null ? primary.get() : fallback.get());
                    // A null from the chosen provider fails here instead of reaching the caller.
                    Objects.requireNonNull(backend, "Cannot return null from a non-@Nullable @Provides method");
                    return backend;
                }
        }
    }

}
