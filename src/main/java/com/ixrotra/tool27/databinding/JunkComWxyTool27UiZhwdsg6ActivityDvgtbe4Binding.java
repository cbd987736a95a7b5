/*
 * Gives typed access to an inflated layout made of a LinearLayout root and one required TextView.
 * Either inflate overload inflates the layout and passes the root to bind, the only caller of the
 * private constructor, so an instance exists only once the TextView lookup has succeeded.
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

public final class JunkComWxyTool27UiZhwdsg6ActivityDvgtbe4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextVqkkmf;

  private JunkComWxyTool27UiZhwdsg6ActivityDvgtbe4Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextVqkkmf) {
    this.rootView = rootView;
    this.tvTextVqkkmf = tvTextVqkkmf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityDvgtbe4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityDvgtbe4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's root and uses the parent only
    // for layout parameters; when attachToParent is true the root is added afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_zhwdsg6_activity_dvgtbe4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityDvgtbe4Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_vqkkmf;
      TextView tvTextVqkkmf = rootView.findViewById(id);
      if (tvTextVqkkmf == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a LinearLayout throws ClassCastException
      // instead of the missing-view exception.
      return new JunkComWxyTool27UiZhwdsg6ActivityDvgtbe4Binding((LinearLayout) rootView,
          tvTextVqkkmf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
