// Stand-in for Crashlytics' internal receiver of analytics events.
package events;

import android.os.Bundle;

public interface EventReceiver {
    void logEvent(String name, Bundle params);
}
