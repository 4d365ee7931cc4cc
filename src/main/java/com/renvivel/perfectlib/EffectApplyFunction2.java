/*
 * Maps one upstream value to makeup configuration data, with the constructor's type code choosing
 * the strategy inside apply. Cases 0 to 2 take a Pair of VtoSetting and Sku and branch on whether
 * the setting's sku-set GUID is valid. Cases 3 to 6 and the default take an EffectId directly.
 * Every branch reads the same captured controllers, and most also forward the two config integers
 * to MakeupCamInternal. Case 2 and the Sku path of case 1 return a Single that maps the Sku
 * through EffectApplyFunction type 1, so the caller must flatten that result rather than treat it
 * as final data.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.template.TemplateWorkarounds;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Used as an RxJava Function whose input type depends on type, so pairing a type code with the
 * wrong upstream value fails at the cast with a ClassCastException.
 */
public final class EffectApplyFunction2 implements Function
{
	/**
	 * Selects the branch in apply: 0, 1 and 2 expect a Pair, while 3, 4, 5, 6 and any other value
	 * expect an EffectId.
	 */
	public final int type;
	public final ApplyEffectCtrl applyEffectCtrl;
	public final LiveSettingCtrl liveSettingCtrl;
	/**
	 * Forwarded unchanged to MakeupCamInternal by the branches that take config values; this class
	 * never inspects it.
	 */
	public final int firstConfigValue;
	public final int secondConfigValue;

	public EffectApplyFunction2(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int firstConfigValue, int secondConfigValue, int type) {
		this.type = type;
		this.applyEffectCtrl = applyEffectCtrl;
		this.liveSettingCtrl = liveSettingCtrl;
		this.firstConfigValue = firstConfigValue;
		this.secondConfigValue = secondConfigValue;
	}

