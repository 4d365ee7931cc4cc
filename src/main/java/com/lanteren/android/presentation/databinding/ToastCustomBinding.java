/*
 * Inflates a custom toast layout with no parent and binds its CardView root, two images and a
 * text. inflate resolves toast_icon, second_image and toast_text in that order. All three must
 * exist, including the second image that the binding then drops. A missing one ends the lookup and
 * is named in a NullPointerException.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/**
 * The CardView root, the first image and the text are stored. The second image goes through the
 * constructor without being kept.
 */
public final class ToastCustomBinding
  implements ViewBinding
{
  @NonNull
  public final CardView root;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final TextView text;
  
  public ToastCustomBinding(@NonNull CardView root, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView text)
  {
    this.root = root;
    this.firstImage = firstImage;
    this.text = text;
  }
  
  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater)
  {
    // Because the parent is null, the root's layout_ attributes are not turned into layout params
    // during inflation.
    View view = inflater.inflate(R.layout.toast_custom, null, false);
    int id = R.id.toast_icon;
    ImageView firstImage = ViewBindings.findChildViewById(view, id);
    if (firstImage != null)
    {
      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(view, id);
      // A missing second_image fails the whole inflate, even though the binding keeps no reference
      // to it.
      if (secondImage != null)
      {
        id = R.id.toast_text;
        TextView text = ViewBindings.findChildViewById(view, id);
        if (text != null) {
          return new ToastCustomBinding((CardView)view, firstImage, secondImage, text);
        }
      }
    }
    // id is the last one assigned. For example, if toast_icon is missing, neither of the other two
    // ids is looked up.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public CardView getRoot()
  {
    return this.root;
  }
}
