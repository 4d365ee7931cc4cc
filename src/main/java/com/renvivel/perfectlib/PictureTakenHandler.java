/*
 * Connects a makeup camera to RxJava and to analytics. As a Function it applies a configuration on
 * the camera and turns the returned future into a Single, with mode 0 taking a
 * ConfigurationWrapper and any other mode a plain Configuration. As a picture-taken listener it
 * builds an edit session from the current live settings. It then fills one capture-look event with
 * the reported features and sends it.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.ph.clflurry.AnalyticsReporter;
import com.renvivel.perfectlib.ph.clflurry.CaptureLookEvent;
import com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession;
import com.renvivel.perfectlib.photo.widgetpool.panel.livemakeup.LiveMakeupSettingsBuilder;
import com.renvivel.perfectlib.ymk.model.YMKFeatures;
import io.reactivex.functions.Function;

import java.util.Arrays;

public final class PictureTakenHandler implements Function, MakeupCam.OnPictureTakenListener {

  public final int mode;
  public final MakeupCamInternal internal;

  public PictureTakenHandler(MakeupCamInternal internal,
                      int mode) {
    this.mode = mode;
    this.internal = internal;
  }

  @Override
  public Object apply(Object t) {
    switch (mode) {
      case 0:
        // The future is wrapped with CallingThread.ANY. Passing the other configuration type for
        // this mode throws ClassCastException.
        return Singles.fromFuture(internal.cameraMakeupCam.applyConfiguration((ApplyEffectCtrl.ConfigurationWrapper) t), CallingThread.ANY);
      default:
        return Singles.fromFuture(internal.cameraMakeupCam.applyConfiguration((ApplyEffectCtrl.Configuration) t), CallingThread.ANY);
    }
  }

  @Override
  public void onTaken() {
    final MakeupCamInternal makeupCam = internal;
    final MakeupCamInternal.Logger logger = makeupCam.logger;
    final LiveSettingCtrl liveSettingCtrl = makeupCam.liveSettingCtrl;
    // The intensity is read from the live makeup control and written over the value the session
    // builder set, so the report carries the camera's current intensity.
    final int skinSmoothIntensity = makeupCam.cameraMakeupCam.getLiveMakeupCtrl().getSkinSmoothIntensity();
    final EditSession session = LiveMakeupSettingsBuilder.buildLiveMakeupData(liveSettingCtrl);
    session.skinSmoothIntensity = skinSmoothIntensity;
    // Reshape modes and the live settings are attached before any reporting, so setLiveSetting at
    // the end sees the same controller.
    session.addReshapeModes(liveSettingCtrl.getReshapeModes());
    session.liveSettings = liveSettingCtrl;
    // The event is tagged with the logger's last message.
    final CaptureLookEvent event = new CaptureLookEvent(logger.lastMessage);
    final EditSession.FoundationSetting foundation = session.foundation;
    // From here through eyebrows, each call sets event.feature inside its own argument list and
    // clears it right after. The feature is present on the event only while that reportSetting
    // call runs, and none carries into the next call.
    AnalyticsReporter.reportSetting(event.feature = YMKFeatures.EventFeature.Foundation, foundation, event);
    event.feature = null;
    final EditSession.BlushSetting blush = session.blush;
    AnalyticsReporter.reportSetting(event.feature = YMKFeatures.EventFeature.Blush, blush, event);
    event.feature = null;
    final EditSession.Setting eyelashes = session.eyelashes;
    AnalyticsReporter.reportSetting(event.feature = YMKFeatures.EventFeature.Eyelashes, eyelashes, event);
    event.feature = null;
    // Eyeliner is always reported with a null setting, not a value from the session.
    AnalyticsReporter.reportSetting(event.feature = YMKFeatures.EventFeature.EyeLiner, null, event);
    event.feature = null;
    final EditSession.EyeColorSetting eyeColor = session.eyeColor;
    AnalyticsReporter.reportSetting(event.feature = YMKFeatures.EventFeature.EyeColor, eyeColor, event);
    event.feature = null;
    final EditSession.EyeShadowSetting eyeShadow = session.eyeShadow;
    AnalyticsReporter.reportSetting(event.feature = YMKFeatures.EventFeature.EyeShadow, eyeShadow, event);
    event.feature = null;
    final EditSession.LipColorSetting lipColor = session.lipColor;
    AnalyticsReporter.reportSetting(event.feature = YMKFeatures.EventFeature.LipColor, lipColor, event);
    event.feature = null;
    final EditSession.EyewearSetting eyewear = session.eyewear;
    AnalyticsReporter.reportSetting(event.feature = YMKFeatures.EventFeature.EyeWear, eyewear, event);
    event.feature = null;
    // Skin smoothing has no setting object, so its intensity is added directly as an _intensity
    // parameter; for example, an intensity of 40 gives the string "40".
    event.feature = YMKFeatures.EventFeature.SkinSmoothener;
    event.addParameter(null, "_intensity", String.valueOf(session.skinSmoothIntensity));
    event.feature = null;
    final EditSession.HairDyeSetting hairDye = session.hairDye;
    AnalyticsReporter.reportSetting(event.feature = YMKFeatures.EventFeature.HairDye, hairDye, event);
    event.feature = null;
    final EditSession.EyebrowSetting eyebrows = session.eyebrows;
    AnalyticsReporter.reportSetting(event.feature = YMKFeatures.EventFeature.Eyebrows, eyebrows, event);
    event.feature = null;
    final EditSession.ContourSetting contour = session.contour;
    final EditSession.ContourSetting highlight = session.highlight;
    // Highlight and contour are reported in one call, highlight first. From here on event.feature
    // stays null and each feature is passed only as an argument.
    AnalyticsReporter.reportSettings(YMKFeatures.EventFeature.HighlightContour,
            Arrays.asList(new EditSession.Setting[]{highlight, contour}), event);
    final EditSession.LipLinerSetting lipLiner = session.lipLiner;
    AnalyticsReporter.reportSetting(YMKFeatures.EventFeature.LipLiner, lipLiner, event);
    final EditSession.EarringSetting earrings = session.earrings;
    AnalyticsReporter.reportSetting(YMKFeatures.EventFeature.Earrings, earrings, event);
    final EditSession.Setting concealer = session.concealer;
    AnalyticsReporter.reportSetting(YMKFeatures.EventFeature.Concealer, concealer, event);
    final EditSession.Setting bronzer = session.bronzer;
    AnalyticsReporter.reportSetting(YMKFeatures.EventFeature.Bronzer, bronzer, event);
    final EditSession.BackgroundSetting background = session.background;
    AnalyticsReporter.reportSetting(YMKFeatures.EventFeature.Background, background, event);
    // Look info and live settings are attached after all features. Then the collected parameters
    // are added and the event is sent once.
    event.setLookInfo(session.lookInfo);
    event.setLiveSetting(session.liveSettings, null);
    event.addParameters(event.parameters);
    event.send();
  }
}
