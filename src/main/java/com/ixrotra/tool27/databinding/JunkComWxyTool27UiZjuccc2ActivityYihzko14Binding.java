/*
 * Wraps a layout whose root is a LinearLayout containing one TextView that must be present.
 * Inflation always ends in bind, which finds the TextView by id and returns the binding, or throws
 * NullPointerException naming the missing id.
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

public final class JunkComWxyTool27UiZjuccc2ActivityYihzko14Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextCnbfee;

  private JunkComWxyTool27UiZjuccc2ActivityYihzko14Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextCnbfee) {
    this.rootView = rootView;
    this.tvTextCnbfee = tvTextCnbfee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiZjuccc2ActivityYihzko14Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiZjuccc2ActivityYihzko14Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflated root take parent's layout params without
    // being added yet; the explicit addView then attaches it only on request, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_zjuccc2_activity_yihzko14, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiZjuccc2ActivityYihzko14Binding bind(@NonNull View rootView) {
    int id;
    // The TextView id is stored in id before the lookup so the error path after the block can
    // report which view was missing.
    missingId: {
      id = R.id.tv_text_cnbfee;
      TextView tvTextCnbfee = (TextView) rootView.findViewById(id);
      if (tvTextCnbfee == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of any other type fails with
      // ClassCastException rather than the missing-view error.
      return new JunkComWxyTool27UiZjuccc2ActivityYihzko14Binding((LinearLayout) rootView,
          tvTextCnbfee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
