/*
 * Holds how a campaign window is shown: size, gravity, padding, overlay color, corner style,
 * timeout, entry and exit animations and close-button behaviour. fromJsonOrDefault and
 * fromSdkOptions read these settings from the "sdk_options" object. The private JSON constructor
 * fills each setting whose JSON is present and leaves the field defaults otherwise. computeSize
 * clamps the requested size against the device size from Configuration. Getters named Px and the
 * padding getters convert stored dp values to pixels. writeToParcel and the Parcel constructor
 * must write and read the same fields in the same order.
 */
package com.dorbevex.android.internal.object.campaigns.option;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.animation.Animation;

import com.dorbevex.android.internal.Configuration;

import org.json.JSONObject;

import unnamed.AnimationFactory;
import unnamed.ColorParser;
import unnamed.NumberParser;

public class DisplayOption implements Parcelable {

    private String category;
    /**
     * Both sizes stay 0 unless computeSize sets them, and computeSize also sets 0 when the request
     * is at least the device size in both directions.
     */
    private double sizeHorizontal = 0; // dp
    private double sizeVertical = 0; // dp
    private double ratio = 1;
    private int position = Gravity.CENTER;
    private double entryDelay = 0; // sec
    private String entryEffect = "fadein";
    private double exitDelay = 0; // sec
    private String exitEffect = "fadeout";
    private Type type = Type.POPUP;
    /**
     * 1 is the default corner style; the constructor sets 0 only for a "rounded" corner, together
     * with cornerRadius.
     */
    private int cornerType = 1;
    private int cornerRadius = 0;
    /**
     * Overlay color built by ColorParser from opacity and color; stays 0 when no overlay object is
     * given.
     */
    private int color = 0;
    private int paddingTop = 0;
    private int paddingBottom = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    /**
     * Milliseconds; 0 when the JSON timeout is absent, "none" or not a number.
     */
    private long timeout = 0;
    private boolean hasCloseButton = true;
    private double closeButtonAppearTime = 0; // ms
    private float closeButtonSize = 20; // dp


