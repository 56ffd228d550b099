// Stand-in for the Firebase components' library-version component: its value extractor.
package components;

public final class VersionComponent {
  /** Works out a version value from the app's context. */
  public interface Extractor {
    String getDeviceType(Object context);
  }
}
