/*
 * Binds a layout whose root is itself a TextView, with no descendants to look up, so the binding
 * just exposes that TextView.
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

public final class FragmentLyricsStaticSyllabeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because bind derives it from the root by cast.
   */
  @NonNull
  public final TextView lineTextView;

  private FragmentLyricsStaticSyllabeBinding(@NonNull TextView rootView,
      @NonNull TextView lineTextView) {
    this.rootView = rootView;
    this.lineTextView = lineTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLyricsStaticSyllabeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLyricsStaticSyllabeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lyrics_static_syllabe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLyricsStaticSyllabeBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup would otherwise fail on null: both casts accept null
    // and would produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    TextView lineTextView = (TextView) rootView;

    return new FragmentLyricsStaticSyllabeBinding((TextView) rootView, lineTextView);
  }
}
