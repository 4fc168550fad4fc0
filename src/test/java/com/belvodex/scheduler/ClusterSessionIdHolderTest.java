/*
 * Checks that a new session id is a millisecond timestamp, a slash and the JVM's runtime name,
 * quoted so that characters such as '@' match literally.
 */
package com.belvodex.scheduler;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ClusterSessionIdHolderTest {

	@Test
	void newSessionIdIsATimestampSlashAndTheRuntimeName() {
		String id = ClusterSessionIdHolder.newSessionId();

		String expected = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}/"
				+ Pattern.quote(ManagementFactory.getRuntimeMXBean().getName());
		assertTrue(id.matches(expected), id);
	}

}
