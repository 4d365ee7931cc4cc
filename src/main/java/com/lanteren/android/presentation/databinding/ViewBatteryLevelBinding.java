package com.lanteren.android.presentation.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the battery icon and level text inside a RelativeLayout root.
 */
public final class ViewBatteryLevelBinding
  implements ViewBinding
{
  @NonNull
  public final ImageView icon;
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
  
  @Override
  @NonNull
  public RelativeLayout getRoot()
  {
    return this.root;
  }
}
