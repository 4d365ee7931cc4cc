/*
 * Integer codes for queue play order; of these, only code 4 plays the list through once without
 * repeating.
 */
package com.android.wiimu.model;

import com.notproguard.NotProguard;

@NotProguard
public interface WiimuQueueLoopMode {
    int wiimu_queue_listrepeat = 0;   ///< 列表循环
    int wiimu_queue_singlerepeat = 1;   ///< 单曲循环
    int wiimu_queue_shufflerepeat = 2;   ///< 随机循环
    int wiimu_queue_shuffle = 3;   ///< 随机播放
    int wiimu_queue_list = 4;   ///< 列表播放(不支持循环)
}
