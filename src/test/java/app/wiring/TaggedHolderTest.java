package app.wiring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import androidx.activity.result.c_2;
import androidx.appcompat.widget.m_2;

import analytics.AnalyticsBridge;
import apiclient.ConnectionCoordinator;
import apiclient.ConnectionListener;
import apiclient.EnabledSource;
import app.cache.AppState;
import adapters.RefreshCallback;
import authapi.*;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.onesignal.OneSignal;
import com.onesignal.k0_2;
import common.TokenRefreshRequest;
import configstore.ConfigQuery;
import eventstore.AppEvent;
import eventstore.AppTokenKey;
import eventstore.EventBatch;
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
        TaggedHolder store = new TaggedHolder(21, null);
        store.putString("s", "v");
        store.putLong("l", 7L);
        assertTrue(store.containsKey("s"));
        assertEquals("v", ((Bundle) store.getBundle()).getString("s"));
        assertEquals(Long.valueOf(7), store.getLong("l"));
        assertEquals(Integer.valueOf(0), store.getInt("none"));
        assertEquals(Long.valueOf(0), store.getLong("none"));
        assertTrue(store.getBoolean("none", true));
        assertEquals("[null, a=1]", new TaggedHolder(24, null).addValue(null).addParam("a", 1).toString());
        assertEquals("ImmutableJSONObject{jsonObject={}}", new TaggedHolder(22, null).toString());
        assertTrue(new TaggedHolder(5).value instanceof LinkedHashMap);
        Handler handler = (Handler) new TaggedHolder(3, null).value;
        Message message = Message.obtain();
        handler.sendMessage(message);
        assertTrue(message.isAsynchronous());
        assertSame(Looper.getMainLooper(), handler.getLooper());
        for (int i = 0; i < 3; i++) {
            TaggedHolder latch = new TaggedHolder(14, null);
            if (i == 0) latch.onSuccess(null); else if (i == 1) latch.onFailure(null); else latch.onComplete();
            assertEquals(0, ((CountDownLatch) latch.value).getCount());
        }
    }

    @Test
    public void settingsFileAndConfigQuery() throws Exception {
        TaggedHolder settings = new TaggedHolder(new FileStore(app));
        assertNull(settings.loadCachedSettings());
        Files.writeString(((File) settings.value).toPath(), "{\"a\":1}");
        assertEquals(1, settings.loadCachedSettings().getInt("a"));
        Files.writeString(((File) settings.value).toPath(), "{");
        assertNull(settings.loadCachedSettings());

        Uri rows = Uri.parse("content://config/rows"), none = Uri.parse("content://config/none");
        shadowOf(app.getContentResolver()).setCursor(rows, cursor("k", "1", "j", "2", "k", "3"));
        shadowOf(app.getContentResolver()).setCursor(none, cursor());
        assertEquals(Map.of("k", "3", "j", "2"), new TaggedHolder(new ConfigQuery(app.getContentResolver(), rows)).getAll());
        assertEquals(Map.of(), new TaggedHolder(new ConfigQuery(app.getContentResolver(), none)).getAll());
        assertEquals(Map.of(), new TaggedHolder(new ConfigQuery(app.getContentResolver(), Uri.parse("content://x/y"))).getAll());
    }

    private static BaseCursor cursor(String... keysAndValues) {
        return new BaseCursor() {
            int row = -1;

            @Override public int getCount() { return keysAndValues.length / 2; }
            @Override public boolean moveToNext() { return ++row < getCount(); }
            @Override public String getString(int column) { return keysAndValues[row * 2 + column]; }
            @Override public void close() { }
        };
    }

    @Test
    public void eventStates() {
        AppState.applicationContext = app;
        TaggedHolder states = new TaggedHolder(5, null);
        Set<AppTokenKey> keys = states.getStateKeys();
        AppTokenKey a = new AppTokenKey("t", "1"), b = new AppTokenKey("t", "2");
        EventBatch batch = new EventBatch();
        batch.events.put(b, List.of(new AppEvent()));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        states.dispatchEvents(batch);
        assertTrue(keys.isEmpty());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        batch.events.put(a, List.of(new AppEvent(), new AppEvent()));
        states.dispatchEvents(batch);
        assertEquals(Set.of(a, b), keys);
        assertEquals(2, states.getStateForKey(a).pendingEvents.size());
        assertEquals(3, states.totalSize());
        CrashShield.handleThrowable(new RuntimeException(), states.getStateForKey(a));
        assertEquals(1, states.totalSize());
    }

    @Test
    public void connectionAndAuthFlows() {
        assertTrue(new TaggedHolder((EnabledSource) () -> true).isEnabled());
        List<Object> told = new ArrayList<>();
        ConnectionCoordinator coordinator = new ConnectionCoordinator(new ConnectionListener() {
            public void onConnected(Bundle bundle) { told.add("connected"); }
            public void setResult(ConnectionResult result) { told.add(result); }
            public void toggle(int cause, boolean flag) { told.add("toggle" + cause); }
        }, cause -> told.add("suspended" + cause));
        TaggedHolder connection = new TaggedHolder(coordinator);
        coordinator.secondaryResult = ConnectionResult.RESULT_SUCCESS;
        connection.onConnected(null);
        connection.toggle(1, false);
        connection.toggle(2, false);
        assertNull(coordinator.connectionResult);
        connection.toggle(3, false);
        ConnectionResult failed = new ConnectionResult(8);
        coordinator.secondaryResult = ConnectionResult.RESULT_SUCCESS;
        connection.setResult(failed);
        assertEquals(Arrays.asList("connected", "suspended1", "toggle2", "toggle3", failed), told);

        List<Object> got = new ArrayList<>(), sent = new ArrayList<>();
        m_2 callbacks = new m_2(new AuthCallbacks() {
            public void onTokenResponse(TokenResponse response) { got.add(response.accessToken); }
            public void onFailureWithCredential(CredentialFailure failure) { got.add(failure.status); }
            public void onFailure(Status status) { got.add(status.getStatusMessage()); }
        }, new TaggedLogger("Auth"));
        TaggedHolder auth = new TaggedHolder(new AuthApiClient() {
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
        TaggedHolder tokens = new TaggedHolder(callbacks);
        String token = "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"expires_in\":3600,\"issued_at\":";
        auth.resolveToken(token + System.currentTimeMillis() + "}", tokens);
        auth.resolveToken(token + "0}", tokens);
        tokens.onError("E");
        auth.registerRequest(new AuthRequest(), callbacks);
        SignInCallback signIn = (SignInCallback) sent.get(1);
        SignInResponse response = new SignInResponse();
        response.accessToken = "b";
        signIn.onResult(response);
        TaggedHolder.sendTokenResultSimple(auth, new TokenResponse("r", "c", 60L, "Bearer"), "{}", false, callbacks, tokens);
        response.errorMessage = "BAD";
        signIn.onResult(response);
        response.needsConfirmation = true;
        signIn.onResult(response);
        assertEquals(Arrays.asList("r", signIn, "b", "c"), sent);
        assertEquals(Arrays.asList("a", "fresh", "E", "b", "c"), got.subList(0, 5));
        assertEquals("BAD", ((Status) got.get(5)).getStatusMessage());
        assertEquals(17012, ((Status) got.get(6)).getStatusCode());
    }

    @Test
    public void bridges() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Resource<BitmapDrawable> drawable = new TaggedHolder(app.getResources())
                .transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());
        assertSame(bitmap, drawable.get().getBitmap());
        List<Object> parts = new ArrayList<>();
        new TaggedHolder(new c_2(Pattern.compile(","))).iterator(null, "a,,b").forEachRemaining(parts::add);
        assertEquals(Arrays.asList("a", "", "b"), parts);
        String[] logged = new String[1];
        new TaggedHolder((AnalyticsBridge) (origin, name, params) -> logged[0] = origin + name).logEvent("_ae", null);
        assertEquals("clx_ae", logged[0]);
        TaggedHolder language = new TaggedHolder(new k0_2());
        OneSignal.initWithContext(app);
        assertEquals("en", language.s());
        app.getSharedPreferences("OneSignal", 0).edit().putString("PREFS_OS_LANGUAGE", "fr").commit();
        assertEquals("fr", language.s());
    }
}
