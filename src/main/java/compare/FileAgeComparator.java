package compare;

import java.io.File;
import java.util.Comparator;

/**
 * Orders cached files newest first (by last-modified time), so the files past a keep count are the
 * oldest; kind is the merged-lambda tag (13 fonts, 14 story videos).
 */
public final class FileAgeComparator implements Comparator<File> {
    public final int kind;

    public FileAgeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
