package com.lanteren.foundation.resources.phrase

/**
 * Re-exposes plural resource ids from this module's R under a stable object, so callers reference
 * CoreR.plurals instead of the generated R class directly.
 */
object CoreR {
    /**
     * Each entry is an Int resource id to pass to a plurals lookup with a quantity; the value is
     * an id, never the rendered text.
     */
    object plurals {
        val order_list_other_articles: Int =
            R.plurals.order_list_other_articles
        val orders_history_header: Int = R.plurals.orders_history_header
        /**
         * Kept alongside orders_history_header as a separate id; both must exist in the plurals
         * resources or this file fails to compile.
         */
        val orders_history_header_fix: Int =
            R.plurals.orders_history_header_fix
        val orders_ongoing_header: Int = R.plurals.orders_ongoing_header
        val welcome_page_orders_ongoing: Int =
            R.plurals.welcome_page_orders_ongoing
        val header_search_result_number_message: Int =
            R.plurals.header_search_result_number_message
        val search_results_number_message: Int =
            R.plurals.search_results_number_message
        val product_list_item_number_count: Int =
            R.plurals.product_list_item_number_count
        val alt_number_of_products: Int = R.plurals.alt_number_of_products
        val alt_header_list: Int = R.plurals.alt_header_list
        val return_an_order_number_of_items: Int =
            R.plurals.return_an_order_number_of_items
        val return_an_order_review_title: Int =
            R.plurals.return_an_order_review_title
        val my_orders_number_of_products: Int =
            R.plurals.my_orders_number_of_products
        val look_detail_title: Int = R.plurals.look_detail_title
        val multiple_add_to_cart_success_message: Int =
            R.plurals.multiple_add_to_cart_success_message
        val welcome_page_certificate: Int =
            R.plurals.welcome_page_certificate
        val welcome_page_distant_repairs: Int =
            R.plurals.welcome_page_distant_repairs
        val welcome_page_appointments: Int =
            R.plurals.welcome_page_appointments
        val dr_ongoing_header: Int = R.plurals.dr_ongoing_header
        val dr_history_header: Int = R.plurals.dr_history_header
        val osa_ongoing_header: Int = R.plurals.osa_ongoing_header
        val osa_history_header: Int = R.plurals.osa_history_header
        val osa_mylv_ongoing_title: Int =
            R.plurals.osa_mylv_ongoing_title
        val content_description_cart: Int =
            R.plurals.content_description_cart
        /**
         * Two separate ids for the same section title, one for pluralization and one for the
         * count; they are not interchangeable.
         */
        val dr_repairs_section_ongoing_title_pluralization: Int =
            R.plurals.dr_repairs_section_ongoing_title_pluralization
        val dr_repairs_section_ongoing_title_count: Int =
            R.plurals.dr_repairs_section_ongoing_title_count
        val orders_subtitle_ongoing_history_orders: Int =
            R.plurals.orders_subtitle_ongoing_history_orders
        val catalogue_filters_show_results: Int =
            R.plurals.catalogue_filters_show_results
        val shade_finder_recommendation_title: Int =
            R.plurals.shade_finder_recommendation_title
        val alt_cart_number_of_products: Int =
            R.plurals.alt_cart_number_of_products
        val store_mode_number_of_items: Int =
            R.plurals.store_mode_number_of_items
        val alt_colors_available: Int = R.plurals.alt_colors_available
        /**
         * Adding an entry here requires a matching plurals resource with the same name, otherwise
         * R.plurals has no such field.
         */
        val dmsn_certificates_step1_field_limitation: Int =
            R.plurals.dmsn_certificates_step1_field_limitation
    }
}
