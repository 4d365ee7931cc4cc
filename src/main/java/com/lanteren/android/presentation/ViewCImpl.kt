package com.lanteren.android.presentation

/** Компонент представления без зависимостей. */
internal class ViewCImpl(
) : LVApplication_HiltComponents.ViewC()
