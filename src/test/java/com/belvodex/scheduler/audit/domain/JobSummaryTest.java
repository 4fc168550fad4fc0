/*
 * Checks that setting a JobResults on a JobSummary also sets its lowercase result text, and that
 * the four ProcessStatus values print as capitalised labels.
 */
package com.belvodex.scheduler.audit.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.belvodex.scheduler.JobResults;

import org.junit.jupiter.api.Test;

class JobSummaryTest {

	@Test
	void setResultAlsoSetsTheResultText() {
		JobSummary summary = new JobSummary();
		summary.setResult(JobResults.JOB_INTERRUPTED);

		assertSame(JobResults.JOB_INTERRUPTED, summary.getResult());
		assertEquals("interrupted", summary.getExecutionResult());
	}

	@Test
	void processStatusGivesTheLabels() {
		// Relies on ProcessStatus's toString, which SchedulerHost also prints.
		assertEquals("Started Completed Failed Aborted", ProcessStatus.STARTED + " " + ProcessStatus.COMPLETED + " "
				+ ProcessStatus.FAILED + " " + ProcessStatus.ABORTED);
	}

}
