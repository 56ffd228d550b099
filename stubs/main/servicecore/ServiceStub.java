// Stand-in for the update service's in-process binder stub: its binder answers with the service itself.
package servicecore;

import android.os.Binder;
import android.os.IBinder;

public abstract class ServiceStub extends Binder implements UpdateService {
    protected ServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
