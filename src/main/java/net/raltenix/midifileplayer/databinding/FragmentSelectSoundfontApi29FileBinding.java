/*
 * Wraps the fragment_select_soundfont_api_29_file layout, whose root is a single TextView with no
 * looked-up children, so bind only checks for null and casts. Both inflate overloads inflate the
 * layout and hand its root to bind, attaching it to a parent first when requested.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.raltenix.midifileplayer.R;

public final class FragmentSelectSoundfontApi29FileBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FragmentSelectSoundfontApi29FileBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSoundfontApi29FileBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSoundfontApi29FileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the TextView rather than the parent; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_soundfont_api_29_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSoundfontApi29FileBinding bind(@NonNull View rootView) {
    // Checked at runtime because @NonNull does not stop Java callers from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new FragmentSelectSoundfontApi29FileBinding((TextView) rootView);
  }
}
