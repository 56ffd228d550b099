package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.lanvavio.app.myoffers.activity.ProDetailsActivity;

/**
 * The details screen's buttons: mode 0 opens the product's referral URL, mode 1 shares the product.
 */
public class ProDetailsClickListener implements View.OnClickListener {
    public final ProDetailsActivity activity;
    public final int mode;

    public ProDetailsClickListener(ProDetailsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.productRef)));
        } else {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, activity.productName + "\n" + activity.productRef);
            sendIntent.setType("text/plain");
            activity.startActivity(Intent.createChooser(sendIntent, activity.productName));
        }
    }
}
