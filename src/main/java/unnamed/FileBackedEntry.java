/*
 * Passes a destination file, a backup file and a URI unchanged to hn.
 */
package unnamed;

import java.io.File;

public final class FileBackedEntry extends hn {

    public FileBackedEntry(File destinationFile, File backupFile, String uri) {
        super(destinationFile, backupFile, uri);
    }
}
