/*
 * Shows a one-column list of GIF entries and reloads it from a remote JSON array whenever
 * ConnectivityChecker reports the device connected. onCreate builds the shared gifList and its
 * adapter, then registers the activity as a listener. onConnectivityChanged refills that same list
 * in place and notifies the adapter, and onDestroy unregisters.
 */
package in.lanvavio.app.myoffers.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;

import adapters.GifAdapter;

import connectivity.ConnectivityChecker;
import connectivity.ConnectivityListener;

import in.lanvavio.app.myoffers.R;
import in.lanvavio.app.myoffers.modal.AmzGIFList;
import in.lanvavio.app.myoffers.utils.AmzProUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AmzSaleActivity extends AppCompatActivity implements ConnectivityListener {
    public RecyclerView recyclerView;
    public GifAdapter adapter;
    public List<AmzGIFList> gifList;
    public ConnectivityChecker internetChecker;

    /**
     * Each switch back to connected fetches the rows again and replaces those in gifList.
     */
    @Override
    public void onConnectivityChanged(boolean status){
        if(status){
            String url="https://api.sample-host.example/amz_gif_2020.php";
            // Each element must have string fields name and image. A missing field throws
            // JSONException, which is printed; the rows added so far stay in the list and the
            // adapter refresh is skipped.
            JsonArrayRequest jArr = new JsonArrayRequest(url, response -> {
                try {
                this.gifList.clear();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObject = response.getJSONObject(i);
                    AmzGIFList gifList = new AmzGIFList(
                            jsonObject.getString("name"),
                            jsonObject.getString("image"));
                    this.gifList.add(gifList);
                }
                    adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                    e.printStackTrace();
            }
        }, error -> {
                // Network failures are only logged, and the list keeps its current rows.
                Log.d("EXCEPTION", ""+error.fillInStackTrace());
            });
            AmzProUtils.getInstance().addToRequestQueue(jArr);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amz_sale);
        ConnectivityChecker.init(this);
        recyclerView=findViewById(R.id.amz_gif_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The list and adapter are created before addListener, so any callback after registration
        // finds them ready.
        gifList = new ArrayList<>();
        adapter = new GifAdapter(this, gifList);
        recyclerView.setAdapter(adapter);

        internetChecker = ConnectivityChecker.getInstance();
        internetChecker.addListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the checker stops calling back into a destroyed activity.
        internetChecker.removeListener(this);
    }

}
