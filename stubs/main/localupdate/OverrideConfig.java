// Stand-in for Play Core's internal local testing config: present when the app's external files
// directory holds a "local_testing" directory.
package localupdate;

import android.content.Context;

import java.io.File;

public final class OverrideConfig {
    public final File directory;

    public OverrideConfig(File directory) {
        this.directory = directory;
    }

    /** Null when there is no such directory. */
    public static OverrideConfig load(Context context) {
        File directory = new File(context.getExternalFilesDir(null), "local_testing");
        return directory.isDirectory() ? new OverrideConfig(directory) : null;
    }
}
