/*
 * Tests TaggedHolder, whose constructors take either an integer tag or a wrapped object, and whose
 * methods act according to what it was built from: in-memory stores, handlers and latches, a
 * settings file and a content-provider query, per-key event state, connection and sign-in
 * callbacks, and bridges to Glide, regex splitting, analytics and OneSignal language preferences.
 * Each test builds its own holders; eventStates relies on the shared AppState context and bridges
 * on OneSignal being initialised with the application.
 */
package app.wiring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;


import adapters.RefreshCallback;
import analytics.AnalyticsBridge;
import apiclient.*;
import app.cache.AppState;
import authapi.*;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.onesignal.*;
import common.TokenRefreshRequest;
import configstore.ConfigQuery;
import eventstore.*;
import logging.TaggedLogger;
import safety.CrashShield;
import storage.FileStore;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void memoryStores() {
        // Tag 21 keeps values in an Android Bundle; missing int and long keys read as 0, not null.
        var store = new TaggedHolder(21, null);
        store.putString("s", "v");
        assertTrue(store.containsKey("s"));
        assertEquals("v", ((Bundle) store.getBundle()).getString("s"));
        assertEquals(Integer.valueOf(0), store.getInt("none"));
        assertEquals(Long.valueOf(0), store.getLong("none"));
        // Tag 24 prints as a list of its entries in insertion order, a bare value shown alone and
        // a parameter as key=value.
        assertEquals("[null, a=1]", new TaggedHolder(24, null).addValue(null).addParam("a", 1).toString());
        assertEquals("ImmutableJSONObject{jsonObject={}}", new TaggedHolder(22, null).toString());
        // Tag 5 through the one-argument constructor holds an insertion-ordered LinkedHashMap.
        assertTrue(new TaggedHolder(5).value instanceof LinkedHashMap);
        // Tag 3 holds a main-looper Handler that marks the messages it sends as asynchronous.
        var handler = (Handler) new TaggedHolder(3, null).value;
        var message = Message.obtain();
        handler.sendMessage(message);
        assertTrue(message.isAsynchronous());
        assertSame(Looper.getMainLooper(), handler.getLooper());
        // Tag 14 holds a latch that any one of success, failure or completion brings to zero.
        TaggedHolder a = new TaggedHolder(14, null), b = new TaggedHolder(14, null), c = new TaggedHolder(14, null);
        a.onSuccess(null);
        b.onFailure(null);
        c.onComplete();
        for (TaggedHolder latch : List.of(a, b, c)) assertEquals(0, ((CountDownLatch) latch.value).getCount());
    }

    @Test
    public void settingsFileAndConfigQuery() throws Exception {
        var settings = new TaggedHolder(new FileStore(app));
        // Both before the file exists and when it holds malformed JSON, loading gives null rather
        // than throwing.
        assertNull(settings.loadCachedSettings());
        var file = (File) settings.value;
        Files.writeString(file.toPath(), "{\"a\":1}");
        assertEquals(1, settings.loadCachedSettings().getInt("a"));
        Files.writeString(file.toPath(), "{");
        assertNull(settings.loadCachedSettings());

        var resolver = app.getContentResolver();
        Uri rows = Uri.parse("content://c/rows"), none = Uri.parse("content://c/none");
        // A duplicate key keeps its last value, so k maps to 3; an empty cursor, or a URI with no
        // registered cursor, gives an empty map.
        shadowOf(resolver).setCursor(rows, cursor("k", "1", "j", "2", "k", "3"));
        shadowOf(resolver).setCursor(none, cursor());
        assertEquals(Map.of("k", "3", "j", "2"), new TaggedHolder(new ConfigQuery(resolver, rows)).getAll());
        assertEquals(Map.of(), new TaggedHolder(new ConfigQuery(resolver, none)).getAll());
        assertEquals(Map.of(), new TaggedHolder(new ConfigQuery(resolver, Uri.parse("content://x/y"))).getAll());
    }

    /**
     * Minimal cursor over alternating key and value strings, column 0 being the key and column 1
     * the value.
     */
    private static BaseCursor cursor(String... keysAndValues) {
        return new BaseCursor() {
            // Starts before the first row so the first moveToNext lands on row 0.
            int row = -1;

            public int getCount() { return keysAndValues.length / 2; }
            public boolean moveToNext() { return ++row < getCount(); }
            public String getString(int column) { return keysAndValues[row * 2 + column]; }
            public void close() { }
        };
    }

    @Test
    public void eventStates() {
        AppState.applicationContext = app;
        var states = new TaggedHolder(5, null);
        var keys = states.getStateKeys();
        AppTokenKey a = new AppTokenKey("t", "1"), b = new AppTokenKey("t", "2");
        var batch = new EventBatch();
        batch.events.put(b, List.of(new AppEvent()));
        var resolver = app.getContentResolver();
        // With no device id, dispatching records no state keys.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, null);
        states.dispatchEvents(batch);
        assertTrue(keys.isEmpty());
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "abc");
        // The batch now holds one event for b and two for a, so after this dispatch both keys are
        // tracked with three events in all.
        batch.events.put(a, List.of(new AppEvent(), new AppEvent()));
        states.dispatchEvents(batch);
        assertEquals(Set.of(a, b), keys);
        assertEquals(3, states.totalSize());
        // Passing a throwable to CrashShield together with a's state drops that state, leaving
        // only b's single event.
        CrashShield.handleThrowable(new RuntimeException(), states.getStateForKey(a));
        assertEquals(1, states.totalSize());
    }

    @Test
    public void connectionAndAuthFlows() {
        // The holder reports whatever the wrapped source returns.
        assertTrue(new TaggedHolder((EnabledSource) () -> true).isEnabled());
        List<Object> told = new ArrayList<>();
        var coordinator = new ConnectionCoordinator(new ConnectionListener() {
            public void onConnected(Bundle bundle) { told.add("connected"); }
            public void setResult(ConnectionResult result) { told.add(result); }
            public void toggle(int cause, boolean flag) { told.add("toggle" + cause); }
        }, cause -> told.add("suspended" + cause));
        var connection = new TaggedHolder(coordinator);
        coordinator.secondaryResult = ConnectionResult.RESULT_SUCCESS;
        // Cause 1 reaches the suspend callback while causes 2 and 3 go to the listener's toggle,
        // and no connection result is recorded; the failed result is then passed on to the
        // listener.
        connection.onConnected(null);
        connection.toggle(1, false);
        connection.toggle(2, false);
        assertNull(coordinator.connectionResult);
        connection.toggle(3, false);
        var failed = new ConnectionResult(8);
        coordinator.secondaryResult = ConnectionResult.RESULT_SUCCESS;
        connection.setResult(failed);
        assertEquals(List.of("connected", "suspended1", "toggle2", "toggle3", failed), told);

        List<Object> got = new ArrayList<>(), sent = new ArrayList<>();
        var callbacks = new AuthCallbackHolder(new AuthCallbacks() {
            public void onTokenResponse(TokenResponse response) { got.add(response.accessToken); }
            public void onFailureWithCredential(CredentialFailure failure) { onFailure(failure.status); }
            public void onFailure(Status status) { got.add(status.getStatusCode() + status.getStatusMessage()); }
        }, new TaggedLogger("Auth"));
        var auth = new TaggedHolder(new AuthApiClient() {
            public void refresh(TokenRefreshRequest request, RefreshCallback callback) {
                sent.add(request.refreshToken);
                callback.onResult(new TokenResponse("r", "fresh", 3600L, "Bearer"));
            }
            public void submit(AuthRequest request, SignInCallback callback) { sent.add(callback); }
            public void lookupAccount(AccountInfoRequest request, AccountInfoCallback callback) {
                sent.add(request.accessToken);
                callback.onResult(null);
            }
        });
        var tokens = new TaggedHolder(callbacks);
        String token = "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"expires_in\":3600,\"issued_at\":";
        // A token issued now is used as it is, giving a; one issued at time 0 has expired, so a
        // refresh is sent with refresh token r and the fresh access token is delivered.
        auth.resolveToken(token + System.currentTimeMillis() + "}", tokens);
        auth.resolveToken(token + "0}", tokens);
        // An error string arrives at onFailure with a fixed status code and the string as its
        // message.
        tokens.onError("E");
        // Registering puts the sign-in callback into sent, where it is fetched back to simulate
        // replies.
        auth.registerRequest(new AuthRequest(), callbacks);
        var signIn = (SignInCallback) sent.get(1);
        var response = new SignInResponse();
        response.accessToken = "b";
        // A successful response triggers an account lookup with its access token, recorded in
        // sent, and then delivers that token; sendTokenResultSimple follows the same path for c.
        signIn.onResult(response);
        TaggedHolder.sendTokenResultSimple(auth, new TokenResponse("r", "c", 60L, "Bearer"), "{}", false, callbacks, tokens);
        // An error message fails with the same code as onError, while needsConfirmation is checked
        // first and gives another code with a null message.
        response.errorMessage = "BAD";
        signIn.onResult(response);
        response.needsConfirmation = true;
        signIn.onResult(response);
        assertEquals(List.of("r", signIn, "b", "c"), sent);
        assertEquals(List.of("a", "fresh", "17499E", "b", "c", "17499BAD", "17012null"), got);
    }

    @Test
    public void bridges() {
        var bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The transcoded drawable holds the very bitmap passed in.
        assertSame(bitmap, new TaggedHolder(app.getResources())
                .transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options()).get().getBitmap());
        List<Object> parts = new ArrayList<>();
        // Splitting keeps the empty piece between two adjacent commas.
        new TaggedHolder(new SeparatorPattern(Pattern.compile(","))).iterator(null, "a,,b").forEachRemaining(parts::add);
        assertEquals(List.of("a", "", "b"), parts);
        var logged = new String[1];
        // The event name is logged with the origin clx in front.
        new TaggedHolder((AnalyticsBridge) (origin, name, params) -> logged[0] = origin + name).logEvent("_ae", null);
        assertEquals("clx_ae", logged[0]);
        var language = new TaggedHolder(new LanguagePreferences());
        OneSignal.initWithContext(app);
        // The language falls back to en until the OneSignal preferences hold a stored one.
        assertEquals("en", language.getLanguage());
        app.getSharedPreferences("OneSignal", 0).edit().putString("PREFS_OS_LANGUAGE", "fr").commit();
        assertEquals("fr", language.getLanguage());
    }
}
