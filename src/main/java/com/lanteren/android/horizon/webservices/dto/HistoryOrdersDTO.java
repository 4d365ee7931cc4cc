/*
 * Response holding past orders in the field MyOrdersHistory, each one a MyOrdersPurchase.
 */
package com.lanteren.android.horizon.webservices.dto;

import com.lanteren.android.horizon.model.entity.MyOrdersPurchase;

import java.util.ArrayList;

public class HistoryOrdersDTO {

	public ArrayList<MyOrdersPurchase> MyOrdersHistory;
	
}
