/*
 * Exposes an inflated layout, a LinearLayout root holding one required TextView, through final
 * typed fields. Both inflate overloads inflate the layout and call bind, which resolves the
 * TextView by id and is the only caller of the private constructor, so instances never hold a null
 * view.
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

public final class JunkComWxyTool27UiZhwdsg6ActivityEsknzk10Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextTaywvt;

  private JunkComWxyTool27UiZhwdsg6ActivityEsknzk10Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextTaywvt) {
    this.rootView = rootView;
    this.tvTextTaywvt = tvTextTaywvt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityEsknzk10Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityEsknzk10Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters and returns the root itself; the attach step that follows calls addView on parent
    // and so requires it to be non-null.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_zhwdsg6_activity_esknzk10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityEsknzk10Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_taywvt;
      TextView tvTextTaywvt = rootView.findViewById(id);
      if (tvTextTaywvt == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new JunkComWxyTool27UiZhwdsg6ActivityEsknzk10Binding((LinearLayout) rootView,
          tvTextTaywvt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
