package com.belvodex.scheduler;

import com.belvodex.ipb.base.annotations.CanInvoke;

/**
 * Implemented by jobs that can be asked to stop while they run.
 */
@CanInvoke
public interface InterruptableSchedulerJob {

    /**
     * Stops job execution
     * @throws UnableToInterruptJobException Can be thrown from within of an implementation to signal that jon cannot be stop right now.
     */
    void interrupt() throws UnableToInterruptJobException;
    
}
