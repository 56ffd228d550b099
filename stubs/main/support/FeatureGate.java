// Stand-in for the app-events SDK's feature manager: the callback told whether a feature is on.
package support;

public final class FeatureGate {
  public interface Callback {
    void setEnabled(boolean enabled);
  }
}
