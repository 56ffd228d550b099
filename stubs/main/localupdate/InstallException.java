// Stand-in for Play Core's install exception: an install error code.
package localupdate;

public final class InstallException extends Exception {
    public final int errorCode;
    public final int kind;

    public InstallException(int errorCode, int kind) {
        super("Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
        this.kind = kind;
    }
}
