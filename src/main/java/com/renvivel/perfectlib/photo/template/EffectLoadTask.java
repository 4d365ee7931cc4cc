/*
 * Rebuilds one effect from the local template database when called. It reads the EffectInfo row
 * for effectId, resolves its beauty mode, color set, extras and intensity values, and returns a
 * YMKPrimitiveData.Effect. Intensity values are read from a JSON object through
 * TemplateConsts.parseIntOrDefault with defaults of -1 or -1000. Before returning, it may write a
 * placeholder palette inside a transaction. effectId must be set before call, and a null row or
 * malformed intensities JSON makes call throw.
 */
package com.renvivel.perfectlib.photo.template;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.EffectInfo;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.ph.database.ymk.color.ColorInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.look.EffectInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteInfoDao;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

final class EffectLoadTask implements Callable {
   public String effectId;

   public final Object call() throws JSONException {
      SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
      String effectId = this.effectId;
      EffectInfo info = EffectInfoDao.getEffectInfo(readableDatabase, effectId);
      // A null EffectInfo stops call here with NullPointerException; under EffectLoader that error
      // is replaced by the fallback effect.
      Objects.requireNonNull(info);
      BeautyMode mode = TemplateConsts.getModeFromName(info.getEffectType());
      String patternId = info.getPatternID();
      ArrayList colors = ColorInfoDao.getBySetGuid(YMKDatabase.getReadableDatabase(), info.getColorSetID());
      EffectInfo.Extras extras = EffectInfo.Extras.fromJson(info.getExtrasJSON());
      String intensitiesJson = info.getIntensitiesJSON();
      // The JSONObject constructor throws JSONException on malformed text; optString below yields
      // an empty string for a missing key, leaving parseIntOrDefault to supply the default.
      JSONObject intensitiesObject = new JSONObject(intensitiesJson);
      EffectInfo.Intensities.Builder builder = new EffectInfo.Intensities.Builder();
      // Intensity, hidden intensity and radius default to -1.
      builder.intensity = TemplateConsts.parseIntOrDefault(-1, intensitiesObject.optString("intensity"));
      builder.hiddenIntensity = TemplateConsts.parseIntOrDefault(-1, intensitiesObject.optString("hidden_intensity"));
      builder.radius = TemplateConsts.parseIntOrDefault(-1, intensitiesObject.optString("radius"));
      int browDefinition = TemplateConsts.parseIntOrDefault(-1, intensitiesObject.optString("browdefinition"));
      // The brow shape and position values default to -1000, while browdefinition above uses -1
      // like the general intensities.
      int browCurvature = TemplateConsts.parseIntOrDefault(-1000, intensitiesObject.optString("browcurvature"));
      int browThickness = TemplateConsts.parseIntOrDefault(-1000, intensitiesObject.optString("browthickness"));
      int browPositionX = TemplateConsts.parseIntOrDefault(-1000, intensitiesObject.optString("browpositionx"));
      int browPositionY = TemplateConsts.parseIntOrDefault(-1000, intensitiesObject.optString("browpositiony"));
      int browHeadLocation = TemplateConsts.parseIntOrDefault(-1000, intensitiesObject.optString("browheadlocation"));
      int browTailLocation = TemplateConsts.parseIntOrDefault(-1000, intensitiesObject.optString("browtaillocation"));
      builder.definition = browDefinition;
      builder.curvature = browCurvature;
      builder.thickness = browThickness;
      builder.positionX = browPositionX;
      builder.positionY = browPositionY;
      builder.headLocation = browHeadLocation;
      builder.tailLocation = browTailLocation;
      EffectInfo.Intensities intensities = builder.build();
      String paletteId = extras.getPaletteID();
      // a palette referenced by the effect but missing from the database gets a placeholder entry
      if(!TextUtils.isEmpty(paletteId) && !PaletteInfoDao.exists(YMKDatabase.getReadableDatabase(), paletteId, true)) {
         try {
            // The writable database is opened only once the palette is known to be missing;
            // PaletteSaveTask receives the effect, its colors and its extras and runs as one
            // transaction.
            SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
            PaletteSaveTask addFakePaletteTask = new PaletteSaveTask();
            addFakePaletteTask.database = writableDatabase;
            addFakePaletteTask.effect = info;
            addFakePaletteTask.colors = colors;
            addFakePaletteTask.extras = extras;
            DBUtility.runRunnableInTransaction(writableDatabase, addFakePaletteTask);
         } catch (Throwable e) {
            Log.warn("TemplateUtils", "addFakePalette", e);
         }
      }

      // The color set is built afresh by TemplateUtils from the color set id, apart from the
      // colors list, which is used only for the placeholder palette.
      return new YMKPrimitiveData.Effect(effectId, mode, patternId, TemplateUtils.createColorSet(info.getColorSetID()), intensities, info.getStyleID(), extras);
   }

   public EffectLoadTask() {}
}
