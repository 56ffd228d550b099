package app.wiring;

import android.os.IBinder;
import android.os.IInterface;

import servicecore.BinderConverter;
import servicecore.ServiceStub;
import servicecore.UpdateService;
import servicecore.UpdateServiceProxy;

public final class AppUpdateServiceConverter implements BinderConverter {

    public static final AppUpdateServiceConverter INSTANCE;

    @Override
    public Object convert(IBinder binder) {
        // Read only for its side effect of loading the stub class.
        int ignored = ServiceStub.marker;
        UpdateService iAppUpdateService;
        // A null binder gives a null service, not a proxy.
        if (binder == null) {
            iAppUpdateService = null;
        } else {
            IInterface iInterface = binder
                    .queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            // An in-process binder returns its own implementation; a remote one is wrapped in a
            // proxy.
            iAppUpdateService = iInterface instanceof UpdateService ? (UpdateService) iInterface :
                    new UpdateServiceProxy(binder);
        }
        return iAppUpdateService;
    }

    static {
        AppUpdateServiceConverter instance = new AppUpdateServiceConverter();
        INSTANCE = instance;
    }

}
