/*
 * Turns a raw binder into the update service interface. A null binder yields null. A binder whose
 * local interface for the service descriptor is already an UpdateService is returned as is. Any
 * other binder is wrapped in an UpdateServiceProxy.
 */
package app.wiring;

import android.os.IBinder;
import android.os.IInterface;

import servicecore.BinderConverter;
import servicecore.UpdateService;
import servicecore.UpdateServiceProxy;

public final class AppUpdateServiceConverter implements BinderConverter {

    /**
     * One shared converter, created in the static initializer; the class keeps no state, so one
     * instance serves every caller.
     */
    public static final AppUpdateServiceConverter INSTANCE;

    @Override
    public Object convert(IBinder binder) {
        UpdateService iAppUpdateService;
        if (binder == null) {
            iAppUpdateService = null;
        } else {
            // queryLocalInterface returns a non-null object only when the service object lives in
            // this process, so the proxy is built only for a remote binder.
            IInterface iInterface = binder
                    .queryLocalInterface(UpdateService.DESCRIPTOR);
            iAppUpdateService = iInterface instanceof UpdateService ? (UpdateService) iInterface :
                    new UpdateServiceProxy(binder);
        }
        return iAppUpdateService;
    }

    static {
        INSTANCE = new AppUpdateServiceConverter();
    }

}
