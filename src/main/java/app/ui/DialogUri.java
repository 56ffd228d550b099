/*
 * Builds a dialog's URI from the app host, the cache path prefix, "/dialog/" and the dialog name,
 * and passes the arguments to UrlBuilder.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;

import app.cache.CacheConfig;

/**
 * <h1>DialogUri</h1>
 * Builds the URI of a named dialog.
 */
public class DialogUri
{
  public Uri uri;
  
  public DialogUri(String name, Bundle args)
  {
    // Only the constructor swaps a null Bundle for an empty one. A direct call to buildUri passes
    // args through unchanged.
    if (args == null) {
      args = new Bundle();
    }
    uri = buildUri(name, args);
  }
  
  public static Uri buildUri(String name, Bundle args)
  {
    String host = AppIdentity.getHost();
    String prefix = CacheConfig.getPathPrefix();
    StringBuilder path = new StringBuilder();
    path.append(prefix);
    // For example, prefix "/p" and name "x" give the path "/p/dialog/x".
    path.append("/dialog/");
    path.append(name);
    return UrlBuilder.build(host, path.toString(), args);
  }
}
