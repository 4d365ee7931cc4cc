/*
 * Returns one of several objects chosen by caseId: Unit, a Compose boolean state, cart error
 * serializers, dispatch use cases, or a newly built in-app dispatch repository. Any caseId not
 * listed yields Unit, so callers must cast the Any result to the type their case produces.
 */
package app.ui.lambda

import androidx.compose.runtime.mutableStateOf
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.core.schedulers.CoroutineDispatchersModule
import com.lanteren.android.data.datasource.di.DataSourceDiModule
import com.lanteren.android.data.datasource.dispatch.DispatchLocalStorageDataSource
import com.lanteren.android.data.dto.cart.common.CartErrorCodeDto
import com.lanteren.android.data.dto.cart.common.CartErrorDto
import com.lanteren.android.data.repository.InAppDispatchRepositoryImpl
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.di.CoreModule
import com.lanteren.android.presentation.di.dispatch.DispatchFactory
import com.lanteren.android.presentation.screen.thankyou.components.thumbnailSize
import kotlinx.serialization.builtins.ListSerializer
import app.dispatch.storage.EncryptedPrefsLazy

// Several small providers merged into one class; caseId selects which one runs.
class DispatchModuleProvider(private val caseId: Int) : () -> Any {
    override fun invoke(): Any {
        return when (caseId) {
        // Cases 16 and 17 only read thumbnailSize and return Unit. Case 18 reads it too but
        // returns a new state that starts at true.
        16 -> {
            thumbnailSize
            Unit
        }
        17 -> {
            thumbnailSize
            Unit
        }
        18 -> {
            thumbnailSize
            mutableStateOf(true)
        }
        19 -> CartErrorCodeDto.createSerializer()
        20 -> CartErrorCodeDto.serializer()
        // Wraps the CartErrorDto serializer so that a whole list of errors can be encoded or
        // decoded.
        21 -> ListSerializer(CartErrorDto.serializer())
        25 -> {
            DispatchFactory.provideUserInAppDispatchOrNullUseCase()
        }
        26 -> {
            // Each call of case 26 builds a new use case around the repository held by
            // DispatchFactory.
            val repository = DispatchFactory.inAppDispatchRepository
            RequireUserInAppDispatchUseCase(repository)
        }
        27 -> {
            val logger = CoreModule.logger
            val dispatchers = CoroutineDispatchersModule.defaultCoroutineDispatchers
            val json = appJson
            val prefs = EncryptedPrefsLazy(1)
            // Local storage combines the default dispatchers, the shared Json configuration and
            // encrypted preferences. Each call of case 27 builds a fresh repository instance
            // instead of reusing one.
            val localStorage = DispatchLocalStorageDataSource(dispatchers, json, prefs)
            val memCache = DataSourceDiModule.memCacheDataSource
            InAppDispatchRepositoryImpl(logger, localStorage, memCache)
        }
        else -> Unit
    }
    }
}
