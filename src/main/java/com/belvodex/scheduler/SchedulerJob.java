package com.belvodex.scheduler;

import com.belvodex.ipb.base.annotations.CanInvoke;
import com.belvodex.scheduler.audit.Auditor;

import java.util.Map;

/**
 * Represents a job to be executed by the system
 */
@CanInvoke
public interface SchedulerJob {

    /**
     * Method that executes the job.
     * @param jobParams - Map with values of all job's parameters (including context parameters)
     * @param auditor - a logger to be used in order to log any info about the job.
     * @return the result of job's execution
     * @throws SchedulerJobException if the exception occurred during job's execution. The code that calls this method wil call JobResult.JOB_FAILED
     */
	JobResults execute( Map jobParams, Auditor auditor )
			throws SchedulerJobException;
	
}
