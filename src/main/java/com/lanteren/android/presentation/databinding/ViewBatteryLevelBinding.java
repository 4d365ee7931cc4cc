/*
 * Binds a battery level view: a RelativeLayout root with an icon image and a level text. bind
 * looks up batteryLevelIcon and then batteryLevelText, and casts and constructs only once both are
 * found. Otherwise the last id assigned names the missing view in the NullPointerException.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ViewBatteryLevelBinding
  implements ViewBinding
{
  @NonNull
  public final ImageView icon;
  /**
   * level is a TextView, so the battery value is written to it as text.
   */
  @NonNull
  public final TextView level;
  @NonNull
  public final RelativeLayout root;
  
  public ViewBatteryLevelBinding(@NonNull RelativeLayout root, @NonNull ImageView icon, @NonNull TextView level)
  {
    this.root = root;
    this.icon = icon;
    this.level = level;
  }
  
  @NonNull
  public static ViewBatteryLevelBinding bind(@NonNull View view)
  {
    int id = R.id.batteryLevelIcon;
    ImageView icon = ViewBindings.findChildViewById(view, id);
    if (icon != null)
    {
      id = R.id.batteryLevelText;
      TextView level = ViewBindings.findChildViewById(view, id);
      if (level != null) {
        return new ViewBatteryLevelBinding((RelativeLayout)view, icon, level);
      }
    }
    // For example, a missing icon leaves id at batteryLevelIcon, and the text lookup is skipped.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public RelativeLayout getRoot()
  {
    return this.root;
  }
}
