/*
 * Tests the update-service wiring: turning a binder into the service interface, running UpdateTask
 * against a local StoreUpdateService or a remote binder that throws on every call, the callbacks
 * that complete pending tasks, and the factories that assemble updaters, processors and backends
 * by an integer selector. Outcomes are read from Play services TaskCompletionSource tasks.
 */
package app.wiring;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.*;

import com.google.android.gms.tasks.TaskCompletionSource;

import localupdate.*;
import servicecore.*;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UpdateWiringTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void binderToServiceAndUpdateTasks() {
        var converter = AppUpdateServiceConverter.INSTANCE;
        // A null binder converts to null, and a binder that already is the service is returned
        // unchanged.
        assertNull(converter.convert(null));
        var store = new StoreUpdateService();
        assertSame(store, converter.convert(store));
        var client = new UpdateServiceClient(app, new ServiceConnector(store));
        var info = new TaskCompletionSource();
        var done = new TaskCompletionSource();
        // Where the package name sits picks the call: here the first task yields an info bundle
        // with availability 1, the second fails with error code -3.
        new UpdateTask(client, info, "p", info).run();
        new UpdateTask(client, done, done, "p").run();
        assertEquals(1, ((Bundle) info.getTask().getResult()).getInt("update.availability"));
        assertEquals(-3, ((InstallException) done.getTask().getException()).errorCode);

        int[] codes = {0, 0};
        var remote = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Transaction codes 2 and 3 land in slots 0 and 1, so the array shows that each of
                // the two remote calls was attempted before throwing.
                codes[code - 2] = code;
                throw new RemoteException();
            }
        };
        var failing = new UpdateServiceClient(app, new ServiceConnector(converter.convert(remote)));
        new UpdateTask(failing, info = new TaskCompletionSource(), "p", info).run();
        new UpdateTask(failing, done = new TaskCompletionSource(), done, "p").run();
        assertArrayEquals(new int[] {2, 3}, codes);
        // The RemoteException becomes the cause of each task's failure.
        assertTrue(info.getTask().getException().getCause() instanceof RemoteException);
        assertTrue(done.getTask().getException().getCause() instanceof RemoteException);
    }

    @Test
    public void updateCallbacks() {
        var client = new UpdateServiceClient(app, new ServiceConnector(null));
        var ok = new TaskCompletionSource();
        var failed = new TaskCompletionSource();
        var info = new TaskCompletionSource();
        // Each callback removes its task from the connection's pending list, leaving it empty at
        // the end.
        client.connection.pending.addAll(List.of(ok, failed, info));
        var success = new Bundle();
        success.putInt("error.code", 0);
        // Error code 0 completes the task; a bundle with no error code fails it with -2.
        new CompleteUpdateCallback(client, ok).onCompleteUpdate(success);
        new CompleteUpdateCallback(client, failed).onCompleteUpdate(new Bundle());
        new UpdateCallback(client, new ServiceLogger("Plain"), info).onRequestInfo(null);
        assertTrue(ok.getTask().isSuccessful());
        assertEquals(-2, ((InstallException) failed.getTask().getException()).errorCode);
        assertTrue(client.connection.pending.isEmpty());
        // The completion callback logs under its own tag.
        assertEquals("onCompleteUpdate", ShadowLog.getLogsForTag("OnCompleteUpdateCallback").get(0).msg);
    }

    @Test
    public void providers() {
        var context = new AppContextProvider(app);
        var contextProvider = new ContextProvider(new TaggedHolder(app));
        assertSame(app, contextProvider.get());
        var client = new UpdateServiceClient(app, null);
        // Selector 0 builds an AppUpdater from the client and context providers.
        var updater = (AppUpdater) new ProvidersFactory(() -> client, InstallMonitor::new, contextProvider, 0).get();
        assertSame(client, updater.client);
        assertSame(app, updater.context);
        assertSame(updater, new SingleProvider(() -> updater, 0).get());
        var layout = new FileLayout() { };
        // Selector 2 builds an UpdateProcessor from the file layout, and selector 1 a
        // LocalUpdateManager around that processor.
        var processor = (UpdateProcessor) new ProvidersFactory(() -> layout, () -> null, () -> null, 2).get();
        assertSame(layout, processor.layout);
        assertSame(processor, ((LocalUpdateManager) new ProvidersFactory(context, () -> null, () -> processor, 1).get()).processor);
        var primary = new UpdateBackend() { };
        var fallback = new UpdateBackend() { };
        var backend = new ProvidersFactory(context, () -> primary, () -> fallback, 3);
        // Selector 3 gives the primary backend, and the single provider null, until a
        // local_testing folder exists under the app's external files directory; after that the
        // fallback backend and a non-null value are returned.
        assertNull(new SingleProvider(context, 3).get());
        assertSame(primary, backend.get());
        new File(app.getExternalFilesDir(null), "local_testing").mkdirs();
        assertNotNull(new SingleProvider(context, 3).get());
        assertSame(fallback, backend.get());
    }
}
