package app.ui;

import android.net.Uri;
import android.os.Bundle;

/** Builds https URIs. */
public final class UrlBuilder {

  /** https://host/path with each non-null value of args as a query parameter. */
  public static Uri build(String host, String path, Bundle args) {
    Uri.Builder builder = new Uri.Builder().scheme("https").authority(host).path(path);
    for (String key : args.keySet()) {
      Object value = args.get(key);
      if (value != null) {
        builder.appendQueryParameter(key, value.toString());
      }
    }
    return builder.build();
  }
}
