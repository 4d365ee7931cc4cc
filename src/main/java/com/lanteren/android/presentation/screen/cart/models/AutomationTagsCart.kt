/*
 * Builds string keys for the cart's gifting and sample cards. There is one image key per card
 * type, and text keys per card type and text kind.
 */
package com.lanteren.android.presentation.screen.cart.models

object AutomationTagsCart {
    enum class CardType {
        PACKAGING,
        GIFT_MESSAGE,
        SHOPPING_BAG,
        SAMPLE,
    }

    object Image {
        /**
         * For example, PACKAGING gives cart_artOfGiftingPackaging_image. This type-to-name mapping
         * repeats the one in textKey, so both must change together.
         */
        fun imageKey(type: CardType) =
            "cart_${
                when (type) {
                    CardType.PACKAGING -> "artOfGiftingPackaging"
                    CardType.GIFT_MESSAGE -> "artOfGiftingGiftMessage"
                    CardType.SHOPPING_BAG -> "artOfGiftingShoppingBag"
                    CardType.SAMPLE -> "sample"
                }
            }_image"
    }

    object Text {
        enum class TextType {
            TITLE,
            DESCRIPTION,
        }

        fun textKey(
            type: CardType,
            textType: TextType
        ): String {
            val typeStr = when (type) {
                CardType.PACKAGING -> "artOfGiftingPackaging"
                CardType.GIFT_MESSAGE -> "artOfGiftingGiftMessage"
                CardType.SHOPPING_BAG -> "artOfGiftingShoppingBag"
                CardType.SAMPLE -> "sample"
            }
            val textTypeStr = when (textType) {
                TextType.TITLE -> "Title"
                TextType.DESCRIPTION -> "Description"
            }
            // The shopping bag card has a single text key whatever the text kind. TITLE and
            // DESCRIPTION both give cart_artOfGiftingShoppingBag_text, while SAMPLE with TITLE
            // gives cart_sampleTitle_text.
            val suffix = if (type == CardType.SHOPPING_BAG) "" else textTypeStr

            return "cart_${typeStr}${suffix}_text"
        }
    }
}
