/*
 * Checks how MicrobatchParams reads the JOB_UI_PARAMS string of name=value pairs into burst rate,
 * burst delay and max tasks. The defaults are Long.MAX_VALUE, 0 and Long.MAX_VALUE.
 */
package com.belvodex.scheduler.job.microbatch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class MicrobatchParamsTest {

	private static MicrobatchParams parse(String uiParams) {
		return new MicrobatchParams(Collections.singletonMap("JOB_UI_PARAMS", uiParams));
	}

	private static void assertParams(long burstRate, long burstDelay, long maxTasks, MicrobatchParams params) {
		assertEquals(burstRate, params.getBurstRate());
		assertEquals(burstDelay, params.getBurstDelay());
		assertEquals(maxTasks, params.getMaxTasks());
	}

	@Test
	void readsTheNamesInAnyCaseSplitByCommasAndSpaces() {
		assertParams(2, 50, 7, parse("BURSTRATE=2, burstdelay=50 maxTasks=7"));
	}

	@Test
	void keepsTheDefaultsWhenTheParamsAreMissingOrEmpty() {
		// Both a map without JOB_UI_PARAMS and an empty string give the defaults.
		assertParams(Long.MAX_VALUE, 0, Long.MAX_VALUE, new MicrobatchParams(new HashMap<>()));
		assertParams(Long.MAX_VALUE, 0, Long.MAX_VALUE, parse(""));
	}

	@Test
	void anUnknownNameChangesNothing() {
		assertParams(2, 0, 3, parse("maxTasks=3, foo=1, burstRate=2"));
	}

	@Test
	void aMalformedPairKeepsEarlierValuesAndTheDefaultsAfterIt() {
		// Parsing stops at the first bad pair. maxTasks==1 keeps burstRate 2 and leaves
		// burstDelay=5 unread, and burstRate=x keeps maxTasks 4 and skips the rest.
		assertParams(2, 0, Long.MAX_VALUE, parse("burstRate=2, maxTasks==1, burstDelay=5"));
		assertParams(Long.MAX_VALUE, 0, 4, parse("maxTasks=4 burstRate=x burstDelay=5"));
	}

}
