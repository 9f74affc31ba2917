/*
 * An ArrayList whose add puts each element at its sorted position, so the list stays ordered by
 * the comparator as long as elements enter only through add. The position is found by checking the
 * first and last elements, then binary searching. remove uses the same search when duplicates are
 * not allowed.
 */
package cn.briletia.common.collect;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * List kept sorted by its comparator.
 */
public final class SortedUniqueList extends ArrayList {

    private Comparator comparator;

    /**
     * The constructor sets this to true, so elements that compare equal are all kept and remove
     * uses ArrayList's equals-based removal.
     */
    private boolean allowDuplicates = false;

    public SortedUniqueList(Comparator aComparator) {
        comparator = aComparator;
        allowDuplicates = true;
    }

    @Override
    public final boolean add(Object o) {
        // binary search of insertion index
        int size = size();
        int end = size - 1;
        // size is tested first, so an empty list never calls the comparator.
        if (size == 0 || comparator.compare(o, get(0)) < 0) {
            add(0, o);
        } else if (comparator.compare(o, get(end)) > 0) {
            add(size, o);
        } else {
            if (comparator.compare(o, get(0)) == 0) {
                if (allowDuplicates) {
                    add(0, o);
                }
                return allowDuplicates;
            } else if (comparator.compare(o, get(end)) == 0) {
                if (allowDuplicates) {
                    add(end, o);
                }
                return allowDuplicates;
            }
            int begin = 0;
            int index = 0;
            // The loop keeps get(begin) < o < get(end) and stops once the two are adjacent; adding
            // 4 to [1,3,5,7], index 1 moves begin to 1, index 2 moves end to 2, and 4 is inserted
            // at 2.
            while (begin + 1 < end) {
                index = (begin + end) / 2;
                int compareResult = comparator.compare(o, get(index));
                if (compareResult == 0) {
                    if (allowDuplicates) {
                        add(index, o);
                    }
                    return allowDuplicates;
                } else if (compareResult > 0) {
                    begin = index;
                } else {
                    end = index;
                }
            }
            add(begin + 1, o);
        }
        return true;
    }

    @Override
    public final boolean remove(Object o) {
        if (allowDuplicates) {
            return super.remove(o);
        }
        // binary find index of removal
        int size = size();
        int end = size - 1;
        int begin = 0;
        int index = 0;
        // With duplicates disallowed, each key appears once, so the search narrows [begin, end];
        // if the loop exits without a match, the one remaining candidate at begin is checked.
        while (begin < end) {
            index = (begin + end) / 2;
            int compareResult = comparator.compare(o, get(index));
            if (compareResult == 0) {
                super.remove(index);
                return true;
            } else if (compareResult > 0) {
                begin = index + 1;
            } else {
                end = index - 1;
            }
        }
        if (begin < size && comparator.compare(o, get(begin)) == 0) {
            super.remove(begin);
            return true;
        }
        return false;
    }
}
