package callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import in.lanvavio.app.myoffers.activity.UserProfileActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The Apply button of the referral dialog: sends the typed code as this user's referral source.
 */
public class ApplyReferralClickListener implements View.OnClickListener {
    public final UserProfileActivity activity;
    public final EditText codeEditText;

    public ApplyReferralClickListener(UserProfileActivity activity, EditText codeEditText) {
        this.activity = activity;
        this.codeEditText = codeEditText;
    }

    @Override
    public void onClick(View view) {
        String code = codeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(activity, "Please Enter Referral Code", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(activity.userIdKey, activity.userId);
        params.put(activity.userRefKey, activity.deviceId);
        params.put(activity.refSourceKey, code);
        ProfileDelayedAction.post(activity, ProfileDelayedAction.API + "apply_ref_code.php", params,
                response -> Toast.makeText(activity, response, Toast.LENGTH_SHORT).show());
    }
}
