package cn.briletia.common.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class SortedUniqueListTest {

	// Rule: with duplicates allowed, adding an equal element inserts it and reports the change
	@Test
	public void addOfEqualElementReportsChange() {
		SortedUniqueList list = new SortedUniqueList(Comparator.naturalOrder());
		list.add(1);
		list.add(3);
		// add returns true even when an equal element is present, unlike a set.
		assertTrue(list.add(1));
		assertTrue(list.add(3));
		// Equal elements sit side by side in sorted order.
		assertEquals(List.of(1, 1, 3, 3), list);
	}
}
