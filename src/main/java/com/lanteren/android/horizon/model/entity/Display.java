/*
 * Holds one text in several locales, read by Gson from an object whose keys are locale codes plus
 * "default". getDefault is public while each locale getter is package-private, so only code in
 * this package picks a locale. Nothing falls back to the default: a getter returns null when its
 * key was absent.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

class Display implements Serializable {
	
	/**
	 * default is a Java keyword, so the field has another name and the annotation keeps the JSON
	 * key.
	 */
	@SerializedName(value = "default")
	private String _default;
	
	@SerializedName(value = "de_DE")
	private String deDE;
	
	@SerializedName(value = "es_ES")
	private String esES;
	
	@SerializedName(value = "fr_CA")
	private String frCA;
	
	@SerializedName(value = "fr_FR")
	private String frFR;
	
	@SerializedName(value = "it_IT")
	private String itIT;
	
	/**
	 * Keys are matched exactly as written, such as "ja_JA" and "zh_CH"; a locale sent in another
	 * form leaves its field null.
	 */
	@SerializedName(value = "ja_JA")
	private String jaJA;
	
	@SerializedName(value = "ko_KR")
	private String koKR;
	
	@SerializedName(value = "pt_BR")
	private String ptBR;
	
	@SerializedName(value = "pt_PT")
	private String ptPT;
	
	@SerializedName(value = "ru_RU")
	private String ruRU;
	
	@SerializedName(value = "zh_CH")
	private String zhCH;
	
	@SerializedName(value = "zh_HK")
	private String zhHK;
	
	@SerializedName(value = "zh_TW")
	private String zhTW;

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
