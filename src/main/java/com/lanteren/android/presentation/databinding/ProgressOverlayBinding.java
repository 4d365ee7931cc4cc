/*
 * Binds an existing progress overlay view: a FrameLayout root with a FrameLayout child found by
 * the content id. bind requires that child and throws a NullPointerException with its resource
 * name when it is absent. The root is cast only after that check.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ProgressOverlayBinding
  implements ViewBinding
{
  @NonNull
  public final FrameLayout content;
  @NonNull
  public final FrameLayout root;
  
  public ProgressOverlayBinding(@NonNull FrameLayout root, @NonNull FrameLayout content)
  {
    this.root = root;
    this.content = content;
  }
  
  /** Binds the included progress_overlay layout. */
  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View view)
  {
    FrameLayout content = ViewBindings.findChildViewById(view, R.id.content);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.content));
    }
    // A root that is not a FrameLayout fails here with ClassCastException, after content has been
    // found.
    return new ProgressOverlayBinding((FrameLayout) view, content);
  }

  @Override
  @NonNull
  public FrameLayout getRoot()
  {
    return this.root;
  }
}
