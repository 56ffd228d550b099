package app.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.lanvavio.app.myoffers.activity.ContactActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the contact form: the activity's name, mail, message and token under its key names.
 */
public class ContactRequest extends StringRequest {
  public final ContactActivity activity;

  public ContactRequest(ContactActivity activity, int method, String url,
      Response.Listener<String> listener, Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  protected Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    params.put(activity.keyName, activity.userName);
    params.put(activity.keyMail, activity.userMail);
    params.put(activity.keyMessage, activity.userMessage);
    params.put(activity.keyToken, activity.userToken);
    return params;
  }
}
