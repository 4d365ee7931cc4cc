/*
 * Builds the final component list for a template: each call asks the stored IdSystemDataMapper to
 * append the stored pack's entries to a new ImmutableList builder, then pairs the built list with
 * the stored template callback.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.collect.ImmutableList;
import io.reactivex.functions.Function;

public final class ComponentListCollector implements Function {

    public final IdSystemDataMapper mapper;
    public final TemplateInfoSet.ExtendedTemplateInfoSet pack;
    public final TemplateUtils.TemplateCallback template;

    public ComponentListCollector(IdSystemDataMapper m, TemplateInfoSet.ExtendedTemplateInfoSet mappedComponentPack, TemplateUtils.TemplateCallback templateCallback) {
        mapper = m;
        pack = mappedComponentPack;
        template = templateCallback;
    }

    @Override
    public Object apply(Object counter) {
        IdSystemDataMapper d = mapper;
        // A fresh builder per call keeps repeated calls from sharing or accumulating entries.
        ImmutableList.Builder b = new ImmutableList.Builder<>();
        d.addEntriesToBuilder(pack, b);
        return new Pair<>(b.build(), template);
    }
}
