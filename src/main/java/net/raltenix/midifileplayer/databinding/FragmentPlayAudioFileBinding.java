/*
 * Wraps the inflated fragment_play_audio_file layout with typed references to its RelativeLayout
 * root and its single text view. Both inflate overloads inflate the layout and pass its root to
 * bind. Callers can also call bind directly on a view already inflated from this layout.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentPlayAudioFileBinding implements ViewBinding {
  /**
   * Same object as rootView: bind casts the layout's root once and passes it to both constructor
   * slots.
   */
  public final RelativeLayout main;

  private final RelativeLayout rootView;

  public final TextView fileNameTextView;

  private FragmentPlayAudioFileBinding(RelativeLayout rootView, TextView fileNameTextView,
      RelativeLayout main) {
    this.rootView = rootView;
    this.fileNameTextView = fileNameTextView;
    this.main = main;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentPlayAudioFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlayAudioFileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind gets
    // the right view. If parent is not null, it still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_play_audio_file, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlayAudioFileBinding bind(View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.fileNameTextView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      RelativeLayout main = (RelativeLayout) rootView;

      return new FragmentPlayAudioFileBinding((RelativeLayout) rootView, fileNameTextView, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
