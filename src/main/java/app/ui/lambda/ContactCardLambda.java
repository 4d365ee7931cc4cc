/*
 * Holds the arguments of one contact read card row and, when called with a Composer and an
 * Integer, forwards them unchanged to DistantRepairContactComponentKt.updateContactReadCardRow,
 * returning whatever that call returns.
 */
package app.ui.lambda;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairContactComponentKt;

import kotlin.jvm.functions.Function2;

public final class ContactCardLambda implements Function2 {
  public final String title;
  public final String subtitle;
  public final String label;
  public final String hint;
  public final float width;
  public final float height;
  public final float spacing;
  public final int flags;

  public ContactCardLambda(String title, String subtitle, String label, String hint, float width,
      float height, float spacing, int flags) {
    this.title = title;
    this.subtitle = subtitle;
    this.label = label;
    this.hint = hint;
    this.width = width;
    this.height = height;
    this.spacing = spacing;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    Composer composer = (Composer) o;
    ((Integer) o1).getClass();
    float spacing = this.spacing;
    int flags = this.flags;
    return DistantRepairContactComponentKt.updateContactReadCardRow(title, subtitle,
        label, hint, width, height, spacing, composer, flags);
  }
}
