/*
 * Logging contract given to each job run: plain messages at three levels, the same three levels
 * with an object id and detail map, and one JobSummary record per run.
 */
package com.belvodex.scheduler.audit;

import com.belvodex.ipb.base.annotations.CanInvoke;
import com.belvodex.scheduler.audit.domain.JobSummary;

import java.util.Map;

/**
 * Provides service for logging valuable performance/execution info of the job.
 */
@CanInvoke
public interface Auditor {

	void debug(String message);
	
	void info( String message );
	
	void error( String message );
	
	void debug(String message, String objectId, Map<String, Object> detailsMap);
	
	void info( String message, String objectId, Map<String, Object> detailsMap );
	
	void error( String message, String objectId, Map<String, Object> detailsMap );

	void summary(JobSummary jobSummary);

}
