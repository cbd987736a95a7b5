/*
 * Wraps a fixed layout resource so its root and one required TextView are reachable as fields.
 * inflate builds the tree and defers to bind, which does the lookup and creates the instance. The
 * one-argument inflate supplies no parent and no attachment.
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

public final class JunkComWxyTool27UiEpwcoj9ActivityWdkxbg6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned solely by bind after findViewById found it, so any instance holds a non-null view
   * here.
   */
  @NonNull
  public final TextView tvTextQeugcv;

  private JunkComWxyTool27UiEpwcoj9ActivityWdkxbg6Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextQeugcv) {
    this.rootView = rootView;
    this.tvTextQeugcv = tvTextQeugcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiEpwcoj9ActivityWdkxbg6Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiEpwcoj9ActivityWdkxbg6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_epwcoj9_activity_wdkxbg6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiEpwcoj9ActivityWdkxbg6Binding bind(@NonNull View rootView) {
    // Breaks out to the error path when a required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_qeugcv;
      TextView tvTextQeugcv = rootView.findViewById(id);
      if (tvTextQeugcv == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new JunkComWxyTool27UiEpwcoj9ActivityWdkxbg6Binding((LinearLayout) rootView, tvTextQeugcv);
    }
    // Reached only via the break; resolving the id to its resource name gives the message a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
