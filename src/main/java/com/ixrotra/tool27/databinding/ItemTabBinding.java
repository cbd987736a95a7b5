/*
 * Binds the item_tab layout: a FrameLayout root holding one title view of type
 * SourceHanSerifFontView. inflate creates the tree, attaches it if asked, and passes the root to
 * bind. bind finds the title by id and returns a holder, or throws with the id's resource name if
 * the title is absent.
 */
package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.feit.ccmhuo.R;
import com.ixrotra.tool27.widget.view.SourceHanSerifFontView;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SourceHanSerifFontView tvTitle;

  private ItemTabBinding(@NonNull FrameLayout rootView, @NonNull SourceHanSerifFontView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation and adds the view by hand instead, so bind always receives
    // the layout root.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      SourceHanSerifFontView tvTitle = (SourceHanSerifFontView) rootView.findViewById(id);
      // Breaking out skips the constructor and falls through to the exception below.
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a view that is not a FrameLayout.
      return new ItemTabBinding((FrameLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
