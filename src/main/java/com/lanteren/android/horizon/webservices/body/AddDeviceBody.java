/*
 * Request body for registering a device. The constructor stores parameter id in pritatix_id and
 * token in push_token.
 */
package com.lanteren.android.horizon.webservices.body;

public class AddDeviceBody {
	final public String model;
	final public String pritatix_id;
	final public String push_token;
	final public String module_id;
	private final String locale;
	
	public AddDeviceBody(String model, String id, String token, String module_id, String locale) {
		this.model = model;
		this.pritatix_id = id;
		this.push_token = token;
		this.module_id = module_id;
		this.locale = locale;

	}

}
