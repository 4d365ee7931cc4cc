/*
 * Root form element of the contact XML, holding the field list. Three lookups return the labels of
 * the country field, the subject1 field, or the subject2 field tied to a given subject1 value.
 * Each lookup scans the fields in order, stops at the first match, and returns null when none
 * matches.
 */
package com.lanteren.android.contact;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="form")
public class LVContactXMLFieldset implements Parcelable {
	
	/**
	 * Ids that the lookups compare against each field's id attribute; LVContactActivity uses
	 * COUNTRY_ID and SUBJECT1_ID to find the matching value lists.
	 */
	public static final String COUNTRY_ID = "country.repositoryId";
	public static final String SUBJECT1_ID = "subject1";
	public static final String SUBJECT2_ID = "subject2";

	@ElementList(required=false, name="fields", entry="field")
	private List<LVContactXMLField> fields;

	public LVContactXMLFieldset() {
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<LVContactXMLFieldset> CREATOR
			= new Parcelable.Creator<LVContactXMLFieldset>() {
		public LVContactXMLFieldset createFromParcel(Parcel in) {
			return new LVContactXMLFieldset();
		}

		public LVContactXMLFieldset[] newArray(int size) {
			return new LVContactXMLFieldset[size];
		}
	};

	public List<LVContactXMLField> getFields() {
		return fields;
	}
	public void setFields(List<LVContactXMLField> fields) {
		this.fields = fields;
	}
	
	
	public String[] getCountries()
	{
		String[] values = null;
		
		// Requires a non-null field list in which every field has an id, because the loop reads
		// both without checks.
		for( LVContactXMLField field : fields )
		{
			if( field.getId().equals( COUNTRY_ID ) )
			{
				values = field.getValuesToStringArray();
				break;
			}
		}
		
		return values;
	}
	
	public String[] getSubject1()
	{
		String[] values = null;
		
		for( LVContactXMLField field : fields )
		{
			if( field.getId().equals( SUBJECT1_ID ) )
			{
				values = field.getValuesToStringArray();
				break;
			}
		}
		
		return values;
	}
	
	public String[] getSubject2(String dependId)
	{
		String[] values = null;
		
		for( LVContactXMLField field : fields )
		{
			// Picks the subject2 field whose dependId equals the selected subject1 value; for
			// example, dependId "order" matches the subject1 value "order". Every subject2 field
			// needs a dependId for this comparison.
			if(field.getId().equals(SUBJECT2_ID) && field.getDependId().equals(dependId) )
			{
				values = field.getValuesToStringArray();
				break;
			}
		}
		
		return values;
	}
}
