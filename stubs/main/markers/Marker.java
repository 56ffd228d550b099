// Stand-in for the marker type that tells a generated constructor apart; never read.
package markers;

public final class Marker {
}
