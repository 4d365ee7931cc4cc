/*
 * Converts an application-tips DTO into the domain ApplicationTips model. Scalar fields are copied
 * directly, and the nested tutorial and step-by-step parts are rebuilt as domain objects. Images
 * and videos go through the shared asset mappers. The step-by-step asset is the one field with a
 * fallback rule.
 */
package com.lanteren.android.data.dto.product.vto.mapper

import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.common.mapper.toAssetVideo
import com.lanteren.android.data.dto.product.vto.ApplicationTipsDto
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.product.vto.ApplicationTips
import com.lanteren.foundation.model.domain.model.product.vto.StepByStep
import com.lanteren.foundation.model.domain.model.product.vto.Tutorial

fun ApplicationTipsDto.toApplicationTips(): ApplicationTips {
    return ApplicationTips(
        id = id,
        name = name,
        number = number,
        productName = productName,
        colorName = colorName,
        tutorial = Tutorial(
            introduction = tutorial.introduction,
            steps = tutorial.steps,
            image = tutorial.image.toAssetImage()
        ),
        stepByStep = StepByStep(
            title = stepByStep.title,
            description = stepByStep.description,
            asset = stepByStep.asset?.let {
                // A present asset wins even if its image and video are both null. Only a null
                // asset lets stepByStep.video supply a video-only Asset, and if that video is also
                // null the resulting asset is null.
                Asset(
                    image = it.image?.toAssetImage(),
                    video = it.video?.toAssetVideo()
                )
            } ?: stepByStep.video?.let {
                // Without an asset, fall back to the step's own video
                Asset(
                    image = null,
                    video = it.toAssetVideo()
                )
            }
        )
    )
}
