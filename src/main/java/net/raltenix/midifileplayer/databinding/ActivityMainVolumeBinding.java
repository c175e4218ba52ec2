/*
 * Binds the volume overlay layout: inflate builds R.layout.activity_main_volume, and bind resolves
 * the inner LinearLayout and the CustomSeekbar by ID. The root RelativeLayout is itself exposed as
 * volumeOverlay, so getRoot() and volumeOverlay return the same view.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;
import net.raltenix.midifileplayer.views.CustomSeekbar;

public final class ActivityMainVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout volumeMainLayout;

  @NonNull
  public final RelativeLayout volumeOverlay;

  @NonNull
  public final CustomSeekbar volumeSeekbar;

  private ActivityMainVolumeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout volumeMainLayout, @NonNull RelativeLayout volumeOverlay,
      @NonNull CustomSeekbar volumeSeekbar) {
    this.rootView = rootView;
    this.volumeMainLayout = volumeMainLayout;
    this.volumeOverlay = volumeOverlay;
    this.volumeSeekbar = volumeSeekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is added below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainVolumeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just searched, so the message
    // names the missing view.
    missingId: {
      id = R.id.volumeMainLayout;
      LinearLayout volumeMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeMainLayout == null) {
        break missingId;
      }

      // There is no lookup here because the overlay is the root. This cast runs between the two
      // lookups, so a root of another type throws ClassCastException after volumeMainLayout was
      // already found.
      RelativeLayout volumeOverlay = (RelativeLayout) rootView;

      id = R.id.volumeSeekbar;
      CustomSeekbar volumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      return new ActivityMainVolumeBinding((RelativeLayout) rootView, volumeMainLayout,
          volumeOverlay, volumeSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
