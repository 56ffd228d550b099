// Stand-in for Firebase Auth's mapping of a backend error message to a Status: an internal error with it.
package errors;

import com.google.android.gms.common.api.Status;

public final class StatusMapper {
    public static Status fromError(String error) {
        return new Status(17499, error);
    }
}
