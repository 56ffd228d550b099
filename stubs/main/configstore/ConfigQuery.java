// Stand-in for Play services' internal config loader: a content provider's key and value rows.
package configstore;

import android.content.ContentResolver;
import android.net.Uri;

public final class ConfigQuery {
    public static final String[] COLUMNS = {"key", "value"};
    public final ContentResolver resolver;
    public final Uri uri;

    public ConfigQuery(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
