/*
 * Binds the static lyrics fragment layout: inflate creates the tree, and bind gathers the root
 * plus three required descendants into one object. The lyricsFragmentLayout field is the root view
 * itself, so only the other three can be reported missing.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentLyricsStaticBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout lyricsFragmentLayout;

  @NonNull
  public final RelativeLayout lyricsLayout;

  @NonNull
  public final TextView noLyricsKarInfoTextView;

  @NonNull
  public final TextView noLyricsTextView;

  private FragmentLyricsStaticBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lyricsFragmentLayout, @NonNull RelativeLayout lyricsLayout,
      @NonNull TextView noLyricsKarInfoTextView, @NonNull TextView noLyricsTextView) {
    this.rootView = rootView;
    this.lyricsFragmentLayout = lyricsFragmentLayout;
    this.lyricsLayout = lyricsLayout;
    this.noLyricsKarInfoTextView = noLyricsKarInfoTextView;
    this.noLyricsTextView = noLyricsTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLyricsStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLyricsStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params, and attaching by hand when
    // asked needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lyrics_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLyricsStaticBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast from the root with no lookup, so it cannot be missing. If the root is not a
      // RelativeLayout, this throws ClassCastException before any child is checked.
      RelativeLayout lyricsFragmentLayout = (RelativeLayout) rootView;

      // From here on, each id is stored before its lookup, so a break leaves id on the first
      // absent view.
      id = R.id.lyricsLayout;
      RelativeLayout lyricsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyricsLayout == null) {
        break missingId;
      }

      id = R.id.noLyricsKarInfoTextView;
      TextView noLyricsKarInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (noLyricsKarInfoTextView == null) {
        break missingId;
      }

      id = R.id.noLyricsTextView;
      TextView noLyricsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noLyricsTextView == null) {
        break missingId;
      }

      return new FragmentLyricsStaticBinding((RelativeLayout) rootView, lyricsFragmentLayout,
          lyricsLayout, noLyricsKarInfoTextView, noLyricsTextView);
    }
    // Only reached through a break; names the missing id in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
