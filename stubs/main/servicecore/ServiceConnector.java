// Stand-in for Play Core's internal service connection: the connected service and the tasks holding it.
package servicecore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ServiceConnector {
    /** The connected service's interface. */
    public final Object service;
    /** Tasks that hold the connection. */
    public final Set<Object> pending = Collections.synchronizedSet(new HashSet<>());

    public ServiceConnector(Object service) {
        this.service = service;
    }

    /** The task no longer holds the connection. */
    public void release(Object task) {
        pending.remove(task);
    }
}
