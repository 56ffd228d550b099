// Stand-in for the app-events SDK's feature toggles object; the logging switch only names it.
package toggles;

public final class FeatureToggles {
  public static final FeatureToggles INSTANCE = new FeatureToggles();
}
