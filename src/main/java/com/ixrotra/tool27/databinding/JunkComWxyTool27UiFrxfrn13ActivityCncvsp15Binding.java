/*
 * Gives typed access to an inflated layout whose root is a LinearLayout and whose one required
 * child is a TextView. Both inflate methods build the view tree and hand it to bind, which finds
 * the TextView once and stores both views, so later code reads the field rather than searching the
 * tree again.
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

public final class JunkComWxyTool27UiFrxfrn13ActivityCncvsp15Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextKovpgp;

  private JunkComWxyTool27UiFrxfrn13ActivityCncvsp15Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextKovpgp) {
    this.rootView = rootView;
    this.tvTextKovpgp = tvTextKovpgp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiFrxfrn13ActivityCncvsp15Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiFrxfrn13ActivityCncvsp15Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params shape the root without attaching it; the addView
    // below attaches it instead, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_frxfrn13_activity_cncvsp15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiFrxfrn13ActivityCncvsp15Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_text_kovpgp;
      TextView tvTextKovpgp = rootView.findViewById(id);
      if (tvTextKovpgp == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new JunkComWxyTool27UiFrxfrn13ActivityCncvsp15Binding((LinearLayout) rootView,
          tvTextKovpgp);
    }
    // Only the break leads here; the numeric id is turned into its resource name so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
