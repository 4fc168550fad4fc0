/*
 * Checks the exact lines logJobSummary writes for each result, framed by +++++ and ----- markers
 * and prefixed with the job name in brackets.
 */
package com.belvodex.scheduler.audit.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belvodex.scheduler.JobResults;
import com.belvodex.scheduler.audit.RecordingAuditor;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class AuditingJobSummaryUtilsTest {

	private static List<String> lines(JobResults result) {
		RecordingAuditor auditor = new RecordingAuditor();
		// The numbers are 5 ms taken, 7 successes and 3 errors; the processed count 10 is their
		// sum, not an argument.
		AuditingJobSummaryUtils.logJobSummary(auditor, "j", result, 5, 7, 3);
		return auditor.lines;
	}

	@Test
	void writesTheLinesForEachResult() {
		assertEquals(Arrays.asList("[j] +++++", "[j] Job processed 10, Success: 7, Error: 3.",
				"[j] Job completed successfully (took 5 ms).", "[j] -----"), lines(JobResults.JOB_SUCCESSFUL));
		assertEquals(Arrays.asList("[j] +++++", "[j] Job processed 10, Success: 7, Error: 3.",
				"[j] Job execution interrupted (took 5 ms).", "[j] -----"), lines(JobResults.JOB_INTERRUPTED));
		// A failed result leaves out the counts line, and the not-available result writes only the
		// markers.
		assertEquals(Arrays.asList("[j] +++++", "[j] Job execution failed (took 5 ms).", "[j] -----"),
				lines(JobResults.JOB_FAILED));
		assertEquals(Arrays.asList("[j] +++++", "[j] -----"), lines(JobResults.JOB_RESULT_NA));
	}

}
