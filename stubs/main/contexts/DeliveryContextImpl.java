// Stand-in for the transport SDK's value class of DeliveryContext and its builder.
package contexts;

import mapping.Priority;

/**
 * build checks nothing: an unset backend name or priority comes back null; extras stay null unless
 * set directly.
 */
public final class DeliveryContextImpl implements DeliveryContext {
  private final String backendName;
  private final Priority priority;
  private final byte[] extras;

  DeliveryContextImpl(String backendName, Priority priority, byte[] extras) {
    this.backendName = backendName;
    this.priority = priority;
    this.extras = extras;
  }

  @Override
  public String getBackendName() {
    return backendName;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public byte[] getExtras() {
    return extras;
  }

  public static final class Builder implements DeliveryContext.Builder {
    private String backendName;
    private Priority priority;
    public byte[] extras;

    @Override
    public Builder setBackendName(String backendName) {
      this.backendName = backendName;
      return this;
    }

    @Override
    public Builder setPriority(Priority priority) {
      this.priority = priority;
      return this;
    }

    @Override
    public DeliveryContext build() {
      return new DeliveryContextImpl(backendName, priority, extras);
    }
  }
}
