package com.belvodex.scheduler;

import com.belvodex.ipb.base.annotations.CanInvoke;

/**
 * Any exception that occurs during job's execution will be packed in this exception.
 *
 */
@CanInvoke
public class SchedulerJobException extends Exception {

    private static final long serialVersionUID = 1L;

    public SchedulerJobException(String message) {
        super(message);
    }

    /**
     * BaseAuditingTaskGenerationJob uses this to wrap an InterruptedException raised while it
     * waits for tasks.
     */
    public SchedulerJobException(Exception exception) {
        super(exception);
    }
    
    public SchedulerJobException(String message, Throwable cause) {
    	super(message, cause);
    }

}
