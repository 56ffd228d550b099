// Stand-in for the app-events SDK's key of events: an access token and an application id.
package eventstore;

public record AppTokenKey(String accessToken, String applicationId) {
}
