/*
 * Example: the scheduler host's task runner. Jobs hand it tasks under their JOB_INSTANCE_UID; it
 * runs them on a thread pool and, as the AuditMonitor, answers from its counts per job.
 */
package com.belvodex.scheduler.example;

import com.belvodex.scheduler.audit.AuditMonitor;
import com.belvodex.scheduler.audit.domain.AsyncTaskStatistics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner implements AuditMonitor {

	private static final int TOTAL = 0, ACTIVE = 1, COMPLETED = 2, FAILED = 3;

	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Map<String, long[]> counts = new HashMap<>();

	/**
	 * A task succeeds when it returns and fails when it throws.
	 */
	public synchronized void submit(String jobUID, Callable<?> task) {
		long[] jobCounts = counts(jobUID);
		jobCounts[TOTAL]++;
		jobCounts[ACTIVE]++;
		pool.execute(() -> {
			boolean success = false;
			try {
				task.call();
				success = true;
			} catch (Exception e) {
				// counted as failed
			}
			finished(jobUID, success);
		});
	}

	private synchronized void finished(String jobUID, boolean success) {
		long[] jobCounts = counts(jobUID);
		jobCounts[ACTIVE]--;
		jobCounts[success ? COMPLETED : FAILED]++;
	}

	private long[] counts(String jobUID) {
		return counts.computeIfAbsent(jobUID, uid -> new long[4]);
	}

	public synchronized Boolean isActiveTasksForJob(String jobUID) {
		return counts(jobUID)[ACTIVE] > 0;
	}

	public synchronized AsyncTaskStatistics getTaskStatistics(String jobUID) {
		long[] jobCounts = counts(jobUID);
		return new AsyncTaskStatistics(jobCounts[TOTAL], jobCounts[COMPLETED], jobCounts[FAILED]);
	}

	/**
	 * Stops the pool; tasks still running are interrupted.
	 */
	public void shutdown() {
		pool.shutdownNow();
	}

}
