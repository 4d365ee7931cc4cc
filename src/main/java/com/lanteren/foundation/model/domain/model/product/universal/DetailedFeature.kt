/*
 * Describes how a product's detailed features are presented: no features, a single text, or a text
 * with a list of titled descriptions illustrated by image sections. Because DetailedFeature is
 * sealed, a when over it can cover None, Single and Multiple exhaustively. The nested Describable
 * interface lets callers read the detail text from Single or Multiple alike. DescriptionDetail and
 * ProductDetailSection are content holders used inside Multiple, not DetailedFeature cases
 * themselves. Every class compares by content.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.common.AssetImage

sealed interface DetailedFeature {
    /**
     * Implemented by Single, where detail is never null, and by Multiple, where it may be null.
     */
    sealed interface Describable {
        val detail: String?
    }

    /**
     * Declared as a data object, so it gets a generated toString that prints None and needs no
     * hand-written equality.
     */
    data object None : DetailedFeature

    /**
     * A titled description with its image sections. It is compared by content, so a Multiple's
     * features list compares element by element.
     */
    class DescriptionDetail(
        val title: String,
        val description: String,
        val sections: List<ProductDetailSection>,
    ) {
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + sections.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DescriptionDetail) return false
            if (this.title != other.title) return false
            if (this.description != other.description) return false
            if (this.sections != other.sections) return false
            return true
        }

        override fun toString(): String {
            return "DescriptionDetail(" +
                "title=$title, " +
                "description=$description, " +
                "sections=$sections" +
                ")"
        }
    }

    class Single(override val detail: String) : DetailedFeature, Describable {
        override fun hashCode(): Int {
            return detail.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Single) return false
            if (this.detail != other.detail) return false
            return true
        }

        override fun toString(): String {
            return "Single(" +
                "detail=$detail" +
                ")"
        }
    }

    /**
     * Unlike Single, the shared detail may be null. In that case the hash starts from 0 before the
     * features list is folded in.
     */
    class Multiple(
        override val detail: String?,
        val features: List<DescriptionDetail>
    ) : DetailedFeature, Describable {
        override fun hashCode(): Int {
            var result = detail?.hashCode() ?: 0
            result = 31 * result + features.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Multiple) return false
            if (this.detail != other.detail) return false
            if (this.features != other.features) return false
            return true
        }

        override fun toString(): String {
            return "Multiple(" +
                "detail=$detail, " +
                "features=$features"+
                ")"
        }
    }

    /**
     * Pairs a block of text with a required image, and both parts take part in equality and
     * hashing.
     */
    class ProductDetailSection(
        val text: String,
        val image: AssetImage,
    ) {
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductDetailSection) return false
            if (this.text != other.text) return false
            if (this.image != other.image) return false
            return true
        }

        override fun toString(): String {
            return "ProductDetailSection(text=$text, image=$image)"
        }
    }
}
