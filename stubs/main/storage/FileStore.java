// Stand-in for Crashlytics' file store: its files under the app's files directory.
package storage;

import android.content.Context;

import java.io.File;

public final class FileStore {
    public final File root;

    public FileStore(Context context) {
        this.root = new File(context.getFilesDir(), ".com.google.firebase.crashlytics.files.v1");
        root.mkdirs();
    }

    public File getFile(String name) {
        return new File(root, name);
    }
}
