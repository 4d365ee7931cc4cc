/*
 * Adapts ConnectivitySectionDetailFragment actions to a Kotlin no-argument function. The
 * constructor captures the fragment, a list and a branch selector, and invoke later dispatches on
 * that selector. Branch 2 calls the fragment's static onVisitCatalogClick and returns its result.
 * Every other value, including 0, 1 and any unknown number, calls openSkusPlp with the captured
 * list and returns Unit.
 */
package com.lanteren.android.presentation.screen.connectivity.section;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectivityListAction implements Function0 {
    /**
     * Fixed at construction and read on every invoke; only the value 2 takes a different path.
     */
    public final int branch;
    public final ConnectivitySectionDetailFragment fragment;
    /**
     * Passed unchanged to whichever fragment method runs; this class never reads its elements.
     */
    public final List list;

    public ConnectivityListAction(ConnectivitySectionDetailFragment connectivitySectionDetailFragment, List list, int i) {
        this.branch = i;
        this.fragment = connectivitySectionDetailFragment;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List list = this.list;
        ConnectivitySectionDetailFragment connectivitySectionDetailFragment = this.fragment;
        switch (this.branch) {
            case 0:
                ConnectivitySectionDetailFragment.Companion companion = ConnectivitySectionDetailFragment.Companion;
                connectivitySectionDetailFragment.openSkusPlp(list);
                return Unit.INSTANCE;
            case 1:
                ConnectivitySectionDetailFragment.Companion companion2 = ConnectivitySectionDetailFragment.Companion;
                connectivitySectionDetailFragment.openSkusPlp(list);
                return Unit.INSTANCE;
            case 2:
                // The return value here is whatever onVisitCatalogClick produces, not necessarily
                // Unit as in the other branches.
                return ConnectivitySectionDetailFragment.onVisitCatalogClick(connectivitySectionDetailFragment, list);
            default:
                ConnectivitySectionDetailFragment.Companion companion3 = ConnectivitySectionDetailFragment.Companion;
                connectivitySectionDetailFragment.openSkusPlp(list);
                return Unit.INSTANCE;
        }
    }
}
