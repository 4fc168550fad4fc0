/*
 * Template for jobs whose doExecute starts asynchronous tasks. After doExecute returns or fails,
 * execute polls the AuditMonitor every 100 ms until the job instance has no active tasks or
 * interrupt() has been called. It then builds a JobSummary from the monitor's task statistics,
 * audits and logs it, and returns the result or rethrows. The interrupt flag is shared between the
 * running thread and interrupt() callers and is guarded by the instance lock.
 */
package com.belvodex.scheduler.job;

import com.belvodex.ipb.base.annotations.CanExtend;
import com.belvodex.ipb.base.util.EventPublisher;
import com.belvodex.scheduler.InterruptableSchedulerJob;
import com.belvodex.scheduler.JobResults;
import com.belvodex.scheduler.ScheduledJobConstants;
import com.belvodex.scheduler.SchedulerJob;
import com.belvodex.scheduler.SchedulerJobException;
import com.belvodex.scheduler.TransactionController;
import com.belvodex.scheduler.UnableToInterruptJobException;
import com.belvodex.scheduler.audit.AuditMonitor;
import com.belvodex.scheduler.audit.Auditor;
import com.belvodex.scheduler.audit.domain.AsyncTaskStatistics;
import com.belvodex.scheduler.audit.domain.JobSummary;
import com.belvodex.scheduler.audit.utils.AuditingJobSummaryUtils;

import java.util.Date;
import java.util.Map;

@CanExtend
public abstract class BaseAuditingTaskGenerationJob extends EventPublisher implements SchedulerJob, InterruptableSchedulerJob,  TransactionController{
    private boolean interrupt = false;
    /**
     * Must be set before execute, because the default isActiveTasksForJob and getTaskStatistics
     * call it directly.
     */
    private AuditMonitor auditMonitor;
    private String jobUID;
    
    @Override
    public JobResults execute(Map jobParams, Auditor auditor) throws SchedulerJobException {
        Date started = new Date();
        SchedulerJobException exception = null;
        JobResults result = JobResults.JOB_SUCCESSFUL;
        try {
            // Clears the flag left by a previous run, so an interrupt() made before execute starts
            // has no effect.
            setInterrupt(false);
            result = doExecute(jobParams, auditor);
        } catch (SchedulerJobException sje) {
            exception = sje;
            result = JobResults.JOB_FAILED; 
        }
        // Read only after doExecute finishes. jobParams must be non-null here, unlike in
        // BaseAuditingJob.
        jobUID = (String) jobParams.get(ScheduledJobConstants.JOB_INSTANCE_UID);
        String jobGroupUID = (String) jobParams.get(ScheduledJobConstants.JOB_GROUP_UID);
        // wait until all asynchronous tasks of this job are finished or the job is interrupted
        while(isActiveTasksForJob(jobUID) && !checkInterrupted(auditor)){
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // A thread interrupt ends execute here without writing a summary, and this
                // exception replaces any exception from doExecute.
                throw new SchedulerJobException(e);
            }
        }
        Date ended = new Date();
        AsyncTaskStatistics stats = getTaskStatistics(jobUID);
        
        JobSummary summary = new JobSummary();
        summary.setJobName(getJobName());
        summary.setJobGroupId(jobGroupUID);
        summary.setStarted(started);
        summary.setEnded(ended);
        summary.setResult(result);
        // The total is the monitor's own figure. The text log instead recomputes the total as
        // completed plus failed, so the two can differ.
        summary.setTotalProcessed(stats.getTotal());
        summary.setNumSucceeded(stats.getCompleted());
        summary.setNumFailed(stats.getFailed());
        auditor.summary(summary);
        AuditingJobSummaryUtils.logJobSummary(auditor, getJobName(),  result, ended.getTime() - started.getTime(), stats.getCompleted(), stats.getFailed());
        if (exception != null){
            throw exception;
        }
        return result;
    }
    
    protected abstract JobResults doExecute(Map jobParams, Auditor auditor) throws SchedulerJobException;
    
    protected abstract String getJobName();
    
    protected Boolean isActiveTasksForJob(String jobUID){
    	return auditMonitor.isActiveTasksForJob(jobUID);
    }
    
    protected AsyncTaskStatistics getTaskStatistics(String jobUID){
    	return auditMonitor.getTaskStatistics(jobUID);
    }
    
    /**
     * Synchronized so that a flag set by interrupt() on another thread is seen. It logs "Job
     * interrupted" whenever it finds the flag set, and the wait loop stops at that first true.
     */
    protected synchronized boolean checkInterrupted(Auditor auditor){
        if (interrupt) {
        	auditor.info("Job interrupted");
            return true;
        }
        return false;
    }

    @Override
    public void interrupt() throws UnableToInterruptJobException {
        synchronized (this) {
            interrupt = true;
        } 
    }
    
    public void setAuditMonitor(AuditMonitor auditMonitor) {
        this.auditMonitor = auditMonitor;
    }
    
    public boolean isInterrupt() {
        return interrupt;
    }

    public synchronized void setInterrupt(boolean interrupt) {
        this.interrupt = interrupt;
    }

}
