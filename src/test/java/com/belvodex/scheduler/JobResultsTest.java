/*
 * Checks JobResults equality. A serialized and read-back constant equals the original and has the
 * same hash, and the not-available result equals no other constant and not null.
 */
package com.belvodex.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class JobResultsTest {

	@Test
	void aSerializedResultEqualsTheConstantByValue() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(JobResults.JOB_FAILED);
		}
		// Reading back gives a separate instance, so equality must come from the value, not from
		// identity.
		Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertNotSame(JobResults.JOB_FAILED, copy);
		assertEquals(JobResults.JOB_FAILED, copy);
		assertEquals(JobResults.JOB_FAILED.hashCode(), copy.hashCode());
		assertNotEquals(JobResults.JOB_SUCCESSFUL, copy);
	}

	@Test
	void resultNotAvailableEqualsOnlyItself() {
		assertEquals(JobResults.JOB_RESULT_NA, JobResults.JOB_RESULT_NA);
		for (JobResults other : new JobResults[] { JobResults.JOB_SUCCESSFUL, JobResults.JOB_FAILED, JobResults.JOB_INTERRUPTED }) {
			assertNotEquals(JobResults.JOB_RESULT_NA, other);
			assertNotEquals(other, JobResults.JOB_RESULT_NA);
		}
		// JUnit calls equals on JOB_RESULT_NA here, so this checks that equals(null) is false.
		assertNotEquals(JobResults.JOB_RESULT_NA, null);
	}

}
