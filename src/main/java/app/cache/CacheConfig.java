package app.cache;

/** Settings of the dialog server. */
public final class CacheConfig {

  /** The version prefix of dialog paths. */
  public static String getPathPrefix() {
    return "v12.0";
  }
}
