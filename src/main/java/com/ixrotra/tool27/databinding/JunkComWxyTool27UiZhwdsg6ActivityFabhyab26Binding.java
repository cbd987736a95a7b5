/*
 * Holds final references to an inflated layout whose root is a LinearLayout containing one
 * required TextView. The two inflate overloads inflate the layout and pass its root to bind, the
 * only code that calls the private constructor, so every instance has a TextView that was found by
 * id.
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

public final class JunkComWxyTool27UiZhwdsg6ActivityFabhyab26Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextRzxnub;

  private JunkComWxyTool27UiZhwdsg6ActivityFabhyab26Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextRzxnub) {
    this.rootView = rootView;
    this.tvTextRzxnub = tvTextRzxnub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityFabhyab26Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityFabhyab26Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters, with attaching set to false so
    // the layout's own root comes back; the attach below then adds it by hand, which requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_zhwdsg6_activity_fabhyab26, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityFabhyab26Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_rzxnub;
      TextView tvTextRzxnub = rootView.findViewById(id);
      if (tvTextRzxnub == null) {
        break missingId;
      }

      // Because this cast is unchecked, a root of any type other than LinearLayout throws
      // ClassCastException here instead.
      return new JunkComWxyTool27UiZhwdsg6ActivityFabhyab26Binding((LinearLayout) rootView,
          tvTextRzxnub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
