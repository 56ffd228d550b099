/*
 * Packs many small adapters into one class. Each constructor stores one object in value and fixes
 * kind. Each interface method casts value to the type it needs, so a method works only on an
 * instance built with the matching constructor. The Bundle methods back a key-value store, the
 * HashMap methods track event state per key under this instance's lock, and the ArrayList methods
 * collect strings. The AuthApiClient methods drive token and account lookups, the
 * ConnectionCoordinator methods update stored results under the coordinator's lock, and the
 * CountDownLatch methods release a waiting thread.
 */
package app.wiring;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.onesignal.LanguagePreferences;
import com.onesignal.LanguageProvider;
import com.onesignal.Preferences;

import adapters.RefreshCallback;

import analytics.AnalyticsBridge;

import apiclient.ConnectionCoordinator;
import apiclient.ConnectionListener;
import apiclient.EnabledSource;

import attribution.AttributionIds;

import auth.AuthUser;

import authapi.AccountInfoCallback;
import authapi.AccountInfoRequest;
import authapi.AuthApiClient;
import authapi.AuthCallbackHolder;
import authapi.AuthRequest;
import authapi.CredentialFailure;
import authapi.ResponseCallback;
import authapi.SeparatorPattern;
import authapi.SequenceMatcher;
import authapi.SessionTracker;
import authapi.SignInCallback;
import authapi.SignInResponse;
import authapi.SplitIterator;
import authapi.SplitStrategy;
import authapi.TokenResponse;


import androidx.collection.ArrayMap;

import common.EnabledCheck;
import common.TokenRefreshRequest;

import configstore.ConfigQuery;
import configstore.ValueLoader;

import safety.CrashShield;

import db.KeyValueStore;

import errors.StatusMapper;

import events.EventReceiver;

import eventstore.AppEvent;
import eventstore.AppTokenKey;
import eventstore.DeviceIds;
import eventstore.EventBatch;
import eventstore.EventState;

import ioutil.StreamUtils;

import listeners.TaskListener;

import logging.TaggedLogger;

import markers.Marker;

import app.cache.AppState;

import storage.FileStore;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.interfaces.ECPrivateKey;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

