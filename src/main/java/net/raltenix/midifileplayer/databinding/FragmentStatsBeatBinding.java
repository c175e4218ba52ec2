/*
 * Binds a layout whose whole content is one TextView, so the root itself is the only view exposed
 * and bind needs no child lookups.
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

/** @noinspection ALL*/
public final class FragmentStatsBeatBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FragmentStatsBeatBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it happens below only when
    // attachToParent is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stats_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBeatBinding bind(@NonNull View rootView) {
    // Nothing else is checked, so a non-null root of the wrong type fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentStatsBeatBinding((TextView) rootView);
  }
}
