/*
 * Keeps every message it is given, in order, and drops object ids and details. It also keeps each
 * summary, so tests can check exact lines and summary fields after execute returns.
 */
package com.belvodex.scheduler.audit;

import com.belvodex.scheduler.audit.domain.JobSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test Auditor that keeps the messages and summaries it is given.
 */
public class RecordingAuditor implements Auditor {

	public final List<String> lines = new ArrayList<>();
	/**
	 * The base job tests find one summary here per execute call.
	 */
	public final List<JobSummary> summaries = new ArrayList<>();

	public void debug(String message) {
		lines.add(message);
	}

	public void info(String message) {
		lines.add(message);
	}

	public void error(String message) {
		lines.add(message);
	}

	public void debug(String message, String objectId, Map<String, Object> detailsMap) {
		lines.add(message);
	}

	public void info(String message, String objectId, Map<String, Object> detailsMap) {
		lines.add(message);
	}

	public void error(String message, String objectId, Map<String, Object> detailsMap) {
		lines.add(message);
	}

	public void summary(JobSummary jobSummary) {
		summaries.add(jobSummary);
	}

}
