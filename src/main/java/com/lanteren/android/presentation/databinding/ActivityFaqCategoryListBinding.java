/*
 * Holds typed references to the views of the activity_faq_category_list layout. Both inflate
 * overloads end in bind, and a caller with an already inflated root can call bind directly. bind
 * looks up each required child by id, wraps the toolbar view in its own binding, and throws a
 * NullPointerException naming the first id it cannot find. All fields are final, so a binding
 * stays tied to the views of one inflation.
 */
package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout activity_faq_category_list. */
public final class ActivityFaqCategoryListBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete LinearLayout type, which Java allows as
   * a covariant override of ViewBinding's View-returning method.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * This is not a view but the binding of the included toolbar layout, created in bind from the
   * view found under R.id.layout_toolbar.
   */
  @NonNull
  public final LayoutFaqCategoryToolbarBinding layoutToolbar;

  @NonNull
  public final android.widget.ImageView imageHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerFaq;

  @NonNull
  public final android.widget.TextView textDocumentationTitle;

  @NonNull
  public final android.widget.LinearLayout layoutDocumentationSubsection;

  private ActivityFaqCategoryListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull LayoutFaqCategoryToolbarBinding layoutToolbar, @NonNull android.widget.ImageView imageHeader, @NonNull androidx.recyclerview.widget.RecyclerView recyclerFaq, @NonNull android.widget.TextView textDocumentationTitle, @NonNull android.widget.LinearLayout layoutDocumentationSubsection) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.imageHeader = imageHeader;
    this.recyclerFaq = recyclerFaq;
    this.textDocumentationTitle = textDocumentationTitle;
    this.layoutDocumentationSubsection = layoutDocumentationSubsection;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent, when given, only supplies layout params and
    // attaching is done explicitly below; attachToParent true requires a non-null parent because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_faq_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqCategoryListBinding bind(@NonNull View rootView) {
    // Each lookup returns null when no matching view exists under rootView, and every null becomes
    // a NullPointerException naming the id's resource name, so the first absent view stops
    // binding.
    View layoutToolbarView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
    if (layoutToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_toolbar));
    }
    LayoutFaqCategoryToolbarBinding layoutToolbar = LayoutFaqCategoryToolbarBinding.bind(layoutToolbarView);
    android.widget.ImageView imageHeader = ViewBindings.findChildViewById(rootView, R.id.image_header);
    if (imageHeader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_header));
    }
    androidx.recyclerview.widget.RecyclerView recyclerFaq = ViewBindings.findChildViewById(rootView, R.id.recycler_faq);
    if (recyclerFaq == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_faq));
    }
    android.widget.TextView textDocumentationTitle = ViewBindings.findChildViewById(rootView, R.id.text_documentation_title);
    if (textDocumentationTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_documentation_title));
    }
    android.widget.LinearLayout layoutDocumentationSubsection = ViewBindings.findChildViewById(rootView, R.id.layout_documentation_subsection);
    if (layoutDocumentationSubsection == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_documentation_subsection));
    }
    // The cast runs only after all five lookups succeed, so a root that is not a LinearLayout
    // fails here with ClassCastException rather than earlier.
    return new ActivityFaqCategoryListBinding((android.widget.LinearLayout) rootView, layoutToolbar, imageHeader, recyclerFaq, textDocumentationTitle, layoutDocumentationSubsection);
  }
}
