/*
 * Holds camera permission state: cameraState is the writable LiveData, and cameraPermission
 * exposes that same object as read-only LiveData.
 */
package com.lanteren.android.presentation.screen.imagepicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ImagePickerViewModel @Inject constructor() : ViewModel() {

    val cameraState = MutableLiveData<Boolean>()

    val cameraPermission: LiveData<Boolean>
        get() = cameraState
}
