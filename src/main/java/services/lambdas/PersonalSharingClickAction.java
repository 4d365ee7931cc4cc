/*
 * Wraps a one-argument callback and a sharing model into a no-argument click action, where
 * actionType decides what is handed to the callback.
 */
package services.lambdas;

import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PersonalSharingClickAction implements Function0 {
  public final int actionType;
  public final Function1 selectionCallback;
  public final PersonalSharingUiModel sharingModel;

  public PersonalSharingClickAction(Function1 selectionCallback, PersonalSharingUiModel sharingModel, int actionType) {
    this.actionType = actionType;
    this.selectionCallback = selectionCallback;
    this.sharingModel = sharingModel;
  }

  @Override
  public final Object invoke() {
    // Type 0 and any value other than 1 pass the model's selection id, while type 1 passes the
    // whole model, so the callback must accept whichever form its creator chose.
    switch (this.actionType) {
      case 0:
        String modelSelectionId = this.sharingModel.getSelectionId();
        this.selectionCallback.invoke(modelSelectionId);

        return Unit.INSTANCE;
      case 1:
        this.selectionCallback.invoke(this.sharingModel);

        return Unit.INSTANCE;
      default:
        String selectionId = this.sharingModel.getSelectionId();
        this.selectionCallback.invoke(selectionId);

        return Unit.INSTANCE;
    }
  }
}
