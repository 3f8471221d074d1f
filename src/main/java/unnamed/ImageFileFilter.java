package unnamed;

import java.io.File;
import java.io.FileFilter;

/** The saved gallery pictures of a folder (.jpg files). */
public final class ImageFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".jpg");
    }
}
