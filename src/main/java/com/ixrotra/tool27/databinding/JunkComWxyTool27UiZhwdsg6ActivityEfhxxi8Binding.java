/*
 * Wraps an inflated layout whose root is a LinearLayout and which holds one required TextView,
 * exposing both as final fields. Both inflate overloads funnel into bind, which looks up the
 * TextView by id and alone builds instances, so the field is never null.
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

public final class JunkComWxyTool27UiZhwdsg6ActivityEfhxxi8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextVftojb;

  private JunkComWxyTool27UiZhwdsg6ActivityEfhxxi8Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextVftojb) {
    this.rootView = rootView;
    this.tvTextVftojb = tvTextVftojb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityEfhxxi8Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityEfhxxi8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false for attaching lets the root get the
    // parent's layout parameters while still being returned by itself; the optional attach below
    // calls addView on parent, so it must not be null then.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_zhwdsg6_activity_efhxxi8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityEfhxxi8Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_vftojb;
      TextView tvTextVftojb = rootView.findViewById(id);
      if (tvTextVftojb == null) {
        break missingId;
      }

      // Casting without a check means any non-LinearLayout root fails here with
      // ClassCastException.
      return new JunkComWxyTool27UiZhwdsg6ActivityEfhxxi8Binding((LinearLayout) rootView,
          tvTextVftojb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
