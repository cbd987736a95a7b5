/*
 * Gives typed access to a layout whose root is a LinearLayout containing one required TextView.
 * Both inflate overloads inflate the layout and pass its root to bind, which finds the TextView by
 * id and either builds the binding or throws if the view is absent.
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

public final class JunkComWxyTool27UiFrxfrn13ActivitySvgtqm12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextGddnsh;

  private JunkComWxyTool27UiFrxfrn13ActivitySvgtqm12Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextGddnsh) {
    this.rootView = rootView;
    this.tvTextGddnsh = tvTextGddnsh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiFrxfrn13ActivitySvgtqm12Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiFrxfrn13ActivitySvgtqm12Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets bind receive the layout's own root. Attaching is
    // done afterwards by hand, so when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_frxfrn13_activity_svgtqm12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiFrxfrn13ActivitySvgtqm12Binding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and reaches the throw below, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.tv_text_gddnsh;
      TextView tvTextGddnsh = (TextView) rootView.findViewById(id);
      if (tvTextGddnsh == null) {
        break missingId;
      }

      return new JunkComWxyTool27UiFrxfrn13ActivitySvgtqm12Binding((LinearLayout) rootView,
          tvTextGddnsh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
