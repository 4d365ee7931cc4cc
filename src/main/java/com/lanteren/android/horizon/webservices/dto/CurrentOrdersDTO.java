/*
 * Response whose field MyOrdersPurchase, named like its element type, holds the current orders.
 */
package com.lanteren.android.horizon.webservices.dto;

import com.lanteren.android.horizon.model.entity.MyOrdersPurchase;

import java.util.ArrayList;

public class CurrentOrdersDTO {

	public ArrayList<MyOrdersPurchase> MyOrdersPurchase;
	
}
