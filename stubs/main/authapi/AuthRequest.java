// Stand-in for Firebase Auth's internal sign-in request that goes to the backend.
package authapi;

public final class AuthRequest {
}
