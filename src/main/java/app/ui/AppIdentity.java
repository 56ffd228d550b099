package app.ui;

/** Where the app's dialogs are served. */
public final class AppIdentity {

  /** The host of the dialog server. */
  public static String getHost() {
    return "m.facebook.com";
  }
}
