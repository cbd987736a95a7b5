/*
 * Inflates a layout and exposes its LinearLayout root plus one TextView through a holder with
 * final fields. inflate produces the view tree, optionally adds it to a parent, then delegates to
 * bind, which looks up the TextView by id and throws if it is missing rather than returning null.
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

public final class JunkComWxyTool27UiWtgmnb1ActivityKgzdbo14Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public so callers can read or set the text directly after binding.
   */
  @NonNull
  public final TextView tvTextNjuxuc;

  private JunkComWxyTool27UiWtgmnb1ActivityKgzdbo14Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextNjuxuc) {
    this.rootView = rootView;
    this.tvTextNjuxuc = tvTextNjuxuc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComWxyTool27UiWtgmnb1ActivityKgzdbo14Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComWxyTool27UiWtgmnb1ActivityKgzdbo14Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false in this call; a requested attach is done by addView in the next
    // step.
    View root = inflater.inflate(R.layout.junk_com_ixrotra_tool27_ui_wtgmnb1_activity_kgzdbo14, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComWxyTool27UiWtgmnb1ActivityKgzdbo14Binding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block early instead of returning.
    missingId: {
      id = R.id.tv_text_njuxuc;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new JunkComWxyTool27UiWtgmnb1ActivityKgzdbo14Binding((LinearLayout) rootView, textView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
