package net.midanex.sdk;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.SecureRandom;
import java.util.Random;

import net.midanex.sdk.event.presence.RegistrationEvent;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.util.Input;
import net.midanex.sdk.util.OldLogger;

/**
 * Base class of the users that can be logged in, built with one of the available login modes.
 */
public abstract class User {

  @SuppressWarnings({"unused", "InspectInvisible"})
  public interface Native {
    String getSid();

    String getUid();

    void setDisplayName(String displayName);


    @SuppressWarnings({"ConstantConditions", "unchecked"})
    Native JNI = new Native() {
      @Override
      public String getSid() {
        return Jni.nGetSid();
      }

      @Override
      public String getUid() {
        return Jni.nGetUid();
      }

      @Override
      public void setDisplayName(String displayName) {
        Jni.nSetDisplayName(displayName);
      }

    };
  } // END Native

  /**
   * Log header.
   */
  public static final OldLogger log = OldLogger.get(OldLogger.Internal.USER);

  /**
   * Generates a random alphanumeric string (16 character length).
   * <p>
   * This method uses {@link SecureRandom} and a set of <i>62</i> characters.
   * </p>
   * @return random alphanumeric string (16 character length).
   */
  public static String randomSuffix() {
    return generateRandomSuffix();
  }


  private boolean advancedAnnotations;
  private final @NonNull String appid;
  private boolean attendeeSslPlugin;
  private final @NonNull Bundle extras = new Bundle();
  private String displayName;
  private int environment = 0;

  private final @Nullable String hap;

  private @Nullable String ip;

  private String liveTranslationLanguage;

  private boolean localUdpDisabled;
  private final @NonNull Native nativeInterface;
  private @Nullable Rtcc rtcc;

  private @NonNull Status status = Status.NOT_REGISTERED;

  private boolean usapTurnDisabled;

  public User(@NonNull Native nativeInterface, @NonNull String appid, @Nullable String hap) {
    this.nativeInterface = nativeInterface;
    this.appid = appid;
    this.hap = hap;
  }

  /**
   * This method allows you to get the displayName that was set with the {@link #displayName(String)} method.
   *
   * @return null or your display name
   */
  public @Nullable String displayName() {
    return this.displayName;
  }

  /**
   * This method allows you to assign a displayName to the logged user.
   * <p>
   * An invalid display name is logged and ignored.
   * </p>
   * @param displayName The caller's displayName. ({@link Input#DISPLAY_NAME Regex})
   * @see Input#DISPLAY_NAME
   */
  public void displayName(String displayName) {
    log.d("displayName(%s)", displayName);
    // Invalid names are logged and dropped; the previous display name stays in place and nothing
    // is sent to the native layer.
    if (!Input.DISPLAY_NAME.isValid(displayName)) {
      log.e("[displayName] must be [%s] but is [%s]", Input.DISPLAY_NAME, displayName);
      return;
    }

    this.displayName = displayName;
    // Pushes the name to the native layer only when an Rtcc is bound and CONNECTED; otherwise the
    // value is kept locally only.
    updateDisplayName();
  }

  /**
   * The IP address of this user
   * @return The IP address of this user
   */
  public @Nullable String ip() {
    return ip;
  }

  /**
   * Sets the IP address of this user
   */
  public void ip(@Nullable String ip) {
    this.ip = ip;
  }

  /**
   * Generates a random alphanumeric string (16 character length). This method uses the {@link SecureRandom} class
   * and <b>62</b> printable characters.
   * @return random alphanumeric string (16 character length).
   */
  @SuppressLint("TrulyRandom")
  private static String generateRandomSuffix() {
    // Sixty-two symbols, digits then lower and upper case letters in keyboard row order; any
    // change to this table changes the suffix alphabet and must stay within what Input.SUFFIX
    // accepts.
    final char[] possibleCharacters = "0123456789azertyuiopqsdfghjklmwxcvbnAZERTYUIOPQSDFGHJKLMWXCVBN".toCharArray();
    final Random random = new SecureRandom();
    final StringBuilder builder = new StringBuilder(16);
    for (int i = 0; i < 16; i++) {
      // nextInt(62) is uniform over the table, so each of the 16 positions carries about 5.95
      // bits, roughly 95 bits per suffix.
      builder.append(possibleCharacters[random.nextInt(possibleCharacters.length)]);
    }
    return builder.toString();
  }

