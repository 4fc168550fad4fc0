/*
 * Holds the three task counts an AuditMonitor returns for a job; the task-generation job turns
 * total, completed and failed into its summary's processed, succeeded and failed counts.
 */
package com.belvodex.scheduler.audit.domain;

import com.belvodex.ipb.base.annotations.CanInvoke;

/**
 * Counts of a job's asynchronous tasks, as an AuditMonitor reports them.
 */
@CanInvoke
public class AsyncTaskStatistics {

	private final long total;
	private final long completed;
	private final long failed;

	public AsyncTaskStatistics(long total, long completed, long failed) {
		this.total = total;
		this.completed = completed;
		this.failed = failed;
	}

	public long getTotal() {
		return total;
	}

	public long getCompleted() {
		return completed;
	}

	public long getFailed() {
		return failed;
	}

}
