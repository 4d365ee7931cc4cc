/*
 * Maps an ArticleInfo's type to fixed tracking labels: an open tag and a close tag for each of six
 * types, and a path-style label from getTealiumTag. Each method starts from the empty string, so a
 * type that no case matches returns "" rather than null.
 */
package com.lanteren.android.tracking;

import com.lanteren.android.webservices.data.ArticleInfo;

public class ArticleInfoTagHelper {
	public static String getOpenTag(ArticleInfo info) {
		String tag = "";
		// A null info, or a null type from getType(), throws NullPointerException here instead of
		// returning the empty tag.
		switch (info.getType()) {
		case ProductCare:
			tag = "open_product_care";
			break;
		case ProductDetail:
			tag = "open_detailed_description";
			break;
		case Delivery:
			tag = "open_shipping_info";
			break;
		case Service:
			tag = "open_csc_info";
			break;
		case Payment:
			tag = "open_payment_info";
			break;
		case Exchange:
			tag = "open_return_info";
			break;
		}
		return tag;
	}

	public static String getCloseTag(ArticleInfo info) {
		String tag = "";
		switch (info.getType()) {
		case ProductCare:
			tag = "close_product_care";
			break;
		case ProductDetail:
			tag = "close_detailed_description";
			break;
		case Delivery:
			tag = "close_shipping_info";
			break;
		case Service:
			tag = "close_csc_info";
			break;
		case Payment:
			tag = "close_payment_info";
			break;
		case Exchange:
			tag = "close_return_info";
			break;
		}
		return tag;
	}

	public static String getTealiumTag(ArticleInfo info) {
		String tag = "";
		switch (info.getType()) {
		case ProductDetail:
			tag = "Details";
			break;
		case Delivery:
			tag = "ClientServices/Delivery";
			break;
		case Service:
			tag = "ClientServices/ClientServices";
			break;
		case Payment:
			tag = "ClientServices/Payment";
			break;
		case Exchange:
			tag = "ClientServices/ReturnsAndExchanges";
			break;
		// ProductCare gets no label here, unlike in the open and close methods, so it returns the
		// empty string.
		case ProductCare:
		default:
			break;
		}
		return tag;
	}
}
