package app.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Makes every Volley queue of the app. When the system property {@code offers.api} is set (for
 * example {@code http://127.0.0.1:8089}), each request goes to that address with its own path and
 * query; unset, the URLs go out as written.
 */
public final class RequestManager {

    public static final String API_PROPERTY = "offers.api";

    private RequestManager() {
    }

    public static RequestQueue newQueue(Context context) {
        return Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(RequestManager::rewrite));
    }

    public static String rewrite(String url) {
        String api = System.getProperty(API_PROPERTY);
        if (api == null || api.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String query = uri.getEncodedQuery();
        return api + uri.getEncodedPath() + (query == null ? "" : "?" + query);
    }
}
