/*
 * Guava Function returning a key for each input: type 0 reads a TemplateDescriptor's id, any other
 * type a TattooMaskData's guid, and inputs of another class throw ClassCastException.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.perfectlib.ph.database.ymk.tattooMask.TattooMaskData;
import com.google.common.base.Function;

public final class FieldExtractor implements Function {

	@Override
	public final Object apply(Object input) {
		switch (type) {
			case 0:
				return ((TemplateDescriptor) input).id;
			default:
				return ((TattooMaskData) input).guid;
		}
	}

	public final int type;

	public FieldExtractor(int type) {
		this.type = type;
	}
}
