// Stand-in for Firebase's analytics connector: logs an event under an origin.
package analytics;

import android.os.Bundle;

public interface AnalyticsBridge {
    void logEvent(String origin, String name, Bundle params);
}
