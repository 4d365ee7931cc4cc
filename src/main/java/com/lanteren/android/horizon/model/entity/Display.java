package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

import unnamed.JsonField;

/**
 * Per-locale text keyed by locale codes in the JSON. The keys must match exactly, including
 * "ja_JA" and "zh_CH", or the field stays null.
 */
class Display implements Serializable {
	
	/**
	 * "default" is a Java keyword, so the field is named _default and mapped explicitly.
	 */
	@JsonField(value = "default")
	private String _default;
	
	@JsonField(value = "de_DE")
	private String deDE;
	
	@JsonField(value = "es_ES")
	private String esES;
	
	@JsonField(value = "fr_CA")
	private String frCA;
	
	@JsonField(value = "fr_FR")
	private String frFR;
	
	@JsonField(value = "it_IT")
	private String itIT;
	
	@JsonField(value = "ja_JA")
	private String jaJA;
	
	@JsonField(value = "ko_KR")
	private String koKR;
	
	@JsonField(value = "pt_BR")
	private String ptBR;
	
	@JsonField(value = "pt_PT")
	private String ptPT;
	
	@JsonField(value = "ru_RU")
	private String ruRU;
	
	@JsonField(value = "zh_CH")
	private String zhCH;
	
	@JsonField(value = "zh_HK")
	private String zhHK;
	
	@JsonField(value = "zh_TW")
	private String zhTW;

	/**
	 * The locale getters are package-private. Only getDefault is public.
	 */
	String getDeDE() {
		return deDE;
	}

	public String getDefault() {
		return _default;
	}

	String getEsES() {
		return esES;
	}

	String getFrCA() {
		return frCA;
	}

	String getFrFR() {
		return frFR;
	}

	String getItIT() {
		return itIT;
	}

	String getJaJA() {
		return jaJA;
	}

	String getKoKR() {
		return koKR;
	}

	String getPtBR() {
		return ptBR;
	}

	String getPtPT() {
		return ptPT;
	}

	String getRuRU() {
		return ruRU;
	}

	String getZhCH() {
		return zhCH;
	}

	String getZhHK() {
		return zhHK;
	}

	String getZhTW() {
		return zhTW;
	}

}
