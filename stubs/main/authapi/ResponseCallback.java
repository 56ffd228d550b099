// Stand-in for Firebase Auth's internal backend response callback.
package authapi;

public interface ResponseCallback {
    void onResult(Object result);

    void onError(String error);
}
