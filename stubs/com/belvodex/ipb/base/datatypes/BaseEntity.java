/*
 * Stand-in for the platform module com.belvodex.ipb.base, which no registry serves: only what
 * the scheduler library uses. JobSummary extends it; it carries the entity's id.
 */
package com.belvodex.ipb.base.datatypes;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;

}
