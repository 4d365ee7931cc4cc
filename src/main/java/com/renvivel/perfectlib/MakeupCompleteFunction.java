/*
 * Implements one RxJava Function whose behaviour is fixed by the mode given at construction, with
 * all modes acting on the same look metadata. Mode 0 ignores its input and maps to the template
 * folder for the look's GUID. Mode 1 passes the File it receives to FileUtils.deleteRecursive,
 * refreshes the look's update time and emits the look. Any other mode refreshes the update time
 * and emits the look wrapped in a present Guava Optional.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.FileUtils;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import io.reactivex.functions.Function;

import java.io.File;

public final class MakeupCompleteFunction implements Function {
   public final MakeupLookMetadata makeupItem;
   public final int mode;

   public MakeupCompleteFunction(MakeupLookMetadata makeupItem, int mode) {
      this.mode = mode;
      this.makeupItem = makeupItem;
   }

   @Override
   public final Object apply(Object input) {
      MakeupLookMetadata makeupItem = this.makeupItem;
      switch(this.mode) {
      case 0: {
         ImmutableSet skinAndTeethModes = ApplyEffectUtility.skinAndTeethModes;
         return TemplateUtils.getTemplateFolder(makeupItem.getGuid());
      }
      case 1:
         // The input is cast to File here, so mode 1 must be given a File.
         FileUtils.deleteRecursive((File) input);
         LookHandler.setUpdateTime(makeupItem);
         return makeupItem;
      default:
         LookHandler.setUpdateTime(makeupItem);
         return Optional.of(makeupItem);
      }
   }
}
