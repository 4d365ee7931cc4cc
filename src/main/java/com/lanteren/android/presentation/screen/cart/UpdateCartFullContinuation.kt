package com.lanteren.android.presentation.screen.cart
