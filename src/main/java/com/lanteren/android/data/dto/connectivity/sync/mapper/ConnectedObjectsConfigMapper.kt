/*
 * Turns the nested, mostly nullable sync configuration DTO into the domain ConnectedObjectsConfig
 * with one pure extension function that holds no state. The work goes downward: the home section,
 * then the connected-object section with its promise, earphone, Horizon speaker, MeltaLin and
 * watch V3 parts, then the light-up section. Each level builds its domain object field by field.
 * The device sections and the light-up and watch V3 FAQ, video and tutorial data go through the
 * shared helpers toFaqCategory, toFaqVideo and toTutorials. The promise section builds its Faq,
 * WatchTutorial, SectionWatchVideo and watchface Content objects inline instead.
 */
package com.lanteren.android.data.dto.connectivity.sync.mapper

import com.lanteren.android.data.dto.connectivity.common.mapper.toFaqCategory
import com.lanteren.android.data.dto.connectivity.common.mapper.toFaqVideo
import com.lanteren.android.data.dto.connectivity.common.mapper.toTutorials
import com.lanteren.android.data.dto.connectivity.sync.ConnectedObjectsConfigDto
import com.lanteren.foundation.model.domain.model.connectivity.earphone.EarphoneSection
import com.lanteren.foundation.model.domain.model.connectivity.horizon.HorizonSpeakerSection
import com.lanteren.foundation.model.domain.model.connectivity.lightup.HomePageContent
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LightUpSection
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.connectivity.sync.Faq
import com.lanteren.foundation.model.domain.model.connectivity.sync.SectionConnectedObject
import com.lanteren.foundation.model.domain.model.connectivity.sync.SectionFaq
import com.lanteren.foundation.model.domain.model.connectivity.sync.SectionHome
import com.lanteren.foundation.model.domain.model.connectivity.sync.SectionTutorials
import com.lanteren.foundation.model.domain.model.connectivity.sync.WatchTutorial
import com.lanteren.foundation.model.domain.model.connectivity.meltalin.MeltaLinSection
import com.lanteren.foundation.model.domain.model.connectivity.watch.SectionPromise
import com.lanteren.foundation.model.domain.model.connectivity.watch.SectionWatchVideo
import com.lanteren.foundation.model.domain.model.connectivity.watch.SectionWatchfaces
import com.lanteren.foundation.model.domain.model.connectivity.watchface.Content
import com.lanteren.foundation.model.domain.model.connectivity.watchv3.SectionWatchV3

/**
 * Every nested object goes through ?.let and every list goes through ?.map, so a missing DTO part
 * becomes null, never an empty default. A null list stays null, an empty list stays empty, and map
 * keeps element order without filtering anything out. For example, a sectionHome whose
 * sectionConnectedObject is null gives SectionHome(sectionConnectedObject = null, lightUpSection =
 * the mapped light-up data). WatchTutorial is the only place where names change: id comes from
 * identifier, videoUrl from contentUrl and videoSubtitlesUrl from contentUrlSubtitles.
 * SectionWatchVideo is built by the same inline code in both the promise and watch V3 branches, so
 * a change to one branch must also be made in the other.
 */
