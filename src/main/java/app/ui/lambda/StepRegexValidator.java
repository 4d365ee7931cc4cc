/*
 * When invoked, decides whether a form may advance: it reports Step.THREE through onResult, or
 * calls onMismatch when a pattern check is on and the input fails it.
 */
package app.ui.lambda;

import com.lanteren.android.presentation.screen.cyletra.form.models.Step;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class StepRegexValidator implements Function0 {
  public final boolean useRegex;
  public final String regex;
  public final String input;
  public final Function0 onMismatch;
  public final Function1 onResult;

  public StepRegexValidator(boolean useRegex, String regex, String input, Function0 onMismatch, Function1 onResult) {
    this.useRegex = useRegex;
    this.regex = regex;
    this.input = input;
    this.onMismatch = onMismatch;
    this.onResult = onResult;
  }


  @Override
  public final Object invoke() {
    Step step;
    // Moves on to step three unless a pattern is required and the input fails it.
    if (useRegex) {
      String regex = this.regex;
      // A null pattern counts as no check at all, so the step still advances.
      if (regex != null) {
        // Compiled case-insensitively on every call. matches requires the whole input to fit, so
        // the pattern [0-9]+ rejects 12a and accepts 12.
        Regex compiledRegex = new Regex(regex, RegexOption.IGNORE_CASE);
        String input = this.input;
        // A null input is checked as the empty string, which [0-9]+ rejects but [0-9]* accepts.
        if (!compiledRegex.matches(input == null ? "" : input)) {
          // On this path onResult is not called.
          onMismatch.invoke();
        } else {
          step = Step.THREE;
          onResult.invoke(step);
        }
      } else {
        step = Step.THREE;
        onResult.invoke(step);
      }
    } else {
      step = Step.THREE;
      onResult.invoke(step);
    }
    return Unit.INSTANCE;
  }
}
