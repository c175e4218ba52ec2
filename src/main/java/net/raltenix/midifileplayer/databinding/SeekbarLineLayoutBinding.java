/*
 * Wraps the seekbar_line_layout tree and exposes only its root. The inflate methods create the
 * tree, and bind rejects a null root before storing it.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.raltenix.midifileplayer.R;

public final class SeekbarLineLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SeekbarLineLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekbar_line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarLineLayoutBinding bind(@NonNull View rootView) {
    // Explicit check, since @NonNull alone would not stop a null from being stored and returned
    // later by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because the field is typed as View, so whatever view the layout's root is
    // gets wrapped as is.
    return new SeekbarLineLayoutBinding(rootView);
  }
}
