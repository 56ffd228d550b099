// Stand-in for Play Core's internal store of install sessions.
package localupdate;

public interface SessionStore {
}
