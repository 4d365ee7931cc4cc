/*
 * Holds the int constants that identify Android plurals resources for the phrase package, one
 * field per entry. Callers look entries up by these values rather than by name. Every field is
 * static final with a constant initializer, so Java inlines the value into each class that reads
 * it at compile time. A changed value here reaches those callers only after they are recompiled.
 */
package com.lanteren.foundation.resources.phrase;

/**
 * Declared abstract and given no constructors or methods, so it cannot be instantiated directly
 * and serves only as a holder for the static fields below.
 */
public abstract class R$plurals {
  public static final int alt_cart_number_of_products = 2131886080;

  public static final int alt_colors_available = 2131886081;

  public static final int alt_header_list = 2131886082;

  public static final int alt_number_of_products = 2131886083;

  public static final int catalogue_filters_show_results = 2131886084;

  public static final int content_description_cart = 2131886085;

  public static final int dmsn_certificates_step1_field_limitation = 2131886086;

  public static final int dr_history_header = 2131886087;

  public static final int dr_ongoing_header = 2131886088;

  public static final int dr_repairs_section_ongoing_title_count = 2131886089;

  public static final int dr_repairs_section_ongoing_title_pluralization = 2131886090;

  /**
   * Values rise with field order but are not contiguous: this one follows ...090 directly, so a
   * field's number cannot be worked out from its position.
   */
  public static final int header_search_result_number_message = 2131886093;

  public static final int look_detail_title = 2131886094;

  /**
   * Another gap, from ...094 to ...096, so neighbouring fields need not differ by one.
   */
  public static final int multiple_add_to_cart_success_message = 2131886096;

  public static final int my_orders_number_of_products = 2131886097;

  public static final int order_list_other_articles = 2131886098;

  public static final int orders_history_header = 2131886099;

  /**
   * A value distinct from orders_history_header, so the two fields select separate plural entries.
   */
  public static final int orders_history_header_fix = 2131886100;

  public static final int orders_ongoing_header = 2131886101;

  public static final int orders_subtitle_ongoing_history_orders = 2131886102;

  public static final int osa_history_header = 2131886103;

  public static final int osa_mylv_ongoing_title = 2131886104;

  public static final int osa_ongoing_header = 2131886105;

  public static final int product_list_item_number_count = 2131886106;

  public static final int return_an_order_number_of_items = 2131886107;

  public static final int return_an_order_review_title = 2131886108;

  public static final int search_results_number_message = 2131886109;

  public static final int shade_finder_recommendation_title = 2131886110;

  public static final int store_mode_number_of_items = 2131886111;

  public static final int welcome_page_appointments = 2131886112;

  public static final int welcome_page_certificate = 2131886113;

  public static final int welcome_page_distant_repairs = 2131886114;

  public static final int welcome_page_orders_ongoing = 2131886115;
}
