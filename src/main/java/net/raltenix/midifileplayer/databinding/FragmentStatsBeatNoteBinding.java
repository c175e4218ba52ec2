/*
 * Binds a note layout made of a single TextView: the inflated view is itself the TextView that
 * getRoot returns, and bind only checks for null before casting.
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
public final class FragmentStatsBeatNoteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FragmentStatsBeatNoteBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBeatNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBeatNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView leaves the choice of attachment to the caller;
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_stats_beat_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBeatNoteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    return new FragmentStatsBeatNoteBinding((TextView) rootView);
  }
}
