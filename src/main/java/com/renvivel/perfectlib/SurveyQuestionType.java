/*
 * Maps the two survey question types to their fixed text labels and back.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;

@Keep
@KeepPublicClassMembers
public enum SurveyQuestionType
{
  CHECK_BOX("CheckBox"),  MULTIPLE_CHOICE("MultipleChoice");

  private String label;

  private SurveyQuestionType(final String label)
  {
    this.label = label;
  }

  /**
   * Compares labels ignoring case, e.g. "checkbox" gives CHECK_BOX; a null or unknown label
   * matches nothing and throws IllegalArgumentException naming it.
   */
  public static SurveyQuestionType fromLabel(final String label)
  {
    SurveyQuestionType[] types;
    int j = (types = values()).length;
    for (int i = 0; i < j;i++)
    {
      SurveyQuestionType surveyQuestionType = types[i];
      if (surveyQuestionType.label.equalsIgnoreCase(label)) {
        return surveyQuestionType;
      }
    }
    throw new IllegalArgumentException(UiStyleUtils.concatStrings("unknown question type ", label));
  }
}
