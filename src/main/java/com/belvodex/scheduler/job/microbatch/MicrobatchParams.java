/*
 * Reads the job's UI parameter string from the context map and turns it into three long settings,
 * exposed through getters. The string is split on commas or whitespace into name=value pairs,
 * whose names are matched case-insensitively against the enum's names. Any error is logged rather
 * than thrown, so settings parsed before the error are kept and the rest keep their defaults.
 */
package com.belvodex.scheduler.job.microbatch;

import com.belvodex.ipb.base.annotations.CanInvoke;
import com.belvodex.scheduler.ScheduledJobConstants;

import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@CanInvoke
public class MicrobatchParams {
	
	private Logger log = LoggerFactory.getLogger(MicrobatchParams.class);

	@CanInvoke
	public enum params {
		BURSTRATE("burstRate"), BURSTDELAY("burstDelay"), MAXTASKS("maxTasks");
		public String name;
		params(String name) { this.name = name; }
		public String getName() { return name; }
	}

	/**
	 * Defaults when a parameter is absent: Long.MAX_VALUE for rate and task count, zero for delay.
	 */
	private long burstRate = Long.MAX_VALUE;
	private long burstDelay = 0L;
	private long maxTasks = Long.MAX_VALUE;

	public MicrobatchParams(Map context) {
		String uiParams = (String)context.get(ScheduledJobConstants.JOB_UI_PARAMS);
		if (StringUtils.isNotEmpty(uiParams)) {
			try {
		        Pattern pattern = Pattern.compile("[,\\s]+");
		        String[] pairs = pattern.split(uiParams);
		        for(String pair : pairs) {
			        Pattern p2 = Pattern.compile("[=\\s]");
			        String[] namevalue = p2.split(pair);
			        // For example, "maxTasks=5" yields two parts, while "maxTasks", "maxTasks=" or
			        // "a=b=c" do not and throw, which stops the loop.
			        if (namevalue.length!=2) {
			        	throw new IllegalArgumentException("Each parameter should be formed as follows: [name]=[value]");
			        }
			        String name = namevalue[0];
			        String value = namevalue[1];
					if (name.trim().equalsIgnoreCase(params.BURSTRATE.getName())) {
						// A non-numeric value makes parseLong throw NumberFormatException, which
						// the catch below handles.
						burstRate = Long.parseLong(value);
					}
					else if (name.trim().equalsIgnoreCase(params.BURSTDELAY.getName())) {
						burstDelay = Long.parseLong(value);
					}
					else if (name.trim().equalsIgnoreCase(params.MAXTASKS.getName())) {
						maxTasks = Long.parseLong(value);
					}
					else {
						log.warn("Invalid microbatch parameter: {}", name);
					}
		        }
			} catch (Exception e) {
				log.error("Unable to parse microbatch params from string: "+uiParams, e);
			}
		}
	}
	
	public long getBurstRate() {
		return burstRate;
	}
	
	public long getBurstDelay() {
		return burstDelay;
	}

	public long getMaxTasks() {
		return maxTasks;
	}
	
    @Override
    public String toString() {
    	return "MaxTasks: "+maxTasks+", BurtsRate: "+burstRate+", BurstDelay: "+burstDelay;
    }
	
}