// Shared holder; kind decides how value is interpreted by each method.
public class TaggedHolder implements ResourceTranscoder<Bitmap, BitmapDrawable>, EnabledCheck, ConnectionListener, SplitStrategy, ResponseCallback, ValueLoader,
        TaskListener, EventReceiver, LanguageProvider, KeyValueStore {

    /**
     * Set once per constructor; only the kind-taking constructor and toString branch on it, while
     * the other methods rely on value's runtime type.
     */
    public final int kind;

    /**
     * Holds the adapted object; a method called on a holder of the wrong kind fails with
     * ClassCastException on the cast.
     */
    public Object value;

    public TaggedHolder(Context context) {
        this.kind = 0;
        this.value = context;
    }

    public TaggedHolder(Resources resources) {
        this.kind = 4;
        this.value = resources;
    }

    public TaggedHolder(SeparatorPattern pattern) {
        this.kind = 8;
        this.value = pattern;
    }

    public TaggedHolder(AuthCallbackHolder callbacks) {
        this.kind = 11;
        this.value = callbacks;
    }

    public TaggedHolder(AnalyticsBridge analytics) {
        this.kind = 17;
        this.value = analytics;
    }

    public TaggedHolder(LanguagePreferences prefs) {
        this.kind = 23;
        this.value = prefs;
    }

    public TaggedHolder(ConnectionCoordinator coordinator) {
        this.kind = 7;
        this.value = coordinator;
    }

    public TaggedHolder(EnabledSource source) {
        this.kind = 6;
        this.value = source;
    }

    public TaggedHolder(Field field) {
        this.kind = 20;
        this.value = field;
    }

    public TaggedHolder(ECPrivateKey key) {
        this.kind = 10;
        this.value = key;
    }

    public TaggedHolder(JSONObject json) {
        this.kind = 22;
        this.value = json;
    }

    public TaggedHolder(FileStore fileStore) {
        this.kind = 18;
        // The file is resolved once here and kept as value, so loadCachedSettings reads that same
        // path on every call.
        this.value = fileStore.getFile("com.crashlytics.settings.json");
    }

    public TaggedHolder(SessionTracker listener) {
        this.kind = 9;
        this.value = listener;
    }

    public TaggedHolder(AuthApiClient client) {
        this.kind = 12;
        this.value = client;
    }

    public TaggedHolder(ConfigQuery provider) {
        this.kind = 13;
        this.value = provider;
    }

    public TaggedHolder(int expectedSize) {
        // Worked sizes: 2 gives capacity 3; 10 gives 10/0.75+1 = 14.33, truncated to 14; any size
        // of 1073741824 or more is capped at Integer.MAX_VALUE.
        this.kind = 19;
        // Capacity chosen so the expected entries fit without a resize.
        this.value = new LinkedHashMap<>(expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE);
    }

    /**
     * Builds its own value from kind; the Marker only selects this constructor and is not stored.
     * Kinds 15 and 16 leave value null, and any kind not listed gets an empty ArrayDeque.
     */
    public TaggedHolder(int kind, Marker marker) {
        this.kind = kind;
        switch (kind) {
            case 3:
                {
                    // The handler posts to the main thread's looper and is asynchronous, so its
                    // messages are not held back by synchronization barriers.
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    // Handler.createAsync exists from API 28; older releases reach the async constructor by reflection.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        handler = Handler.createAsync(mainLooper);
                    } else {
                        try {
                            handler = (Handler) Handler.class
                                    .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            // When the hidden constructor cannot be reached, a plain synchronous
                            // handler is used instead of failing.
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            // An exception thrown inside the constructor is rethrown unwrapped if
                            // it is unchecked or an Error, and otherwise wrapped in a
                            // RuntimeException.
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            throw new RuntimeException(cause);
                        }
                    }
                    this.value = handler;
                }
                break;
            case 5:
                this.value = new HashMap<>();
                break;
            case 14:
                // With a count of one, the first of onSuccess, onFailure or onComplete releases
                // every waiter; later count-downs have no further effect.
                this.value = new CountDownLatch(1);
                break;
            case 15:
                break;
            case 16:
                break;
            case 21:
                this.value = new Bundle();
                break;
            case 22:
                this.value = new JSONObject();
                break;
            case 24:
                this.value = new ArrayList<String>();
                break;
            default:
                this.value = new ArrayDeque<Object>();
                break;
        }
    }

    @Override
    public void putString(String key, String value) {
        ((Bundle) this.value).putString(key, value);
    }

    @Override
    public void putLong(String key, Long value) {
        ((Bundle) this.value).putLong(key, value);
    }

    @Override
    public boolean containsKey(String key) {
        return ((Bundle) this.value).containsKey(key);
    }

    /**
     * Bundle.getInt returns 0 for a missing key, and getLong returns 0 too, so containsKey is how
     * callers tell a missing key from a stored zero.
     */
    @Override
    public Integer getInt(String key) {
        return ((Bundle) this.value).getInt(key);
    }

    @Override
    public String getString(String key) {
        return ((Bundle) this.value).getString(key);
    }

    @Override
    public boolean getBoolean(String key, boolean fallback) {
        return ((Bundle) this.value).getBoolean(key, fallback);
    }

    @Override
    public Long getLong(String key) {
        return ((Bundle) this.value).getLong(key);
    }

    /**
     * Stores String.valueOf(value), so null is added as the text "null"; returning this lets calls
     * be chained.
     */
    public TaggedHolder addValue(Object value) {
        ((ArrayList) this.value).add(String.valueOf(value));
        return this;
    }

    /**
     * Holds this instance's lock for the whole sum and each state's own lock in turn. States that
     * CrashShield has disabled are skipped. A failure reading one state goes to CrashShield, so
     * the remaining states still count.
     */
    public synchronized int totalSize() {
        int result = 0;
        Iterator<EventState> iterator = ((HashMap) this.value)
                .values().iterator();
        while (iterator.hasNext()) {
            EventState state = iterator.next();
            synchronized (state) {
                if (!CrashShield.isDisabled(state)) {
                    try {
                        result += state.pendingEvents.size();
                    } catch (Throwable throwable) {
                        CrashShield.handleThrowable(throwable, state);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns null when the settings file is missing or cannot be read or parsed as JSON. Any
     * throwable escaping that handling is rethrown unchanged through sneakyThrow, without being
     * declared.
     */
    public JSONObject loadCachedSettings() {
        try {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
            }
            final File settingsFile = (File) this.value;
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            } else {
                // Declared before the try so the finally block can reach it whether or not opening
                // the file succeeded.
                FileInputStream fis = null;
                JSONObject settings;
                try {
                    fis = new FileInputStream(settingsFile);
                    String settingsJson = StreamUtils.readFully(fis);
                    settings = new JSONObject(settingsJson);
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
                    return null;
                } finally {
                    StreamUtils.closeQuietly(fis, "Error while closing settings cache file.");
                }

                return settings;
            }
        } catch (Throwable thrown) {
            sneakyThrow(thrown);
        }
        return null;
    }

    /**
     * Appends key=value text; for example addParam("id", 5) adds "id=5", which toString for kind
     * 24 then prints as part of the list.
     */
    public TaggedHolder addParam(String key, Object value) {
        ((ArrayList) this.value).add(key + "=" + value);
        return this;
    }

    /**
     * Queries the query's fixed columns and maps column 0 to column 1 for each row. A null cursor
     * or zero rows yields an immutable empty map, and a non-null cursor is closed after reading.
     */
    @Override
    public Object getAll() {
        Cursor cursor = ((ConfigQuery) this.value).resolver.query(
                ((ConfigQuery) this.value).uri,
                ConfigQuery.COLUMNS,
                null, null, null
        );

        Map<String, String> result = null;
        if (cursor == null) {
            result = Collections.emptyMap();
        } else {
            try {
                // For example, 200 rows use an ArrayMap of capacity 200, while 300 rows use a
                // HashMap sized 300 with load factor 1.0, which holds them all without resizing.
                int count = cursor.getCount();
                if (count == 0) {
                    result = Collections.emptyMap();
                } else {
                    // Small results use the compact map, larger ones a fully sized HashMap.
                    result = count <= 256 ?
                            new ArrayMap(count) :
                            new HashMap(count, 1.0f);
                    // A key repeated in a later row overwrites the earlier value.
                    while (cursor.moveToNext()) {
                        String key = cursor.getString(0);
                        String value = cursor.getString(1);
                        result.put(key, value);
                    }
                }
            } finally {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * The response counts as success only when no confirmation is needed and no error message is
     * set; the tokens then go to sendTokenResult for the account lookup. Otherwise the callbacks
     * receive a CredentialFailure with the user and both JSON strings. Its status is fixed for the
     * confirmation case or mapped from the error message.
     */
    public static void finishCredentialRequest(TaggedHolder holder, SignInResponse credentialRequestResponse,
                                               AuthCallbackHolder callbacks, ResponseCallback listener) {
        boolean failed = credentialRequestResponse.needsConfirmation
                || !TextUtils.isEmpty(credentialRequestResponse.errorMessage);
        if (!failed) {
            holder.sendTokenResult(
                    new TokenResponse(credentialRequestResponse.refreshToken,
                            credentialRequestResponse.accessToken,
                            Long.valueOf(credentialRequestResponse.expiresIn),
                            "Bearer"),
                    credentialRequestResponse.rawUserInfo,
                    credentialRequestResponse.providerId,
                    credentialRequestResponse.isNewUser,
                    credentialRequestResponse.toUser(),
                    callbacks,
                    listener
            );
            return;
        }

        // toUser is called again here because the success path has already returned.
        AuthUser user = credentialRequestResponse.toUser();
        String userJson = credentialRequestResponse.userJson;
        String googleUserJson = credentialRequestResponse.googleUserJson;
        Status status = credentialRequestResponse.needsConfirmation ?
                new Status(17012, null)
                : StatusMapper.fromError(credentialRequestResponse.errorMessage);
        CredentialFailure response = new CredentialFailure(status, user, userJson, googleUserJson);
        try {
            callbacks.callbacks.onFailureWithCredential(response);
        } catch (RemoteException e) {
            TaggedLogger logger = callbacks.logger;
            Log.e(logger.tag, logger.format("RemoteException when sending failure result with credential", new Object[0]), e);
        }
    }

    /**
     * An empty token string is rejected up front. A parsed token that is still valid goes straight
     * to the listener. Otherwise a refresh request built from its refresh token is sent to the
     * client, with a RefreshCallback wrapping the listener.
     */
    public void resolveToken(String accessToken, ResponseCallback listener) {
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(accessToken);
        TokenResponse tokenResponse = TokenResponse.parse(accessToken);
        if (tokenResponse.isValid()) {
            listener.onResult(tokenResponse);
        } else {
            TokenRefreshRequest request = new TokenRefreshRequest(tokenResponse.refreshToken, 1);
            ((AuthApiClient) this.value).refresh(request, new RefreshCallback(listener));
        }
    }

    /**
     * Nulls are rejected before anything is sent; the SignInCallback gets this holder along with
     * the callbacks.
     */
    public void registerRequest(AuthRequest request,
                                AuthCallbackHolder callbacks) {
        Objects.requireNonNull(request, "null reference");
        Objects.requireNonNull(callbacks, "null reference");
        ((AuthApiClient) this.value)
                .submit(request, new SignInCallback(this, callbacks, 1));
    }

    /**
     * Looks up the account behind the token's access token; the AccountInfoCallback is given the
     * listener, the JSON strings, the new-user flag, the user, the callbacks and the token itself.
     */
    public void sendTokenResult(TokenResponse tokenResult, String userJson, String oidcIdJson,
                                Boolean isNewUser, AuthUser user, AuthCallbackHolder callbacks,
                                ResponseCallback listener) {
        Objects.requireNonNull(tokenResult, "null reference");
        Objects.requireNonNull(listener, "null reference");
        Objects.requireNonNull(callbacks, "null reference");

        AccountInfoRequest request = new AccountInfoRequest(tokenResult.accessToken, 1);
        ((AuthApiClient) this.value)
                .lookupAccount(
                    request,
                    new AccountInfoCallback(listener, oidcIdJson, userJson, isNewUser, user, callbacks, tokenResult)
                );
    }

    /**
     * Shortcut without a user: the given userJson fills the oidcIdJson slot, while the userJson
     * and user arguments are passed as null.
     */
    public static void sendTokenResultSimple(TaggedHolder holder, TokenResponse tokenResult,
                                             String userJson, Boolean isNewUser,
                                             AuthCallbackHolder callbacks, ResponseCallback listener) {
        holder.sendTokenResult(tokenResult, null, userJson, isNewUser, null,
                callbacks, listener);
    }

    /**
     * Merges a batch into the per-key states under this instance's lock. A null batch is ignored.
     * For each key, the state is fetched or created and the key's events are appended. Keys whose
     * state cannot be created are skipped together with their events.
     */
    public synchronized void dispatchEvents(EventBatch events) {
        if (events == null) {
            return;
        }
        Set<Map.Entry<AppTokenKey, List<AppEvent>>> dispatches = null;
        if (!CrashShield.isDisabled(events)) {
            try {
                Set<Map.Entry<AppTokenKey, List<AppEvent>>> entrySet = events.events.entrySet();
                Intrinsics.checkNotNullExpressionValue(entrySet, "events.entries");
                dispatches = entrySet;
            } catch (Throwable throwable) {
                CrashShield.handleThrowable(throwable, events);
            }
        }
        Iterator<Map.Entry<AppTokenKey, List<AppEvent>>> entryIterator = dispatches.iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<AppTokenKey, List<AppEvent>> entry = entryIterator.next();
            EventState accumulatedEvents = getOrCreateState(entry.getKey());
            if (accumulatedEvents != null) {
                AppEvent event;
                // The loop's update clause adds each event right after it is read, so the events
                // of an entry are appended in their list order.
                for (Iterator<AppEvent> eventIterator = entry.getValue().iterator();
                     eventIterator.hasNext(); accumulatedEvents.addEvent(event)) {
                    event = eventIterator.next();
                }
            }
        }
    }

    @Override
    public Iterator iterator(AuthCallbackHolder builder, CharSequence characters) {
        // The matcher runs over the same characters that SplitIterator receives.
        SequenceMatcher matcher = ((SeparatorPattern) this.value).matcher(characters);
        return new SplitIterator(builder, characters, matcher);
    }

    /**
     * Returns the held Bundle itself, so values written through putString and putLong show up in
     * it.
     */
    @Override
    public Object getBundle() {
        return (Bundle) this.value;
    }

    /**
     * Kind 22 wraps the JSON text, and kind 24 prints the collected strings, for example [a,
     * id=5]; every other kind uses Object's form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 22:
                return "ImmutableJSONObject{jsonObject="
                        + this.value
                        + '}';
            case 24:
                return ((ArrayList) this.value).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Returns the stored state for the key, or builds one from the app context's attribution ids
     * and device ids. With no attribution ids it returns null and stores nothing. The state is
     * written back under the key, so later calls return the same object.
     */
    public synchronized EventState getOrCreateState(AppTokenKey accessTokenAppIdPair) {
        EventState state = (EventState) ((HashMap) this.value).get(accessTokenAppIdPair);
        if (state == null) {
            Context appContext = AppState.getContext();
            AttributionIds attributionIdentifiers = AttributionIds.fromContext(appContext);
            if (attributionIdentifiers != null) {
                state = new EventState(attributionIdentifiers,
                        DeviceIds.forContext(appContext));
            }
        }
        if (state == null) {
            return null;
        } else {
            ((HashMap) this.value).put(accessTokenAppIdPair, state);
            return state;
        }
    }

    /**
     * Only looks the key up; unlike getOrCreateState it never creates a state and returns null for
     * an unknown key.
     */
    public synchronized EventState getStateForKey(AppTokenKey accessTokenAppIdPair) {
        Intrinsics.checkNotNullParameter(accessTokenAppIdPair, "accessTokenAppIdPair");

        return (EventState) ((HashMap) this.value).get(accessTokenAppIdPair);
    }

    /**
     * Returns the map's live key view, not a copy, so it changes as states are added, and
     * iterating it after this call is not covered by the lock.
     */
    public synchronized Set<AppTokenKey> getStateKeys() {
        Set<AppTokenKey> set = (Set<AppTokenKey>)((HashMap) this.value).keySet();
        Intrinsics.checkNotNullExpressionValue(set, "stateMap.keys");
        return set;
    }

    @Override
    public boolean isEnabled() {
        return ((EnabledSource) this.value).isEnabled();
    }

    /**
     * Forwards the token to the remote callbacks; a RemoteException is logged and not rethrown.
     */
    @Override
    public void onResult(Object result) {
        TokenResponse response = (TokenResponse) result;
        AuthCallbackHolder callbacks = (AuthCallbackHolder) this.value;
        try {
            callbacks.callbacks
                    .onTokenResponse(response);
        } catch (RemoteException e) {
            TaggedLogger logger = callbacks.logger;
            Log.e(logger.tag, logger.format("RemoteException when sending token result.", new Object[0]), e);
        }
    }

    /**
     * Failure, success and completion all count the same latch down, so a waiter wakes on
     * whichever arrives first.
     */
    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * Maps the error text to a Status and reports it through the held callbacks.
     */
    @Override
    public void onError(String error) {
        Status status = StatusMapper.fromError(error);
        ((AuthCallbackHolder) this.value).sendFailure(status);
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onComplete() {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * Every event is passed on with the fixed first argument "clx" and its name and params
     * unchanged.
     */
    @Override
    public void logEvent(String name, Bundle params) {
        ((AnalyticsBridge) this.value).logEvent("clx", name, params);
    }

    /**
     * Records a successful connection and lets the coordinator decide whether it can finish, both
     * under the coordinator's lock so they cannot interleave with setResult or toggle.
     */
    @Override
    public void onConnected(Bundle bundle) {
        ((ConnectionCoordinator) this.value).lock.lock();
        try {
            ((ConnectionCoordinator) this.value).connectionResult = ConnectionResult.RESULT_SUCCESS;

            ConnectionCoordinator.maybeFinish((ConnectionCoordinator) this.value);
        } finally {
            ((ConnectionCoordinator) this.value).lock.unlock();
        }
    }

    /**
     * The held preferences object is only null-checked; the language is read from shared
     * preferences under PREFS_OS_LANGUAGE, with "en" when unset.
     */
    @Override
    public String getLanguage() {
        Objects.requireNonNull((LanguagePreferences) this.value);
        return Preferences.getString(Preferences.PREFS_ONESIGNAL,
                "PREFS_OS_LANGUAGE", "en");
    }

    /**
     * Same as onConnected, except that the given result is stored and may be a failure.
     */
    @Override
    public void setResult(ConnectionResult result) {
        ((ConnectionCoordinator) this.value).lock.lock();
        try {
            ((ConnectionCoordinator) this.value).connectionResult = result;

            ConnectionCoordinator.maybeFinish((ConnectionCoordinator) this.value);
        } finally {
            ((ConnectionCoordinator) this.value).lock.unlock();
        }
    }

    @Override
    public void toggle(int cause, boolean flag) {
        ((ConnectionCoordinator) this.value).lock.lock();
        try {
            ConnectionCoordinator coordinator = (ConnectionCoordinator) this.value;
            // Suspends and tells the secondary only when not suspended yet and the secondary
            // result is a success; otherwise forwards the call and clears both stored results.
            if (coordinator.suspended || coordinator.secondaryResult == null
                    || !coordinator.secondaryResult.isSuccess()) {
                // Forwarding clears the suspended flag and drops both stored results, so later
                // updates start with no stored result.
                coordinator.suspended = false;
                coordinator.listener.toggle(cause, flag);
                coordinator.connectionResult = null;
                coordinator.secondaryResult = null;
            } else {
                // The flag makes the next toggle take the forwarding branch.
                coordinator.suspended = true;
                coordinator.secondary.onSuspended(cause);
            }
        } finally {
            ((ConnectionCoordinator) this.value).lock.unlock();
        }
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
        // Pairs the held Resources with the bitmap resource so the drawable is built from them.
        return LazyBitmapDrawableResource.obtain(
                (Resources) this.value,
                resource
        );
    }

    /**
     * The unchecked cast to a generic type lets a checked exception be thrown without being
     * declared; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
