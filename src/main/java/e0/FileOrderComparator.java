package e0;

import java.io.File;
import java.util.Comparator;

/**
 * Orders file paths for the album. kind 1, the order AlbumActivity asks for, puts the most recently
 * modified file first.
 */
public final class FileOrderComparator implements Comparator<Object> {
    public final int kind;

    public FileOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(new File((String) second).lastModified(), new File((String) first).lastModified());
    }
}
