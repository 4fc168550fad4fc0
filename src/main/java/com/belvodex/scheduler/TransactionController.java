package com.belvodex.scheduler;

import com.belvodex.ipb.base.annotations.CanInvoke;

/**
 * Marker interface for scheduled job implementations with greater control over transactions
 */
@CanInvoke
public interface TransactionController {

}
