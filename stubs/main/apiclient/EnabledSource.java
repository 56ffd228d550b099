// Stand-in for a library-internal source of an on/off switch.
package apiclient;

public interface EnabledSource {
    boolean isEnabled();
}
