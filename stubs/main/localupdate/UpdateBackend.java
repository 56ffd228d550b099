// Stand-in for Play Core's internal install backend (the store's or the local one).
package localupdate;

public interface UpdateBackend {
}
