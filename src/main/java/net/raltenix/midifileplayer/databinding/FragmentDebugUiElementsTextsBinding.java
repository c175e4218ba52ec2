/*
 * Binds the texts debug layout, whose only exposed view is its root LinearLayout, and looks up no
 * child views. inflate builds the tree from the layout resource, and bind wraps the root after a
 * null check.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.raltenix.midifileplayer.R;

public final class FragmentDebugUiElementsTextsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentDebugUiElementsTextsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugUiElementsTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugUiElementsTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching, when asked for, is done explicitly
    // before bind.
    View root = inflater.inflate(R.layout.fragment_debug_ui_elements_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugUiElementsTextsBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation; a non-null root of the wrong
    // type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDebugUiElementsTextsBinding((LinearLayout) rootView);
  }
}
