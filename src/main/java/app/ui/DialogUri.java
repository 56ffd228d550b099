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
    boolean bool = true;
    if (args == null) {
      bool = false;
    }
    // A null args becomes an empty Bundle, so buildUri never receives null.
    if (!bool) {
      args = new Bundle();
    }
    uri = buildUri(name, args);
  }
  
  public static Uri buildUri(String name, Bundle args)
  {
    String str1 = AppIdentity.getHost();
    Object localObject = CacheConfig.getPathPrefix();
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append((String)localObject);
    localStringBuilder.append("/dialog/");
    localStringBuilder.append(name);
    // The path is prefix + "/dialog/" + name, e.g. prefix "/v1" and name "share" give
    // "/v1/dialog/share".
    String str2 = localStringBuilder.toString();
    return UrlBuilder.build(str1, str2, args);
  }
}
