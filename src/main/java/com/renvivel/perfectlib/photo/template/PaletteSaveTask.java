/*
 * Replaces the stored colors of one effect's color set and then saves a palette record for them.
 * The fields are assigned directly after the empty constructor and must all be set before run().
 * Colors for the effect's color set id are deleted first, each ColorInfo in colors is then
 * inserted, and a PaletteTemplate is built from the extras and the color count and saved.
 */
package com.renvivel.perfectlib.photo.template;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.ColorInfo;
import com.renvivel.perfectlib.makeupcam.template.EffectInfo;
import com.renvivel.perfectlib.makeupcam.template.LocalizedString;
import com.renvivel.perfectlib.ph.database.ymk.color.ColorInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteInfoDao;
import com.renvivel.perfectlib.ph.template.idc.IdcPalette;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

final class PaletteSaveTask implements Runnable {

	public SQLiteDatabase database;
	public ArrayList colors;
	public EffectInfo.Extras extras;
	public EffectInfo effect;

	@Override
	public final void run() {
		EffectInfo effect = this.effect;
		String colorSetId = effect.getColorSetID();
		SQLiteDatabase database = this.database;
		ColorInfoDao.deleteBySetGuids(database, Collections.singletonList(colorSetId));
		ArrayList colors = this.colors;
		Iterator iterator = colors.iterator();

		while (iterator.hasNext()) {
			ColorInfo color = (ColorInfo) iterator.next();
			ColorInfoDao.insert(database, color);
		}

		EffectInfo.Extras extras = this.extras;
		String paletteId = extras.getPaletteID();
		String paletteColorSetId = effect.getColorSetID();
		// The palette's count is the size of the list just inserted, for example 5 ColorInfo
		// entries give a count of 5.
		int colorCount = colors.size();
		String localizedName = (new LocalizedString()).toJson().toString();
		String sourceType = YMKPrimitiveData.SourceType.DEFAULT.name();
		float version = extras.getVersion();
		String effectType = effect.getEffectType();
		// Finish properties come from a builder with no settings applied and are stored as a Gson
		// JSON string.
		String finishProperties = GsonHelper.stringGson.toJson(new IdcPalette.FinishProperties(new IdcPalette.FinishProperties.FinishPropertiesBuilder()));
		PaletteTemplate palette = new PaletteTemplate(paletteId, paletteColorSetId, colorCount, localizedName, "", sourceType, version, false, "", effectType, "", "", finishProperties);
		PaletteInfoDao.save(database, palette, Collections.emptyList());
	}

	public PaletteSaveTask() {}
}
