// Stand-in for the app-events SDK's persisted events: events by key.
package eventstore;

import java.util.HashMap;
import java.util.List;

public final class EventBatch {
    public final HashMap<AppTokenKey, List<AppEvent>> events = new HashMap<>();
}
