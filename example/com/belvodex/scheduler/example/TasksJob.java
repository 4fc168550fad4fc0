/*
 * Example job for the scheduler host stand-in: hands the host a task for each item, in bursts
 * as its microbatch parameters say. A whole number item's task sleeps that many ms and succeeds;
 * any other item's task fails.
 */
package com.belvodex.scheduler.example;

import com.belvodex.scheduler.JobResults;
import com.belvodex.scheduler.ScheduledJobConstants;
import com.belvodex.scheduler.SchedulerJobException;
import com.belvodex.scheduler.audit.Auditor;
import com.belvodex.scheduler.job.BaseAuditingTaskGenerationJob;
import com.belvodex.scheduler.job.microbatch.MicrobatchParams;

import java.util.List;
import java.util.Map;

public class TasksJob extends BaseAuditingTaskGenerationJob {

	private final TaskRunner runner;
	private final List<String> items;

	public TasksJob(TaskRunner runner, List<String> items) {
		this.runner = runner;
		this.items = items;
	}

	@Override
	protected JobResults doExecute(Map jobParams, Auditor auditor) throws SchedulerJobException {
		MicrobatchParams params = new MicrobatchParams(jobParams);
		String jobUID = (String) jobParams.get(ScheduledJobConstants.JOB_INSTANCE_UID);
		long handedOn = 0;
		for (String item : items) {
			if (handedOn == params.getMaxTasks()) {
				break;
			}
			if (handedOn > 0 && handedOn % params.getBurstRate() == 0) {
				try {
					Thread.sleep(params.getBurstDelay());
				} catch (InterruptedException e) {
					throw new SchedulerJobException(e);
				}
			}
			if (isInterrupt()) {
				return JobResults.JOB_INTERRUPTED;
			}
			runner.submit(jobUID, () -> {
				Thread.sleep(Long.parseLong(item));
				return null;
			});
			handedOn++;
		}
		return JobResults.JOB_SUCCESSFUL;
	}

	@Override
	protected String getJobName() {
		return "tasks";
	}

}
