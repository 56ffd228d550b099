// Stand-in for Play Core's internal layout of its downloaded files.
package localupdate;

public interface FileLayout {
}
