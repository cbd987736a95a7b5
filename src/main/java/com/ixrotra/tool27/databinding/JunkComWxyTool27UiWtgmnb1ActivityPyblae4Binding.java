/*
 * Wraps one layout made of a LinearLayout root and one required TextView. Either inflate overload
 * produces the tree and hands it to bind, which resolves the TextView by ID and builds an
 * immutable holder, throwing NullPointerException when the view is missing.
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

public final class JunkComWxyTool27UiWtgmnb1ActivityPyblae4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null on a built instance, since the constructor is only reached after findViewById
   * returned a view.
   */
  @NonNull
  public final TextView tvTextXrlstd;

  private JunkComWxyTool27UiWtgmnb1ActivityPyblae4Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextXrlstd) {
    this.rootView = rootView;
    this.tvTextXrlstd = tvTextXrlstd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiWtgmnb1ActivityPyblae4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiWtgmnb1ActivityPyblae4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_wtgmnb1_activity_pyblae4, parent, false);
    // Attaching here instead of inside inflate keeps the return value the inflated root;
    // attachToParent true needs a non-null parent for this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiWtgmnb1ActivityPyblae4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_xrlstd;
      TextView tvTextXrlstd = rootView.findViewById(id);
      if (tvTextXrlstd == null) {
        break missingId;
      }

      return new JunkComWxyTool27UiWtgmnb1ActivityPyblae4Binding((LinearLayout) rootView, tvTextXrlstd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name from getResourceName, in a form such as package:id/entry, is appended to
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
