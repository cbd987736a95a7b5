/*
 * Binds a layout whose LinearLayout root contains one TextView. inflate builds the tree, adds it
 * to the parent only when asked, and passes the root to bind. bind finds the text view by id and
 * returns a holder, or reports the missing id through a NullPointerException.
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

public final class JunkComWxyTool27UiDidujf5ActivityCjsvek10Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextGsxqeh;

  private JunkComWxyTool27UiDidujf5ActivityCjsvek10Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextGsxqeh) {
    this.rootView = rootView;
    this.tvTextGsxqeh = tvTextGsxqeh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiDidujf5ActivityCjsvek10Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiDidujf5ActivityCjsvek10Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root is the layout itself and bind searches
    // the right view.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_didujf5_activity_cjsvek10, parent, false);
    if (attachToParent) {
      // parent must be non-null when attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiDidujf5ActivityCjsvek10Binding bind(@NonNull View rootView) {
    int id;
    // id stays set after a failed lookup, so the exception message can name the view that is
    // missing.
    missingId: {
      id = R.id.tv_text_gsxqeh;
      TextView tvTextGsxqeh = (TextView) rootView.findViewById(id);
      if (tvTextGsxqeh == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new JunkComWxyTool27UiDidujf5ActivityCjsvek10Binding((LinearLayout) rootView,
          tvTextGsxqeh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
