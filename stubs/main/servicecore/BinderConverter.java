// Stand-in for Play Core's internal converter of a service binder into the service's interface.
package servicecore;

import android.os.IBinder;

public interface BinderConverter {
    Object convert(IBinder binder);
}
