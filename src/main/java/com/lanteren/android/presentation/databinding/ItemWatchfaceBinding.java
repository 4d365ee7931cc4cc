/*
 * Wraps an already inflated watch face item view, whose root is a LinearLayout, together with its
 * image and title children. bind checks the image first and then the title, throwing a
 * NullPointerException that names whichever id is missing, and casts the root only after both
 * checks pass.
 */
package com.lanteren.android.presentation.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.lanteren.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ItemWatchfaceBinding
  implements ViewBinding
{
  @NonNull
  public final ImageView image;
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final TextView title;
  
  public ItemWatchfaceBinding(@NonNull LinearLayout root, @NonNull ImageView image, @NonNull TextView title)
  {
    this.root = root;
    this.image = image;
    this.title = title;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return this.root;
  }

  @NonNull
  public static ItemWatchfaceBinding bind(@NonNull View rootView) {
    // Each lookup has its own null check instead of a shared id variable, so the message names the
    // id of the check that failed.
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.item_watchface_image_view);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_watchface_image_view));
    }
    TextView title = ViewBindings.findChildViewById(rootView, R.id.item_watchface_title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_watchface_title));
    }
    // The cast comes last, so a missing child is reported before a wrong root type could be.
    return new ItemWatchfaceBinding((LinearLayout) rootView, image, title);
  }
}
