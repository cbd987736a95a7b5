/*
 * Holds one inflated layout's LinearLayout root together with the single TextView it must contain.
 * The inflate overloads inflate the layout and hand its root to bind, and bind is the only route
 * to the private constructor.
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

public final class JunkComWxyTool27UiZhwdsg6ActivityOqxgzu20Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private JunkComWxyTool27UiZhwdsg6ActivityOqxgzu20Binding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityOqxgzu20Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityOqxgzu20Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps root as the inflated view itself. With
    // attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_zhwdsg6_activity_oqxgzu20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiZhwdsg6ActivityOqxgzu20Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the null check a single exit toward the exception path.
    missingId: {
      id = R.id.tv_text_dfxfax;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayout.
      return new JunkComWxyTool27UiZhwdsg6ActivityOqxgzu20Binding((LinearLayout) rootView, textView);
    }
    // The numeric id becomes its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
