// Stand-in for a library-internal on/off check.
package common;

public interface EnabledCheck {
    boolean isEnabled();
}
