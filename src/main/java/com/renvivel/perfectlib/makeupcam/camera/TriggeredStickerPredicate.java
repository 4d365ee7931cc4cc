/*
 * Accepts a sticker extra event only when both its trigger type and its react type resolve to
 * something other than NONE. Parsed enums are cached on the event's own fields, so the predicate
 * changes its input.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.google.common.base.Predicate;

public final class TriggeredStickerPredicate implements Predicate<FunStickerTemplate.ExtraEvent> {
    @Override
    public final boolean apply(FunStickerTemplate.ExtraEvent event) {
        final FunStickerTemplate.ExtraEvent.TriggerType trigger;
        {
            // Parsing happens only while the cached field is null, and later calls reuse the
            // stored value.
            if (event.triggerType == null) {
                event.triggerType = FunStickerTemplate.parseEnumOrDefault(event.trigger, FunStickerTemplate.ExtraEvent.TriggerType.NONE);
            }
            trigger = event.triggerType;
        }

        // Returning here means the react type is neither parsed nor cached for events whose
        // trigger is NONE.
        if (trigger == FunStickerTemplate.ExtraEvent.TriggerType.NONE) {
            return false;
        }

        final FunStickerTemplate.ExtraEvent.ReactType reaction;
        {
            if (event.reactType == null) {
                event.reactType = FunStickerTemplate.parseEnumOrDefault(event.react, FunStickerTemplate.ExtraEvent.ReactType.NONE);
            }
            reaction = event.reactType;
        }

        if (reaction == FunStickerTemplate.ExtraEvent.ReactType.NONE) {
            return false;
        }

        return true;
    }
}
