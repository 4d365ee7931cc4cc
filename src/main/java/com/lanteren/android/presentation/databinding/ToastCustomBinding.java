package com.lanteren.android.presentation.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the CardView root is stored. The images and text go through the constructor without being
 * kept.
 */
public final class ToastCustomBinding
  implements ViewBinding
{
  @NonNull
  public final CardView root;
  
  public ToastCustomBinding(@NonNull CardView root, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView text)
  {
    this.root = root;
  }
  
  @Override
  @NonNull
  public CardView getRoot()
  {
    return this.root;
  }
}
