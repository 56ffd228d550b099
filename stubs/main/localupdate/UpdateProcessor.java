// Stand-in for Play Core's internal processor of local updates: files, sessions and the queue it works on.
package localupdate;

import concurrency.WorkQueue;

public final class UpdateProcessor {
    public final FileLayout layout;
    public final SessionStore sessions;
    public final WorkQueue queue;

    public UpdateProcessor(FileLayout layout, SessionStore sessions, WorkQueue queue) {
        this.layout = layout;
        this.sessions = sessions;
        this.queue = queue;
    }
}
