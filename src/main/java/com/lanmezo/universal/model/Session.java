/*
 * Bundles what one call needs: the Config, the Usecase, and a RemoteState and CallParameters
 * derived from both when the session is built. The derived parts depend on the config's role,
 * which selects whose usecase entries apply: the other party's for the initial camera source and
 * the caller's own, through usecase.user(config), for mute, camera and video settings. Most
 * getters simply forward to the config. get() finds the active session through the current
 * scenario step.
 */
package com.lanmezo.universal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.session.Reference;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Agent;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.api.Environment;
import com.lanmezo.universal.fcm.messages.GuestReady;
import com.lanmezo.universal.internal.model.RemoteState;
import com.lanmezo.universal.internal.view.CallButton;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.Step;
import com.lanmezo.universal.util.ConfigUtilsKt;

import net.midanex.sdk.VideoModule;

/**
 * Contains all initialization data structure for a session
 */
public class Session {

  public enum Role {
    HOST,
    GUEST,
    ATTENDEE
  }

  @NonNull
  public final Config config;
  @NonNull
  public final Usecase usecase;
  @NonNull
  public final RemoteState remoteState;
  @NonNull
  public final CallParameters parameters;
  @Nullable
  public String rtccJwt = null;


  public Session(@NonNull Config config, Reference reference, boolean acdCalled) {
    // The config is first updated from the reference, and the remote state and call parameters are
    // built from that updated copy; the JWT is taken from the reference's provider.
    this.config = ConfigUtilsKt.updateFromReference(config, reference);
    this.usecase = Usecase.from(reference, config, acdCalled);
    this.remoteState = initialRemoteState(this.config, usecase);
    this.parameters = initialCallParameters(this.config, usecase);
    this.rtccJwt = reference.provider.rtccJwtAuth;
  }

  /**
   * Uses the config unchanged, and rtccJwt stays null.
   */
  public Session(@NonNull Config config, @NonNull Usecase usecase) {
    this.config = config;
    this.usecase = usecase;
    this.remoteState = initialRemoteState(config, usecase);
    this.parameters = initialCallParameters(config, usecase);
  }

  /**
   * Get the current session. e.g. the one used by the current step during the call.
   */
  @Nullable
  public static Session get() {
    // Returns null when there is no scenario, no current step, or the step does not carry a
    // session.
    final Scenario scenario = Universal.scenario().get();
    final Step step = scenario != null ? scenario.step() : null;
    if (step instanceof Step.WithSession) {
      return ((Step.WithSession) step).session();
    }
    return null;
  }

  @NonNull
  private static CallParameters initialCallParameters(@NonNull Config config, @NonNull Usecase usecase) {
    final CallParameters parameters = new CallParameters();
    parameters.allowUsbCamera = usecase.isUsbCameraAllowed(config);
    return parameters;
  }

  @NonNull
  private static RemoteState initialRemoteState(@NonNull Config config, @NonNull Usecase usecase) {
    final RemoteState state = new RemoteState();
    Usecase.User user = null;
    switch (config.role()) {
      case HOST:
        user = usecase.guest();
        break;
      case GUEST:
        user = usecase.agent();
        break;
      default:
        return state;
    }
    Usecase.VideoCapture videoCapture = user != null ? user.videoCapture : null;
    if (videoCapture != null) {
      switch (videoCapture) {
        case FRONT:
          state.cameraSource(VideoModule.CameraSource.FRONT);
          break;
        case REAR:
          // REAR maps to the SDK's BACK source.
          state.cameraSource(VideoModule.CameraSource.BACK);
          break;
      }
    }
    return state;
  }

  @Nullable
  public String appId() {
    return config.appId();
  }

  @Nullable
  public CallButton[] buttonsLocal() {
    // Each role picks its own bar: HOST uses LOCAL, GUEST uses MOBILE and ATTENDEE uses ATTENDEE.
    // The trailing null is reached only for a role without a case.
    switch (config.role()) {
      case HOST:
        return usecase.buttons(Usecase.Bar.Role.LOCAL);
      case GUEST:
        return usecase.buttons(Usecase.Bar.Role.MOBILE);
      case ATTENDEE:
        return usecase.buttons(Usecase.Bar.Role.ATTENDEE);
    }
    return null;
  }

  @Nullable
  public CallButton[] buttonsRemote() {
    // Only a host has a remote button bar; every other role gets null.
    switch (config.role()) {
      case HOST:
        return usecase.buttons(Usecase.Bar.Role.REMOTE);
    }
    return null;
  }

  @Nullable
  public String caseReportId() {
    return config.caseReportId();
  }

  /**
   * Session configuration
   */
  public Config config() {
    return config;
  }

  @NonNull
  public Environment environment() {
    return config.environment();
  }

  @Nullable
  public String hap() {
    return config.hap();
  }

  @Nullable
  public Boolean mute() {
    return usecase
            .user(config)
            .muted;
  }

  @Nullable
  public String reference() {
    return config.reference();
  }

  public boolean reportChatContent() {
    return config.reportChatContent();
  }

  public boolean requiresMvs() {
    // MVS is required exactly when the usecase defines a recording.
    return usecase.recording() != null;
  }

  @Nullable
  public String rtccToken() {
    final GuestReady guestReady = config.guestReady();
    return guestReady != null ? guestReady.rtccToken() : null;
  }

  @Nullable
  public String uid() {
    // Checked in order: a guest under ACD call distribution always reports the fixed id regardless
    // of the config, then a host with an agent reports the agent login, and anything else falls
    // back to the config uid.
    if (config.role() == Role.GUEST && usecase.callDistribution() == Usecase.CallDistribution.ACD) {
      return "acd_external";
    }
    if (config.role() == Role.HOST) {
      final Agent agent = Universal.agent().get();
      if (agent != null) {
        return agent.login();
      }
    }
    return config.uid();
  }

  @Nullable
  public Usecase.VideoCapture videoCapture() {
    return usecase
            .user(config)
            .videoCapture;
  }

  @Nullable
  public Boolean videoOutStartup() {
    return usecase
            .user(config)
            .camera;
  }

  @NonNull
  public Usecase.VideoProfile videoProfile() {
    // MD is used when the caller's usecase entry leaves the video profile unset.
    final Usecase.VideoProfile def = Usecase.VideoProfile.MD;
    final Usecase.VideoProfile value = usecase
            .user(config)
            .videoProfile;
    return value != null ? value : def;
  }

}