	@Override
	public final Object apply(Object obj) {
		int secondConfigValue = this.secondConfigValue;
		int firstConfigValue = this.firstConfigValue;
		LiveSettingCtrl liveSettingCtrl = this.liveSettingCtrl;
		ApplyEffectCtrl applyEffectCtrl = this.applyEffectCtrl;
		switch (this.type) {
			case 0:
				Pair pair = (Pair) obj;
				ThreadPoolExecutor threadPoolExecutor = MakeupCamInternal.sharedExecutor;
				EffectId effectIdBuild;
				// A valid sku-set GUID builds a blush EffectId that holds only that GUID and an
				// empty intensity list, ignoring the Sku in pair.second; otherwise the id is built
				// from the setting and the Sku together.
				if (com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit.isValidSkuValue(((VtoSetting) pair.first).skuSetGuid)) {
					EffectId.Builder builder = new EffectId.Builder(PerfectEffect.BLUSH);
					builder.skuSetGuid = EffectId.orEmptyIfInvalid(((VtoSetting) pair.first).skuSetGuid);
					builder.setIntensities(Collections.emptyList());
					effectIdBuild = builder.build();
				} else {
					effectIdBuild = MakeupCamInternal.createEffectId((VtoSetting) pair.first, (Sku) pair.second);
				}
				// Both paths converge on configureBlush with the same config values, so only the
				// way the EffectId is obtained differs.
				return MakeupCamInternal.configureBlush(applyEffectCtrl, liveSettingCtrl, firstConfigValue, secondConfigValue, effectIdBuild);
			case 1:
				Pair pair2 = (Pair) obj;
				ThreadPoolExecutor threadPoolExecutor2 = MakeupCamInternal.sharedExecutor;
				boolean isSkuSet = com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit.isValidSkuValue(((VtoSetting) pair2.first).skuSetGuid);
				ApplyEffectCtrl applyEffectCtrl2 = this.applyEffectCtrl;
				LiveSettingCtrl liveSettingCtrl2 = this.liveSettingCtrl;
				Single single;
				// Both branches yield a Single: the sku-set path configures eagerly, on the
				// current thread, and wraps the finished data, while the Sku path defers
				// configuration until the returned Single is subscribed.
				if (isSkuSet) {
					Log.println(3, "MakeupCamInternal", "LipStickSkuSet");
					// The sku-set lipstick path passes an empty intensity list and none of the
					// config integers.
					single = Single.just(MakeupCamInternal.configureLipstick(applyEffectCtrl2, liveSettingCtrl2, PerfectEffect.LIPSTICK, ((VtoSetting) pair2.first).skuSetGuid, Collections.emptyList()));
				} else {
					VtoSetting setting = (VtoSetting) pair2.first;
					io.reactivex.Single justSku = Single.just((Sku) pair2.second);
					EffectApplyFunction mapper = new EffectApplyFunction(setting, applyEffectCtrl2, liveSettingCtrl2, this.firstConfigValue, this.secondConfigValue, 1);
					single = new io.reactivex.internal.operators.single.SingleMap<>(justSku, mapper);
				}
				return single;
			case 2:
				Pair pair3 = (Pair) obj;
				ThreadPoolExecutor threadPoolExecutor3 = MakeupCamInternal.sharedExecutor;
				// Same as the Sku branch of case 1 but without the sku-set check, so a valid
				// sku-set GUID in the setting has no effect here.
				VtoSetting setting3 = (VtoSetting) pair3.first;
				io.reactivex.Single justSku3 = Single.just((Sku) pair3.second);
				EffectApplyFunction mapper3 = new EffectApplyFunction(setting3, this.applyEffectCtrl, this.liveSettingCtrl, this.firstConfigValue, this.secondConfigValue, 1);
				return new io.reactivex.internal.operators.single.SingleMap<>(justSku3, mapper3);
			case 3:
				// Cases 3 and 4 already receive a built EffectId and hand it straight to the
				// eye-shadow or blush configuration.
				return MakeupCamInternal.configureEyeShadow(applyEffectCtrl, liveSettingCtrl, (EffectId) obj, firstConfigValue, secondConfigValue);
			case 4:
				return MakeupCamInternal.configureBlush(applyEffectCtrl, liveSettingCtrl, firstConfigValue, secondConfigValue, (EffectId) obj);
			case 5:
				EffectId effectId = (EffectId) obj;
				ThreadPoolExecutor threadPoolExecutor4 = MakeupCamInternal.sharedExecutor;
				BeautyMode beautyMode = effectId.type.beautyMode;
				// Only modes outside face and accessory are handled: the template list for the sku
				// GUID is given the effect's intensities and the mode's default intensity before
				// the payload is configured, and any face or accessory mode reaches the
				// IllegalArgumentException below.
				if (!SkuTemplateUtils.isFaceOrAccessoryMode(beautyMode)) {
					String str = effectId.skuGuid;
					List list = EffectTemplateHelper.getTemplateList(TemplateUtils.getTemplateGuid(str));
					TemplateWorkarounds.applyIntensities(list, effectId.intensities, LiveSettingCtrl.defaultIntensity(beautyMode));
					// The sku GUID is passed in two argument positions, once as str and once as
					// effectId.skuGuid.
					return MakeupCamInternal.configureEffectPayload(this.applyEffectCtrl, this.liveSettingCtrl, this.firstConfigValue, this.secondConfigValue, effectId.type, effectId.skuSetGuid, effectId.productGuid, str, effectId.subSubItemGuid, effectId.skuGuid, effectId.subItemGuid, list, 0);
				}
				throw new IllegalArgumentException("Pattern major feature unsupported. Maybe use the wrong condition? beautyMode=" + beautyMode);
			case 6:
				EffectId effectId2 = (EffectId) obj;
				ThreadPoolExecutor threadPoolExecutor5 = MakeupCamInternal.sharedExecutor;
				MakeupCamInternal.ConfigureData data;
				// Three routes: a valid sku-set GUID containing _lk_ goes to configureLookSkuSet
				// with the config values, any other valid sku-set GUID goes to configureLipstick
				// with the effect's own intensities, and an invalid one falls back to
				// configureEffect with the whole EffectId.
				if (com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit.isValidSkuValue(effectId2.skuSetGuid)) {
					if (effectId2.skuSetGuid.contains("_lk_")) {
						Log.println(3, "MakeupCamInternal", "SingleLookLipStickSkuSet");
						data = MakeupCamInternal.configureLookSkuSet(this.applyEffectCtrl, this.liveSettingCtrl, effectId2.type, effectId2.skuSetGuid, this.firstConfigValue, this.secondConfigValue);
					} else {
						Log.println(3, "MakeupCamInternal", "SingleLipLipStickSkuSet");
						data = MakeupCamInternal.configureLipstick(this.applyEffectCtrl, this.liveSettingCtrl, effectId2.type, effectId2.skuSetGuid, effectId2.intensities);
					}
				} else {
					Log.println(3, "MakeupCamInternal", "DefaultSingleLipStick");
					data = MakeupCamInternal.configureEffect(this.applyEffectCtrl, this.liveSettingCtrl, this.firstConfigValue, this.secondConfigValue, effectId2);
				}
				return data;
			default:
				// Any type code outside 0 to 6 treats obj as an EffectId and configures it through
				// the generic configureEffect path.
				return MakeupCamInternal.configureEffect(applyEffectCtrl, liveSettingCtrl, firstConfigValue, secondConfigValue, (EffectId) obj);
		}
	}
}
