/*
 * Models each kind of feed section as an immutable value that screens can compare, hash and print.
 * The sealed base fixes the set of kinds, and `id` is the only property every kind must expose.
 * Each kind writes its own equals, hashCode and toString. Equals checks every constructor field,
 * while hashCode folds fields with the usual 31 multiplier but takes only `geolocations` from
 * targeting. Three slide-based kinds offer a withSlides helper that rebuilds the section around a
 * new slide list.
 */
package com.lanteren.foundation.model.domain.model.feed

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

/**
 * Every shown subclass is nested here, so a `when` expression over FeedSection that has one branch
 * per nested class needs no else branch, and adding a kind makes such expressions fail to compile
 * until they handle it.
 */
public sealed class FeedSection {

    /**
     * Every subclass seeds its hashCode with this value and checks it first in equals, so sections
     * with different ids never compare equal.
     */
    public abstract val id: String

    /**
     * A plain class rather than a data class, so it has no copy or componentN functions;
     * description is the only required text.
     */
    public class FeedHighlightCard(
        override val id: String,
        public val title: String? = null,
        public val description: String,
        public val image: AssetImage? = null,
        public val targeting: Targeting? = null
    ) : FeedSection() {
        /**
         * Checks run from an identity shortcut to a type check to the fields, returning false at
         * the first mismatch. The class is final, so no subclass instance can pass the type check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedHighlightCard) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (image != other.image) return false
            if (targeting != other.targeting) return false

            return true
        }

        /**
         * A null title or image contributes 0, the same as a field whose hash happens to be 0.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + description.hashCode()
            result = 31 * result + (image?.hashCode() ?: 0)
            // Only targeting's geolocations enter the hash, while equals compares the whole
            // Targeting. Cards whose targetings differ elsewhere share a hash yet stay unequal. A
            // null targeting and a targeting with null geolocations both add 0.
            result = 31 * result + (targeting?.geolocations?.hashCode() ?: 0)
            return result
        }

        /**
         * Targeting is printed in full through its own toString, even though the hash uses only
         * part of it.
         */
        override fun toString(): String {
            return "FeedHighlightCard(id=$id, title=$title, description=$description, image=$image, targeting=$targeting)"
        }
    }

    /**
     * The deadline is kept as raw text with no parsing here, so two deadlines naming the same
     * moment in different formats make the events unequal.
     */
    public class FeedEvent(
        override val id: String,
        public val titles: FeedTitles? = null,
        public val link: ValmeFen? = null,
        public val asset: Asset,
        public val ratio: Ratio,
        public val deadline: String,
        public val targeting: Targeting? = null
    ) : FeedSection() {
        /**
         * Kotlin's != on nullable fields treats two nulls as equal and null against a value as
         * different, then defers to the field's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedEvent) return false

            if (id != other.id) return false
            if (titles != other.titles) return false
            if (link != other.link) return false
            if (asset != other.asset) return false
            if (ratio != other.ratio) return false
            if (deadline != other.deadline) return false
            if (targeting != other.targeting) return false

            return true
        }

        /**
         * Fields are folded in constructor order. Reordering these lines changes every hash value
         * but not equality.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (titles?.hashCode() ?: 0)
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + asset.hashCode()
            result = 31 * result + ratio.hashCode()
            result = 31 * result + deadline.hashCode()
            result = 31 * result + (targeting?.geolocations?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FeedEvent(id=$id, titles=$titles, link=$link, asset=$asset, ratio=$ratio, deadline=$deadline, targeting=$targeting)"
        }
    }

    /**
     * As a data class it still gets a compiler-made copy and component1 to component4 from the
     * constructor, but the equals, hashCode and toString below replace the generated ones.
     */
    public data class FeedSlideShow(
        override val id: String,
        public val title: String,
        public val slides: List<FeedSlide>,
        public val targeting: Targeting? = null
    ) : FeedSection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedSlideShow) return false

            if (id != other.id) return false
            if (title != other.title) return false
            // List equality is element by element and order-sensitive: the same slides in another
            // order make the shows unequal, and two empty lists are equal.
            if (slides != other.slides) return false
            if (targeting != other.targeting) return false

