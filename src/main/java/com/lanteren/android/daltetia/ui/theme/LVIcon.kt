/*
 * Gathers the kit's icons in one object so components name an icon instead of a drawable resource.
 * Each property holds one R.drawable id, and @DrawableRes lets lint flag other ids passed where
 * these are expected. Most properties share their drawable's name after the ic_lv_ prefix, but
 * several do not, so when replacing an icon, search by property name rather than file name.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.annotation.DrawableRes
import com.lanteren.android.daltetia.R

/**
 * Icon set of the design kit: each name gives the drawable the components draw for it.
 */
object LVIcon {
    @DrawableRes val add: Int = R.drawable.ic_lv_add
    @DrawableRes val address: Int = R.drawable.ic_lv_address
    @DrawableRes val application: Int = R.drawable.ic_lv_application
    @DrawableRes val ar: Int = R.drawable.ic_lv_ar
    /**
     * bell and bellFilled start the plain and Filled pairs that checkRound, crossRound, error,
     * thumb and wishlist repeat; locatorFilled has no plain partner.
     */
    @DrawableRes val bell: Int = R.drawable.ic_lv_bell
    @DrawableRes val bellFilled: Int = R.drawable.ic_lv_bell_filled
    @DrawableRes val blossom: Int = R.drawable.ic_lv_blossom
    @DrawableRes val calendar: Int = R.drawable.ic_lv_calendar
    @DrawableRes val camera: Int = R.drawable.ic_lv_camera
    /**
     * The drawable name carries words, my_care_services, that the property drops.
     */
    @DrawableRes val careService: Int = R.drawable.ic_lv_my_care_services
    @DrawableRes val cart: Int = R.drawable.ic_lv_cart
    @DrawableRes val check: Int = R.drawable.ic_lv_check
    @DrawableRes val checkRound: Int = R.drawable.ic_lv_check_round
    @DrawableRes val checkRoundFilled: Int = R.drawable.ic_lv_check_round_filled
    @DrawableRes val chevronDown: Int = R.drawable.ic_lv_chevron_down
    /**
     * Left and right map to the backward and forward drawables, not to files named left and right.
     */
    @DrawableRes val chevronLeft: Int = R.drawable.ic_lv_chevron_backward
    @DrawableRes val chevronRight: Int = R.drawable.ic_lv_chevron_forward
    @DrawableRes val chevronUp: Int = R.drawable.ic_lv_chevron_up
    @DrawableRes val clear: Int = R.drawable.ic_lv_clear
    @DrawableRes val close: Int = R.drawable.ic_lv_close
    @DrawableRes val connectedProducts: Int = R.drawable.ic_lv_connected_products
    @DrawableRes val consentsCalendar: Int = R.drawable.ic_lv_consents_calendar
    @DrawableRes val consentsCart: Int = R.drawable.ic_lv_consents_cart
    @DrawableRes val consentsPhone: Int = R.drawable.ic_lv_consents_phone
    @DrawableRes val consentsUser: Int = R.drawable.ic_lv_consents_user
    /**
     * The chat entries use the chat drawables: Unread takes the badged one and UnreadInvert the
     * inverted badged one.
     */
    @DrawableRes val contactChat: Int = R.drawable.ic_lv_chat
    @DrawableRes val contactChatUnread: Int = R.drawable.ic_lv_chat_badge
    @DrawableRes val contactChatUnreadInvert: Int = R.drawable.ic_lv_chat_invert_badge
    @DrawableRes val crossRound: Int = R.drawable.ic_lv_cross_round
    @DrawableRes val crossRoundFilled: Int = R.drawable.ic_lv_cross_round_filled
    @DrawableRes val customization: Int = R.drawable.ic_lv_customization
    @DrawableRes val diamond: Int = R.drawable.ic_lv_diamond
    @DrawableRes val download: Int = R.drawable.ic_lv_download
    @DrawableRes val error: Int = R.drawable.ic_lv_error
    @DrawableRes val errorFilled: Int = R.drawable.ic_lv_error_filled
    @DrawableRes val exchange: Int = R.drawable.ic_lv_exchange
    @DrawableRes val eyeHide: Int = R.drawable.ic_lv_eye_hide
    @DrawableRes val eyeShow: Int = R.drawable.ic_lv_eye_show
    @DrawableRes val filters: Int = R.drawable.ic_lv_filters
    @DrawableRes val flower: Int = R.drawable.ic_lv_flower
    @DrawableRes val flowerDiamond: Int = R.drawable.ic_lv_flower_diamond
    @DrawableRes val forward: Int = R.drawable.ic_lv_forward
    @DrawableRes val google: Int = R.drawable.ic_lv_google
    /**
     * Maps to the information drawable.
     */
    @DrawableRes val info: Int = R.drawable.ic_lv_information
    @DrawableRes val locatorFilled: Int = R.drawable.ic_lv_locator_filled
    @DrawableRes val lock: Int = R.drawable.ic_lv_lock
    /**
     * Orders uses the package drawable.
     */
    @DrawableRes val orders: Int = R.drawable.ic_lv_package
    @DrawableRes val pause: Int = R.drawable.ic_lv_pause
    @DrawableRes val pauseRounded: Int = R.drawable.ic_lv_pause_rounded
    /**
     * Payment uses the credit card drawable.
     */
    @DrawableRes val payment: Int = R.drawable.ic_lv_credit_card
    /**
     * Pen uses the pencil drawable.
     */
    @DrawableRes val pen: Int = R.drawable.ic_lv_pencil
    @DrawableRes val phone: Int = R.drawable.ic_lv_phone
    @DrawableRes val play: Int = R.drawable.ic_lv_play
    /**
     * playRounded maps to play_filled while pauseRounded maps to pause_rounded, so the two rounded
     * icons do not share a drawable naming pattern.
     */
    @DrawableRes val playRounded: Int = R.drawable.ic_lv_play_filled
    @DrawableRes val qrCode: Int = R.drawable.ic_lv_qrcode
    @DrawableRes val question: Int = R.drawable.ic_lv_question
    @DrawableRes val redo: Int = R.drawable.ic_lv_redo
    @DrawableRes val remove: Int = R.drawable.ic_lv_remove
    @DrawableRes val search: Int = R.drawable.ic_lv_search
    /**
     * Settings uses the gear drawable.
     */
    @DrawableRes val settings: Int = R.drawable.ic_lv_gear
    @DrawableRes val share: Int = R.drawable.ic_lv_share
    @DrawableRes val sort: Int = R.drawable.ic_lv_sort
    /**
     * soundMute and soundUnMute are separate drawables, one per state.
     */
    @DrawableRes val soundMute: Int = R.drawable.ic_lv_sound_mute
    @DrawableRes val soundUnMute: Int = R.drawable.ic_lv_sound_un_mute
    @DrawableRes val thumb: Int = R.drawable.ic_lv_thumb
    @DrawableRes val thumbFilled: Int = R.drawable.ic_lv_thumb_filled
    @DrawableRes val trash: Int = R.drawable.ic_lv_trash
    @DrawableRes val user: Int = R.drawable.ic_lv_user
    @DrawableRes val wishlist: Int = R.drawable.ic_lv_wishlist
    @DrawableRes val wishlistFilled: Int = R.drawable.ic_lv_wishlist_filled
    /**
     * From here the list leaves alphabetical order, so check these last entries before adding an
     * icon that may already exist.
     */
    @DrawableRes val whatsapp: Int = R.drawable.ic_lv_whatsapp
    @DrawableRes val kakaoTalk: Int = R.drawable.ic_lv_kakaotalk
    @DrawableRes val smartphone: Int = R.drawable.ic_lv_smartphone
    /**
     * Email uses the mail drawable.
     */
    @DrawableRes val email: Int = R.drawable.ic_lv_mail
}
