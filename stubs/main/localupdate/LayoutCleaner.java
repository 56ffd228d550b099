// Stand-in for Play Core's internal cleaner of stale files in the file layout.
package localupdate;

public final class LayoutCleaner {
    public final FileLayout layout;

    public LayoutCleaner(FileLayout layout) {
        this.layout = layout;
    }
}
