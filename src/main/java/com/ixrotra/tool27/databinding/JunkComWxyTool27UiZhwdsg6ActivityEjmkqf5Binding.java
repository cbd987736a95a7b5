/*
 * Provides typed handles to an inflated layout with a LinearLayout root and a single required
 * TextView. The inflate overloads both inflate the layout and hand the root to bind, the only path
 * to the private constructor, so every instance has already found its TextView.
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

public final class JunkComWxyTool27UiZhwdsg6ActivityEjmkqf5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextZjvkyb;

  private JunkComWxyTool27UiZhwdsg6ActivityEjmkqf5Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextZjvkyb) {
    this.rootView = rootView;
    this.tvTextZjvkyb = tvTextZjvkyb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityEjmkqf5Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityEjmkqf5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout parameters but attaches nothing, keeping the
    // return value the layout's own root; attaching, if asked for, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_zhwdsg6_activity_ejmkqf5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityEjmkqf5Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_zjvkyb;
      TextView tvTextZjvkyb = rootView.findViewById(id);
      if (tvTextZjvkyb == null) {
        break missingId;
      }

      // No type check precedes the cast, so a root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new JunkComWxyTool27UiZhwdsg6ActivityEjmkqf5Binding((LinearLayout) rootView,
          tvTextZjvkyb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
