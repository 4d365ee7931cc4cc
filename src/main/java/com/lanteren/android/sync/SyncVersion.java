/*
 * Jackson 1.x model of sync version data: a revision for the main sync and a revision plus URL
 * each for the p12 and cg syncs. Private fields are filled through their JsonProperty names, and
 * only getters are exposed, so instances are read-only to callers.
 */
package com.lanteren.android.sync;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonPropertyOrder({"revision","sync_url","p12_revision","p12_sync_url", "cg_revision", "cg_sync_url" })
@JsonSerialize
public class SyncVersion implements Serializable {

	// Fixed so Java serialization of instances stays compatible while the field layout is
	// unchanged.
	private static final long serialVersionUID = -1944501325935846210L;

	@JsonProperty("revision")
	private long revision;

	@JsonProperty("p12_revision")
	private long p12_revision;

	@JsonProperty("p12_sync_url")
	private String p12_sync_url;

	@JsonProperty("cg_revision")
	private long cg_revision;

	@JsonProperty("cg_sync_url")
	private String cg_sync_url;

	// Repeats the field's JSON name so the getter and the field map to the same property.
	@JsonProperty("cg_revision")
	public long getCg_revision() {
		return cg_revision;
	}

	@JsonProperty("cg_sync_url")
	public String getCg_sync_url() {
		return cg_sync_url;
	}

	@JsonProperty("p12_revision")
	public long getP12_revision() {
		return p12_revision;
	}

	@JsonProperty("p12_sync_url")
	public String getP12_sync_url() {
		return p12_sync_url;
	}

	@JsonProperty("revision")
	public long getRevision() {
		return revision;
	}

}