            return true
        }

        /**
         * The list's hash is built from each FeedSlide's hashCode, so it follows those slides' own
         * rules.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + slides.hashCode()
            result = 31 * result + (targeting?.geolocations?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FeedSlideShow(id=$id, title=$title, slides=$slides, targeting=$targeting)"
        }

        public companion object {
            /**
             * An extension declared in the companion, so callers need it in scope, for example via
             * an import of FeedSlideShow.Companion.withSlides. It keeps id, title and targeting
             * and stores the given ArrayList by reference, so later changes to that list show
             * through `slides`. The result matches copy(slides = slides) but accepts only an
             * ArrayList.
             */
            public fun FeedSlideShow.withSlides(slides: ArrayList<FeedSlide>): FeedSlideShow {
                return FeedSlideShow(id, title, slides, targeting)
            }
        }
    }

    /**
     * Same shape as FeedSlideShow except that the title may be null, which equals and hashCode
     * handle as an ordinary value.
     */
    public data class FeedCarouselMedium(
        override val id: String,
        public val title: String? = null,
        public val slides: List<FeedSlide>,
        public val targeting: Targeting? = null
    ) : FeedSection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedCarouselMedium) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (slides != other.slides) return false
            if (targeting != other.targeting) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + slides.hashCode()
            result = 31 * result + (targeting?.geolocations?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FeedCarouselMedium(id=$id, title=$title, slides=$slides, targeting=$targeting)"
        }


        public companion object {
            /**
             * Rebuilds the carousel the same way as FeedSlideShow.withSlides, carrying over a null
             * title unchanged.
             */
            public fun FeedCarouselMedium.withSlides(slides: ArrayList<FeedSlide>): FeedCarouselMedium {
                return FeedCarouselMedium(id, title, slides, targeting)
            }
        }
    }

    /**
     * Holds FeedSlideSingle slides and a required link, and has no withSlides helper, so replacing
     * its slides goes through the generated copy.
     */
    public data class FeedCarouselLargeSingle(
        override val id: String,
        public val titles: FeedTitles? = null,
        public val slides: List<FeedSlideSingle>,
        public val targeting: Targeting? = null,
        public val link: ValmeFen
    ) : FeedSection() {
        /**
         * The link is compared last, after targeting, following the constructor order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedCarouselLargeSingle) return false

            if (id != other.id) return false
            if (titles != other.titles) return false
            if (slides != other.slides) return false
            if (targeting != other.targeting) return false
            if (link != other.link) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (titles?.hashCode() ?: 0)
            result = 31 * result + slides.hashCode()
            result = 31 * result + (targeting?.geolocations?.hashCode() ?: 0)
            // The required link is hashed without a null guard; a null here is impossible because
            // of its non-null type.
            result = 31 * result + link.hashCode()
            return result
        }

        override fun toString(): String {
            return "FeedCarouselLargeSingle(id=$id, titles=$titles, slides=$slides, targeting=$targeting, link=$link)"
        }

    }

    /**
     * Like FeedCarouselMedium but titled by a nullable FeedTitles instead of a string.
     */
    public data class FeedCarouselLargeMultiple(
        override val id: String,
        public val titles: FeedTitles? = null,
        public val slides: List<FeedSlide>,
        public val targeting: Targeting? = null
    ) : FeedSection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedCarouselLargeMultiple) return false

            if (id != other.id) return false
            if (titles != other.titles) return false
            if (slides != other.slides) return false
            if (targeting != other.targeting) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (titles?.hashCode() ?: 0)
            result = 31 * result + slides.hashCode()
            result = 31 * result + (targeting?.geolocations?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FeedCarouselLargeMultiple(id=$id, titles=$titles, slides=$slides, targeting=$targeting)"
        }

        public companion object {
            /**
             * Keeps id, titles and targeting and swaps only the slide list, stored by reference as
             * in the other helpers.
             */
            public fun FeedCarouselLargeMultiple.withSlides(slides: ArrayList<FeedSlide>): FeedCarouselLargeMultiple {
                return FeedCarouselLargeMultiple(id, titles, slides, targeting)
            }
        }
    }

    /**
     * Adds a required assetLayout to the fields of FeedEvent minus the deadline; as a plain class
     * it has no copy, so changing a field means calling the constructor again.
     */
    public class FeedCard(
        override val id: String,
        public val titles: FeedTitles? = null,
        public val link: ValmeFen? = null,
        public val asset: Asset,
        public val assetLayout: AssetLayout,
        public val ratio: Ratio,
        public val targeting: Targeting? = null
    ) : FeedSection() {
        /**
         * Seven field checks, one per constructor property, including the full targeting.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedCard) return false

            if (id != other.id) return false
            if (titles != other.titles) return false
            if (link != other.link) return false
            if (asset != other.asset) return false
            if (assetLayout != other.assetLayout) return false
            if (ratio != other.ratio) return false
            if (targeting != other.targeting) return false

            return true
        }

        /**
         * The nullable titles and link add 0 when absent; the other fields are non-null and hashed
         * directly.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (titles?.hashCode() ?: 0)
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + asset.hashCode()
            result = 31 * result + assetLayout.hashCode()
            result = 31 * result + ratio.hashCode()
            result = 31 * result + (targeting?.geolocations?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FeedCard(id=$id, titles=$titles, link=$link, asset=$asset, assetLayout=$assetLayout, ratio=$ratio, targeting=$targeting)"
        }

    }

    /**
     * A data class whose liveVideo and format are required; surtitleAfter is optional text
     * compared like any other field.
     */
    public data class FeedLive(
        override val id: String,
        public val title: String? = null,
        public val asset: Asset,
        public val ratio: Ratio,
        public val surtitleAfter: String? = null,
        public val liveVideo: LiveVideo,
        public val targeting: Targeting? = null,
        public val format: LiveFormat
    ) : FeedSection() {
        /**
         * All eight constructor properties take part, so two live sections that differ only in
         * format are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedLive) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (asset != other.asset) return false
            if (ratio != other.ratio) return false
            if (surtitleAfter != other.surtitleAfter) return false
            if (liveVideo != other.liveVideo) return false
            if (targeting != other.targeting) return false
            if (format != other.format) return false

            return true
        }

        /**
         * Format is folded last, matching its position at the end of the constructor.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + asset.hashCode()
            result = 31 * result + ratio.hashCode()
            result = 31 * result + (surtitleAfter?.hashCode() ?: 0)
            result = 31 * result + liveVideo.hashCode()
            result = 31 * result + (targeting?.geolocations?.hashCode() ?: 0)
            result = 31 * result + format.hashCode()
            return result
        }

        override fun toString(): String {
            return "FeedLive(id=$id, title=$title, asset=$asset, ratio=$ratio, surtitleAfter=$surtitleAfter, liveVideo=$liveVideo, targeting=$targeting, format=$format)"
        }

    }

    /**
     * Carries only an id and a title, with no targeting, so both equals and hashCode use the full
     * state.
     */
    public class FeedLastViewedProduct(
        override val id: String,
        public val title: String
    ) : FeedSection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedLastViewedProduct) return false

            if (id != other.id) return false
            if (title != other.title) return false

            return true
        }

        /**
         * Worked example: id "a" hashes to 97 and title "b" to 98, giving 31 * 97 + 98 = 3105.
         * With longer strings the Int arithmetic wraps silently on overflow.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "FeedLastViewedProduct(id=$id, title=$title)"
        }

    }

    /**
     * Same fields as FeedLastViewedProduct, so both produce the same hash for the same id and
     * title.
     */
    public class FeedRecommendedForYou(
        override val id: String,
        public val title: String
    ) : FeedSection() {
        /**
         * The type check keeps a FeedLastViewedProduct with identical id and title from ever
         * equalling this section, despite the matching hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedRecommendedForYou) return false

            if (id != other.id) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "FeedRecommendedForYou(id=$id, title=$title)"
        }

    }
}
