// Stand-in for the app-events SDK's attribution identifiers: the device's advertiser id.
package attribution;

import android.content.Context;
import android.provider.Settings;

public final class AttributionIds {
    public final String advertiserId;

    public AttributionIds(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    /** Null when the device has no id. */
    public static AttributionIds fromContext(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? null : new AttributionIds(id);
    }
}