fun ConnectedObjectsConfigDto.toConnectedObjectsConfig(): ConnectedObjectsConfig {
    // The top-level assets, version and configRevision are passed straight through. Only
    // sectionHome is rebuilt, and it comes out null whenever the DTO's sectionHome is null,
    // whatever the other fields hold. In the watch V3 branch, sectionTutorials goes to toTutorials
    // as one whole value. The promise branch instead maps each tutorials DTO itself and passes
    // watchface versions through unchanged.
    return ConnectedObjectsConfig(
        assets = this.assets,
        sectionHome = this.sectionHome?.let { sectionHomeDto ->
            SectionHome(
                sectionConnectedObject = sectionHomeDto.sectionConnectedObject?.let { sectionConnectedObjectDto ->
                    SectionConnectedObject(
                        sectionPromise = sectionConnectedObjectDto.sectionPromise?.let { sectionPromiseDto ->
                            SectionPromise(
                                assetMyWatch = sectionPromiseDto.assetMyWatch,
                                assetProductList = sectionPromiseDto.assetProductList,
                                assetTutorial = sectionPromiseDto.assetTutorial,
                                assetWatchVideo = sectionPromiseDto.assetWatchVideo,
                                assetWatchface = sectionPromiseDto.assetWatchface,
                                sectionFaq = sectionPromiseDto.sectionFaq?.map { sectionFaqDto ->
                                    SectionFaq(
                                        items = sectionFaqDto.items?.map { faqDto ->
                                            Faq(
                                                identifier = faqDto.identifier,
                                                question = faqDto.question,
                                                answer = faqDto.answer
                                            )
                                        }
                                    )
                                },
                                sectionTutorials = sectionPromiseDto.sectionTutorials?.map { sectionTutorialsDto ->
                                    SectionTutorials(
                                        captionText = sectionTutorialsDto.captionText,
                                        icon = sectionTutorialsDto.icon,
                                        identifier = sectionTutorialsDto.identifier,
                                        items = sectionTutorialsDto.items?.map { watchTutorialDto ->
                                            WatchTutorial(
                                                id = watchTutorialDto.identifier,
                                                title = watchTutorialDto.title,
                                                videoUrl = watchTutorialDto.contentUrl,
                                                videoSubtitlesUrl = watchTutorialDto.contentUrlSubtitles
                                            )
                                        },
                                        title = sectionTutorialsDto.title
                                    )
                                },
                                sectionWatchVideo = sectionPromiseDto.sectionWatchVideo?.let { sectionWatchVideoDto ->
                                    SectionWatchVideo(
                                        assetVideo = sectionWatchVideoDto.assetVideo,
                                        assetVideoSubtitles = sectionWatchVideoDto.assetVideoSubtitles
                                    )
                                },
                                sectionWatchfaces = sectionPromiseDto.sectionWatchfaces?.map { sectionWatchfacesDto ->
                                    SectionWatchfaces(
                                        assetIcon = sectionWatchfacesDto.assetIcon,
                                        content = sectionWatchfacesDto.content?.let { contentDto ->
                                            Content(
                                                assetVideoplaceholder = contentDto.assetVideoplaceholder,
                                                assetBottom = contentDto.assetBottom,
                                                assetHowToGet = contentDto.assetHowToGet,
                                                assetHowToGetSubtitles = contentDto.assetHowToGetSubtitles,
                                                assetText = contentDto.assetText,
                                                assetTop = contentDto.assetTop,
                                                assetVideo = contentDto.assetVideo,
                                                assetVideoSubtitles = contentDto.assetVideoSubtitles
                                            )
                                        },
                                        identifier = sectionWatchfacesDto.identifier,
                                        title = sectionWatchfacesDto.title,
                                        versions = sectionWatchfacesDto.versions
                                    )
                                }
                            )
                        },
                        earphoneSection = sectionConnectedObjectDto.earphoneSection?.let { earphoneSectionDto ->
                            EarphoneSection(
                                faq = earphoneSectionDto.faq?.map { faqCategoryDto -> faqCategoryDto.toFaqCategory() },
                                skuList = earphoneSectionDto.skuList,
                                video = earphoneSectionDto.video?.toFaqVideo(),
                                tutorial = earphoneSectionDto.tutorial?.toTutorials()
                            )
                        },
                        horizonSpeakerSection = sectionConnectedObjectDto.horizonSpeakerSection?.let { horizonSpeakerSectionDto ->
                            HorizonSpeakerSection(
                                faq = horizonSpeakerSectionDto.faq?.map { faqCategoryDto -> faqCategoryDto.toFaqCategory() },
                                skuList = horizonSpeakerSectionDto.skuList,
                                tutorial = horizonSpeakerSectionDto.tutorial?.toTutorials(),
                                video = horizonSpeakerSectionDto.video?.toFaqVideo()
                            )
                        },
                        meltaLinSection = sectionConnectedObjectDto.meltaLinSection?.let { meltaLinSectionDto ->
                            MeltaLinSection(
                                faq = meltaLinSectionDto.faq?.map { faqCategoryDto -> faqCategoryDto.toFaqCategory() },
                                skuList = meltaLinSectionDto.skuList,
                                video = meltaLinSectionDto.video?.toFaqVideo()
                            )
                        },
                        sectionWatchV3 = sectionConnectedObjectDto.sectionWatchV3?.let { sectionWatchVersion3Dto ->
                            SectionWatchV3(
                                assetTutorial = sectionWatchVersion3Dto.assetTutorial,
                                assetWatchVideo = sectionWatchVersion3Dto.assetWatchVideo,
                                sectionFaq = sectionWatchVersion3Dto.sectionFaq?.map { faqCategoryDto -> faqCategoryDto.toFaqCategory() },
                                sectionTutorials = sectionWatchVersion3Dto.sectionTutorials?.toTutorials(),
                                sectionWatchVideo = sectionWatchVersion3Dto.sectionWatchVideo?.let { sectionWatchVideoDto ->
                                    SectionWatchVideo(
                                        assetVideo = sectionWatchVideoDto.assetVideo,
                                        assetVideoSubtitles = sectionWatchVideoDto.assetVideoSubtitles
                                    )
                                },
                                skuList = sectionWatchVersion3Dto.skuList
                            )
                        }
                    )
                },
                lightUpSection = sectionHomeDto.lightUpSection?.let { lightUpSectionDto ->
                    LightUpSection(
                        faqKeepAll = lightUpSectionDto.faqKeepAll?.map { it.toFaqCategory() },
                        faqTrainer = lightUpSectionDto.faqTrainer?.map { it.toFaqCategory() },
                        faqTrunk = lightUpSectionDto.faqTrunk?.map { it.toFaqCategory() },
                        homePageContent = lightUpSectionDto.homePageContent?.let { homePageContentDto ->
                            HomePageContent(
                                video = homePageContentDto.video?.toFaqVideo()
                            )
                        }
                    )
                }
            )
        },
        version = this.version,
        configRevision = this.configRevision
    )
}
