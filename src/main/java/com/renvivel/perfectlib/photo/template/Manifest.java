/*
 * Gson-mapped top-level record of a version string and a list of SkuGroup entries, empty by
 * default; EMPTY is one shared default instance.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class Manifest {
	private Manifest() {
		attr_version = "";
	}

	public final String attr_version;
	public final List<SkuGroup> skus = Collections.emptyList();

	public static final Manifest EMPTY = new Manifest();
}
