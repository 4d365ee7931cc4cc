/*
 * Maps a live video DTO to a domain LiveVideo inside runCatching. A missing id or any other thrown
 * error becomes a failed Result, but coroutine cancellation is rethrown. The status comes from the
 * start time first and then from the live flags.
 */
package com.lanteren.android.data.dto.common.mapper

import com.lanteren.android.data.dto.common.LiveVideoDto
import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.common.LiveVideoStatus
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import java.time.Instant
import java.util.concurrent.CancellationException

	/**
	 * Map [LiveVideoDto] to [LiveVideo].
	 */
	@OptIn(ExperimentalStdlibApi::class)
	fun LiveVideoDto.toLiveVideo(): Result<LiveVideo> {
		return runCatching {
			// The start time is given in seconds since the epoch. A null timestamp leaves it null.
			val instantStart = eventStartTimestampInSecondsInUTC?.toLong()?.let { Instant.ofEpochSecond(it) }

			LiveVideo(
				liveVideoId = LiveVideoId(requireNotNull(id)),
				height = height,
				width = width,
				eventStartTimeInUTC = instantStart,
				liveVideoStatus = when {
					// A future start wins over the flags. For example, a start one hour from now
					// gives LIVE_UPCOMING even when isLive is true.
					instantStart?.let { Instant.now() < it } == true -> LiveVideoStatus.LIVE_UPCOMING
					isLive == true -> if (isLiveDone == true) {
						LiveVideoStatus.LIVE_DONE
					} else {
						LiveVideoStatus.LIVE
					}

					else -> LiveVideoStatus.LIVE_REPLAY
				},
				placeholder = placeholder.orEmpty(),
				subtitle = subtitle.orEmpty(),
				url = url.orEmpty(),
				streamUrl = streamUrl.orEmpty(),
			)
		}.onFailure { if (it is CancellationException) throw it }
	}
