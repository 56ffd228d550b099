// Stand-in for Play Core's internal fetcher of updates.
package localupdate;

public interface UpdateFetcher {
}
