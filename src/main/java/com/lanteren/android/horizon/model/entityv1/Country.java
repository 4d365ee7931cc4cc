/*
 * Immutable country value holding a code, a name and a prefix. Equality and hashing use only the
 * code, while ordering sorts by name.
 */
package com.lanteren.android.horizon.model.entityv1;

import java.text.Collator;

public class Country implements Comparable<Country> {

	private final String code;
	private final String name;
	private final String prefix;

	public Country(final String code, final String name, final String prefix) {
		super();
		this.code = code;
		this.name = name;
		this.prefix = prefix;
	}

	@Override
	public int compareTo(final Country another) {
		// Collation keys from the default-locale Collator order names by that locale's rules
		// rather than by raw char values.
		return Collator.getInstance().getCollationKey(getName()).compareTo(Collator.getInstance().getCollationKey(another.getName()));
	}

	@Override
	public boolean equals(final Object o) {
		// A Country with code "FR" equals the String "FR", but "FR".equals(country) is false.
		if(o instanceof Country) {
			return ((Country)o).getCode().equals(code);
		}
		else if (o instanceof String) {
			return o.equals(code);
		}
		return false;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash = 31 * hash + (code != null ? code.hashCode() : 0);
		return hash;
	}

	@Override
	public String toString() {
		// Returns the prefix, so anything that prints a Country shows its prefix, not its name.
		return prefix;
	}
}
