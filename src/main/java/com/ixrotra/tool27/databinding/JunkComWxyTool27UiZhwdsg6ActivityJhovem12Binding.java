/*
 * Provides typed references to an inflated layout with a LinearLayout root and one required
 * TextView. Both inflate overloads inflate the layout and feed its root to bind, the sole caller
 * of the private constructor, so every instance exists only after the TextView lookup succeeds.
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

public final class JunkComWxyTool27UiZhwdsg6ActivityJhovem12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextKzoeyp;

  private JunkComWxyTool27UiZhwdsg6ActivityJhovem12Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextKzoeyp) {
    this.rootView = rootView;
    this.tvTextKzoeyp = tvTextKzoeyp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityJhovem12Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityJhovem12Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root and uses the parent only
    // to build its layout parameters; the optional attach that follows calls addView on parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_zhwdsg6_activity_jhovem12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityJhovem12Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_kzoeyp;
      TextView tvTextKzoeyp = rootView.findViewById(id);
      if (tvTextKzoeyp == null) {
        break missingId;
      }

      // The cast is not checked, so a layout whose root is some other view type throws
      // ClassCastException here.
      return new JunkComWxyTool27UiZhwdsg6ActivityJhovem12Binding((LinearLayout) rootView,
          tvTextKzoeyp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
