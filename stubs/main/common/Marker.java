// Stand-in for a library's marker interface; it declares nothing.
package common;

public interface Marker {
}
