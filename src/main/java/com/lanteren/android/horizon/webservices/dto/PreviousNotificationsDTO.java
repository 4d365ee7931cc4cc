/*
 * Response with a success flag and the list of earlier notification events.
 */
package com.lanteren.android.horizon.webservices.dto;

import com.lanteren.android.horizon.webservices.objects.NotificationEvent;

import java.util.ArrayList;

public class PreviousNotificationsDTO {
	
	
	public boolean success;
	public ArrayList<NotificationEvent> notifications;
	
}
