package callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.lanvavio.app.myoffers.activity.UserProfileActivity;
import in.lanvavio.app.myoffers.utils.AmzProUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile screen's delayed actions: mode 0 registers the user, mode 1 shows the referral
 * amount, mode 2 sends the messaging token that arrived after the screen opened.
 */
public class ProfileDelayedAction implements Runnable {
    public static final String API = "https://api.offers.example/";
    public final UserProfileActivity activity;
    public final int mode;

    public ProfileDelayedAction(UserProfileActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put(activity.userIdKey, activity.userId);
        params.put(activity.userRefKey, activity.deviceId);
        if (mode == 0) {
            Date now = new Date();
            params.put(activity.userNameKey, activity.displayName);
            params.put(activity.userEmailKey, activity.email);
            params.put(activity.userPicKey, activity.photoUrl);
            params.put(activity.userMobileKey, Objects.toString(activity.phoneNumber, ""));
            params.put(activity.msgIdKey, Objects.toString(activity.userToken, ""));
            params.put(activity.appVerKey, activity.appVersion);
            params.put(activity.uDateKey, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
            params.put(activity.uTimeKey, new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
            params.put(activity.refSourceKey, "");
            post(activity, API + "add_user_db.php", params, response -> Log.d("Profile", "Register: " + response));
        } else if (mode == 1) {
            post(activity, API + "get_ref_amount.php", params, response -> {
                try {
                    activity.refAmountView.setText(String.format("₹ %s", new JSONObject(response).getString("ref_amount")));
                } catch (JSONException e) {
                    Log.e("Profile", "Referral amount: " + response, e);
                }
            });
        } else {
            params.put(activity.msgIdKey, Objects.toString(activity.userToken, ""));
            post(activity, API + "update_token_db.php", params, response -> Log.d("Profile", "Token: " + response));
        }
    }

    /** Posts the form parameters; a failure is told to the user. */
    public static void post(UserProfileActivity activity, String url, Map<String, String> params, Response.Listener<String> listener) {
        AmzProUtils.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, url, listener,
                error -> Toast.makeText(activity, "Error: " + error, Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
