package cn.briletia.common.net;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class UniqueNameValuePairTest {

	// Rule: pairs equal by name share a hash code, so a hash set keeps one per name
	@Test
	public void hashSetKeepsOnePairPerName() {
		// Values differ and names match; two entries here would mean hashCode depends on the
		// value.
		assertEquals(1, new HashSet(List.of(new UniqueNameValuePair("city_id", "1"),
				new UniqueNameValuePair("city_id", "2"))).size());
	}
}
