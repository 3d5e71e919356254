/*
 * Callback reporting whether a file save succeeded, together with the File.
 */
package video;

import java.io.File;

public interface FileCallback {
    void onFileSaved(boolean success, File file);
}
