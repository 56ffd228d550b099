package app.wiring;

import android.content.Context;
import android.os.Bundle;

import servicecore.ServiceConnector;
import servicecore.ServiceLogger;

/**
 * Client of the app store's update service: the app's package and the connection to the service.
 */
public final class UpdateServiceClient {

    public static final ServiceLogger LOGGER = new ServiceLogger("AppUpdateService");

    public final String packageName;

    public final ServiceConnector connection;

    public UpdateServiceClient(Context context, ServiceConnector connection) {
        this.packageName = context.getPackageName();
        this.connection = connection;
    }

    /** Options of an update info request about the given package. */
    public static Bundle requestOptions(UpdateServiceClient client, String packageName) {
        Bundle options = completeOptions();
        options.putString("package.name", packageName);
        return options;
    }

    /** Options of a complete update call: none of its own. */
    public static Bundle completeOptions() {
        return new Bundle();
    }

}
