/*
 * Zero-argument click callback that reports one expansion-list item to onKeySelected as the pair
 * (index, key). Every mode branch does the same thing. The key is read from expansionList when
 * invoke runs, not when the callback is built.
 */
package app.immersive.wrappers;

import com.lanteren.android.presentation.screen.telnetix.models.TelneTixExpansionListUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExpansionItemCallback
  implements Function0
{
  public final int mode;
  public final Function2 onKeySelected;
  public final int index;
  public final TelneTixExpansionListUiModel expansionList;

  /**
   * The Function2 arrives as content and is stored as onKeySelected. index is boxed to an Integer
   * on each invoke.
   */
  public ExpansionItemCallback(Function2 content, int index, TelneTixExpansionListUiModel expansionList, int mode)
  {
    this.mode = mode;
    this.onKeySelected = content;
    this.index = index;
    this.expansionList = expansionList;
  }

  public final Object invoke() {
    Integer realIndex;
    switch (this.mode) {
    case 0:
      realIndex = this.index;
      String key = this.expansionList.getKey();
      this.onKeySelected.invoke(realIndex, key);
      break;
    case 1:
      realIndex = this.index;
      key = this.expansionList.getKey();
      this.onKeySelected.invoke(realIndex, key);
      break;
    default:
      realIndex = this.index;
      key = this.expansionList.getKey();
      this.onKeySelected.invoke(realIndex, key);
    }

    return Unit.INSTANCE;
  }
}
