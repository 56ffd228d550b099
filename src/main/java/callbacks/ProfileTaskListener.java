package callbacks;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import in.lanvavio.app.myoffers.activity.UserProfileActivity;

/**
 * The profile screen's task results: mode 0 shares the short referral link, mode 1 keeps the
 * messaging token in {@code userToken}.
 */
public class ProfileTaskListener implements OnCompleteListener {
    public final UserProfileActivity activity;
    public final int mode;

    public ProfileTaskListener(UserProfileActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        if (mode == 1) {
            activity.userToken = (String) task.getResult();
            return;
        }
        ShortDynamicLink link = (ShortDynamicLink) task.getResult();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Get Up to ₹ 100 Referral Bonus\nMy Referral Code Is: " + activity.deviceId + "\n" + link.getShortLink());
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, "Share"));
    }
}
