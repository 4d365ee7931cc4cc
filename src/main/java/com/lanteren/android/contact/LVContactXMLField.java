/*
 * Maps one field element of the contact form XML: optional id and dependId attributes, a label,
 * and a possibleValues list. getValuesToStringArray turns that list into labels for spinner
 * adapters and keeps the list order, so array index i matches values.get(i).
 */
package com.lanteren.android.contact;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="field")
public class LVContactXMLField {

	@Attribute(required=false)		private String id;
	/**
	 * Holds the value of another field that this one belongs to; getSubject2 compares it with the
	 * chosen subject1 value.
	 */
	@Attribute(required=false)		private String dependId;
	@Element(required=false)		private String label;
	@ElementList(required=false, name="possibleValues", entry="possibleValue")
	private List<LVContactXMLValue> values;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public List<LVContactXMLValue> getValues() {
		return values;
	}
	public void setValues(List<LVContactXMLValue> values) {
		this.values = values;
	}

	public String getDependId() {
		return dependId;
	}

	public void setDependId(String dependId) {
		this.dependId = dependId;
	}
	
	/**
	 * Returns null, not an empty array, when the list is absent or empty.
	 */
	public String[] getValuesToStringArray()
	{
		String[] str_values = null;
		
		if( values != null && values.size() > 0 )
		{
			str_values = new String[values.size()];
			
			for( int i = 0; i < values.size(); i++ )
			{
				LVContactXMLValue xmlvalue = values.get(i);
				str_values[i] = xmlvalue.getLabel();
			}
		}
		
		return str_values;
	}
}
