/*
 * Click handler that reads the product's name, referral URL and card view straight from the
 * activity it holds, so those fields must be set before a click arrives; the share branch also
 * stores the rendered bitmap back into the activity.
 */
package listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import in.lanvavio.app.myoffers.activity.ProDetailsActivity;

/**
 * The details screen's buttons: mode 0 opens the product's referral URL, mode 1 shares a picture
 * of the product card, stored as an image, with the product's name and referral URL.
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
        // Any mode other than 0 takes the share branch, not only 1.
        if (mode == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.productRef)));
        } else {
            // The bitmap takes the card's current size, so the card must already be laid out; a
            // zero width or height makes createBitmap throw.
            activity.bitmap = Bitmap.createBitmap(activity.detailCard.getWidth(), activity.detailCard.getHeight(), Bitmap.Config.ARGB_8888);
            activity.detailCard.draw(new Canvas(activity.bitmap));
            // insertImage writes the picture to the shared media store and returns its content URI
            // as a string, which is parsed back into a Uri for the share intent.
            String image = MediaStore.Images.Media.insertImage(activity.getContentResolver(), activity.bitmap, activity.productName, null);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
            sendIntent.putExtra(Intent.EXTRA_TEXT, activity.productName + "\n" + activity.productRef);
            sendIntent.setType("image/*");
            activity.startActivity(Intent.createChooser(sendIntent, activity.productName));
        }
    }
}
