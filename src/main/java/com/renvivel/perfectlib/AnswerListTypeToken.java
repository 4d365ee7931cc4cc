/*
 * Gson type token that captures List<String>, so answer lists keep their element type when
 * deserialized.
 */
package com.renvivel.perfectlib;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AnswerListTypeToken extends TypeToken<List<String>>
{
  public AnswerListTypeToken()
  {
  }
}
