/*
 * Wraps a list of subtitle entries as one Serializable object. The getter returns the same list
 * reference the constructor received.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;
import java.util.List;

public class STREntity implements Serializable {
    private final List<STRSubtitle> listSTRSubtitle;

    public STREntity(List<STRSubtitle> sttList) {
        this.listSTRSubtitle = sttList;
    }

    public List<STRSubtitle> getListSTRSubtitle() {
        return listSTRSubtitle;
    }
}
