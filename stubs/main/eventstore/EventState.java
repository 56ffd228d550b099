// Stand-in for the app-events SDK's session events state: the events waiting for one key.
package eventstore;

import java.util.ArrayList;
import java.util.List;

import attribution.AttributionIds;

public final class EventState {
    public final AttributionIds attributionIds;
    public final String anonymousId;
    public final List<AppEvent> pendingEvents = new ArrayList<>();

    public EventState(AttributionIds attributionIds, String anonymousId) {
        this.attributionIds = attributionIds;
        this.anonymousId = anonymousId;
    }

    public synchronized void addEvent(AppEvent event) {
        pendingEvents.add(event);
    }
}
