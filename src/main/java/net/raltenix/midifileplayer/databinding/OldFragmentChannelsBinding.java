/*
 * Binds a layout made of a single RecyclerView, which serves both as the root and as
 * channelsRecyclerView, so no child lookup takes place.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.raltenix.midifileplayer.R;

/** @noinspection ALL*/
public final class OldFragmentChannelsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView channelsRecyclerView;

  private OldFragmentChannelsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView channelsRecyclerView) {
    this.rootView = rootView;
    this.channelsRecyclerView = channelsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static OldFragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below runs only when attachToParent is true, and that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.old_fragment_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentChannelsBinding bind(@NonNull View rootView) {
    // The explicit null check produces a named NullPointerException before the casts below run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; a root that is not a RecyclerView throws
    // ClassCastException at this cast.
    RecyclerView channelsRecyclerView = (RecyclerView) rootView;

    return new OldFragmentChannelsBinding((RecyclerView) rootView, channelsRecyclerView);
  }
}
