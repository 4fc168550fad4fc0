/*
 * Example: stands in for the scheduler host, which is not part of this library. It builds
 * jobParams, hands in an Auditor and an AuditMonitor, runs one job and may interrupt it.
 */
package com.belvodex.scheduler.example;

import com.belvodex.scheduler.ClusterSessionIdHolder;
import com.belvodex.scheduler.InterruptableSchedulerJob;
import com.belvodex.scheduler.JobResults;
import com.belvodex.scheduler.ScheduledJobConstants;
import com.belvodex.scheduler.SchedulerJob;
import com.belvodex.scheduler.SchedulerJobException;
import com.belvodex.scheduler.audit.domain.ProcessStatus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchedulerHost {

	public static void main(String[] args) throws Exception {
		String mode = args.length > 0 ? args[0] : "";
		// firstItem is the index of the first item. In items mode items start at 1. In tasks mode
		// the UI params sit at 1 and items start at 2. In interrupt mode MS sits at 1, the UI
		// params at 2, and items start at 3. An unknown mode gives -1.
		int firstItem = "items".equals(mode) ? 1 : "tasks".equals(mode) ? 2 : "interrupt".equals(mode) ? 3 : -1;
		// A mode with zero items passes: "tasks P" has length 2 and gives an empty item list.
		if (firstItem < 0 || args.length < firstItem) {
			System.err.println("usage: items ITEM... | tasks UI_PARAMS ITEM... | interrupt MS UI_PARAMS ITEM...");
			System.exit(2);
		}
		List<String> items = Arrays.asList(args).subList(firstItem, args.length);

		Map<String, Object> jobParams = new HashMap<>();
		// TasksJob hands tasks to TaskRunner under this instance UID, and the runner reports its
		// counts under the same key.
		jobParams.put(ScheduledJobConstants.JOB_INSTANCE_UID, ClusterSessionIdHolder.newSessionId());
		jobParams.put(ScheduledJobConstants.JOB_GROUP_UID, "example");
		TaskRunner runner = new TaskRunner();
		SchedulerJob job;
		if (firstItem == 1) {
			job = new ItemsJob(items);
		} else {
			// firstItem - 1 is the UI params slot in both task modes: index 1 for tasks, 2 for
			// interrupt.
			jobParams.put(ScheduledJobConstants.JOB_UI_PARAMS, args[firstItem - 1]);
			TasksJob tasksJob = new TasksJob(runner, items);
			// With the runner as audit monitor, the job reads the same counts its submitted tasks
			// update.
			tasksJob.setAuditMonitor(runner);
			job = tasksJob;
		}

		// The thread is built in every mode but started only in interrupt mode, where args[1] is
		// the delay in ms; the finally block interrupts its sleep if the run ends first.
		Thread interrupter = new Thread(() -> {
			try {
				Thread.sleep(Long.parseLong(args[1]));
				((InterruptableSchedulerJob) job).interrupt();
			} catch (InterruptedException e) {
				// the run ended first
			} catch (Exception e) {
				// Catches a non-numeric delay, a job that is not an InterruptableSchedulerJob, or
				// an UnableToInterruptJobException.
				System.err.println("Interrupt failed: " + e);
			}
		});
		if (firstItem == 3) {
			interrupter.start();
		}

		int exitCode = 0;
		System.out.println(ProcessStatus.STARTED);
		try {
			JobResults result = job.execute(jobParams, new PrintingAuditor());
			// Only JOB_INTERRUPTED prints ABORTED; any other returned result prints COMPLETED.
			System.out.println(JobResults.JOB_INTERRUPTED.equals(result) ? ProcessStatus.ABORTED : ProcessStatus.COMPLETED);
		} catch (SchedulerJobException e) {
			System.out.println(ProcessStatus.FAILED + ": " + e.getMessage());
			exitCode = 1;
		} finally {
			// Interrupting an unstarted thread has no effect.
			interrupter.interrupt();
			// shutdownNow interrupts any tasks still running.
			runner.shutdown();
		}
		System.exit(exitCode);
	}

}
