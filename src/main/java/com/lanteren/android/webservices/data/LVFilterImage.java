/*
 * Holds an image's name and URL and compares two such pairs by value.
 */
package com.lanteren.android.webservices.data;

public class LVFilterImage {

	private String	mImageName;
	private String	mImageURL;

	public String getImageName()
	{
		return mImageName;
	}

	public void setImageName(String imageName)
	{
		this.mImageName = imageName;
	}

	public String getImageURL()
	{
		return mImageURL;
	}

	public void setImageURL(String imageURL)
	{
		this.mImageURL = imageURL;
	}

	/**
	 * Overloads rather than overrides Object.equals, and returns false whenever any of the four
	 * values is null.
	 */
	public boolean equals(LVFilterImage objet)
	{
		if (mImageName != null && mImageURL != null && objet.getImageName() != null && objet.getImageURL() != null) {
			return mImageName.equals(objet.getImageName()) &&  mImageURL.equals(objet.getImageURL());
		}
		
		return false;
	}

}
