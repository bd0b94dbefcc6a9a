/*
 * Hilt-injected view model that forwards its init call to the injected app-initialisation use
 * case, adding no logic.
 */
package com.gartevia.comic.presentation

import androidx.lifecycle.ViewModel
import com.gartevia.comic.domain.usecase.init.InitAppUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    private val initAppUseCase: InitAppUseCase
) : ViewModel() {

    fun init() {
        initAppUseCase.init()
    }
}
