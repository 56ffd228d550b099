/*
 * Lists the products of one category in a two-column grid under a collapsing app bar. onCreate
 * reads the category code, banner URL and description from the launching intent, shows the banner
 * with Glide and the description as the title, builds the shared products list and adapter, and
 * registers for connectivity changes. Each report of a connection fetches that category's products
 * and replaces the list in place.
 */
package in.lanvavio.app.myoffers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ProductAdapter;

import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import connectivity.ConnectivityChecker;
import connectivity.ConnectivityListener;

import in.lanvavio.app.myoffers.R;
import in.lanvavio.app.myoffers.modal.AmzProductModal;
import in.lanvavio.app.myoffers.utils.AmzProUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListActivity extends AppCompatActivity implements ConnectivityListener {
    public ProductAdapter productAdapter;
    public RecyclerView productRecycler;

    public TextView titleView;
    public ImageView bannerView;

    public ConnectivityChecker internetChecker;

    public List<AmzProductModal> products;
    public String categoryCode;
    public String bannerUrl;
    public String description;

    @Override
    public void onConnectivityChanged(boolean status){
        if(status){
            // categoryCode is concatenated as it is, so a missing CAT_CODE extra sends the text
            // null as pid.
            String url = "https://api.sample-host.example/get_product_db.php?pid="+categoryCode;
            JsonArrayRequest jReq = new JsonArrayRequest(url, response -> {
                try {
                    // Each element needs six string fields. A missing field throws JSONException,
                    // which is printed; the products parsed so far stay in the list and
                    // notifyDataSetChanged is skipped.
                    this.products.clear();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject productHash = response.getJSONObject(i);
                        AmzProductModal productModal = new AmzProductModal(
                                productHash.getString("product_name"),
                                productHash.getString("product_image"),
                                productHash.getString("product_price"),
                                productHash.getString("product_mrp"),
                                productHash.getString("product_url"),
                                productHash.getString("product_cat"));
                        this.products.add(productModal);
                    }
                    productAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                // Failures appear as a long toast with the error's text, and the list is
                // unchanged.
                Toast.makeText(this, "Error: " + error, Toast.LENGTH_LONG).show();
            });
            AmzProUtils.getInstance().addToRequestQueue(jReq);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        ConnectivityChecker.init(this);
        final Toolbar eToolbar = findViewById(R.id.eToolbar);
        bannerView = findViewById(R.id.expandedImage);
        titleView = findViewById(R.id.eToolbarTitle);

        Intent myIntent = getIntent();
        // Fails with NullPointerException when the intent carries no extras; the next two reads
        // rely on that same check.
        categoryCode = Objects.requireNonNull(myIntent.getExtras()).getString("CAT_CODE");
        bannerUrl = myIntent.getExtras().getString("CAT_BNR");
        description = myIntent.getExtras().getString("CAT_DESC");

        Glide.with(this).load(bannerUrl).into(bannerView);
        titleView.setText(description);

        setSupportActionBar(eToolbar);

        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public boolean mIsCollapsed = false;
            public int mScrollRange = -1;

            // Caches the total scroll range on the first callback and treats the bar as collapsed
            // when the offset cancels it out. With a range of 400, an offset of -400 sets
            // mIsCollapsed, and any later offset such as -100 clears it.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mScrollRange == -1) {
                    mScrollRange = appBarLayout.getTotalScrollRange();
                }

                if (mScrollRange + verticalOffset == 0) {
                    mIsCollapsed = true;
                } else if (mIsCollapsed) {
                    mIsCollapsed = false;
                }
            }
        });


        productRecycler = findViewById(R.id.eAmzRecyclerView);
        productRecycler.setHasFixedSize(true);
        productRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // products is created before the adapter and before the listener is registered, since both
        // the adapter and the fetch callback use this one list.
        products = new ArrayList<>();
        productAdapter = new ProductAdapter(this, products);
        productRecycler.setAdapter(productAdapter);

        internetChecker = ConnectivityChecker.getInstance();
        internetChecker.addListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from the checker so later connectivity changes are not delivered
        // to it.
        internetChecker.removeListener(this);
    }

}
