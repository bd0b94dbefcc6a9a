/*
 * A Hilt-injected ViewModel that runs the app's initialization use case once, when the ViewModel
 * is constructed.
 */
package com.gartevia.comic.presentation

import androidx.lifecycle.ViewModel
import com.gartevia.comic.domain.usecase.InitAppUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ComicViewModel @Inject constructor(
    private val initAppUseCase: InitAppUseCase
) : ViewModel() {

    init {
        initAppUseCase.init()
    }
}
