/*
 * JPA entity mapped to table JOBSUMMARY that holds one job run's name, group id, start and end
 * times, outcome label and item counts. The outcome is kept twice: as a JobResults value that is
 * not persisted, and as its string form in the RESULT column. setResult keeps the two in step,
 * while setExecutionResult changes only the string.
 */
package com.belvodex.scheduler.audit.domain;

import com.belvodex.ipb.base.annotations.CanInvoke;
import com.belvodex.ipb.base.datatypes.BaseEntity;
import com.belvodex.scheduler.JobResults;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Implementation of a DTO summarizing job execution status
 *
 */
@Entity
@Table(name="JOBSUMMARY")
@CanInvoke
public class JobSummary extends BaseEntity {

	private static final long serialVersionUID = 1489566347775334495L;
	
	@Column(name="JOBNAME")
	String jobName;
	
	@Column(name="JOBGROUPID")
	String jobGroupId;
	
	@Column(name="RESULT")
	String executionResult;
	
	@Column(name="STARTED")
	Date started;
	
	@Column(name="ENDED")
	Date ended;
	
	/**
	 * BaseAuditingJob sets this to succeeded plus failed, while BaseAuditingTaskGenerationJob uses
	 * the task total reported by its monitor.
	 */
	@Column(name="TOTALITEMS")
	long totalProcessed;
	
	@Column(name="TOTALSUCCESS")
	long numSucceeded;
	
	@Column(name="TOTALFAIL")
	long numFailed;

	/**
	 * Not persistent, so it is not restored when the entity is loaded; only executionResult
	 * carries the outcome there.
	 */
	@Transient
	JobResults result;
	
	public JobResults getResult() {
		return result;
	}

	/**
	 * Takes the label from toString, so JOB_RESULT_NA leaves executionResult null, and a null
	 * argument throws NullPointerException.
	 */
	public void setResult(JobResults result) {
		this.result = result;
		this.executionResult = result.toString();
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public void setJobGroupId(String jobGroupId) {
		this.jobGroupId = jobGroupId;
	}

	public void setExecutionResult(String executionResult) {
		this.executionResult = executionResult;
	}

	public void setStarted(Date started) {
		this.started = started;
	}

	public void setEnded(Date ended) {
		this.ended = ended;
	}

	public void setTotalProcessed(long totalProcessed) {
		this.totalProcessed = totalProcessed;
	}

	public void setNumSucceeded(long numSucceeded) {
		this.numSucceeded = numSucceeded;
	}

	public void setNumFailed(long numFailed) {
		this.numFailed = numFailed;
	}

	public String getJobName() {
		return jobName;
	}

	public String getJobGroupId() {
		return jobGroupId;
	}

	public String getExecutionResult() {
		return executionResult;
	}

	public Date getStarted() {
		return started;
	}

	public Date getEnded() {
		return ended;
	}

	public long getTotalProcessed() {
		return totalProcessed;
	}

	public long getNumSucceeded() {
		return numSucceeded;
	}

	public long getNumFailed() {
		return numFailed;
	}
	
}
