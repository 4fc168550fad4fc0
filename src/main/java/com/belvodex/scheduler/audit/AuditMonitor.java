package com.belvodex.scheduler.audit;

import com.belvodex.ipb.base.annotations.CanInvoke;
import com.belvodex.scheduler.audit.domain.AsyncTaskStatistics;

/**
 * Provides information about asynchronous boundary events and existing tasks in different process instances
 * for similar job (worker process).
 */
@CanInvoke
public interface AuditMonitor {

    /**
     * Whether asynchronous tasks for corresponding job UID is, 
     * whether asynchronous processing for all corresponding task is finished.
     * 
     * @return true, whether asynchronous tasks still active
     */
    Boolean isActiveTasksForJob(String jobUID);
    
    /**
     * Statistics for asynchronous tasks processing
     * 
     * @return async task statistics
     */
    AsyncTaskStatistics getTaskStatistics(String jobUID);

}
