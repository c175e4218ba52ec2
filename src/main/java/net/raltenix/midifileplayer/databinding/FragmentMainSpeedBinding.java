/*
 * Gives typed access to the views of the fragment_main_speed layout, including its seek bar and
 * the two step buttons. inflate builds the tree and delegates to bind, which resolves nine
 * required children by id. bind then either throws with the first missing id's resource name or
 * constructs the binding around a RelativeLayout root. Every reference is final and fixed at
 * construction.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentMainSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout speedBodyLayout;

  @NonNull
  public final ImageButton speedDecreaseButton;

  @NonNull
  public final ImageButton speedIncreaseButton;

  @NonNull
  public final ImageView speedResetImageView;

  @NonNull
  public final SeekBar speedSeekBar;

  @NonNull
  public final TextView speedTextView;

  @NonNull
  public final ImageView speedToggleImageView;

  @NonNull
  public final RelativeLayout speedTopLayout;

  @NonNull
  public final TextView speedTopLayoutSpeedValueTextView;

  private FragmentMainSpeedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout speedBodyLayout, @NonNull ImageButton speedDecreaseButton,
      @NonNull ImageButton speedIncreaseButton, @NonNull ImageView speedResetImageView,
      @NonNull SeekBar speedSeekBar, @NonNull TextView speedTextView,
      @NonNull ImageView speedToggleImageView, @NonNull RelativeLayout speedTopLayout,
      @NonNull TextView speedTopLayoutSpeedValueTextView) {
    this.rootView = rootView;
    this.speedBodyLayout = speedBodyLayout;
    this.speedDecreaseButton = speedDecreaseButton;
    this.speedIncreaseButton = speedIncreaseButton;
    this.speedResetImageView = speedResetImageView;
    this.speedSeekBar = speedSeekBar;
    this.speedTextView = speedTextView;
    this.speedToggleImageView = speedToggleImageView;
    this.speedTopLayout = speedTopLayout;
    this.speedTopLayoutSpeedValueTextView = speedTopLayoutSpeedValueTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout parameters from, and
    // the result is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_speed, parent, false);
    // Attachment happens only here, after inflating with attachToRoot false, so the returned
    // binding still wraps the layout root; passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early keeps in id the last value written, which is the id of the
    // first lookup that returned null.
    missingId: {
      id = R.id.speedBodyLayout;
      RelativeLayout speedBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedBodyLayout == null) {
        break missingId;
      }

      id = R.id.speedDecreaseButton;
      ImageButton speedDecreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (speedDecreaseButton == null) {
        break missingId;
      }

      id = R.id.speedIncreaseButton;
      ImageButton speedIncreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (speedIncreaseButton == null) {
        break missingId;
      }

      id = R.id.speedResetImageView;
      ImageView speedResetImageView = ViewBindings.findChildViewById(rootView, id);
      if (speedResetImageView == null) {
        break missingId;
      }

      id = R.id.speedSeekBar;
      // Assigning the generic result to a SeekBar local casts it, so a view with this id but
      // another class throws ClassCastException instead of being reported as missing.
      SeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.speedTextView;
      TextView speedTextView = ViewBindings.findChildViewById(rootView, id);
      if (speedTextView == null) {
        break missingId;
      }

      id = R.id.speedToggleImageView;
      ImageView speedToggleImageView = ViewBindings.findChildViewById(rootView, id);
      if (speedToggleImageView == null) {
        break missingId;
      }

      id = R.id.speedTopLayout;
      RelativeLayout speedTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedTopLayout == null) {
        break missingId;
      }

      id = R.id.speedTopLayoutSpeedValueTextView;
      TextView speedTopLayoutSpeedValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (speedTopLayoutSpeedValueTextView == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded, so each constructor argument is non-null; the
      // root must be a RelativeLayout for the cast to pass.
      return new FragmentMainSpeedBinding((RelativeLayout) rootView, speedBodyLayout,
          speedDecreaseButton, speedIncreaseButton, speedResetImageView, speedSeekBar,
          speedTextView, speedToggleImageView, speedTopLayout, speedTopLayoutSpeedValueTextView);
    }
    // Example: if speedSeekBar is absent, the first four lookups succeed, id holds
    // R.id.speedSeekBar, and the exception text ends with its resource name, of the form
    // package:id/speedSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
