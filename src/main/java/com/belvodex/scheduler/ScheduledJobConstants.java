/*
 * Key names for entries in the job parameter map. The job base classes read JOB_GROUP_UID and
 * JOB_INSTANCE_UID from that map.
 */
package com.belvodex.scheduler;

import com.belvodex.ipb.base.annotations.CanInvoke;

@CanInvoke
public class ScheduledJobConstants {
	
	public static final String JOB_UI_PARAMS = "JOB_UI_PARAMS";
	public static final String JOB_INSTANCE_UID = "JOB_INSTANCE_UID";
	public static final String JOB_GROUP_UID = "JOB_GROUP_UID";
	public static final String JOB_GROUP_NAME = "JOB_GROUP_NAME";
	public static final String JOB_NAME = "JOB_NAME";

}
