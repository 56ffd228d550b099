package app.request;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.lanvavio.app.myoffers.activity.ContactActivity;

/**
 * The contact form's reply: mode 1 a reply, mode 2 a failure; either closes the progress dialog
 * and tells the user.
 */
public class ContactResponseListener implements Response.Listener<String>, Response.ErrorListener {
  public final ContactActivity activity;
  public final int mode;

  public ContactResponseListener(ContactActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public void onResponse(String response) {
    activity.progressDialog.dismiss();
    Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    activity.progressDialog.dismiss();
    Toast.makeText(activity, "Error: " + error, Toast.LENGTH_LONG).show();
  }
}
