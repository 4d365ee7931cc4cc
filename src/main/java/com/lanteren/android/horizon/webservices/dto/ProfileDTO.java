/*
 * Response wrapping a single user profile in a public field.
 */
package com.lanteren.android.horizon.webservices.dto;

import com.lanteren.android.horizon.model.entity.Profile;

public class ProfileDTO {
	public Profile profile;

}
