/*
 * Example job for the scheduler host stand-in: each item that is a whole number is processed,
 * any other item fails.
 */
package com.belvodex.scheduler.example;

import com.belvodex.scheduler.JobResults;
import com.belvodex.scheduler.SchedulerJobException;
import com.belvodex.scheduler.UnableToInterruptJobException;
import com.belvodex.scheduler.audit.Auditor;
import com.belvodex.scheduler.job.BaseAuditingJob;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * itemProcessed records each item as succeeded or failed, and the base job reports these counts in
 * its summary. A non-number item also gets an error line that carries the item as its object id.
 */
public class ItemsJob extends BaseAuditingJob {

	private final List<String> items;

	public ItemsJob(List<String> items) {
		this.items = items;
	}

	@Override
	protected JobResults doExecute(Map jobParams, Auditor auditor) throws SchedulerJobException {
		if (items.isEmpty()) {
			// An empty list fails the run rather than reporting success with nothing processed.
			throw new SchedulerJobException("No item to process");
		}
		for (String item : items) {
			// isNumeric accepts only digits, so "42" succeeds while "-1", "1.5", "" and null fail.
			boolean success = StringUtils.isNumeric(item);
			if (!success) {
				auditor.error("Item is not a whole number", item, null);
			}
			itemProcessed(success);
		}
		// The run reports success even if items failed; failures show only in the counts and the
		// error lines.
		return JobResults.JOB_SUCCESSFUL;
	}

	@Override
	protected String getJobName() {
		return "items";
	}

	@Override
	public void interrupt() throws UnableToInterruptJobException {
		throw new UnableToInterruptJobException();
	}

}
