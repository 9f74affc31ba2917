/*
 * File filter for FileCache.listFiles that accepts names ending in any listed suffix; the only
 * constructor sets suffixes to null, so accept takes the else branch and admits every file.
 */
package cn.briletia.common.file;

import java.io.File;
import java.io.FileFilter;

final class SuffixFilter implements FileFilter {
    private final String suffixes[];
    final FileCache cache; 

    SuffixFilter(FileCache cache)
    {
        this.cache = cache;
        this.suffixes = null;
    }

    public final boolean accept(File file)
    {
        if(suffixes != null)
        {
            for(int i = 0; i < suffixes.length; i++)
            {
                String suffix = suffixes[i];
                if(file.getName().endsWith(suffix))
                	return true;
            }

            return false;
        } else
        {
            return true;
        }
    }
}
