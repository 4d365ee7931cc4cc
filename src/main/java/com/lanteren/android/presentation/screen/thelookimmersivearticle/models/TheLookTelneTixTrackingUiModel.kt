/*
 * Defines the tracking payloads for the immersive look article screen as a closed set of
 * subclasses, each carrying the keys for one kind of event. Every subclass hand-writes equals,
 * hashCode and toString over its own fields, which gives value semantics like a data class.
 * Equality requires the exact same subclass, so two events with identical keys but different types
 * never match. All fields are nullable strings except in ShopTheLookTelneTix, which holds a
 * non-null SkuIdUiModel.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Being sealed, a when over this type can list every subclass and needs no else branch.
 */
sealed class TheLookTelneTixTrackingUiModel {

    class LookScreenTelneTix(
        val articleKey: String?,
        val lookId: String?
    ) : TheLookTelneTixTrackingUiModel() {

        /**
         * The identity check returns early, then the type check rejects other subclasses, and only
         * then are fields compared; Kotlin's != is null-safe, so two null keys count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LookScreenTelneTix) return false

            if (articleKey != other.articleKey) return false
            if (lookId != other.lookId) return false

            return true
        }

        override fun hashCode(): Int {
            // A null field hashes to 0, so the result agrees with equals; for example, articleKey
            // null and lookId with hash h gives 31*0+h = h.
            var result = articleKey?.hashCode() ?: 0
            result = 31 * result + (lookId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // A null key is printed as the text null.
            return "LookScreenTelneTix(articleKey=$articleKey, lookId=$lookId)"
        }
    }

    /**
     * Shares its field shape with ExploreLookScreenTelneTix, but the type check in equals
     * keeps the two from ever comparing equal.
     */
    class LookGridScreenTelneTix(
        val articleKey: String?,
        val moduleKey: String?
    ) : TheLookTelneTixTrackingUiModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LookGridScreenTelneTix) return false

            if (articleKey != other.articleKey) return false
            if (moduleKey != other.moduleKey) return false

            return true
        }

        override fun hashCode(): Int {
            var result = articleKey?.hashCode() ?: 0
            result = 31 * result + (moduleKey?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "LookGridScreenTelneTix(articleKey=$articleKey, moduleKey=$moduleKey)"
        }
    }

    /**
     * Its hashCode formula matches LookGridScreenTelneTix, so equal keys in the two types give
     * equal hashes, yet equals still keeps them apart.
     */
    class ExploreLookScreenTelneTix(
        val articleKey: String?,
        val moduleKey: String?
    ) : TheLookTelneTixTrackingUiModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExploreLookScreenTelneTix) return false

            if (articleKey != other.articleKey) return false
            if (moduleKey != other.moduleKey) return false

            return true
        }

        override fun hashCode(): Int {
            var result = articleKey?.hashCode() ?: 0
            result = 31 * result + (moduleKey?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ExploreLookScreenTelneTix(articleKey=$articleKey, moduleKey=$moduleKey)"
        }
    }

    class ShopTheLookTelneTix(
        val lookId: SkuIdUiModel
    ) : TheLookTelneTixTrackingUiModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShopTheLookTelneTix) return false

            // Equality rests on SkuIdUiModel's own equals; because lookId is non-null, no null
            // branch is needed.
            return lookId == other.lookId
        }

        override fun hashCode(): Int {
            // It uses the same single field as equals, so objects that compare equal always share
            // a hash.
            return lookId.hashCode()
        }

        override fun toString(): String {
            return "ShopTheLookTelneTix(lookId=$lookId)"
        }
    }

    /**
     * It has the same fields as LookScreenTelneTix and ProductImageTelneTix, but the is-check
     * below makes each type equal only to its own kind.
     */
    class ShareLookTelneTix(
        val articleKey: String?,
        val lookId: String?
    ) : TheLookTelneTixTrackingUiModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShareLookTelneTix) return false

            if (articleKey != other.articleKey) return false
            if (lookId != other.lookId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = articleKey?.hashCode() ?: 0
            result = 31 * result + (lookId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ShareLookTelneTix(articleKey=$articleKey, lookId=$lookId)"
        }
    }

    class ProductImageTelneTix(
        val articleKey: String?,
        val lookId: String?
    ) : TheLookTelneTixTrackingUiModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductImageTelneTix) return false

            if (articleKey != other.articleKey) return false
            if (lookId != other.lookId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = articleKey?.hashCode() ?: 0
            result = 31 * result + (lookId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProductImageTelneTix(articleKey=$articleKey, lookId=$lookId)"
        }
    }

    /**
     * It carries only the article key, with no look or module identifier.
     */
    class BackEventTelneTix(
        val articleKey: String?
    ) : TheLookTelneTixTrackingUiModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BackEventTelneTix) return false

            if (articleKey != other.articleKey) return false

            return true
        }

        override fun hashCode(): Int {
            // With one field, the hash is that field's hash, or 0 when it is null.
            return articleKey?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "BackEventTelneTix(articleKey=$articleKey)"
        }
    }
}
