/*
 * Tests BaseAuditingTaskGenerationJob, which after doExecute returns polls its AuditMonitor until
 * the instance UID has no active tasks. It then builds the summary from the monitor's statistics.
 * A fake monitor stays active for a set number of polls and reports 7, 5, 2 for uid-1. The tests
 * check the poll count, the summary, that an interrupt from another thread ends the wait, and that
 * a failure is rethrown after the summary.
 */
package com.belvodex.scheduler.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvodex.scheduler.JobResults;
import com.belvodex.scheduler.ScheduledJobConstants;
import com.belvodex.scheduler.SchedulerJobException;
import com.belvodex.scheduler.audit.AuditMonitor;
import com.belvodex.scheduler.audit.Auditor;
import com.belvodex.scheduler.audit.RecordingAuditor;
import com.belvodex.scheduler.audit.domain.AsyncTaskStatistics;
import com.belvodex.scheduler.audit.domain.JobSummary;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class BaseAuditingTaskGenerationJobTest {

	private final RecordingAuditor auditor = new RecordingAuditor();
	private final Map<String, Object> jobParams = new HashMap<>();

	/**
	 * Reports the job "uid-1" active for its first activePolls polls.
	 */
	private static class FakeMonitor implements AuditMonitor {
		/**
		 * Released on the first poll, so the interrupting thread acts only once the job is
		 * waiting.
		 */
		final CountDownLatch polled = new CountDownLatch(1);
		final AtomicInteger polls = new AtomicInteger();
		final int activePolls;

		FakeMonitor(int activePolls) {
			this.activePolls = activePolls;
		}

		public Boolean isActiveTasksForJob(String jobUID) {
			polled.countDown();
			// Polls for other UIDs are not counted. With activePolls 3, polls 1 to 3 answer true
			// and poll 4 answers false.
			return "uid-1".equals(jobUID) && polls.incrementAndGet() <= activePolls;
		}

		public AsyncTaskStatistics getTaskStatistics(String jobUID) {
			return "uid-1".equals(jobUID) ? new AsyncTaskStatistics(7, 5, 2) : new AsyncTaskStatistics(0, 0, 0);
		}
	}

	private static BaseAuditingTaskGenerationJob job(FakeMonitor monitor, SchedulerJobException failure) {
		BaseAuditingTaskGenerationJob job = new BaseAuditingTaskGenerationJob() {
			protected JobResults doExecute(Map jobParams, Auditor auditor) throws SchedulerJobException {
				if (failure != null) {
					throw failure;
				}
				return JobResults.JOB_SUCCESSFUL;
			}

			protected String getJobName() {
				return "generating";
			}
		};
		// The monitor is set before execute, which reads activity and statistics from it.
		job.setAuditMonitor(monitor);
		return job;
	}

	BaseAuditingTaskGenerationJobTest() {
		// uid-1 must match the fake's UID, or the job would see no active tasks and zero
		// statistics.
		jobParams.put(ScheduledJobConstants.JOB_INSTANCE_UID, "uid-1");
		jobParams.put(ScheduledJobConstants.JOB_GROUP_UID, "group-1");
	}

	@Test
	void waitsForActiveTasksThenSummarisesTheMonitorsStatistics() throws Exception {
		FakeMonitor monitor = new FakeMonitor(3);

		assertEquals(JobResults.JOB_SUCCESSFUL, job(monitor, null).execute(jobParams, auditor));

		// Three active answers and one final inactive answer make four polls.
		assertEquals(4, monitor.polls.get());
		JobSummary summary = auditor.summaries.get(0);
		assertEquals("group-1", summary.getJobGroupId());
		assertEquals(7, summary.getTotalProcessed());
		assertEquals(5, summary.getNumSucceeded());
		assertEquals(2, summary.getNumFailed());
		assertTrue(auditor.lines.contains("[generating] Job processed 7, Success: 5, Error: 2."));
	}

	@Test
	@Timeout(30)
	void interruptFromAnotherThreadEndsTheWait() throws Exception {
		// Integer.MAX_VALUE keeps the fake active, so only the interrupt can end execute; the
		// timeout turns a hang into a failure.
		FakeMonitor monitor = new FakeMonitor(Integer.MAX_VALUE);
		BaseAuditingTaskGenerationJob job = job(monitor, null);
		Thread interrupter = new Thread(() -> {
			try {
				monitor.polled.await();
				job.interrupt();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		interrupter.start();

		job.execute(jobParams, auditor);

		assertTrue(auditor.lines.contains("Job interrupted"));
		// An interrupted wait still produces exactly one summary.
		assertEquals(1, auditor.summaries.size());
	}

	@Test
	void rethrowsTheFailureAfterTheSummary() {
		SchedulerJobException failure = new SchedulerJobException("broken");

		assertSame(failure, assertThrows(SchedulerJobException.class, () -> job(new FakeMonitor(0), failure).execute(jobParams, auditor)));
		assertEquals("failed", auditor.summaries.get(0).getExecutionResult());
	}

}
