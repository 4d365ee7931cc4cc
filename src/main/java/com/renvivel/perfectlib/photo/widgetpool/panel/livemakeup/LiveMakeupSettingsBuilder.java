/*
 * Turns the live camera state held by a LiveSettingCtrl into one EditSession. buildLiveMakeupData
 * walks every BeautyMode in enum order, skips modes that are disabled or unlabeled (with listed
 * exceptions), and fills one session field per mode through the per-mode build methods. Those
 * methods read effect color lists, payloads and label/title/subtitle text from the controller, and
 * take each Sku from getSku, which reads the shared static skuCache keyed by controller, mode and
 * subtype. Reshape modes are gathered during the walk and handed to the session once at the end.
 */
package com.renvivel.perfectlib.photo.widgetpool.panel.livemakeup;

import app.download.tasks.PayloadMapper;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.makeupcam.camera.BackgroundPayload;
import com.renvivel.perfectlib.makeupcam.camera.BlushPayload;
import com.renvivel.perfectlib.makeupcam.camera.EarringsPayload;
import com.renvivel.perfectlib.makeupcam.camera.EyeShadowLinerPayload;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourPayload;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourSettingHelper;
import com.renvivel.perfectlib.makeupcam.camera.HairDyePayload;
import com.renvivel.perfectlib.makeupcam.camera.LipLinerPayload;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.MakeupColor;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LiveMakeupSettingsBuilder {
  /**
   * Three-level lookup: controller, then mode, then subtype, then Sku. Nothing here removes
   * entries or stores a Sku. getSku only adds an empty per-controller map, so lookups return null
   * unless other code fills the inner maps.
   */
  public static final HashMap<LiveSettingCtrl, Map<BeautyMode, Map<ItemSubType, Sku>>> skuCache = new HashMap<LiveSettingCtrl, Map<BeautyMode, Map<ItemSubType, Sku>>>();

  /**
   * Returns null when the mode has no subtype map or the subtype has no entry. On the first call
   * for a controller it registers an empty EnumMap, which keeps that controller as a key in the
   * static map.
   */
  public static Sku getSku(LiveSettingCtrl liveSettingCtrl, BeautyMode type, ItemSubType subType) {
    Map<BeautyMode, Map<ItemSubType, Sku>> map = skuCache.get(liveSettingCtrl);
    if (map == null) {
      map = new EnumMap<BeautyMode, Map<ItemSubType, Sku>>(BeautyMode.class);
      skuCache.put(liveSettingCtrl, map);
    }

    final Map<ItemSubType, Sku> subTypeMap = map.get(type);
    return subTypeMap == null ? null : subTypeMap.get(subType);
  }

  /**
   * Returns null unless the controller has an eye-shadow effect list (an empty one passes) and the
   * EYE_SHADOW payload is an EyeShadowLinerPayload. Lists.transform yields a lazy view, so the
   * mapper runs on each access and later changes to the settings list show through.
   */
  public static EditSession.PatternSetItem buildEyeShadow(LiveSettingCtrl liveSettingCtrl) {
    // mapper id 11 converts eye shadow / eye liner settings
    return
        liveSettingCtrl.getEffectList(BeautyMode.EYE_SHADOW) != null &&
        (liveSettingCtrl.payloads.get(BeautyMode.EYE_SHADOW) instanceof EyeShadowLinerPayload) ?
        new EditSession.PatternSetItem(
            getSku(liveSettingCtrl, BeautyMode.EYE_SHADOW, ItemSubType.NONE)
            , Lists.transform(((EyeShadowLinerPayload) liveSettingCtrl.payloads.get(BeautyMode.EYE_SHADOW)).getSettings(), new PayloadMapper(11))
            , liveSettingCtrl.getSubtitle(BeautyMode.EYE_SHADOW)
        ) :
        null;
  }

  /**
   * A null setting yields a placeholder layer: the mode's main Sku, empty ids and colors, zero
   * strengths and -1 indices. Otherwise the Sku is looked up by the setting's own subtype, and the
   * strength is the one buildMakeupItem derives for FACE_CONTOUR.
   */
  public static EditSession.LayerItem buildFaceContour(LiveSettingCtrl liveSettingCtrl, FaceContourPayload.Setting setting) {
    EditSession.EditItem editItem = buildMakeupItem(liveSettingCtrl, BeautyMode.FACE_CONTOUR);
    if (null == setting) {
      return new EditSession.LayerItem(
          editItem.getSku()
          , ""
          , ""
          , ""
          , Collections.<MakeupColor>emptyList()
          , 0
          , 0
          , -1
          , -1
      );
    }

    final EditSession.LayerItem layerItem = new EditSession.LayerItem(
        getSku(liveSettingCtrl, BeautyMode.FACE_CONTOUR, setting.getItemSubType())
        , setting.getPatternId()
        , setting.getPaletteId()
        , setting.getSkuSetId()
        , setting.getMakeupColors()
        , editItem.strength
        , 0
        , setting.getPatternMaskIndex()
        , setting.getPaletteColorIndex()
    );
    // selectedIndex is not among the constructor arguments, so it is set afterwards from the
    // setting's getApplySN() value.
    layerItem.selectedIndex = setting.getApplySN();
    return layerItem;
  }

  /**
   * Copies the controller's effect list into a new ArrayList, so the item does not hold the
   * controller's list; a null list becomes empty. The Sku uses subtype NONE.
   */
  public static EditSession.EditItem buildMakeupItem(LiveSettingCtrl liveSettingCtrl, BeautyMode beautyMode) {
    final ArrayList<MakeupColor> makeupColors = new ArrayList<MakeupColor>();
    final List<MakeupColor> effectList = Nulls.nullToEmptyList(liveSettingCtrl.getEffectList(beautyMode));
    makeupColors.addAll(effectList);

    // The first color's intensity stands for the whole item. The return value falls back to the
    // mode default when there are no colors or when that intensity is zero or negative. Example:
    // intensities [0, 40] give 0 from the first color, so the default is used.
    final int intensity = !effectList.isEmpty() ? effectList.get(0).getIntensity() : LiveSettingCtrl.defaultIntensity(beautyMode);

    // Assigned inside the conditional below; short-circuiting means getLipstickStyle runs only for
    // LIP_STICK. The guid is null when the title maps to no style.
    YMKPrimitiveData.LipstickStyle lipstickStyle;
    return new EditSession.EditItem(
        getSku(liveSettingCtrl, beautyMode, ItemSubType.NONE)
        , liveSettingCtrl.getTexture(beautyMode)
        , liveSettingCtrl.getLabel(beautyMode)
        , liveSettingCtrl.getTitle(beautyMode)
        , liveSettingCtrl.getSubtitle(beautyMode)
        , BeautyMode.LIP_STICK == beautyMode && (lipstickStyle = TemplateUtils.getLipstickStyle(liveSettingCtrl.getTitle(beautyMode))) != null ? lipstickStyle.getGuid() : null
        , makeupColors
        , intensity <= 0 ? LiveSettingCtrl.defaultIntensity(beautyMode) : intensity
    );
  }

  /**
   * Same rules as buildEyeShadow but for EYE_LINES. Both results go into the session's single
   * patternSetItem field.
   */
  public static EditSession.PatternSetItem buildEyeLines(LiveSettingCtrl liveSettingCtrl) {
    return
        liveSettingCtrl.getEffectList(BeautyMode.EYE_LINES) != null &&
            (liveSettingCtrl.payloads.get(BeautyMode.EYE_LINES) instanceof EyeShadowLinerPayload) ?
            new EditSession.PatternSetItem(
                getSku(liveSettingCtrl, BeautyMode.EYE_LINES, ItemSubType.NONE)
                , Lists.transform(((EyeShadowLinerPayload) liveSettingCtrl.payloads.get(BeautyMode.EYE_LINES)).getSettings(), new PayloadMapper(11))
                ,liveSettingCtrl.getSubtitle(BeautyMode.EYE_LINES)
            ) :
            null;
  }

  /**
   * Only the two eyewear modes are accepted; any other mode throws. Of the derived edit item, just
   * its Sku, altId and patternId are kept.
   */
  public static EditSession.PlainItem buildEyewear(LiveSettingCtrl liveSettingCtrl, BeautyMode beautyMode) {
    switch (beautyMode) {
      case CUBE_EYEWEAR:
      case REAL_3D_EYEWEAR:
        EditSession.EditItem editItem = buildMakeupItem(liveSettingCtrl, beautyMode);
        return new EditSession.PlainItem(editItem.getSku(), editItem.altId, editItem.patternId);

      default:
        throw new IllegalArgumentException("Unsupported mode " + beautyMode);
    }
  }

  /**
   * Returns null unless a blush effect list exists and the BLUSH payload is a BlushPayload. The
   * settings become a lazy view mapped by PayloadMapper(10), and no subtitle is passed.
   */
  public static EditSession.PatternGroupItem buildBlush(LiveSettingCtrl liveSettingCtrl) {
    return
        liveSettingCtrl.getEffectList(BeautyMode.BLUSH) != null &&
            (liveSettingCtrl.payloads.get(BeautyMode.BLUSH) instanceof BlushPayload) ?
            new EditSession.PatternGroupItem(
                getSku(liveSettingCtrl, BeautyMode.BLUSH, ItemSubType.NONE)
                , Lists.transform(((BlushPayload) liveSettingCtrl.payloads.get(BeautyMode.BLUSH)).getSettings(), new PayloadMapper(10))
            ) :
            null;
  }

  /**
   * Mirrors buildMakeupItem for LIP_STICK, but looks up the lipstick style from the title every
   * time. The trailing arguments are fixed zeros and a zero-size Region.
   */
  public static EditSession.SkuSetItem buildLipstick(LiveSettingCtrl liveSettingCtrl) {
    final ArrayList<MakeupColor> makeupColors = new ArrayList<MakeupColor>();
    List<MakeupColor> makeupColorList = liveSettingCtrl.getEffectList(BeautyMode.LIP_STICK);
    if (makeupColorList != null) {
      makeupColors.addAll(makeupColorList);
    }

    // Unlike buildMakeupItem, only an intensity of exactly -1 is replaced by the default. Example:
    // a first color with intensity 0 keeps strength 0, and -5 stays -5.
    final int intensity = !MoreCollections.isNullOrEmpty(makeupColorList) ? makeupColorList.get(0).getIntensity() : LiveSettingCtrl.defaultIntensity(BeautyMode.LIP_STICK);
    YMKPrimitiveData.LipstickStyle lipstickStyle;
    return new EditSession.SkuSetItem(
        getSku(liveSettingCtrl, BeautyMode.LIP_STICK, ItemSubType.NONE)
        , liveSettingCtrl.getLabel(BeautyMode.LIP_STICK)
        , liveSettingCtrl.getTitle(BeautyMode.LIP_STICK)
        , liveSettingCtrl.getSubtitle(BeautyMode.LIP_STICK)
        , (lipstickStyle = TemplateUtils.getLipstickStyle(liveSettingCtrl.getTitle(BeautyMode.LIP_STICK))) != null ? lipstickStyle.getGuid() : null
        , makeupColors
        , -1 == intensity ? LiveSettingCtrl.defaultIntensity(BeautyMode.LIP_STICK) : intensity
        , 0
        , new EditSession.Region(0, 0, 0, 0)
        , 0
    );
  }

  /**
   * Returns null unless a lip-liner effect list exists and the LIP_LINER payload is a
   * LipLinerPayload. Settings go through PayloadMapper(9).
   */
  public static EditSession.PatternItem buildLipLiner(LiveSettingCtrl liveSettingCtrl) {
    return
        liveSettingCtrl.getEffectList(BeautyMode.LIP_LINER) != null &&
            (liveSettingCtrl.payloads.get(BeautyMode.LIP_LINER) instanceof LipLinerPayload) ?
            new EditSession.PatternItem(
                getSku(liveSettingCtrl, BeautyMode.LIP_LINER, ItemSubType.NONE)
                , Lists.transform(((LipLinerPayload) liveSettingCtrl.payloads.get(BeautyMode.LIP_LINER)).getSettings(), new PayloadMapper(9))
            ) :
            null;
  }

  /**
   * Each session field holds at most one mode's item. Where two modes share a field, the later
   * mode in BeautyMode order overwrites the earlier one.
   */
  public static EditSession buildLiveMakeupData(LiveSettingCtrl liveSettingCtrl) {
    final EditSession editSession = new EditSession();
    editSession.count = 70;

    // Filled across the loop and passed to the session at most once, after the loop.
    final ArrayList<BeautyMode> reshapeModes = new ArrayList<BeautyMode>();
    for (final BeautyMode beautyMode : BeautyMode.values()) {
      // A disabled mode is skipped entirely, so it is also never recorded as a reshape mode.
      if (!liveSettingCtrl.isEnabled(beautyMode)) {
        continue;
      }

      switch (beautyMode) {
        // These modes bypass the label check and go straight to the build step. (The other SDK
        // version's TRACE_LEFT and TRACE_RIGHT are not modes of this BeautyMode.)
        case SKIN_TONER:
        case HAIR_DYE:
          break;

        default:
          // Every other mode needs a label, except FACE_CONTOUR, EARRINGS and BACKGROUND, which go
          // ahead without one. A mode dropped here is not recorded as a reshape mode either.
          if (liveSettingCtrl.getLabel(beautyMode) == null &&
              beautyMode != BeautyMode.FACE_CONTOUR &&
              beautyMode != BeautyMode.EARRINGS &&
              beautyMode != BeautyMode.BACKGROUND) {
            continue;
          }
      }

      // Modes not listed here set no item, but can still be recorded as reshape modes after the
      // switch.
      switch (beautyMode) {
        case FACE_CONTOUR: {
          // The highlight setting fills secondLayerItem and the contour setting fills layerItem. A
          // missing payload gives placeholder layers through buildFaceContour's null branch.
          final FaceContourPayload faceContourPayload = FaceContourSettingHelper.getPayload(liveSettingCtrl);
          editSession.secondLayerItem = buildFaceContour(liveSettingCtrl,
              null == faceContourPayload ? null : faceContourPayload.getHighlightSetting());

          final FaceContourPayload contourPayload = FaceContourSettingHelper.getPayload(liveSettingCtrl);
          final EditSession.LayerItem layerItem = buildFaceContour(liveSettingCtrl,
              null == contourPayload ? null : contourPayload.getContourSetting());
          // The copy keeps the original index, since it is briefly set to -1 and then restored.
          // Its selectedIndex stays -1, discarding the value buildFaceContour took from the
          // setting.
          final EditSession.LayerItem layerItemCopy = new EditSession.LayerItem(layerItem);
          layerItemCopy.index = -1;
          layerItemCopy.selectedIndex = -1;
          layerItemCopy.index = layerItem.index;
          editSession.layerItem = layerItemCopy;
          break;
        }

        case LIP_STICK:
          editSession.skuSetItem = new EditSession.SkuSetItem(buildLipstick(liveSettingCtrl));
          break;

        case HAIR_DYE: {
          final EditSession.EditItem editItem = buildMakeupItem(liveSettingCtrl, BeautyMode.HAIR_DYE);
          // A payload that is missing or of another type falls back to the HairDyeItem built from
          // the edit item alone.
          final Object hairDyePayload = liveSettingCtrl.payloads.get(BeautyMode.HAIR_DYE);
          editSession.hairDyeItem = hairDyePayload instanceof HairDyePayload ?
              new EditSession.HairDyeItem(editItem, (HairDyePayload) hairDyePayload) :
              new EditSession.HairDyeItem(editItem);
          break;
        }

        case EYE_SHADOW: {
          final EditSession.PatternSetItem patternSetItem = buildEyeShadow(liveSettingCtrl);
          // A null build result is stored as null, so if EYE_SHADOW comes later in enum order it
          // can clear an item set by EYE_LINES.
          editSession.patternSetItem = null == patternSetItem ? null : new EditSession.PatternSetItem(patternSetItem);
          break;
        }

        case EYE_LINES: {
          final EditSession.PatternSetItem patternSetItem = buildEyeLines(liveSettingCtrl);
          // Writes the same patternSetItem field as EYE_SHADOW. A null result here clears it too,
          // if EYE_LINES comes later in enum order.
          editSession.patternSetItem = null == patternSetItem ? null : new EditSession.PatternSetItem(patternSetItem);
          break;
        }

        case LIP_LINER: {
          final EditSession.PatternItem patternItem = buildLipLiner(liveSettingCtrl);
          // Same null-or-copy rule as above, for the lip-liner field.
          editSession.patternItem = null == patternItem ? null : new EditSession.PatternItem(patternItem);
          break;
        }

        case BLUSH: {
          final EditSession.PatternGroupItem patternGroupItem = buildBlush(liveSettingCtrl);
          // Same null-or-copy rule as above, for the blush field.
          editSession.patternGroupItem = null == patternGroupItem ? null : new EditSession.PatternGroupItem(patternGroupItem);
          break;
        }

        case CUBE_EYEWEAR:
          editSession.plainItem = buildEyewear(liveSettingCtrl, BeautyMode.CUBE_EYEWEAR);
          break;

        // Real 3D eyewear shares plainItem with cube eyewear; the one later in BeautyMode order
        // wins.
        case REAL_3D_EYEWEAR:
          editSession.plainItem = buildEyewear(liveSettingCtrl, BeautyMode.REAL_3D_EYEWEAR);
          break;

        case CONCEALER: {
          final EditSession.EditItem editItem = buildMakeupItem(liveSettingCtrl, BeautyMode.CONCEALER);
          editSession.originalItem = new EditSession.EditItem(editItem);
          break;
        }

        case SKIN_TONER: {
          final EditSession.EditItem editItem = buildMakeupItem(liveSettingCtrl, BeautyMode.SKIN_TONER);
          // Only the Sku, paletteId, styleTag, colors and strength of the derived item carry over.
          // The inner item is then copied once more into the field.
          editSession.makeupItem = new EditSession.MakeupItem(
              new EditSession.MakeupItem(
                  editItem.getSku()
                  , editItem.paletteId
                  , editItem.styleTag
                  , editItem.colors
                  , editItem.strength
              )
          );
          break;
        }

        case BRONZER: {
          final EditSession.EditItem editItem = buildMakeupItem(liveSettingCtrl, BeautyMode.BRONZER);
          editSession.pendingItem = new EditSession.EditItem(editItem);
          break;
        }

        case EYE_LASHES: {
          final EditSession.EditItem editItem = buildMakeupItem(liveSettingCtrl, BeautyMode.EYE_LASHES);
          editSession.baseItem = new EditSession.EditItem(editItem);
          break;
        }

        case EYE_BROW: {
          final EditSession.EditItem editItem = buildMakeupItem(liveSettingCtrl, BeautyMode.EYE_BROW);
          // Adds the controller's current eyebrow setting to the derived item's pattern, palette,
          // style, colors and strength.
          editSession.eyebrowItem = new EditSession.EyebrowItem(
              new EditSession.EyebrowItem(
                  editItem.getSku()
                  , editItem.patternId
                  , editItem.paletteId
                  , editItem.styleTag
                  , editItem.colors
                  , editItem.strength
                  , liveSettingCtrl.getEyebrowSetting()
              )
          );
          break;
        }

        case EYE_CONTACT: {
          final EditSession.EditItem editItem = buildMakeupItem(liveSettingCtrl, BeautyMode.EYE_CONTACT);
          // The colors are read again from the controller into a fresh list, not taken from
          // editItem.colors. The size intensity comes straight from the controller.
          editSession.sizedItem = new EditSession.SizedItem(
              new EditSession.SizedItem(
                  editItem.getSku()
                  , editItem.patternId
                  , editItem.paletteId
                  , editItem.styleTag
                  , new ArrayList<MakeupColor>(Nulls.nullToEmptyList(liveSettingCtrl.getEffectList(BeautyMode.EYE_CONTACT)))
                  , editItem.strength
                  , liveSettingCtrl.getSizeIntensity()
              )
          );
          break;
        }

        case EARRINGS: {
          final EditSession.EditItem editItem = buildMakeupItem(liveSettingCtrl, BeautyMode.EARRINGS);
          // The cast throws ClassCastException if the EARRINGS payload has another type; a null
          // payload passes through as null.
          editSession.earringsItem = new EditSession.EarringsItem(editItem.getSku(), editItem.altId, ((EarringsPayload) liveSettingCtrl.payloads.get(BeautyMode.EARRINGS)));
          break;
        }

        case BACKGROUND: {
          final Sku sku = buildMakeupItem(liveSettingCtrl, BeautyMode.BACKGROUND).getSku();
          // Same cast rule as earrings: another payload type throws and null passes. Only the Sku
          // of the derived item is used.
          editSession.backgroundItem = new EditSession.BackgroundItem(new EditSession.BackgroundItem(sku, ((BackgroundPayload) liveSettingCtrl.payloads.get(BeautyMode.BACKGROUND))));
          break;
        }
      }

      // This check runs for every mode that passed the enabled and label filters, whether or not
      // the switch set an item.
      if (beautyMode.isReshape()) {
        reshapeModes.add(beautyMode);
      }
    }

    // addReshapeModes is called only when at least one reshape mode was collected.
    if (!reshapeModes.isEmpty()) {
      editSession.addReshapeModes(reshapeModes);
    }

    return editSession;
  }
}
