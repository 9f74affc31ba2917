package cn.briletia.common.file;

import java.io.File;
import java.io.FileFilter;

final class SuffixFilter implements FileFilter {
    private final String suffixes[];
    final FileCache cache; 

    SuffixFilter(FileCache cache)
    {
        this.cache = cache;
        // Always null here, so accept() takes the branch that admits every file.
        this.suffixes = null;
    }

    public final boolean accept(File file)
    {
        // With suffixes set, a file passes only when its name ends with one of them.
        if(suffixes != null)
        {
            String as[] = suffixes;
            int i = as.length;
            for(int j = 0; j < i; j++)
            {
                String suffix = as[j];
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
