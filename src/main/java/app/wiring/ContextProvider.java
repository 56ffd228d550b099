/*
 * Hands the Context stored in a TaggedHolder to the dependency wiring, throwing
 * NullPointerException when the holder's value is null.
 */
package app.wiring;

import android.content.Context;

import servicecore.InstanceProvider;

import java.util.Objects;

public final class ContextProvider implements InstanceProvider {

    public final TaggedHolder holder;

    public ContextProvider(TaggedHolder holder) {
        this.holder = holder;
    }

    public Context getContext() {
        // The cast expects a holder built with the Context constructor, which sets kind 0.
        Context context = (Context) this.holder.value;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    @Override
    public Object get() {
        return this.getContext();
    }

}
