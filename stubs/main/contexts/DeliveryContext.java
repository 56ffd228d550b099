// Stand-in for the transport SDK's delivery context: backend, priority and extras of stored events.
package contexts;

import mapping.Priority;

public interface DeliveryContext {
  String getBackendName();

  Priority getPriority();

  /** Null when the context has no extras. */
  byte[] getExtras();

  static Builder builder() {
    return new DeliveryContextImpl.Builder();
  }

  interface Builder {
    Builder setBackendName(String backendName);

    Builder setPriority(Priority priority);

    DeliveryContext build();
  }
}