    /**
     * Returns early without a "window" object, so type and the animation settings also keep their
     * defaults even when sdkOption carries them.
     */
    private DisplayOption(JSONObject sdkOption) {
        JSONObject windowAttrs = sdkOption.optJSONObject("window");
        if (windowAttrs == null) {
            return;
        }

        JSONObject overlay = windowAttrs.optJSONObject("overlay");
        if (overlay != null) {
            // Missing keys default to opacity "00" and color "transparent".
            color = ColorParser.parseOverlayColor(overlay.optString("opacity", "00"), overlay.optString("color", "transparent"));
        }

        JSONObject padding = windowAttrs.optJSONObject("padding");
        if (padding != null) {
            paddingBottom = padding.optInt("bottom", 0);
            paddingTop = padding.optInt("top", 0);
            paddingLeft = padding.optInt("left", 0);
            paddingRight = padding.optInt("right", 0);
        }

        type = parseType(sdkOption.optString("type"));
        String timeoutAsString = windowAttrs.optString("timeout");
        // A missing timeout yields "" from optString, and optInt then gives 0; "none" in any case
        // gives 0 directly; a number of seconds such as 5 becomes 5000 ms.
        timeout = (timeoutAsString == null || timeoutAsString.equalsIgnoreCase("none")) ? 0 : windowAttrs.optInt("timeout", 0) * 1000L;
        position = parsePosition(windowAttrs.optString("position", "center"));

        JSONObject size = windowAttrs.optJSONObject("size");
        Double verticalOrig = null;
        Double horizontalOrig = null;
        if (size != null) {
            horizontalOrig = (double) size.optInt("horizontal", 0);
            verticalOrig = (double) size.optInt("vertical", 0);

            // Sizes are read as ints, so both must be at least 1 dp; otherwise the sizes remain 0
            // and ratio keeps 1.
            if (horizontalOrig > 0.1 && verticalOrig > 0.1) {
                ratio = windowAttrs.optDouble("ratio", 1);
                computeSize(horizontalOrig, verticalOrig, ratio);
            }
        }

        category = windowAttrs.optString("category");

        JSONObject closeButtonAttrs = windowAttrs.optJSONObject("close_button");
        if (closeButtonAttrs != null) {

            Object object = closeButtonAttrs.opt("appear_timeout");
            double appearTimeout = 0;

            // A numeric appear_timeout keeps the close button: a positive value is seconds, e.g. 2
            // becomes a 2000 ms delay, while zero or negative leaves the delay at 0. A string
            // value of any content hides the button, and a missing key or any other type keeps the
            // defaults.
            if (object instanceof Integer || object instanceof Double) {
                try {
                    appearTimeout = NumberParser.toDouble(object);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                if (appearTimeout <= 0) {
                    hasCloseButton = true;
                } else if (appearTimeout > 0) {
                    closeButtonAppearTime = appearTimeout * 1000;
                    hasCloseButton = true;
                }
            } else if (object instanceof String) {
                hasCloseButton = false;
            }
        }

        JSONObject corner = windowAttrs.optJSONObject("corner");
        if (corner != null) {
            // Only "rounded" (any case) changes the corner; any other type keeps cornerType 1 and
            // radius 0.
            if (corner.optString("type", "normal").equalsIgnoreCase("rounded")) {
                cornerType = 0;
                cornerRadius = corner.optInt("radius", 0);
            }
        }

        JSONObject animation = sdkOption.optJSONObject("animation");
        if (animation != null) {
            JSONObject entry = animation.optJSONObject("entry");
            if (entry != null) {
                // These delay values later become animation durations; see createEntryAnimation.
                entryDelay = entry.optDouble("delay", 0);
                entryEffect = entry.optString("effect", "fadein");
            }
            JSONObject exit = animation.optJSONObject("exit");
            if (exit != null) {
                exitDelay = exit.optDouble("delay", 0);
                exitEffect = exit.optString("effect", "fadeout");
            }
        }
    }

    /**
     * Never returns null: missing data or a missing "sdk_options" object gives an instance with
     * all field defaults (popup, centered, fade in and out, close button shown).
     */
    public static DisplayOption fromJsonOrDefault(JSONObject data) {
        DisplayOption options = DisplayOption.fromSdkOptions(data);
        if (options != null) {
            return options;
        } else {
            return new DisplayOption();
        }
    }

    /**
     * Returns null when data is null or lacks an "sdk_options" object; fromJsonOrDefault turns
     * that into defaults.
     */
    public static DisplayOption fromSdkOptions(JSONObject data) {
        return data != null && data.optJSONObject("sdk_options") != null
                ? new DisplayOption(data.optJSONObject("sdk_options"))
                : null;
    }

    public DisplayOption() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either side alone
     * shifts every later field.
     */
    protected DisplayOption(Parcel in) {
        sizeHorizontal = in.readDouble();
        sizeVertical = in.readDouble();
        ratio = in.readDouble();
        position = in.readInt();
        entryDelay = in.readDouble();
        entryEffect = in.readString();
        exitDelay = in.readDouble();
        exitEffect = in.readString();
        int tmpType = in.readInt();
        // -1 marks a null type; any other value indexes Type.values().
        type = tmpType == -1 ? null : Type.values()[tmpType];
        cornerType = in.readInt();
        cornerRadius = in.readInt();
        category = in.readString();
        color = in.readInt();
        paddingTop = in.readInt();
        paddingBottom = in.readInt();
        paddingLeft = in.readInt();
        paddingRight = in.readInt();
        timeout = in.readLong();
        hasCloseButton = in.readByte() != 0;
        closeButtonAppearTime = in.readDouble();
        closeButtonSize = in.readFloat();
    }

    public static final Creator<DisplayOption> CREATOR = new Creator<DisplayOption>() {
        @Override
        public DisplayOption createFromParcel(Parcel in) {
            return new DisplayOption(in);
        }

        @Override
        public DisplayOption[] newArray(int size) {
            return new DisplayOption[size];
        }
    };

    /**
     * Matches enum names case-insensitively; null, empty or unknown strings give POPUP.
     */
    private Type parseType(String type) {
        String value = type;
        if (Type.BANNER.name().equalsIgnoreCase(value)) {
            return Type.BANNER;
        } else if (Type.FULLSCREEN.name().equalsIgnoreCase(value)) {
            return Type.FULLSCREEN;
        }  else if (Type.EMBEDDED.name().equalsIgnoreCase(value)) {
            return Type.EMBEDDED;
        }
        return Type.POPUP;
    }

    /**
     * availableHeight and availableWidth are the request minus the device size in dp, so a
     * positive value means the request exceeds the screen in that direction.
     */
    private void computeSize(double horizontalOrig, double verticalOrig, double ratio) {
        int[] deviceDimension = Configuration.getDeviceDimensionInDp();
        int widthRef = deviceDimension[0];
        double heightRef = deviceDimension[1];
        double availableHeight = verticalOrig - heightRef;
        double availableWidth = horizontalOrig - widthRef;

        // The request is at least as large as the screen in both directions, so both sizes reset
        // to 0.
        if (availableHeight >= 0 && availableWidth >= 0) {
            sizeHorizontal = 0;
            sizeVertical = 0;
        } else {
            // Example: request 300x800 on a 360x640 device gives availableHeight 160, so vertical
            // becomes 640 and horizontal stays 300.
            if (availableHeight > 0) {
                sizeVertical = heightRef;
                sizeHorizontal = horizontalOrig;
            } else if (availableWidth < 0) {
                sizeHorizontal = horizontalOrig;
                sizeVertical = verticalOrig;
            } else {
                sizeHorizontal = widthRef;
                sizeVertical = verticalOrig;
            }
        }
    }

    /**
     * Names match case-insensitively; null, blank or unknown values give CENTER. centerTop sets
     * only horizontal centring and no vertical gravity.
     */
    private int parsePosition(String position) {
        String value = position;
        if (value != null && value.trim().length() != 0) {
            if (value.equalsIgnoreCase("center")) {
                return Gravity.CENTER;
            } else if (value.equalsIgnoreCase("centerTop")) {
                return Gravity.CENTER_HORIZONTAL;
            } else if (value.equalsIgnoreCase("centerBottom")) {
                return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            } else if (value.equalsIgnoreCase("topLeft")) {
                return Gravity.START | Gravity.TOP;
            } else if (value.equalsIgnoreCase("topRight")) {
                return Gravity.RIGHT | Gravity.TOP;
            } else if (value.equalsIgnoreCase("bottomLeft")) {
                return Gravity.START | Gravity.BOTTOM;
            } else if (value.equalsIgnoreCase("bottomRight")) {
                return Gravity.RIGHT | Gravity.BOTTOM;
            } else if (value.equalsIgnoreCase("centerLeft")) {
                return Gravity.START | Gravity.CENTER_VERTICAL;
            } else if (value.equalsIgnoreCase("centerRight")) {
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            }
        }
        return Gravity.CENTER;
    }

    private int getHorizontalSizeInt() {
        // Truncates toward zero, e.g. 320.9 dp becomes 320.
        return new Double(sizeHorizontal).intValue();
    }

    private int getVerticalSizeInt() {
        return new Double(sizeVertical).intValue();
    }

    public int getColor() {
        return color;
    }

    public Animation createEntryAnimation(Context context) {
        Animation animation = AnimationFactory.create(entryEffect, context, "entry");
        // The JSON delay is used as the duration: it is truncated to whole seconds, capped at 5
        // and converted to ms, e.g. 2.7 gives 2000 ms and 8 gives 5000 ms.
        animation.setDuration(Math.min(Double.valueOf(entryDelay).longValue(), 5L) * 1000L);
        return animation;
    }

    public Animation createExitAnimation(Context context) {
        // Same rule as the entry animation, using the exit effect and delay.
        Animation animation = AnimationFactory.create(exitEffect, context, "exit");
        animation.setDuration(Math.min(Double.valueOf(exitDelay).longValue(), 5L) * 1000L);
        return animation;
    }

    public Type getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public long getTimeout() {
        return timeout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Converts the truncated dp width to pixels through Configuration.fromDp.
     */
    public int getHorizontalSizePx() {
        return Configuration.fromDp(getHorizontalSizeInt());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DisplayOption option = (DisplayOption) o;

        if (Double.compare(option.sizeHorizontal, sizeHorizontal) != 0) return false;
        if (Double.compare(option.sizeVertical, sizeVertical) != 0) return false;
        if (Double.compare(option.ratio, ratio) != 0) return false;
        if (position != option.position) return false;
        if (Double.compare(option.entryDelay, entryDelay) != 0) return false;
        if (Double.compare(option.exitDelay, exitDelay) != 0) return false;
        if (cornerType != option.cornerType) return false;
        if (cornerRadius != option.cornerRadius) return false;
        if (color != option.color) return false;
        if (paddingTop != option.paddingTop) return false;
        if (paddingBottom != option.paddingBottom) return false;
        if (paddingLeft != option.paddingLeft) return false;
        if (paddingRight != option.paddingRight) return false;
        if (timeout != option.timeout) return false;
        if (hasCloseButton != option.hasCloseButton) return false;
        if (closeButtonAppearTime != option.closeButtonAppearTime) return false;
        if (entryEffect != null ? !entryEffect.equals(option.entryEffect) : option.entryEffect != null)
            return false;
        if (exitEffect != null ? !exitEffect.equals(option.exitEffect) : option.exitEffect != null)
            return false;
        if (type != option.type) return false;
        return category != null ? category.equals(option.category) : option.category == null;

    }


    public int getHorizontalSizeDp() {
        return getHorizontalSizeInt();
    }

    public int getVerticalSizeDp() {
        return getVerticalSizeInt();
    }

    public int getVerticalSizePx() {
        return Configuration.fromDp(getVerticalSizeInt());
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getCornerType() {
        return cornerType;
    }

    public double getCloseButtonAppearTime() {
        return closeButtonAppearTime;
    }

    /**
     * Padding is stored in dp and returned in pixels.
     */
    public int getPaddingBottom() {
        return Configuration.fromDp(paddingBottom);
    }

    public int getPaddingLeft() {
        return Configuration.fromDp(paddingLeft);
    }

    public int getPaddingTop() {
        return Configuration.fromDp(paddingTop);
    }

    public int getPaddingRight() {
        return Configuration.fromDp(paddingRight);
    }

    public boolean hasCloseButtonEnabled() {
        return hasCloseButton;
    }

    /**
     * Sets the width to 0, the same value computeSize uses for a request at least the size of the
     * screen.
     */
    public void resetHorizontalSize() {
        this.sizeHorizontal = 0;
    }

    public void resetVerticalSize() {
        this.sizeVertical = 0;
    }

    public float getCloseButtonSize() {
        return closeButtonSize;
    }

    /**
     * Sets the appear time to 1 in the field's unit, unlike the 0 left by a missing or
     * non-positive appear_timeout.
     */
    public void setCloseButtonAppearDefault() {
        this.closeButtonAppearTime = 1;
    }

    @Override
    public String toString() {
        return "DisplayOption{" +
                "category='" + category + '\'' +
                ", sizeHorizontal=" + sizeHorizontal +
                ", sizeVertical=" + sizeVertical +
                ", ratio=" + ratio +
                ", position=" + position +
                ", entryDelay=" + entryDelay +
                ", entryEffect='" + entryEffect + '\'' +
                ", exitDelay=" + exitDelay +
                ", exitEffect='" + exitEffect + '\'' +
                ", type=" + type +
                ", cornerType=" + cornerType +
                ", cornerRadius=" + cornerRadius +
                ", color=" + color +
                ", paddingTop=" + paddingTop +
                ", paddingBottom=" + paddingBottom +
                ", paddingLeft=" + paddingLeft +
                ", paddingRight=" + paddingRight +
                ", timeout=" + timeout +
                ", hasCloseButton=" + hasCloseButton +
                ", closeButtonAppearTime=" + closeButtonAppearTime +
                '}';
    }

    /**
     * Only turns the button on; within this class only a string appear_timeout in the JSON turns
     * it off.
     */
    public void showCloseButton() {
        this.hasCloseButton = true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(sizeHorizontal);
        dest.writeDouble(sizeVertical);
        dest.writeDouble(ratio);
        dest.writeInt(position);
        dest.writeDouble(entryDelay);
        dest.writeString(entryEffect);
        dest.writeDouble(exitDelay);
        dest.writeString(exitEffect);
        // A null type is written as -1, which the Parcel constructor checks for.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(cornerType);
        dest.writeInt(cornerRadius);
        dest.writeString(category);
        dest.writeInt(color);
        dest.writeInt(paddingTop);
        dest.writeInt(paddingBottom);
        dest.writeInt(paddingLeft);
        dest.writeInt(paddingRight);
        dest.writeLong(timeout);
        dest.writeByte((byte) (hasCloseButton ? 1 : 0));
        dest.writeDouble(closeButtonAppearTime);
        dest.writeFloat(closeButtonSize);
    }

    /**
     * Ordinals are written to parcels, so the order of these constants is part of the parcel
     * format.
     */
    public enum Type {
        BANNER,
        EMBEDDED,
        FULLSCREEN,
        POPUP,
    }
}
