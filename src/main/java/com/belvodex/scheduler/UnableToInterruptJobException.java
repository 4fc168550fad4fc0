/*
 * Checked exception declared by interrupt(); it has only the no-message constructor.
 */
package com.belvodex.scheduler;

import com.belvodex.ipb.base.annotations.CanInvoke;

@CanInvoke
public class UnableToInterruptJobException extends Exception {

}
