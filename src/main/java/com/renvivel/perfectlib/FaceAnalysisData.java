/*
 * Gathers the result of one face attribute analysis into per-region objects plus age and gender.
 * The constructor takes a native FacePredictResult, an Extra of values computed outside that
 * prediction, and the Condition naming the requested features. Each region object is built only
 * when at least one of its features is requested and stays null otherwise. Each region constructor
 * then filters its own fields again by the same Condition.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.jniproxy.faceshape.FacePredictResult;

import java.util.Set;

@Keep
@KeepPublicClassMembers
public final class FaceAnalysisData
{
    public final EyeAttributeData eye;
    public final EyebrowAttributeData eyebrow;
    public final NoseAttributeData nose;
    public final LipAttributeData lip;
    public final FaceAttributeData face;
    public final CheekboneAttributeData cheekbone;
    public final HairAttributeData hair;
    /**
     * Never null after construction: the age is copied whether or not "age" was requested.
     */
    public final Integer age;
    public final String gender;

    public FaceAnalysisData(FacePredictResult predictResult,
                            Extra extra,
                            FaceAttributeAnalyzer.Condition condition,
                            boolean brandFaceAttributeEnabled)
    {
        final Set<String> features = condition.features;
        // hasEyeFeatures does not count "eyeColor", so it is tested separately; a request for only
        // {"eyeColor"} still builds an EyeAttributeData whose set and size fields are null.
        this.eye = condition.hasEyeFeatures() || features.contains("eyeColor")
                ? new EyeAttributeData(predictResult.eye, predictResult.eyeColor, predictResult.eyeColorLV, condition, brandFaceAttributeEnabled)
                : null;
        // Same pattern as the eye: hasEyebrowFeatures leaves out "eyebrowColor", which is tested
        // on its own.
        this.eyebrow = condition.hasEyebrowFeatures() || features.contains("eyebrowColor")
                ? new EyebrowAttributeData(predictResult.eyebrow, extra, condition)
                : null;
        this.nose = features.contains("noseWidth") || features.contains("noseLength")
                ? new NoseAttributeData(predictResult.noseFeature, condition)
                : null;
        this.lip = features.contains("lipShape") || features.contains("lipColor")
                ? new LipAttributeData(predictResult.lipShape, predictResult.lipColor, condition)
                : null;
        this.face = features.contains("faceShape") || features.contains("skinTone")
                ? new FaceAttributeData(predictResult.faceShape, extra, condition)
                : null;
        this.cheekbone = features.contains("cheekbones")
                ? new CheekboneAttributeData(predictResult.cheekbone, condition)
                : null;
        this.hair = features.contains("hairColor")
                ? new HairAttributeData(extra, condition)
                : null;

        // Any negative model age collapses to -1, so -7 becomes -1, while 0 and 34 pass through
        // unchanged.
        final int age = (predictResult.ageGender.age < 0 ? -1 : predictResult.ageGender.age);

        this.age = age;
        // An empty or null gender string is stored as null rather than as "".
        this.gender = !TextUtils.isEmpty(predictResult.ageGender.gender)
                ? predictResult.ageGender.gender
                : null;
    }

    public final EyeAttributeData getEye()
    {
        return eye;
    }

    public final EyebrowAttributeData getEyebrow()
    {
        return eyebrow;
    }

    public final NoseAttributeData getNose()
    {
        return nose;
    }

    public final LipAttributeData getLip()
    {
        return lip;
    }

    public final FaceAttributeData getFace()
    {
        return face;
    }

    public final CheekboneAttributeData getCheekbone()
    {
        return cheekbone;
    }

    public final HairAttributeData getHair()
    {
        return hair;
    }

    /**
     * Age value - integer type returned by the native model.
     * -1 is returned if the model gives a negative age.
     * @return age value
     */
    public final Integer getAge() {
        return age;
    }

    /**
     * Gender value returned by the native model, or null if it is empty.
     * @return gender value
     */
    public final String getGender() {
        return gender;
    }

    /**
     * Mutable holder filled outside this class; its boxed fields may be null, and the region
     * constructors copy them as they are.
     */
    public static final class Extra
    {
        public Integer skinTone, eyebrowColor, hairColor;
        public String hairColorName;
    }
}
