package app.compose.wrappers

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.util.AttributeSet
import android.util.Xml
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import com.lanteren.android.R
import org.xmlpull.v1.XmlPullParser

/**
 * Factory of the [PlayerView].
 *
 * @property showCustomAttributes use custom attributes parsed from `R.xml.styled_player_view_custom`.
 * @property context the [Context].
 * @property attributeSetState the state of the XML attributes (eventually customised).
 * @property resizeMode resize mode of the video.
 * @property shutterColor shutter background color.
 * @property player the [ExoPlayer].
 */
internal class PlayerViewFactory(
    private val showCustomAttributes: Boolean,
    private val context: Context,
    private val attributeSetState: MutableState<AttributeSet?>,
    private val resizeMode: Int,
    private val shutterColor: Int,
    private val player: ExoPlayer
) : (Context) -> PlayerView {

    /**
     * Inflate the [PlayerView].
     *
     * @param it the [Context].
     *
     * @return the freshly initialised [PlayerView].
     */
    override fun invoke(it: Context): PlayerView {
        if (showCustomAttributes) {
            val parser = context.resources.getXml(R.xml.styled_player_view_custom)
            // The parser is advanced to the first start tag, because Xml.asAttributeSet reads the
            // attributes of the tag at the current position.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    break
                }
            }
            // This stores the parsed set into shared state, so later inflations reuse it even when
            // custom attributes are off.
            (attributeSetState.value as? XmlResourceParser)?.close()
            attributeSetState.value = Xml.asAttributeSet(parser)
        }

        // The parsed attributes override the PlayerView defaults; a null set keeps the stock
        // styling.
        return PlayerView(context, attributeSetState.value).apply {
            m?.g()
            useController = false
            setResizeMode(resizeMode)
            setShutterBackgroundColor(shutterColor)
            // Keeping content on player reset holds the last frame on screen instead of showing
            // the shutter colour.
            setKeepContentOnPlayerReset(true)
            subtitleView?.apply {
                // Embedded subtitle sizes are ignored so the style set below controls the caption
                // look.
                setApplyEmbeddedFontSizes(false)
                a()
                setStyle(
                    CaptionStyleCompat(
                        /* foregroundColor = */ Color.WHITE,
                        /* backgroundColor = */ ContextCompat.getColor(this@PlayerViewFactory.context, R.color.transparent_background),
                        /* windowColor = */ Color.TRANSPARENT,
                        /* edgeType = */ CaptionStyleCompat.EDGE_TYPE_NONE,
                        /* edgeColor = */ Color.TRANSPARENT,
                        /* typeface = */ null
                    )
                )
            }
            // The player is attached after configuration so it starts with the final resize mode
            // and caption style.
            player = this@PlayerViewFactory.player
            // MATCH_PARENT in both directions makes the view fill its FrameLayout host.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