  /**
   * Creates an {@link External} user builder.
   *
   * @param appid Your program's app ID. ({@link Input#APP_ID Regex})
   * @param uid   the user's uid.
   * @return A builder to use for logging in.
   */
  public static External.Builder external(String appid, String uid) {
    return new External.Builder(appid, uid);
  }

  /**
   * Creates an {@link Internal} user builder, authenticated by a token.
   *
   * @param appid Your program's app ID. ({@link Input#APP_ID Regex})
   * @param token The internal authentication token ({@link Input#TOKEN Regex}).
   * @return Internal login builder.
   */
  public static Internal.Builder internal(String appid, String token) {
    return new Internal.Builder(appid, token);
  }

  /**
   * Creates a {@link SixDigits} user builder for Six Digit login mode.
   *
   * @param appid Your program's app ID. ({@link Input#APP_ID Regex})
   * @param pin   "six digit pin"
   * @return A builder to use for logging in with Six Digit login mode.
   */
  public static SixDigits.Builder sixDigits(String appid, String pin) {
    return new SixDigits.Builder(appid, pin);
  }

  /**
   * Creates the user described by one of the available login mode builders.
   *
   * @param builder A builder to use for logging in.
   * @throws IllegalArgumentException if the parameter is null, of an unknown type or holds invalid values.
   * @param <U> The type of user to create.
   */
  @SuppressWarnings({"unchecked", "ConstantConditions"})
  @NonNull
  public static <U extends User> U with(Builder<U, ?> builder) throws IllegalArgumentException {
    if (builder == null)
      throw new IllegalArgumentException("[user] must not be null");

    // Every user built here is wired to the JNI bridge; tests that need another Native must call a
    // constructor directly.
    final Native nativeInterface = Native.JNI;

    final String appid = builder.appid();
    if (!Input.APP_ID.isValid(appid))
      throw new IllegalArgumentException("[appid] must be [" + Input.APP_ID + "] but is [" + appid + "]");

    final String hap = builder.hap();

    final User user;
    if (builder instanceof Internal.Builder) {
      final String token = ((Internal.Builder) builder).token();
      if (!Input.TOKEN.isValid(token))
        throw new IllegalArgumentException("[token] must be [" + Input.TOKEN + "] but is [" + token + "]");
      user = new Internal(nativeInterface, appid, hap, token);
    }
    else if (builder instanceof External.Builder) {
      final External.Builder external = (External.Builder) builder;
      // The result is discarded and the uid is never validated here, so a null or empty uid
      // reaches the External constructor unchecked.
      external.uid();
      final String suffix = external.suffix();
      if (!Input.SUFFIX.isValid(suffix))
        throw new IllegalArgumentException("[suffix] must be [" + Input.SUFFIX + "] but is [" + suffix + "]");
      // Suffix is read again from the builder rather than from the checked local; both calls
      // return the same field, so the value passed is the one just validated.
      user = new External(nativeInterface, appid, hap, external.uid(), external.suffix());
    }
    else if (builder instanceof SixDigits.Builder) {
      final SixDigits.Builder sixDigits = ((SixDigits.Builder) builder);
      // The pin is not validated against any Input rule here; only the suffix is checked.
      sixDigits.pin();
      final String suffix = sixDigits.suffix();
      if (!Input.SUFFIX.isValid(suffix))
        throw new IllegalArgumentException("[suffix] must be [" + Input.SUFFIX + "] but is [" + suffix + "]");
      user = new SixDigits(nativeInterface, appid, hap, sixDigits.pin(), sixDigits.suffix());
    }
    else // User.Builder
    throw new IllegalArgumentException("[" + builder.getClass().toString() + "] class is invalid for a user builder");

    // Copy over all user attributes
    user.displayName = builder.displayName();
    // Extras are copied into the user's own Bundle, so later changes to the builder's Bundle do
    // not affect this user; nested values are shared, not deep copied.
    user.extras.putAll(builder.extras());
    user.usapTurnDisabled = builder.usapTurnDisabled();
    user.localUdpDisabled = builder.localUdpDisabled();
    user.attendeeSslPlugin = builder.attendeeSslPlugin();
    user.advancedAnnotations = builder.advancedAnnotations();
    user.liveTranslationLanguage = builder.liveTranslationLanguage();
    user.environment = builder.environment();

    // Unchecked cast: the branch taken matches the builder type, and Builder<U, ?> ties U to that
    // builder's user class.
    return (U) user;
  }

