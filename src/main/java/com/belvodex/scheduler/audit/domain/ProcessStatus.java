/*
 * Four process states whose toString gives a capitalized display label instead of the constant
 * name.
 */
package com.belvodex.scheduler.audit.domain;

import com.belvodex.ipb.base.annotations.CanInvoke;

@CanInvoke
public enum ProcessStatus {

	STARTED("Started"), COMPLETED("Completed"), FAILED("Failed"), ABORTED("Aborted");
	
	String status;

	ProcessStatus(String status) {
		this.status = status;
	}
	
	@Override
	public String toString() {
		return status;
	}

}
