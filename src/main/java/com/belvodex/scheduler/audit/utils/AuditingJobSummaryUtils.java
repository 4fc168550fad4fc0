/*
 * Writes a job's outcome to an Auditor as a framed block of info lines. The block opens with a
 * "+++++" line and closes with a "-----" line, and it uses MessageFormat templates whose {0} slot
 * is the job name.
 */
package com.belvodex.scheduler.audit.utils;

import com.belvodex.ipb.base.annotations.CanInvoke;
import com.belvodex.scheduler.JobResults;
import com.belvodex.scheduler.audit.Auditor;

import java.text.MessageFormat;

@CanInvoke
public class AuditingJobSummaryUtils {

	private static final String BATCH_JOB_STARTED_MSG = "[{0}] +++++";
	private static final String BATCH_JOB_RESULT_MSG = "[{0}] Job processed {1}, Success: {2}, Error: {3}.";
	private static final String BATCH_JOB_SUCCESS_MSG = "[{0}] Job completed successfully (took {1} ms).";
	private static final String BATCH_JOB_INTERRUPTED_MSG = "[{0}] Job execution interrupted (took {1} ms).";
	private static final String BATCH_JOB_FAILED_MSG = "[{0}] Job execution failed (took {1} ms).";
	private static final String BATCH_JOB_ENDED_MSG = "[{0}] -----";
	
	/**
	 * MessageFormat formats the long arguments with the locale's number format, so an execTime of
	 * 12345 shows as 12,345 in an English locale.
	 */
	public static void logJobSummary( Auditor auditor, String jobName, JobResults result, long execTime,
			long successfulItemCount, long failedItemCount ) {
	    	auditor.info(MessageFormat.format(BATCH_JOB_STARTED_MSG, jobName));
			// Success and interruption also print item counts, with the total computed as
			// successful plus failed (for example, 7 and 2 print 9). Failure prints only the
			// elapsed time. Any other result, including JOB_RESULT_NA or null, prints just the two
			// frame lines.
			if (JobResults.JOB_SUCCESSFUL.equals(result)) {
				auditor.info(MessageFormat.format(BATCH_JOB_RESULT_MSG, jobName, successfulItemCount+failedItemCount,
						successfulItemCount,failedItemCount));
				auditor.info(MessageFormat.format(BATCH_JOB_SUCCESS_MSG, jobName, execTime));
			} else if (JobResults.JOB_INTERRUPTED.equals(result)) {
				auditor.info(MessageFormat.format(BATCH_JOB_RESULT_MSG, jobName, 
						successfulItemCount+failedItemCount, successfulItemCount,failedItemCount));
				auditor.info(MessageFormat.format(BATCH_JOB_INTERRUPTED_MSG, jobName, execTime));			
			} else if (JobResults.JOB_FAILED.equals(result)) {
				auditor.info(MessageFormat.format(BATCH_JOB_FAILED_MSG, jobName, execTime));
			}
			auditor.info(MessageFormat.format(BATCH_JOB_ENDED_MSG, jobName));
	
	}
}
