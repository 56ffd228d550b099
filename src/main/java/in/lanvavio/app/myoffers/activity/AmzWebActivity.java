/*
 * Shows the activity_amz_web layout and nothing more; it holds no state, listeners or network
 * calls.
 */
package in.lanvavio.app.myoffers.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.lanvavio.app.myoffers.R;

public class AmzWebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amz_web);
    }
}
