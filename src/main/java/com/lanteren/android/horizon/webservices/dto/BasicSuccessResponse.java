/*
 * Response carrying only a success flag, which is false until set.
 */
package com.lanteren.android.horizon.webservices.dto;

public class BasicSuccessResponse {
	public boolean success;
}
