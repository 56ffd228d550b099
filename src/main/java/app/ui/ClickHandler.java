/*
 * Handles clicks from seven different kinds of views and screens with one listener class. Each
 * constructor overload fixes kind and stores its argument as target, and onClick casts target back
 * to the type that matches kind before acting. The actions range from closing a dialog or sheet,
 * through checking and sending a contact form, to copying a referral code and opening login,
 * product detail or category screens from list rows.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;

import app.sheet.DialogSheet;
import app.network.RequestManager;
import in.lanvavio.app.myoffers.activity.CategoryListActivity;
import in.lanvavio.app.myoffers.activity.ContactActivity;
import in.lanvavio.app.myoffers.activity.HomeActivity;
import in.lanvavio.app.myoffers.activity.ProDetailsActivity;
import in.lanvavio.app.myoffers.activity.UserLoginActivity;
import in.lanvavio.app.myoffers.activity.UserProfileActivity;
import in.lanvavio.app.myoffers.modal.AmzProductModal;
import in.lanvavio.app.myoffers.modal.TabMenuModal;

import app.request.ContactRequest;
import app.request.ContactResponseListener;
import adapters.ProductAdapter;
import adapters.TabMenuAdapter;

/**
 * <h1>ClickHandler</h1>
 * Shared click listener; {@code kind} selects the action for {@code target}.
 */
public final class ClickHandler implements View.OnClickListener {
  
  /**
   * Set once by the constructor and used as the onClick switch key. Each number must stay paired
   * with the cast in its case, or a click throws ClassCastException.
   */
  public final int kind;
  
  /**
   * The runtime type is whatever the constructor for the current kind accepted, so each case can
   * cast it without a check.
   */
  public final Object target;
  
  public ClickHandler(CancellableDialog dialog) {
    kind = 0;
    target = dialog;
  }
  
  public ClickHandler(DialogSheet dialog) {
    kind = 1;
    target = dialog;
  }
  
  public ClickHandler(ContactActivity activity) {
    kind = 2;
    target = activity;
  }
  
  public ClickHandler(HomeActivity activity) {
    kind = 3;
    target = activity;
  }
  
  public ClickHandler(UserProfileActivity activity) {
    kind = 4;
    target = activity;
  }
  
  public ClickHandler(ProductAdapter.ProductViewHolder holder) {
    kind = 5;
    target = holder;
  }
  
  public ClickHandler(TabMenuAdapter.TabViewHolder holder) {
    kind = 6;
    target = holder;
  }
  
  @Override
  public final void onClick(View view) {
    // There is no default branch, so a kind outside 0 to 6 makes a click do nothing.
    switch (kind) {
      
      case 0: {
        CancellableDialog dialog = (CancellableDialog) target;
        dialog.cancel();
        break;
      }
      
      case 1: {
        DialogSheet sheet = (DialogSheet) target;
        sheet.onButtonClicked();
        break;
      }
      
      case 2: {
        ContactActivity activity = (ContactActivity) target;
        String name = activity.nameInput.getText().toString();
        String mail = activity.mailInput.getText().toString();
        String message = activity.messageInput.getText().toString();
        
        // Fields are checked in the order name, mail, message. Only the first empty one gets an
        // error and focus, and nothing is sent until all three are non-empty.
        if(TextUtils.isEmpty(name)) {
          activity.nameInput.setError("Please Enter Full name");
          activity.nameInput.requestFocus();
        } else if(TextUtils.isEmpty(mail)) {
          activity.mailInput.setError("Please Enter Your Mail Id");
          activity.mailInput.requestFocus();
        } else if(TextUtils.isEmpty(message)) {
          activity.messageInput.setError("Please Enter Your Messages");
          activity.messageInput.requestFocus();
        } else {
          // The progress dialog is made non-cancelable before it is shown, so neither a back press
          // nor an outside touch closes it while the request is running.
          activity.progressDialog.setMessage("Please Wait...");
          activity.progressDialog.setCanceledOnTouchOutside(false);
          activity.progressDialog.setCancelable(false);
          activity.progressDialog.show();
          
          String url = "https://api.offers.example/add_user_msg.php";
          // The trimmed values are stored on the activity, which is handed to both ContactRequest
          // and its two listeners.
          activity.userName = name.trim();
          activity.userMail = mail.trim();
          activity.userMessage = message.trim();
          
          // The two ContactResponseListener objects differ only by the number 1 or 2 passed with
          // the activity.
          ContactRequest contactRequest = new ContactRequest(activity, Request.Method.POST, url,
              new ContactResponseListener(activity, 1),
              new ContactResponseListener(activity, 2));
          
          // The request is queued on the queue that RequestManager returns for this activity, and
          // the click returns without waiting for it.
          RequestManager.newQueue(activity).add(contactRequest);
        }
        break;
      }
      
      case 3: {
        HomeActivity activity = (HomeActivity) target;
        // Opens the login screen on top of the home screen.
        Intent intent = new Intent(activity, UserLoginActivity.class);
        activity.startActivity(intent);
        break;
      }
      
      case 4: {
        UserProfileActivity activity = (UserProfileActivity) target;
        // The clipboard is looked up through the application context. If it is null, nothing is
        // copied, but the toast below still reports success.
        ClipboardManager clipboard = (ClipboardManager) activity.getApplicationContext()
            .getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is "My Referral Code: " and the copied text is the activity's deviceId.
        ClipData data = ClipData.newPlainText("My Referral Code: ", activity.deviceId);
        if(clipboard != null) {
          clipboard.setPrimaryClip(data);
        }
        Toast.makeText(activity.getApplicationContext(), "Referral Code Copied !!", Toast.LENGTH_LONG).show();
        break;
      }
      
      case 5: {
        ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) target;
        int position = holder.getBindingAdapterPosition();
        // NO_POSITION while the row is not bound to a place in adapter.items; such a tap does nothing.
        if (position == RecyclerView.NO_POSITION) {
          break;
        }
        ProductAdapter adapter = holder.adapter;
        // The bound position indexes the adapter's items. For example, a tap on the third bound
        // row reads items.get(2).
        AmzProductModal modal = adapter.items.get(position);
        Intent intent = new Intent(adapter.context, ProDetailsActivity.class);
        // The details screen must read these same PRO_ keys to get the product data.
        intent.putExtra("PRO_IMG", modal.getImgUrl());
        intent.putExtra("PRO_NAME", modal.getProName());
        intent.putExtra("PRO_MRP", modal.getMrp());
        intent.putExtra("PRO_SP", modal.getAmzSp());
        intent.putExtra("PRO_OFF", modal.getDiscount());
        intent.putExtra("PRO_REF", modal.getRefUrl());
        adapter.context.startActivity(intent);
        break;
      }
      
      case 6: {
        TabMenuAdapter.TabViewHolder item = (TabMenuAdapter.TabViewHolder) target;
        // position of the holder within its own adapter, or NO_POSITION while it is not bound
        int position = item.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
          break;
        }
        TabMenuAdapter adapter = item.adapter;
        TabMenuModal menu = adapter.items.get(position);
        Intent intent = new Intent(adapter.context, CategoryListActivity.class);
        // The category screen must read these same CAT_ keys. This is the last case, so no break
        // is needed.
        intent.putExtra("CAT_BNR", menu.getTab_bnr());
        intent.putExtra("CAT_CODE", menu.getTab_id());
        intent.putExtra("CAT_DESC", menu.getTab_description());
        adapter.context.startActivity(intent);
      }
    }
  }
}
