/*
 * Exposes the LinearLayout root of one layout and the TextView inside it through fields set once
 * in the private constructor. Every route to an instance passes through bind, which throws if the
 * required TextView id is not found under the given root.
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

public final class JunkComWxyTool27UiXzfkzm12ActivityOfnrvg6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextTinkpw;

  private JunkComWxyTool27UiXzfkzm12ActivityOfnrvg6Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextTinkpw) {
    this.rootView = rootView;
    this.tvTextTinkpw = tvTextTinkpw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiXzfkzm12ActivityOfnrvg6Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiXzfkzm12ActivityOfnrvg6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root; when attachToParent is true the root is
    // added to parent afterwards, so parent's layout params apply in both cases.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_xzfkzm12_activity_ofnrvg6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiXzfkzm12ActivityOfnrvg6Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on a null lookup bypasses the return and leads to the exception
    // below.
    missingId: {
      id = R.id.tv_text_tinkpw;
      TextView tvTextTinkpw = rootView.findViewById(id);
      if (tvTextTinkpw == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new JunkComWxyTool27UiXzfkzm12ActivityOfnrvg6Binding((LinearLayout) rootView,
          tvTextTinkpw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
