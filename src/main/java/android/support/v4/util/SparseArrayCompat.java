package android.support.v4.util;

/**
 * Keys in the first size slots stay sorted ascending and unique. A value of DELETED marks a
 * removed mapping whose slot still counts in size until gc runs.
 */
public final class SparseArrayCompat {
	private static final Object DELETED = new Object();
	private boolean garbage = false;
	private int[] keys;
	private Object[] values;
	private int size;

	/**
	 * Creates a new map containing no mappings.
	 */
	public SparseArrayCompat() {
		this((byte) 0);
	}

	/**
	 * Creates a new map with room for ten mappings; the argument is ignored.
	 */
	private SparseArrayCompat(byte ignored) {
		int initialCapacity = idealIntArraySize(10);
		keys = new int[initialCapacity];
		values = new Object[initialCapacity];
		size = 0;
	}

	/**
	 * Returns the index of value among the first size entries, else the complement of its
	 * insertion point. For example, keys {2, 5, 9} and value 6 give ~2, which is -3.
	 */
	private static int binarySearch(int[] a, int size, int value) {
		int lo = 0;
		int lo_ = -1;
		int hi_ = lo + size;
		// The loop keeps a[lo_] < value <= a[hi_], so hi_ ends at the first entry not below value.
		while (hi_ - lo_ > 1) {
			int mid = (hi_ + lo_) / 2;
			if (a[mid] < value) {
				lo_ = mid;
			} else {
				hi_ = mid;
			}
		}
		if (hi_ == lo + size) {
			hi_ = ~(lo + size);
		} else if (a[hi_] == value) {
			// Found.
		} else {
			hi_ = ~hi_;
		}
		return hi_;
	}

	/**
	 * Gets the Object mapped from the specified key, or <code>null</code>
	 * if no such mapping has been made.
	 */
	public final Object get(int key) {
		// Search for index of key
		int i = binarySearch(keys, size, key);
		// A deleted slot still holds its key, so a hit there counts as absent.
		if (i < 0 || values[i] == DELETED){
			return null;
		} else {
			return values[i];
		}
	}

	/**
	 * Marks the mappings at the given range of indices as deleted.
	 */
	public final void removeAtRange(int start, int count) {
		// The range is clipped at size; the marked slots are compacted only by gc.
		int end = Math.min(size, start + count);
		for (int i = start; i < end; ++i) {
			if (values[i] != DELETED) {
				values[i] = DELETED;
				garbage = true;
			}
		}
	}

	/**
	 * Adds a mapping from the specified key to the specified value,
	 * replacing the previous mapping from the specified key if there
	 * was one.
	 */
	public final void put(int key, Object value) {
		// Search for index of key.
		// If found, replace value and return.
		int i = binarySearch(keys, size, key);
		if (i >= 0) {
			values[i] = value;
			return;
		}
		// Create index to insert key.
		i = ~i;

		// Replace a garbage mapping.
		if (i < size && values[i] == DELETED) {
			// Slot i holds the next larger key, so reusing it for key keeps the order without
			// shifting.
			keys[i] = key;
			values[i] = value;
			return;
		}

		// Compact the array by removing garbage mappings.
		if (garbage && size >= keys.length) {
			// Compacting only when full avoids a copy on each insert. It moves entries, so the
			// insertion point must be found again.
			gc();
			// Search again for index of key.
			i = ~binarySearch(keys, size, key);
		}

		// Ensure capacity.
		if (size >= keys.length) {
			int n = idealIntArraySize(size + 1);
			int[] nkeys = new int[n];
			Object[] nvalues = new Object[n];
			// Copy elements.
			System.arraycopy(keys, 0, nkeys, 0, keys.length);
			System.arraycopy(values, 0, nvalues, 0, values.length);
			keys = nkeys;
			values = nvalues;
		}

		// Make room for new mapping.
		if (size - i != 0) {
			// Entries from i move up one slot to open slot i; source and target overlap, which
			// arraycopy allows.
			System.arraycopy(keys, i, keys, i + 1, size - i);
			System.arraycopy(values, i, values, i + 1, size - i);
		}
		keys[i] = key;
		values[i] = value;
		++size;
	}

	/**
	 * Returns the number of key-value mappings that this map
	 * currently stores.
	 */
	public final int size() {
		// Compacts first so the count skips deleted mappings.
		if (garbage) {
			gc();
		}
		return size;
	}

	/**
	 * Given an index in the range <code>0...size-1</code>, returns
	 * the key from the <code>index</code>th key-value mapping that this
	 * map stores.
	 */
	public final int keyAt(int index) {
		// Indices refer to the compacted order, so deleted mappings are dropped first.
		if (garbage) {
			gc();
		}
		return keys[index];
	}

	/**
	 * Given an index in the range <code>0...size-1</code>, returns
	 * the value from the <code>index</code>th key-value mapping that this
	 * map stores.
	 */
	public final Object valueAt(int index) {
		if (garbage) {
			gc();
		}
		return values[index];
	}

	/**
	 * Removes all key-value mappings from this map.
	 */
	public final void clear() {
		int n = size;
		Object[] vs = values;
		for (int i = 0; i < n; i++) {
			// Values are nulled to drop references; keys are left for later puts to overwrite.
			vs[i] = null;
		}
		size = 0;
		garbage = false;
	}

	/**
	 * Removes garbage mappings.
	 */
	private void gc() {
		int n = size;
		int kept = 0;
		int[] keys = this.keys;
		Object[] values = this.values;
		// Compaction is stable: kept entries keep their relative order, so keys stay sorted.
		for(int i = 0; i < n; ++i) {
			Object val = values[i];
			if (val != DELETED) {
				if (i != kept) {
					keys[kept] = keys[i];
					values[kept] = val;
				}
				++kept;
			}
		}
		garbage = false;
		size = kept;
	}

	/**
	 * Given a desired capacity, returns the actual
	 * capacity we'll use.
	 */
	private static int idealIntArraySize(int need) {
		// Rounds the byte count need * 4 up to the next 2^i - 12 and returns that in ints. For
		// example, 10 gives 40, then 52, then 13.
		need *= 4;
		for (int i = 4; i < 32; i++) {
			if (need <= (1 << i) - 12) {
				need = (1 << i) - 12;
				break;
			}
		}
		return need / 4;
	}
}
