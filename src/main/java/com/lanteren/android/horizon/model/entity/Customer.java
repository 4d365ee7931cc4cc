/*
 * Holds a customer profile: identity, contact details, registration data, a status flag and a list
 * of luggage entries. Gson maps the snake_case JSON keys to the fields through SerializedName.
 * Every field except initials and luggages is final and set once by the constructor. initials is
 * the only field the constructor does not take; it is filled by setInitials or from the "initials"
 * key.
 */
package com.lanteren.android.horizon.model.entity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Customer {
	
	private final int id;
	private final String title;
	@SerializedName(value = "first_name")
	private final String firstName;
	@SerializedName(value = "last_name")
	private final String lastName;
	@SerializedName(value = "initials")
	private String initials;
	private final String email;
	private final String language;
	@SerializedName(value = "phone_number")
	private final String phoneNumber;
	@SerializedName(value = "register_date")
	private final String registerDate;
	@SerializedName(value = "country_code")
	private final String countryCode;
	private final boolean status;
	private final String password;
	private List< com.lanteren.android.horizon.model.entityv1.Luggage> luggages;
	
	public Customer(int id, String title, String firstName, String lastName,
			String email, String language, String phoneNumber,
			String registerDate, String countryCode, boolean status,
			String password, List< com.lanteren.android.horizon.model.entityv1.Luggage> luggages) {

		// This empty list is replaced by the luggages argument a few steps below, so the object
		// ends up holding exactly the list passed in, null included.
		this.luggages = new ArrayList<>();

		this.id = id;
		this.title = title;
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.language = language;
		this.phoneNumber = phoneNumber;
		this.registerDate = registerDate;
		this.countryCode = countryCode;
		this.status = status;
		this.password = password;
		this.luggages = luggages;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public int getId() {
		return id;
	}

	public String getInitials() { return initials; }

	public void setInitials(String initials) { this.initials = initials; }

	public String getLanguage() {
		return language;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * Returns the list reference this object holds, so changes a caller makes to it are seen by
	 * every other holder of this customer.
	 */
	public List< com.lanteren.android.horizon.model.entityv1.Luggage> getLuggages() {
		return luggages;
	}

	public String getPassword() {
		return password;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public String getTitle() {
		return title;
	}

	public boolean isStatus() {
		return status;
	}
}
