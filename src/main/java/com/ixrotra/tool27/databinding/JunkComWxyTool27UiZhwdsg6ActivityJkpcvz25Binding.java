/*
 * Exposes an inflated layout, a LinearLayout root with one required TextView, through final typed
 * fields. Both inflate overloads inflate the layout and pass the root to bind, the only path to
 * the private constructor, so every instance's TextView was found by id and is non-null.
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

public final class JunkComWxyTool27UiZhwdsg6ActivityJkpcvz25Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextTaonij;

  private JunkComWxyTool27UiZhwdsg6ActivityJkpcvz25Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextTaonij) {
    this.rootView = rootView;
    this.tvTextTaonij = tvTextTaonij;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityJkpcvz25Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityJkpcvz25Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can create layout parameters for the root but is told not
    // to attach, keeping the return value the root itself; the attach step below calls addView on
    // parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_zhwdsg6_activity_jkpcvz25, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityJkpcvz25Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_taonij;
      TextView tvTextTaonij = rootView.findViewById(id);
      if (tvTextTaonij == null) {
        break missingId;
      }

      // This unchecked cast throws ClassCastException when the layout's root is anything other
      // than a LinearLayout.
      return new JunkComWxyTool27UiZhwdsg6ActivityJkpcvz25Binding((LinearLayout) rootView,
          tvTextTaonij);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
