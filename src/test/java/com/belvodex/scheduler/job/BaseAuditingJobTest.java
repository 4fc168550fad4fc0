/*
 * Tests BaseAuditingJob through an anonymous subclass whose doExecute reports a fixed list of item
 * outcomes and may then throw. The checks cover the summary's group id and counts, a failure
 * rethrown after the summary, counts reset between runs of one instance, and null jobParams.
 */
package com.belvodex.scheduler.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvodex.scheduler.JobResults;
import com.belvodex.scheduler.ScheduledJobConstants;
import com.belvodex.scheduler.SchedulerJobException;
import com.belvodex.scheduler.audit.Auditor;
import com.belvodex.scheduler.audit.RecordingAuditor;
import com.belvodex.scheduler.audit.domain.JobSummary;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BaseAuditingJobTest {

	private final RecordingAuditor auditor = new RecordingAuditor();
	private final Map<String, Object> jobParams = Collections.singletonMap(ScheduledJobConstants.JOB_GROUP_UID, "group-1");

	/**
	 * Outcomes are reported before the failure is thrown, so a failing run still has counts to
	 * summarise.
	 */
	private static BaseAuditingJob job(SchedulerJobException failure, boolean... outcomes) {
		return new BaseAuditingJob() {
			protected JobResults doExecute(Map jobParams, Auditor auditor) throws SchedulerJobException {
				for (boolean outcome : outcomes) {
					itemProcessed(outcome);
				}
				if (failure != null) {
					throw failure;
				}
				return JobResults.JOB_SUCCESSFUL;
			}

			protected String getJobName() {
				return "counting";
			}

			public void interrupt() {
			}
		};
	}

	@Test
	void countsItemsAndHandsOnTheSummary() throws Exception {
		// Outcomes true, true, false give 3 processed, 2 succeeded and 1 failed, both in the
		// summary and in the logged counts line.
		assertEquals(JobResults.JOB_SUCCESSFUL, job(null, true, true, false).execute(jobParams, auditor));

		JobSummary summary = auditor.summaries.get(0);
		assertEquals("group-1", summary.getJobGroupId());
		assertEquals("success", summary.getExecutionResult());
		assertEquals(3, summary.getTotalProcessed());
		assertEquals(2, summary.getNumSucceeded());
		assertEquals(1, summary.getNumFailed());
		assertTrue(auditor.lines.contains("[counting] Job processed 3, Success: 2, Error: 1."));
	}

	@Test
	void rethrowsTheFailureAfterTheSummary() {
		SchedulerJobException failure = new SchedulerJobException("broken");

		// assertSame shows that the same exception object is rethrown, not wrapped.
		assertSame(failure, assertThrows(SchedulerJobException.class, () -> job(failure, true).execute(jobParams, auditor)));
		assertEquals("failed", auditor.summaries.get(0).getExecutionResult());
	}

	@Test
	void secondRunDoesNotAddTheFirstRunsCounts() throws Exception {
		BaseAuditingJob job = job(null, true, false);
		job.execute(jobParams, auditor);
		// If counts carried over, the second summary would show 4 processed and 2 succeeded
		// instead of 2 and 1.
		job.execute(jobParams, auditor);

		assertEquals(2, auditor.summaries.get(1).getTotalProcessed());
		assertEquals(1, auditor.summaries.get(1).getNumSucceeded());
	}

	@Test
	void nullJobParamsLeavesTheGroupIdNull() throws Exception {
		// execute accepts null jobParams and leaves the group id null.
		job(null, true).execute(null, auditor);

		assertNull(auditor.summaries.get(0).getJobGroupId());
	}

}
