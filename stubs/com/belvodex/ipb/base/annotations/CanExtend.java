/*
 * Stand-in for the platform module com.belvodex.ipb.base, which no registry serves: only what
 * the scheduler library uses.
 */
package com.belvodex.ipb.base.annotations;

public @interface CanExtend {

}