  /**
   * If this user is using advanced annotations.
   * @return true if advanced annotations is enabled.
   */
  public boolean advancedAnnotations() {
    return advancedAnnotations;
  }

  /**
   * This method allows you to retrieve the application ID that was used to build this user.
   *
   * @return the application ID. NOT NULL
   * @see Builder#appid()
   */
  public @NonNull String appid() {
    return appid;
  }


  /**
   * If this user is using SSL with the plugin.
   * @return true if using attendee SSL plugin.
   */
  public boolean attendeeSslPlugin() {
    return attendeeSslPlugin;
  }

  /**
   * Environment of the user
   * @return the environment value set on the builder
   */
  public int environment() {
    return environment;
  }


  /**
   * This method allows you to retrieve the underlying {@link Builder#extras() extra values} that were used to build
   * this user.
   *
   * @return the {@link Bundle} that contains extra values. NOT NULL
   * @see Builder#extras()
   */
  public @NonNull Bundle extras() {
    return this.extras;
  }

  /**
   * Updates the registration status from the core and posts a {@link RegistrationEvent} to the bound interface.
   * Status 0 means not registered, 1 and 2 mean registered; other values keep the current status.
   */
  public void handleRegistration(int registrationStatus, int reason) {
    // Registration codes 1 and 2 both map to REGISTERED, 0 to NOT_REGISTERED; any other code
    // leaves status unchanged but an event is still posted with the current status.
    switch (registrationStatus) {
      case 1:
      case 2:
        this.status = Status.REGISTERED;
        break;
      case 0:
        this.status = Status.NOT_REGISTERED;
        break;
    }
    // Without a bound Rtcc the status still updates but no event is posted.
    if (rtcc != null)
      rtcc.bus.post(new RegistrationEvent(status, reason));
  }

  /**
   * This method allows you to retrieve the hap value that was used to build this user.
   *
   * @return null or the hap value.
   * @see Builder#hap()
   */
  public @Nullable String hap() {
    return hap;
  }
  /**
   * The language code of the live translation
   * @return null or the language code
   */
  public String liveTranslationLanguage() {
    return liveTranslationLanguage;
  }

  /**
   * If user is using local UDP.
   * @return if the use of localUDP is disabled
   */
  public boolean localUdpDisabled() {
    return localUdpDisabled;
  }

  /**
   * Bind the Rtcc interface to a user.
   * @param rtcc The Rtcc interface to bind.
   */
  public void onBind(Rtcc rtcc) {
    this.rtcc = rtcc;
  }

  /**
   * Unbind the bound {@link Rtcc} interface from the user.
   */
  public void onUnbind() {
    this.rtcc = null;
    // Status is reset on unbind because no registration callback can arrive once rtcc is cleared.
    this.status = Status.NOT_REGISTERED;
  }

  /**
   * Retrieve the bound {@link Rtcc rtcc interface} currently being used.
   *
   * @return null if there is no bound interface.
   */
  public @Nullable Rtcc rtcc() {
    return rtcc;
  }

