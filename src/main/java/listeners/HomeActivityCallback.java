package listeners;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import adapters.SliderAdapter;
import in.lanvavio.app.myoffers.activity.HomeActivity;
import in.lanvavio.app.myoffers.modal.AmzProductModal;
import in.lanvavio.app.myoffers.modal.SliderUtils;
import in.lanvavio.app.myoffers.modal.TabMenuModal;
import in.lanvavio.app.myoffers.utils.AmzProUtils;

import java.util.Arrays;

import org.json.JSONArray;

/**
 * The home screen's callbacks; {@code kind} selects what it does: 0 installation id, 1 loads the
 * product grid, 2 product grid reply, 3 slider reply, 4 tab menu reply, 5 a failed request.
 */
public class HomeActivityCallback implements Runnable, OnCompleteListener<String>, Response.Listener<JSONArray>, Response.ErrorListener {
    public final HomeActivity activity;
    public final int kind;

    public HomeActivityCallback(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        JsonArrayRequest productRequest = new JsonArrayRequest("https://api.offerhub.example/get_home_product_db.php", new HomeActivityCallback(activity, 2), new HomeActivityCallback(activity, 5));
        AmzProUtils.getInstance().addToRequestQueue(productRequest);
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            Log.d("Installations", "Installation ID: " + task.getResult());
        } else {
            Log.e("Installations", "Unable to get Installation ID");
        }
    }

    @Override
    public void onResponse(JSONArray response) {
        Gson gson = new Gson();
        if (kind == 2) {
            activity.productList.clear();
            activity.productList.addAll(Arrays.asList(gson.fromJson(response.toString(), AmzProductModal[].class)));
            activity.productAdapter.notifyDataSetChanged();
            activity.shimmerLayout.stopShimmer();
            activity.shimmerLayout.setVisibility(View.GONE);
        } else if (kind == 3) {
            activity.sliderList.addAll(Arrays.asList(gson.fromJson(response.toString(), SliderUtils[].class)));
            activity.viewPager.setAdapter(new SliderAdapter(activity, activity.sliderList));
            activity.dotsIndicator.setViewPager(activity.viewPager);
        } else {
            activity.tabMenuList.clear();
            activity.tabMenuList.addAll(Arrays.asList(gson.fromJson(response.toString(), TabMenuModal[].class)));
            activity.tabMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("HomeActivity", "Request failed: " + error);
    }
}
