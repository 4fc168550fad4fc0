/*
 * Example: the scheduler host's Auditor, which prints each call to standard output.
 */
package com.belvodex.scheduler.example;

import com.belvodex.scheduler.audit.Auditor;
import com.belvodex.scheduler.audit.domain.JobSummary;

import java.util.Map;

/**
 * Every level goes through print, one line per call on standard output. The one-argument overloads
 * pass null object id and details, so those parts are left out.
 */
public class PrintingAuditor implements Auditor {

	public void debug(String message) {
		debug(message, null, null);
	}

	public void info(String message) {
		info(message, null, null);
	}

	public void error(String message) {
		error(message, null, null);
	}

	public void debug(String message, String objectId, Map<String, Object> detailsMap) {
		print("DEBUG", message, objectId, detailsMap);
	}

	public void info(String message, String objectId, Map<String, Object> detailsMap) {
		print("INFO", message, objectId, detailsMap);
	}

	public void error(String message, String objectId, Map<String, Object> detailsMap) {
		print("ERROR", message, objectId, detailsMap);
	}

	/**
	 * Puts the summary's name, group, result and counts on one line; jobSummary must not be null.
	 */
	public void summary(JobSummary jobSummary) {
		System.out.println("SUMMARY job=" + jobSummary.getJobName() + " group=" + jobSummary.getJobGroupId()
				+ " result=" + jobSummary.getExecutionResult() + " total=" + jobSummary.getTotalProcessed()
				+ " succeeded=" + jobSummary.getNumSucceeded() + " failed=" + jobSummary.getNumFailed());
	}

	/**
	 * Optional parts appear only when non-null: ERROR, "Item is not a whole number", "x", null
	 * prints "ERROR Item is not a whole number [x]". The details map prints through its own
	 * toString.
	 */
	private void print(String level, String message, String objectId, Map<String, Object> detailsMap) {
		System.out.println(level + " " + message + (objectId == null ? "" : " [" + objectId + "]")
				+ (detailsMap == null ? "" : " " + detailsMap));
	}

}
