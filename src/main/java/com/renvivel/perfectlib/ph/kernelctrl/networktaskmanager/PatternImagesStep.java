/*
 * Final step of an id system data load. Once the pattern images map is ready, it logs the task
 * number as done and bundles the image map with the four lists captured at construction into an
 * ExtendedTemplateInfoSet.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class PatternImagesStep implements Function {
    public final int taskId;
    public final ArrayList patternTemplates;
    public final ArrayList patterns;
    public final ArrayList patternGroups;
    public final ArrayList skuDataList;

    public PatternImagesStep(final int taskId, final ArrayList patternTemplates, final ArrayList patterns, final ArrayList patternGroups, final ArrayList skuDataList) {
        this.taskId = taskId;
        this.patternTemplates = patternTemplates;
        this.patterns = patterns;
        this.patternGroups = patternGroups;
        this.skuDataList = skuDataList;
    }

    @Override
    public final Object apply(final Object patternImages) {
        final ConcurrentHashMap imageMap = (ConcurrentHashMap) patternImages;
        // The taskId only tags this log line, so lines from concurrent loads can be told apart.
        Log.println(3, "IdSystemDataHelper", "[#" + taskId + "] trigger #downloadPatternImages(); done");
        return new TemplateInfoSet.ExtendedTemplateInfoSet(patternTemplates, patterns, patternGroups, skuDataList, imageMap);
    }
}
