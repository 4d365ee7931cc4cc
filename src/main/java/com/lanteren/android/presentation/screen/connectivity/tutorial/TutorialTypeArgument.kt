package com.lanteren.android.presentation.screen.connectivity.tutorial

import androidx.fragment.app.Fragment

/**
 * The tutorial type the router put in the fragment's "TUTORIAL_TYPE" argument.
 */
internal fun createTutorialType(fragment: Fragment): TutorialType =
    fragment.requireArguments().getSerializable("TUTORIAL_TYPE") as TutorialType
