/*
 * Groups what a watchface presentation shows: an id, title, description, icon, top and bottom
 * asset lists, two Video values and a placeholder.
 */
package com.lanteren.foundation.model.domain.model.connectivity.watchface

import com.lanteren.foundation.model.domain.model.connectivity.common.Video

/**
 * No parameter has a default, so every argument must be passed; versions is the only non-null
 * property, and the rest accept null.
 */
data class WatchfacePresentation(val id: String?,
                                 val title: String?,
                                 val description: String?,
                                 val icon: String?,
                                 val assetTopList:ArrayList<String>?,
                                 val assetBottomList:ArrayList<String>?,
                                 val presentationVideo: Video?,
                                 val howToGetWatchVideo: Video?,
                                 val presentationPlaceholder: String?,
                                 val versions: ArrayList<Int>)
