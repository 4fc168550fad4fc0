/*
 * Template for jobs that count processed items. execute resets the counters, runs the subclass's
 * doExecute, records a JobSummary through the Auditor, logs a text summary, and then returns the
 * result or rethrows. Subclasses report each item through itemProcessed while doExecute runs,
 * supply the job name, and implement interrupt themselves.
 */
package com.belvodex.scheduler.job;

import com.belvodex.ipb.base.annotations.CanExtend;
import com.belvodex.ipb.base.util.EventPublisher;
import com.belvodex.scheduler.InterruptableSchedulerJob;
import com.belvodex.scheduler.JobResults;
import com.belvodex.scheduler.ScheduledJobConstants;
import com.belvodex.scheduler.SchedulerJob;
import com.belvodex.scheduler.SchedulerJobException;
import com.belvodex.scheduler.audit.Auditor;
import com.belvodex.scheduler.audit.domain.JobSummary;
import com.belvodex.scheduler.audit.utils.AuditingJobSummaryUtils;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@CanExtend
public abstract class BaseAuditingJob extends EventPublisher implements SchedulerJob, InterruptableSchedulerJob {

	private Logger LOG = LoggerFactory.getLogger(BaseAuditingJob.class);

	private int okItemCounter = 0;
	private int failedItemCounter = 0;

	public JobResults execute(Map jobParams, Auditor auditor) throws SchedulerJobException {

		Date started = new Date();
		
		// The counters are instance fields shared by every call on this instance, so each run
		// starts from zero.
		okItemCounter = 0;
		failedItemCounter = 0;

		SchedulerJobException exception = null;
		JobResults result = JobResults.JOB_SUCCESSFUL;

		// Only SchedulerJobException is caught, so the summary is still written before that
		// exception is rethrown. Other exceptions leave execute without any summary.
		try {
			result = doExecute(jobParams, auditor);
		} catch (SchedulerJobException sje) {
			exception = sje;
			result = JobResults.JOB_FAILED; 
		}

		String jobGroupUID = null;
		// A null map is tolerated here and leaves the group id null; doExecute has already
		// received the same null map.
		if (jobParams!=null) {
			jobGroupUID = (String) jobParams.get(ScheduledJobConstants.JOB_GROUP_UID);
		} else {
			LOG.warn("Context is null, cannot resolve JOB_GROUP_UID");
		}
		
		Date ended = new Date();
		int total = okItemCounter+failedItemCounter;
		
		JobSummary summary = new JobSummary();
		summary.setJobName(getJobName());
		summary.setJobGroupId(jobGroupUID);
		summary.setStarted(started);
		summary.setEnded(ended);
		summary.setResult(result);
		summary.setTotalProcessed(total);
		summary.setNumSucceeded(okItemCounter);
		summary.setNumFailed(failedItemCounter);

		auditor.summary(summary);
		
		AuditingJobSummaryUtils.logJobSummary(auditor, getJobName(), result, ended.getTime()-started.getTime(), okItemCounter, failedItemCounter);

		if (exception!=null) {
			throw exception;
		}

		return result;

	}

	protected abstract JobResults doExecute(Map jobParams, Auditor auditor)
			throws SchedulerJobException;

	protected abstract String getJobName();

	/**
	 * Call once per item from doExecute. For example, 7 true calls and 2 false calls record 9
	 * processed, 7 succeeded and 2 failed.
	 */
	protected void itemProcessed(boolean success) {
		if (success) {
			okItemCounter++;
		} else {
			failedItemCounter++;
		}
	}

	protected int getOkItemCounter() {
		return okItemCounter;
	}

	/**
	 * Lets a subclass overwrite a count directly; execute zeroes both counts again at its next
	 * start.
	 */
	protected void setOkItemCounter(int okItemCounter) {
		this.okItemCounter = okItemCounter;
	}

	protected int getFailedItemCounter() {
		return failedItemCounter;
	}

	protected void setFailedItemCounter(int failedItemCounter) {
		this.failedItemCounter = failedItemCounter;
	}
	
}
