/*
 * The root Jackson bean for the sync payload, holding the asset list, the home section tree and a
 * version string. The convenience getters walk section_home, section_connected_object and
 * section_promise12 in turn, so each must be present or a NullPointerException is thrown.
 */
package com.lanteren.android.watch.data;

import com.lanteren.android.watch.Tutorial;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonPropertyOrder({ "assets", "section_home", "version" })
@JsonSerialize
public class WatchSync implements Serializable {

	@JsonProperty("assets")
	private List<String> assets;
	@JsonProperty("section_home")
	private SectionHome section_home;
	@JsonProperty("version")
	private String version;

	@JsonProperty("assets")
	public List<String> getAssets() {
		return assets;
	}

	public SectionPromise12 getPromise12Section() {
		return this.getSection_home().getSection_connected_object()
				.getSection_promise12();
	}

	@JsonProperty("section_home")
	public SectionHome getSection_home() {
		return section_home;
	}

	public Tutorial getTutorial(int sectionIndex, String tutorialID) {
		// A sectionIndex outside the tutorial list throws IndexOutOfBoundsException. Within range,
		// items are checked in order: with items a, b, b and tutorialID b, the first b is
		// returned.
		for (Tutorial tm : getTutorialSection().get(sectionIndex).getItems()) {
			if (tm.getIdentifier().equals(tutorialID)) {
				return tm;
			}
		}
		// Null means no item in the chosen group matched.
		return null;
	}

	public List<SectionTutorials> getTutorialSection() {
		return this.getSection_home().getSection_connected_object()
				.getSection_promise12().getSection_tutorials();
	}

	@JsonProperty("version")
	public String getVersion() {
		return version;
	}

	@JsonProperty("assets")
	public void setAssets(List<String> assets) {
		this.assets = assets;
	}

	@JsonProperty("version")
	public void setVersion(String version) {
		this.version = version;
	}

}
