/*
 * Wraps an inflated layout whose LinearLayout root contains a single required TextView, exposing
 * both as final fields. Both inflate overloads inflate the layout and call bind, which finds the
 * TextView by id and alone constructs instances, so the TextView field is never null.
 */
package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.feit.ccmhuo.R;

public final class JunkComWxyTool27UiZhwdsg6ActivityIltjxr17Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextWflzii;

  private JunkComWxyTool27UiZhwdsg6ActivityIltjxr17Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextWflzii) {
    this.rootView = rootView;
    this.tvTextWflzii = tvTextWflzii;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityIltjxr17Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityIltjxr17Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout parameters only and attaching is deferred to
    // the next step, so the returned view is the layout root; that step calls addView on parent,
    // which therefore must be non-null when attaching.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_zhwdsg6_activity_iltjxr17, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityIltjxr17Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_wflzii;
      TextView tvTextWflzii = rootView.findViewById(id);
      if (tvTextWflzii == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this unchecked cast with ClassCastException.
      return new JunkComWxyTool27UiZhwdsg6ActivityIltjxr17Binding((LinearLayout) rootView,
          tvTextWflzii);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
