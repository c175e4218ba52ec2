/*
 * Binds the drum-channel layout, a ScrollView whose one required child is the LinearLayout
 * instrumentsLayout. inflate creates the tree and calls bind. bind looks up instrumentsLayout and
 * throws with its resource name if it is absent; otherwise it wraps the ScrollView root and that
 * layout in a new instance.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentDrumChannelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout instrumentsLayout;

  private FragmentDrumChannelBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout instrumentsLayout) {
    this.rootView = rootView;
    this.instrumentsLayout = instrumentsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrumChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrumChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the ScrollView itself; the parent, if any,
    // contributes layout params and receives the view through addView below.
    View root = inflater.inflate(R.layout.fragment_drum_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrumChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required child, so the block either returns at once or leaves id at
      // instrumentsLayout for the message. The root is cast to ScrollView, which throws
      // ClassCastException for any other root type.
      id = R.id.instrumentsLayout;
      LinearLayout instrumentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (instrumentsLayout == null) {
        break missingId;
      }

      return new FragmentDrumChannelBinding((ScrollView) rootView, instrumentsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
