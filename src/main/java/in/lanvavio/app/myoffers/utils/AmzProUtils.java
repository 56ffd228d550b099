package in.lanvavio.app.myoffers.utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import app.network.RequestManager;

/**
 * The app's Application: a singleton that holds the one shared Volley queue.
 */
public class AmzProUtils extends Application {

    public static final String TAG = AmzProUtils.class.getSimpleName();
    private static AmzProUtils instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized AmzProUtils getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = RequestManager.newQueue(this);
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag(TAG);
        getRequestQueue().add(request);
    }
}
