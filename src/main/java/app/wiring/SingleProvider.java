/*
 * Adapts a single delegate provider into one of five results, chosen by kind on each get() call.
 * Kind 0 passes through a non-null AppUpdater. Kinds 1 and 2 wrap a FileLayout in a LayoutCleaner
 * or LayoutVerifier. Kind 3 loads an OverrideConfig from an app context. Any other kind wraps a
 * Context in a ContextHolder.
 */
package app.wiring;

import android.content.Context;

import localupdate.AppContextProvider;
import localupdate.FileLayout;
import localupdate.LayoutCleaner;
import localupdate.LayoutVerifier;
import localupdate.OverrideConfig;

import platform.ContextHolder;

import servicecore.InstanceProvider;

import java.util.Objects;

public final class SingleProvider implements InstanceProvider {

    public final int kind;
    public final InstanceProvider delegate;

    public SingleProvider(InstanceProvider delegate, int kind) {
        this.kind = kind;
        // Every branch stores the same delegate; kind only takes effect in get().
        switch (kind) {
            case 1:
                this.delegate = delegate;
                break;
            case 2:
                this.delegate = delegate;
                break;
            case 3:
                this.delegate = delegate;
                break;
            case 4:
                this.delegate = delegate;
                break;
            default:
                this.delegate = delegate;
                break;
        }
    }

    @Override
    public Object get() {
        switch(kind) {
            case 0:
                // Kind 0 adds nothing to the delegate's value but a null check.
                AppUpdater updater = (AppUpdater) delegate.get();
                Objects.requireNonNull(updater,
                        "Cannot return null from a non-@Nullable @Provides method");
                return updater;
            case 1:
                return new LayoutCleaner(
                        (FileLayout) delegate.get()
                );
            case 2:
                return new LayoutVerifier(
                        (FileLayout) delegate.get()
                );
            case 3:
                // This branch casts the delegate to AppContextProvider instead of calling get().
                // Its result is not null-checked, and the backend choice elsewhere treats a null
                // config as meaning no override.
                return OverrideConfig.load(((AppContextProvider) delegate).getContext());
            default:
                return new ContextHolder(
                        (Context) delegate.get()
                );
        }
    }

}
