/*
 * A Guava Function that turns a raw action-hint string into a FunStickerTemplate.ActionHint by
 * calling parseEnumOrDefault, with the hint given at construction passed as the second argument.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.google.common.base.Function;

public final class ActionHintFunction implements Function<String, FunStickerTemplate.ActionHint> {
    public final FunStickerTemplate.ActionHint actionHint;

    public ActionHintFunction(FunStickerTemplate.ActionHint actionHint) {
        this.actionHint = actionHint;
    }

    @Override
    public final FunStickerTemplate.ActionHint apply(String unparsedActionHint) {
        return FunStickerTemplate.parseEnumOrDefault(unparsedActionHint, actionHint);
    }
}
