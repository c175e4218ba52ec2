/*
 * Binds fragment_reverb_seekbar, a RelativeLayout root holding a label text view, a CustomSeekbar
 * and a value text view. Both inflate overloads inflate the layout without attaching it, add it to
 * parent only when asked, and pass the root to bind. bind can also be called directly on a view
 * already inflated from this layout. It throws unless the root is a RelativeLayout and all three
 * children are found.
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
import net.raltenix.midifileplayer.views.CustomSeekbar;

public final class FragmentReverbSeekbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root cast, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout chorusMainLayout;

  @NonNull
  public final TextView labelTextView;

  /**
   * The view under R.id.seekBar must be a CustomSeekbar or a subclass. Otherwise the typed
   * assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CustomSeekbar seekBar;

  @NonNull
  public final TextView valueTextView;

  private FragmentReverbSeekbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chorusMainLayout, @NonNull TextView labelTextView,
      @NonNull CustomSeekbar seekBar, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.chorusMainLayout = chorusMainLayout;
    this.labelTextView = labelTextView;
    this.seekBar = seekBar;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReverbSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReverbSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root, which bind needs. A non-null parent still
    // provides the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_reverb_seekbar, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReverbSeekbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class fails with ClassCastException
      // before any child is searched for.
      RelativeLayout chorusMainLayout = (RelativeLayout) rootView;

      // Children are checked in the order label, seek bar, value. The first one absent is the only
      // one reported.
      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      CustomSeekbar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new FragmentReverbSeekbarBinding((RelativeLayout) rootView, chorusMainLayout,
          labelTextView, seekBar, valueTextView);
    }
    // id still holds the id of the lookup that broke out, for example R.id.valueTextView when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
