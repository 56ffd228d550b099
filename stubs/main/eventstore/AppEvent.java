// Stand-in for the app-events SDK's logged event.
package eventstore;

public final class AppEvent {
}
