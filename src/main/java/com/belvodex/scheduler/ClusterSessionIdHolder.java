/*
 * Builds a session id by joining the current local time, to the millisecond, a slash, and the
 * running JVM's runtime name from RuntimeMXBean.
 */
package com.belvodex.scheduler;

import com.belvodex.ipb.base.annotations.CanInvoke;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.text.SimpleDateFormat;
import java.util.Date;

@CanInvoke
public final class ClusterSessionIdHolder {

	public static String newSessionId() {
		RuntimeMXBean mBean = ManagementFactory.getRuntimeMXBean();
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())+"/"+mBean.getName();
	}
}
