package com.lanteren.android.presentation.screen.pdp.vto.beauty
