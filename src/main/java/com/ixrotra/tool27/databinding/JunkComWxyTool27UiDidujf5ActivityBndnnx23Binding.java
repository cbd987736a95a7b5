/*
 * Binds a layout whose LinearLayout root holds a single TextView. inflate creates the tree,
 * attaches it to the parent if asked, and passes the root to bind. bind finds the text view by id
 * and wraps it with the root, or throws a NullPointerException that names the missing id.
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

public final class JunkComWxyTool27UiDidujf5ActivityBndnnx23Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextBhztvl;

  private JunkComWxyTool27UiDidujf5ActivityBndnnx23Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextBhztvl) {
    this.rootView = rootView;
    this.tvTextBhztvl = tvTextBhztvl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiDidujf5ActivityBndnnx23Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps only its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiDidujf5ActivityBndnnx23Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_didujf5_activity_bndnnx23, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiDidujf5ActivityBndnnx23Binding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, id is left set, so the exception below can name it.
    missingId: {
      id = R.id.tv_text_bhztvl;
      TextView tvTextBhztvl = (TextView) rootView.findViewById(id);
      if (tvTextBhztvl == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new JunkComWxyTool27UiDidujf5ActivityBndnnx23Binding((LinearLayout) rootView,
          tvTextBhztvl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
