/*
 * A fixed set of job outcome values, each wrapping a label string. Equality and hashing go by that
 * label, so a deserialized copy still equals the matching constant.
 */
package com.belvodex.scheduler;

import com.belvodex.ipb.base.annotations.CanInvoke;

import java.io.Serializable;

@CanInvoke
public class JobResults implements Serializable {
	
	private static final long serialVersionUID = 2L;
	
	public static final JobResults JOB_SUCCESSFUL = new JobResults("success");
	public static final JobResults JOB_FAILED = new JobResults("failed");
	public static final JobResults JOB_INTERRUPTED = new JobResults("interrupted");
	/**
	 * Its label is null, so toString returns null for this value.
	 */
	public static final JobResults JOB_RESULT_NA = new JobResults(null);
	
	private String result;

	private JobResults(String result) {
		this.result = result;
	}

	@Override
	public boolean equals(Object obj) {
		
		// The instanceof test already rejects null. A null label equals only another null label.
		if (!(obj instanceof JobResults) || obj==null) {
			return false;
		}
		
		JobResults objResult = (JobResults) obj;
		
		if (result==null && objResult.result==null) {
			return true;
		} else if (result!=null && objResult.result!=null) {
			return result.equals(objResult.result);
		} else {
			return false;
		}
		
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int hashCode = 1;
		hashCode = prime * hashCode + ((result == null) ? 0 : result.hashCode());
		return hashCode;
	}

	public String toString() {
		return this.result;
	}
	
}
