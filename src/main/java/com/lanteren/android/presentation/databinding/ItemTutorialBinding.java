/*
 * Inflates the tutorial item layout, whose root is a single TextView, and exposes that view as
 * both root and text. The three-argument inflate delegates to the two-argument one, which always
 * inflates detached, and then adds the root to parent only if attachToParent is true.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanteren.android.R;

public final class ItemTutorialBinding
  implements ViewBinding
{
  @NonNull
  public final TextView root;
  @NonNull
  public final TextView text;
  
  public ItemTutorialBinding(@NonNull TextView root, @NonNull TextView text)
  {
    this.root = root;
    this.text = text;
  }
  
    @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Inflation always happens detached, and attaching is a separate addView step, so both
    // overloads start from the same unattached view.
    ItemTutorialBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent)
  {
    View view = inflater.inflate(R.layout.item_tutorial, parent, false);
    if (view != null)
    {
      // The root view is the text view itself
      TextView textView = (TextView)view;
      return new ItemTutorialBinding(textView, textView);
    }
    // Reached only when the inflater returned null, in which case no binding is created.
    throw new NullPointerException("rootView");
  }
  
  @Override
  @NonNull
  public TextView getRoot()
  {
    return this.root;
  }
}
