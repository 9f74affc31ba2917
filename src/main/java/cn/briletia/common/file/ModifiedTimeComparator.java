/*
 * Orders File objects by lastModified, largest first, and equal times compare as 0; for example,
 * times 200 and 100 give -1, which puts the file with time 200 first.
 */
package cn.briletia.common.file;

import java.io.File;
import java.util.Comparator;

public final class ModifiedTimeComparator implements Comparator {
    final FileCache cache;

    public ModifiedTimeComparator(FileCache cache) {
        this.cache = cache;
    }

    public final int compare(Object file1, Object file2) {
        long time1 = ((File) file1).lastModified();
        long time2 = ((File) file2).lastModified();
        if (time1 > time2)
            return -1;
        if (time1 < time2)
            return 1;
        else
        	return 0;
    }
}
