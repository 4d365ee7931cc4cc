/*
 * Response wrapping a list of PreviousNotificationsDTO, each with its own notification list.
 */
package com.lanteren.android.horizon.webservices.dto;

import java.util.ArrayList;

public class AllPreviousNotificationsDTO {
	public ArrayList<PreviousNotificationsDTO> notifications;
}
