/*
 * Stand-in for the platform module com.belvodex.ipb.base, which no registry serves: only what
 * the scheduler library uses. Both base jobs extend it; none of its members is called.
 */
package com.belvodex.ipb.base.util;

public class EventPublisher {

}
