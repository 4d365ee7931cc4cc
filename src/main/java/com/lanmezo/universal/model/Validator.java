/*
 * Factory methods build one validator per expected value kind, and each implementation answers
 * isValid for a single Object. The Boolean, Integer and Long checks use instanceof, so null is
 * rejected and no numeric widening applies: 5L fails ofInteger() but passes ofLong(). The enum
 * check rejects values outside its set, and the regex check needs the whole string to match.
 * toString identifies the validator kind and, for enum and regex, its parameter.
 */
package com.lanmezo.universal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumSet;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Validator {

  public static Validator ignore() {
    return new IgnoreValidator();
  }

  public static Validator ofBoolean() {
    return new BooleanValidator();
  }

  public static Validator ofEnum(EnumSet<?> values) {
    return new EnumValidator(values);
  }

  public static Validator ofInteger() {
    return new IntegerValidator();
  }

  public static Validator ofJson(JsonValidator.Type type) {
    return new JsonValidator(type);
  }


  public static Validator ofLong() {
    return new LongValidator();
  }

  public static Validator ofRegex(String regex) {
    return new RegexValidator(regex);
  }

  public abstract boolean isValid(@Nullable Object value);

  @Override
  public abstract String toString();


  public static class BooleanValidator extends Validator {

    @Override
    public boolean isValid(@Nullable Object value) {
      return value instanceof Boolean;
    }

    @Override
    public String toString() {
      return "BooleanValidator{}";
    }
  }

  public static class EnumValidator extends Validator {
    private final EnumSet<?> values;

    public EnumValidator(EnumSet<?> values) {
      this.values = values;
    }

    @Override
    public boolean isValid(@Nullable Object value) {
      // Membership only; null or a constant from another enum returns false.
      return values.contains(value);
    }

    @Override
    public String toString() {
      return "EnumValidator{" +
              "values=" + values +
              '}';
    }

    public EnumSet<?> values() {
      // Returns a copy, so callers cannot change the set this validator checks against.
      return EnumSet.copyOf(values);
    }
  }

  public static class IgnoreValidator extends Validator {
    @Override
    public boolean isValid(@Nullable Object value) {
      return true;
    }

    @Override
    public String toString() {
      return "IgnoreValidator{}";
    }
  }

  public static class IntegerValidator extends Validator {

    @Override
    public boolean isValid(@Nullable Object value) {
      return value instanceof Integer;
    }

    @Override
    public String toString() {
      return "IntegerValidator{}";
    }
  }

  public static class JsonValidator extends Validator {

    @NonNull
    private final Type type;

    public JsonValidator(@NonNull Type type) {
      this.type = type;
    }

    @Override
    public boolean isValid(@Nullable Object value) {
      // Null and the empty string are rejected before parsing.
      if (value == null || ((String) value).isEmpty()) {
        return false;
      }
      try {
        // Validity means org.json parsed the text as the configured top-level type; the parsed
        // result is discarded.
        switch (type) {
          case OBJECT:
            new JSONObject((String) value);
            break;
          case ARRAY:
            new JSONArray((String) value);
            break;
        }
      } catch (JSONException e) {
        return false;
      }
      return true;
    }

    @Override
    public String toString() {
      return "JsonValidator{}";
    }

    @NonNull
    public Type type() {
      return type;
    }

    public enum Type {
      OBJECT,
      ARRAY
    }
  }

  public static class LongValidator extends Validator {

    @Override
    public boolean isValid(@Nullable Object value) {
      return value instanceof Long;
    }

    @Override
    public String toString() {
      return "LongValidator{}";
    }
  }

  public static class RegexValidator extends Validator {

    private final String regex;

    public RegexValidator(String regex) {
      this.regex = regex;
    }

    @Override
    public boolean isValid(Object value) {
      // The pattern is compiled on each call and must match the entire input: with the regex
      // [0-9]+, the value 42 matches but 42a does not.
      return Pattern.matches(regex, (String) value);
    }

    public String regex() {
      return regex;
    }

    @Override
    public String toString() {
      return "RegexValidator{" +
              "regex='" + regex + '\'' +
              '}';
    }
  }
}
