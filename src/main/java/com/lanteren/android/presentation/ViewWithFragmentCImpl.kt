package com.lanteren.android.presentation

/** Component of a view inside a fragment, without dependencies. */
internal class ViewWithFragmentCImpl(
) : LVApplication_HiltComponents.ViewWithFragmentC()
