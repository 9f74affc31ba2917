package android.support.v4.util;

public final class SparseArrayCompat {
	private static final Object a = new Object();
	private boolean b = false;
	private int[] c;
	private Object[] d;
	private int e;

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
		int initialCapacity = d(10);
		c = new int[initialCapacity];
		d = new Object[initialCapacity];
		e = 0;
	}

	private static int a(int[] a, int size, int value) {
		int lo = 0;
		int lo_ = -1;
		int hi_ = lo + size;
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
	public final Object a(int key) {
		// Search for index of key
		int i = a(c, e, key);
		if (i < 0 || d[i] == a){
			return null;
		} else {
			return d[i];
		}
	}

	/**
	 * Marks the mappings at the given range of indices as deleted.
	 */
	public final void a(int start, int count) {
		int end = Math.min(e, start + count);
		for (int i = start; i < end; ++i) {
			if (d[i] != a) {
				d[i] = a;
				b = true;
			}
		}
	}

	/**
	 * Adds a mapping from the specified key to the specified value,
	 * replacing the previous mapping from the specified key if there
	 * was one.
	 */
	public final void a(int key, Object value) {
		// Search for index of key.
		// If found, replace value and return.
		int i = a(c, e, key);
		if (i >= 0) {
			d[i] = value;
			return;
		}
		// Create index to insert key.
		i = ~i;

		// Replace a garbage mapping.
		if (i < e && d[i] == a) {
			c[i] = key;
			d[i] = value;
			return;
		}

		// Compact the array by removing garbage mappings.
		if (b && e >= c.length) {
			c();
			// Search again for index of key.
			i = ~a(c, e, key);
		}

		// Ensure capacity.
		if (e >= c.length) {
			int n = d(e + 1);
			int[] nkeys = new int[n];
			Object[] nvalues = new Object[n];
			// Copy elements.
			System.arraycopy(c, 0, nkeys, 0, c.length);
			System.arraycopy(d, 0, nvalues, 0, d.length);
			c = nkeys;
			d = nvalues;
		}

		// Make room for new mapping.
		if (e - i != 0) {
			System.arraycopy(c, i, c, i + 1, e - i);
			System.arraycopy(d, i, d, i + 1, e - i);
		}
		c[i] = key;
		d[i] = value;
		++e;
	}

	/**
	 * Returns the number of key-value mappings that this map
	 * currently stores.
	 */
	public final int a() {
		if (b) {
			c();
		}
		return e;
	}

	/**
	 * Given an index in the range <code>0...size-1</code>, returns
	 * the key from the <code>index</code>th key-value mapping that this
	 * map stores.
	 */
	public final int b(int index) {
		if (b) {
			c();
		}
		return c[index];
	}

	/**
	 * Given an index in the range <code>0...size-1</code>, returns
	 * the value from the <code>index</code>th key-value mapping that this
	 * map stores.
	 */
	public final Object c(int index) {
		if (b) {
			c();
		}
		return d[index];
	}

	/**
	 * Removes all key-value mappings from this map.
	 */
	public final void b() {
		int n = e;
		Object[] vs = d;
		for (int i = 0; i < n; i++) {
			vs[i] = null;
		}
		e = 0;
		b = false;
	}

	/**
	 * Removes garbage mappings.
	 */
	private void c() {
		int n = e;
		int o = 0;
		int[] keys = this.c;
		Object[] values = this.d;
		for(int i = 0; i < n; ++i) {
			Object val = values[i];
			if (val != a) {
				if (i != o) {
					keys[o] = keys[i];
					values[o] = val;
				}
				++o;
			}
		}
		b = false;
		e = o;
	}

	/**
	 * Given a desired capacity, returns the actual
	 * capacity we'll use.
	 */
	private static int d(int need) {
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
