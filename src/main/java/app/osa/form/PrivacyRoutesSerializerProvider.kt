// The serializers below are built through kotlinx.serialization's internal constructors.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.osa.form

import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.lanteren.android.data.dto.config.AbTestDto
import com.lanteren.android.data.dto.config.UrlCatchingConfigDto
import com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Supplies a value chosen by the kind fixed at construction: a serializer for the privacy routes
 * or for a list type, a reflective method lookup, or Unit.
 */
class PrivacyRoutesSerializerProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 through 18, and 23, yield only Unit; callers must cast the Any? result to
        // whatever type their kind produces.
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> Unit
        4 -> Unit
        5 -> Unit
        6 -> Unit
        7 -> Unit
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> Unit
        12 -> Unit
        13 -> Unit
        14 -> Unit
        15 -> Unit
        16 -> Unit
        17 -> Unit
        18 -> Unit
        // Polymorphic serializer for the sealed route type; the subclass array and the serializer
        // array are matched by index, so both must list the three objects in the same order, and
        // each fully qualified name serves as that subclass's serial name. The final empty array
        // holds the class annotations.
        19 -> SealedClassSerializer<PrivacyRoutes>(
            "com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes",
            PrivacyRoutes::class,
            arrayOf(
                PrivacyRoutes.Privacy::class,
                PrivacyRoutes.PrivacyPiplCbdt::class,
                PrivacyRoutes.PrivacyPreCompliance::class,
            ),
            arrayOf<KSerializer<out PrivacyRoutes>>(
                ObjectSerializer(
                    "com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes.Privacy",
                    PrivacyRoutes.Privacy,
                    emptyArray(),
                ),
                ObjectSerializer(
                    "com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes.PrivacyPiplCbdt",
                    PrivacyRoutes.PrivacyPiplCbdt,
                    emptyArray(),
                ),
                ObjectSerializer(
                    "com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes.PrivacyPreCompliance",
                    PrivacyRoutes.PrivacyPreCompliance,
                    emptyArray(),
                ),
            ),
            emptyArray(),
        )
        // Standalone object serializer, whose decoding yields the singleton itself; like kinds 21
        // and 22, a new serializer instance is built on every call.
        20 -> ObjectSerializer(
            "com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes.Privacy",
            PrivacyRoutes.Privacy,
            emptyArray(),
        )
        21 -> ObjectSerializer(
            "com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes.PrivacyPiplCbdt",
            PrivacyRoutes.PrivacyPiplCbdt,
            emptyArray(),
        )
        22 -> ObjectSerializer(
            "com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes.PrivacyPreCompliance",
            PrivacyRoutes.PrivacyPreCompliance,
            emptyArray(),
        )
        23 -> Unit
        24 -> FrameworkSQLiteDatabase.a()
        // Looks up beginTransaction(int, listener, int, signal) on the thread session's class; null when unavailable
        25 -> try {
            // The safe calls turn a null from b, or a null returnType, into a null result;
            // getDeclaredMethod matches only methods declared on that class itself, not inherited
            // ones.
            FrameworkSQLiteDatabase.Companion.b(FrameworkSQLiteDatabase.c)?.returnType?.getDeclaredMethod(
                "beginTransaction",
                Int::class.java,
                SQLiteTransactionListener::class.java,
                Int::class.java,
                CancellationSignal::class.java,
            )
        } catch (e: Throwable) {
            // getDeclaredMethod throws NoSuchMethodException rather than returning null, and any
            // other Throwable is caught as well, so this kind never throws.
            null
        }
        26 -> ArrayListSerializer(String.serializer())
        27 -> ArrayListSerializer(AbTestDto.serializer())
        // Kinds 26 and 28 both build a list-of-String serializer and kind 27 a list of AbTestDto,
        // while every kind above 28 or below 0 falls through to the UrlCatchingConfigDto list.
        28 -> ArrayListSerializer(String.serializer())
        else -> ArrayListSerializer(UrlCatchingConfigDto.serializer())
    }
}
