/*
 * Shows one product using the string extras of the launching intent. onCreate first asks Dexter
 * for storage write permission, with a StoragePermissionListener bound to this activity, and then
 * binds the views. It reads the extras into public fields, formats the prices and loads the image
 * with Glide. The reference and share buttons get ProDetailsClickListener with codes 0 and 1; the
 * fields are public, so those listeners can reach them through the activity.
 */
package in.lanvavio.app.myoffers.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.karumi.dexter.Dexter;

import androidx.appcompat.app.AppCompatActivity;

import in.lanvavio.app.myoffers.R;

import java.util.Objects;

import listeners.ProDetailsClickListener;
import listeners.StoragePermissionListener;

public class ProDetailsActivity extends AppCompatActivity {

    public MaterialButton shareButton, refButton;
    public TextView productNameText, mrpText, sellingPriceText, discountText;
    public ImageView productImage;
    public MaterialCardView detailCard;
    public Bitmap bitmap;
    public String productName, productMrp, productSp, productOff, productImg, productRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_details);
        // check() returns straight away and the permission result arrives later through the
        // listener, so the views are bound without waiting for the user's answer.
        Dexter.withContext(ProDetailsActivity.this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new StoragePermissionListener(ProDetailsActivity.this)).check();

        productNameText = findViewById(R.id.mProName);
        mrpText = findViewById(R.id.a_pro_mrp);
        sellingPriceText = findViewById(R.id.a_pro_sp);
        discountText = findViewById(R.id.a_pro_dis);
        productImage = findViewById(R.id.mImg);
        refButton = findViewById(R.id.mRef);
        shareButton = findViewById(R.id.mBShr);
        detailCard = findViewById(R.id.eProDetail);

        Intent intent = getIntent();
        // requireNonNull throws if the intent carries no extras. The following lines call
        // getExtras() again on that same checked intent.
        productName = Objects.requireNonNull(intent.getExtras()).getString("PRO_NAME");
        productMrp = intent.getExtras().getString("PRO_MRP");
        productSp = intent.getExtras().getString("PRO_SP");
        productOff = intent.getExtras().getString("PRO_OFF");
        productImg = intent.getExtras().getString("PRO_IMG");
        productRef = intent.getExtras().getString("PRO_REF");

        productNameText.setText(productName);
        // The price extras are expected to be whole numbers as strings. For example, "499" becomes
        // "₹ 499.00/-".
        mrpText.setText(String.format("₹ %s.00/-", productMrp));
        sellingPriceText.setText(String.format("₹ %s.00/-", productSp));
        // %% prints a literal percent sign, so "20" becomes "20% OFF".
        discountText.setText(String.format("%s%% OFF", productOff));

        // Load the product image with its downsample strategy and transformation
        Glide.with(ProDetailsActivity.this).load(productImg).fitCenter().into(productImage);

        // The caller must supply PRO_OFF, because equals is called on it. Exactly "0" hides both
        // the MRP and the discount label, leaving only the selling price.
        if (productOff.equals("0")) {
            mrpText.setVisibility(View.GONE);
            discountText.setVisibility(View.GONE);
        } else {
            mrpText.setVisibility(View.VISIBLE);
            discountText.setVisibility(View.VISIBLE);
        }

        refButton.setOnClickListener(new ProDetailsClickListener(this, 0));
        shareButton.setOnClickListener(new ProDetailsClickListener(this, 1));
    }
}
