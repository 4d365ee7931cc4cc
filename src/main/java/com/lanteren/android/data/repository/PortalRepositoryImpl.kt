/*
 * Loads a portal by its id from the PortalApi and turns the returned DTO into the domain Portal
 * model. The network call and all mapping run together inside runCatching, so the caller gets a
 * Result instead of a thrown exception. Content slides are mapped with their optional call to
 * action and teaser, unknown slide kinds are dropped, and the optional sound is copied over.
 * CancellationException is the one exception type that is rethrown rather than wrapped.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.publication.PortalApi
import com.lanteren.android.data.dto.common.mapper.toAsset
import com.lanteren.android.data.dto.portal.ContentSlideDto
import com.lanteren.android.data.dto.portal.UnknownSlideDto
import com.lanteren.android.data.dto.portal.mapper.toPortalCta
import com.lanteren.android.domain.repository.PortalRepository
import com.lanteren.foundation.model.domain.model.common.Sound
import com.lanteren.foundation.model.domain.model.portal.Portal
import com.lanteren.foundation.model.domain.model.portal.PortalData
import com.lanteren.foundation.model.domain.model.portal.PortalSlideType
import com.lanteren.foundation.model.domain.model.portal.PortalTeaser
import com.lanteren.foundation.util.parseInstant
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no cached result of its own beyond the injected API client, so each fetchPortal call
 * invokes getPortal again.
 */
class PortalRepositoryImpl @Inject constructor(
    private val portalApi: PortalApi,
) : PortalRepository {
    /**
     * Returns success with the mapped Portal, or a failure carrying the first exception thrown by
     * the API call or by any of the mappers.
     */
    override suspend fun fetchPortal(portalId: String): Result<Portal> =
        runCatching {
            // Fetching and mapping both run on the IO dispatcher, so the caller's context is never
            // blocked; any exception thrown while mapping fails the
            // whole feed.
            withContext(Dispatchers.IO) {
                portalApi
                    .getPortal(portalId)
                    .let { dto ->
                        Portal(
                            key = dto.key,
                            surtitle = dto.surtitle,
                            title = dto.title,
                            asset = dto.asset.toAsset(),
                            slides =
                                dto.slides.mapNotNull { slideDto ->
                                    when (slideDto) {
                                        is ContentSlideDto -> {
                                            // Each ContentSlideDto becomes a CONTENT slide; cta
                                            // and teaser stay null when the DTO omits them, and a
                                            // teaser's start time is parsed from its string form
                                            // into an instant.
                                            Portal.Slide(
                                                id = slideDto.id,
                                                type = PortalSlideType.CONTENT,
                                                data =
                                                    PortalData(
                                                        title = slideDto.data.title,
                                                        surtitle = slideDto.data.surtitle,
                                                        description = slideDto.data.description,
                                                        asset = slideDto.data.asset.toAsset(),
                                                        cta = slideDto.data.cta?.toPortalCta(),
                                                        teaser =
                                                            slideDto.data.teaser?.let { teaserDto ->
                                                                PortalTeaser(
                                                                    eventStartTimeInUTC = teaserDto.eventStartStringDateInUTC.parseInstant(),
                                                                    asset = teaserDto.asset.toAsset(),
                                                                    title = teaserDto.title,
                                                                    surtitle = teaserDto.surtitle,
                                                                    description = teaserDto.description,
                                                                    cta = teaserDto.cta?.toPortalCta(),
                                                                )
                                                            },
                                                    ),
                                            )
                                        }

                                        is UnknownSlideDto -> {
                                            // Returning null lets mapNotNull drop slide kinds it
                                            // does not recognise, so a feed with three slides, one
                                            // of them unknown, yields two slides that keep their
                                            // original order.
                                            null
                                        }
                                    }
                                },
                            sound =
                                dto.sound?.let {
                                    // The duration is converted to Long, and the whole sound is
                                    // null when the DTO carries none.
                                    Sound(
                                        id = it.id,
                                        url = it.url,
                                        duration = it.duration.toLong(),
                                    )
                                },
                        )
                    }
            }
        }.let { result ->
            // Cancellation must propagate instead of being reported as a failure
            val exception = result.exceptionOrNull()
            if (exception != null) {
                // runCatching also catches the CancellationException raised when the calling
                // coroutine is cancelled during withContext, and rethrowing it lets that
                // cancellation reach the caller's scope.
                if (exception is CancellationException) {
                    throw exception
                }
                // Any other exception, such as a network or parsing error, is returned to the
                // caller as a failure.
                Result.failure(exception)
            } else {
                // A successful result is passed through unchanged.
                result
            }
        }
}
