package com.lanteren.android.contact;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One possible value of a form field parsed from XML: the value sent (its attribute) and the label
 * shown (its element), as a field has them. Either may be null.
 */
@Root(name="possibleValue")
public class LVContactXMLValue {

	@Attribute(required=false)		private String value;
	@Element(required=false)		private String label;

	public String getValue() {
		return value;
	}
	public String getLabel() {
		return label;
	}
}
