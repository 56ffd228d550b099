// Stand-in for Play Core's internal verifier of the files in the file layout.
package localupdate;

public final class LayoutVerifier {
    public final FileLayout layout;

    public LayoutVerifier(FileLayout layout) {
        this.layout = layout;
    }
}