  /**
   * This method allows you to retrieve the SID value.
   *
   * @return the SID value. May be null.
   */
  public @Nullable String sid() {
    // Read from the native layer on each call, not cached, so the value reflects the current
    // native session.
    return nativeInterface.getSid();
  }

  /**
   * This method allows you to retrieve the logged user's registration status.
   * <p>
   * <strong>INFO:</strong>
   * </p><p>
   * Possible status values:
   * </p>
   * <ol>
   * <li>{@link Status#REGISTERED Registered}</li>
   * <li>{@link Status#NOT_REGISTERED Not Registered}</li>
   * </ol>
   *
   * @return an object with the status. NOT NULL.
   */
  public @NonNull Status status() {
    return status;
  }

  @Override
  public abstract String toString();

  /**
   * This method allows you to retrieve the UID value for the logged user.
   *
   * @return the Uid value. May be null.
   */
  public @Nullable String uidLocal() {
    // Like sid(), this is the native uid, which may differ from the uid given to an External
    // builder.
    return nativeInterface.getUid();
  }

  public void updateDisplayName() {
    if (!Preconditions.enforceRtcc(log, rtcc))
      return;

    if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED))
      return;

    // A null display name is sent as an empty string, since the native setter is always given a
    // non-null value.
    nativeInterface.setDisplayName(displayName != null ? displayName : "");
  }

  /**
   * If USAP TURN servers are disabled for this user.
   * @return true if USAP TURN servers are disabled
   */
  public boolean usapTurnDisabled() {
    return usapTurnDisabled;
  }

  /**
   * User builder super-class used to setup up the user with advanced options.
   *
   * @param <U> The class or super-class to use for the builder's return type.
   */
  @SuppressWarnings("unchecked")
  public static abstract class Builder<U extends User, B extends Builder<U, B>> {

    protected final String appid;
    protected final Bundle extras = new Bundle();
    protected String displayName;
    protected String hap;
    protected String liveTranslationLanguage;
    protected boolean localUdpDisabled;
    protected boolean usapTurnDisabled;
    protected boolean advancedAnnotations;
    protected boolean attendeeSslPlugin;
    protected int environment;

    public Builder(String appid) {
      this.appid = appid;
    }

    /**
     * This method allows you to retrieve the user's current display name.
     *
     * @return the current display name value. May be null.
     * @see #displayName(String)
     */
    public final @Nullable String displayName() {
      return this.displayName;
    }
    /**
     * This method allows you to retrieve the hap value that was provided or not
     *
     * @return null or the hap value
     * @see #hap(String)
     */
    public final @Nullable String hap() {
      return this.hap;
    }

    /**
     * This method allows you to retrieve the language to be used for Live Translation.
     *
     * @return null or the language
     * @see #liveTranslationLanguage(String)
     */
    public String liveTranslationLanguage() {
      return this.liveTranslationLanguage;
    }


    public final B displayName(String displayName) {
      this.displayName = displayName;
      return (B) this;
    }

    public final B hap(String hap) {
      this.hap = hap;
      return (B) this;
    }

    public final B liveTranslationLanguage(String liveTranslationLanguage) {
      this.liveTranslationLanguage = liveTranslationLanguage;
      return (B) this;
    }

    /**
     * If this user is using advanced annotations.
     * @return true if advanced annotations is enabled.
     */
    public boolean advancedAnnotations() {
      return advancedAnnotations;
    }

    /**
     * This method allows you to retrieve the application ID that is used to build this user.
     * @return the application ID. NOT NULL
     */
    public final @NonNull String appid() {
      return appid;
    }

    /**
     * If this user is using SSL with the plugin.
     * @return true if using attendee SSL plugin.
     */
    public boolean attendeeSslPlugin() {
      return attendeeSslPlugin;
    }

    /**
     * Environment of the user
     * @return the environment value
     */
    public int environment() {
      return environment;
    }


    /**
     * Extra values to be copied into the built user.
     *
     * @return the {@link Bundle} that contains extra values, can be updated. NOT NULL
     */
    public final @NonNull Bundle extras() {
      return extras;
    }

    /**
     * If user is using local UDP.
     * @return if the use of localUDP is disabled
     */
    public boolean localUdpDisabled() {
      return localUdpDisabled;
    }

    /**
     * Enables or disables advanced annotations.
     */
    public final B rtccAdvancedAnnotations(boolean advancedAnnotations) {
      this.advancedAnnotations = advancedAnnotations;
      return (B) this;
    }

    /**
     * Enables or disables attendee SSL plugin.
     */
    public final B rtccAttendeeSslPlugin(boolean attendeeSslPlugin) {
      this.attendeeSslPlugin = attendeeSslPlugin;
      return (B) this;
    }

    /**
     * Sets the environment of the user.
     * @param environment the environment value
     */
    public final B rtccEnvironment(int environment) {
      this.environment = environment;
      return (B) this;
    }

    /**
     * Disables or enables local UDP.
     * @param localUdpDisabled true to disable local UDP
     */
    public final B rtccLocalUdpDisabled(boolean localUdpDisabled) {
      this.localUdpDisabled = localUdpDisabled;
      return (B) this;
    }

    /**
     * Disables or enables USAP TURN servers.
     * @param usapTurnDisabled true to disable USAP TURN servers
     */
    public final B rtccUsapTurnDisabled(boolean usapTurnDisabled) {
      this.usapTurnDisabled = usapTurnDisabled;
      return (B) this;
    }

    @Override
    public String toString() {
      return "Builder{" +
          "appid='" + appid + '\'' +
          ", displayName='" + displayName + '\'' +
          ", extras=" + this.extras +
          '}';
    }

    /**
     * If USAP TURN servers are disabled.
     * @return true if USAP TURN servers are disabled
     */
    public boolean usapTurnDisabled() {
      return usapTurnDisabled;
    }
  }// END Builder

  /**
   * User type for External users, identified by a uid and a suffix.
   *
   * @see User#randomSuffix()
   */
  public static class External extends User {

    public static class Builder extends User.Builder<External, External.Builder> {

      protected final String uid;
      /**
       * A fresh random suffix is drawn per builder, so two builders for the same uid get different
       * suffixes unless suffix(String) is called.
       */
      protected String suffix = User.randomSuffix();

      public Builder(String appid, String uid) {
        super(appid);
        this.uid = uid;
      }

      /**
       * Gets the builder's uid value.
       * @return the builder's uid value.
       *
       * @see #uid
       */
      public final String uid() {
        return uid;
      }

      /**
       * Gets the builder's suffix value.
       * <p>
       * If no value has been specified then a randomly-generated value is created using the method: {@link
       * User#randomSuffix()}
       * </p>
       * @return the builder's suffix value.
       */
      public final String suffix() {
        return suffix;
      }

      /**
       * Set the suffix of the user
       * <p>
       * If value is not set then a random value will be generated.
       * </p>
       * @param suffix User's suffix. ({@link Input#SUFFIX Regex})
       * @return Builder object
       */
      public final Builder suffix(String suffix) {
        this.suffix = suffix;
        return this;
      }

      @Override
      public String toString() {
        return "Builder-External{" +
            "appid='" + appid + '\'' +
            ", uid='" + uid + '\'' +
            ", suffix='" + suffix + '\'' +
            ", displayName='" + displayName + '\'' +
            ", extras=" + extras +
            '}';
      }

    }// END Builder

    private final String suffix;
    private final String uid;

    public External(@NonNull Native nativeInterface, @NonNull String appid, @Nullable String hap, String uid,
                       String suffix) {
      super(nativeInterface, appid, hap);
      this.uid = uid;
      this.suffix = suffix;
    }

    /**
     * The suffix associated with this user
     * @return the suffix string
     */
    public String suffix() {
      return this.suffix;
    }

    @Override
    public String toString() {
      return "External{" +
          "uid='" + uid + '\'' +
          ", suffix='" + suffix + '\'' +
          '}';
    }

    /**
     * Gets the user's uid value.
     * @return the user's uid value.
     */
    public String uid() {
      return this.uid;
    }

  }// END External

  /**
   * User type for Internal users, authenticated by a token.
   *
   * <p>
   * <strong>INFO:</strong>
   * </p><p>
   * Note that a suffix is not required here
   * </p>
   */
  public static class Internal extends User {

    public static class Builder extends User.Builder<Internal, Internal.Builder> {

      protected final String token;

      public Builder(String appid, String token) {
        super(appid);
        this.token = token;
      }

      /**
       * The token used for internal user authentication.
       * @return the token (if any)
       */
      public final String token() {
        return this.token;
      }

      @Override
      public String toString() {
        return "Builder-Internal{" +
            "appid='" + appid + '\'' +
            ", token='" + token + '\'' +
            ", displayName='" + displayName + '\'' +
            ", extras=" + this.extras +
            '}';
      }

    }// END Builder


    private final String token;

    public Internal(@NonNull Native nativeInterface, @NonNull String appid, @Nullable String hap, String token) {
      super(nativeInterface, appid, hap);
      this.token = token;
    }

    @Override
    public String toString() {
      return "Internal{" +
          "token='" + token + '\'' +
          '}';
    }

    /**
     * The token associated with this user, if any
     * @return the token
     */
    public String token() {
      return this.token;
    }


  }// END Internal

  /**
   * User type for Six Digit users, identified by a pin and a suffix.
   */
  public static class SixDigits extends User {

    public static class Builder extends User.Builder<SixDigits, SixDigits.Builder> {

      protected final String pin;
      /**
       * Same per-builder random default as External; the value is validated only when User.with
       * builds the user.
       */
      protected String suffix = User.randomSuffix();

      public Builder(String appid, String pin) {
        super(appid);
        this.pin = pin;
      }

      /**
       * Gets the builder's pin value. This is provided during construction
       * @return the builder's pin value.
       */
      public final String pin() {
        return pin;
      }

      /**
       * Gets the builder's suffix value.
       * <p>
       * If no value has been specified then a randomly-generated value is created using the method: {@link
       * User#randomSuffix()}
       * </p>
       * @return the builder's suffix value.
       */
      public final String suffix() {
        return suffix;
      }

      /**
       * Set the suffix of the user
       * <p>
       * If value is not set then a random value will be generated.
       * </p>
       * @param suffix User's suffix. ({@link Input#SUFFIX Regex})
       * @return Builder object
       */
      public final Builder suffix(String suffix) {
        this.suffix = suffix;
        return this;
      }

      @Override
      public String toString() {
        return "Builder-SixDigits{" +
            "appid='" + appid + '\'' +
            ", pin='" + pin + '\'' +
            ", suffix='" + suffix + '\'' +
            ", displayName='" + displayName + '\'' +
            ", extras=" + this.extras +
            '}';
      }

    }// END Builder

    private final String pin;
    private final String suffix;

    public SixDigits(@NonNull Native nativeInterface, @NonNull String appid, @Nullable String hap, String pin,
                        String suffix) {
      super(nativeInterface, appid, hap);
      this.pin = pin;
      this.suffix = suffix;
    }

    /**
     * Pin associated with this user
     * @return pin string
     */
    public String pin() {
      return this.pin;
    }

    /**
     * The suffix associated with this user
     * @return the suffix string
     */
    public String suffix() {
      return this.suffix;
    }

    @Override
    public String toString() {
      return "SixDigits{" +
          "pin='" + pin + '\'' +
          ", suffix='" + suffix + '\'' +
          '}';
    }

  }// END SixDigits

  /**
   * The registration status for the Rtcc core.
   */
  public enum Status {
    /**
     * Means this user is successfully registered in the core.
     */
    REGISTERED,

    /**
     * Means this user is not registered in the core. This is the default state.
     */
    NOT_REGISTERED

  }// END Status Enum

}// END User
