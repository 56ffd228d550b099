// Stand-in for Play Core's internal provider of the application context.
package localupdate;

import android.content.Context;

import servicecore.InstanceProvider;

public final class AppContextProvider implements InstanceProvider {
    private final Context context;

    public AppContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object get() {
        return context;
    }
}
