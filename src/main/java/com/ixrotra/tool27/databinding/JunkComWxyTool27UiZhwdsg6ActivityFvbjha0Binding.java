/*
 * Gives typed access to an inflated layout consisting of a LinearLayout root and one required
 * TextView. Each inflate overload inflates the layout and hands its root to bind, which is the
 * only caller of the private constructor, so an instance always holds the TextView it found.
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

public final class JunkComWxyTool27UiZhwdsg6ActivityFvbjha0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextOloetz;

  private JunkComWxyTool27UiZhwdsg6ActivityFvbjha0Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextOloetz) {
    this.rootView = rootView;
    this.tvTextOloetz = tvTextOloetz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityFvbjha0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityFvbjha0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater apply the parent's layout parameters
    // to the root while still returning that root; the manual attach below calls addView on
    // parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_zhwdsg6_activity_fvbjha0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityFvbjha0Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_oloetz;
      TextView tvTextOloetz = rootView.findViewById(id);
      if (tvTextOloetz == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root turns out not to be a
      // LinearLayout.
      return new JunkComWxyTool27UiZhwdsg6ActivityFvbjha0Binding((LinearLayout) rootView,
          tvTextOloetz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
