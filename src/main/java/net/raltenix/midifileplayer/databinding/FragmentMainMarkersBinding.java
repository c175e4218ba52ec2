/*
 * Binds the markers layout: inflate creates the tree, and bind collects ten required descendants
 * plus the root into one object, throwing with the first missing id. One field, markersMainLayout,
 * is the root view itself, obtained by cast, so it is never looked up and never reported missing.
 * Lookups run in a fixed order with that cast between them, so a root of the wrong type fails only
 * after the first five children are found.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentMainMarkersBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object is also exposed as markersMainLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton markerEndButton;

  @NonNull
  public final AppCompatButton markerStartButton;

  @NonNull
  public final RelativeLayout markersBodyLayout;

  @NonNull
  public final LinearLayout markersButtonsLayout;

  @NonNull
  public final CheckBox markersEnableCheckBox;

  /**
   * Not a separate child: bind sets it to the root view, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout markersMainLayout;

  @NonNull
  public final ImageView markersResetImageView;

  @NonNull
  public final TextView markersTextView;

  @NonNull
  public final ImageView markersToggleImageView;

  @NonNull
  public final RelativeLayout markersTopLayout;

  @NonNull
  public final TextView markersTopLayoutActiveValueTextView;

  private FragmentMainMarkersBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton markerEndButton, @NonNull AppCompatButton markerStartButton,
      @NonNull RelativeLayout markersBodyLayout, @NonNull LinearLayout markersButtonsLayout,
      @NonNull CheckBox markersEnableCheckBox, @NonNull RelativeLayout markersMainLayout,
      @NonNull ImageView markersResetImageView, @NonNull TextView markersTextView,
      @NonNull ImageView markersToggleImageView, @NonNull RelativeLayout markersTopLayout,
      @NonNull TextView markersTopLayoutActiveValueTextView) {
    this.rootView = rootView;
    this.markerEndButton = markerEndButton;
    this.markerStartButton = markerStartButton;
    this.markersBodyLayout = markersBodyLayout;
    this.markersButtonsLayout = markersButtonsLayout;
    this.markersEnableCheckBox = markersEnableCheckBox;
    this.markersMainLayout = markersMainLayout;
    this.markersResetImageView = markersResetImageView;
    this.markersTextView = markersTextView;
    this.markersToggleImageView = markersToggleImageView;
    this.markersTopLayout = markersTopLayout;
    this.markersTopLayoutActiveValueTextView = markersTopLayoutActiveValueTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMarkersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMarkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only gives the root layout params that fit that
    // parent, and attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_main_markers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMarkersBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the id is stored, so breaking out of this labeled block leaves id on the
    // first absent view, and the code after the block reports it.
    missingId: {
      id = R.id.markerEndButton;
      AppCompatButton markerEndButton = ViewBindings.findChildViewById(rootView, id);
      if (markerEndButton == null) {
        break missingId;
      }

      id = R.id.markerStartButton;
      AppCompatButton markerStartButton = ViewBindings.findChildViewById(rootView, id);
      if (markerStartButton == null) {
        break missingId;
      }

      id = R.id.markersBodyLayout;
      RelativeLayout markersBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (markersBodyLayout == null) {
        break missingId;
      }

      id = R.id.markersButtonsLayout;
      LinearLayout markersButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (markersButtonsLayout == null) {
        break missingId;
      }

      id = R.id.markersEnableCheckBox;
      CheckBox markersEnableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (markersEnableCheckBox == null) {
        break missingId;
      }

      // Root cast with no lookup, so it cannot be missing. id still holds the checkbox id here,
      // which does not matter because no break follows this line. A non-RelativeLayout root throws
      // ClassCastException at this point, after the five lookups above have succeeded.
      RelativeLayout markersMainLayout = (RelativeLayout) rootView;

      id = R.id.markersResetImageView;
      ImageView markersResetImageView = ViewBindings.findChildViewById(rootView, id);
      if (markersResetImageView == null) {
        break missingId;
      }

      id = R.id.markersTextView;
      TextView markersTextView = ViewBindings.findChildViewById(rootView, id);
      if (markersTextView == null) {
        break missingId;
      }

      id = R.id.markersToggleImageView;
      ImageView markersToggleImageView = ViewBindings.findChildViewById(rootView, id);
      if (markersToggleImageView == null) {
        break missingId;
      }

      id = R.id.markersTopLayout;
      RelativeLayout markersTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (markersTopLayout == null) {
        break missingId;
      }

      id = R.id.markersTopLayoutActiveValueTextView;
      TextView markersTopLayoutActiveValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (markersTopLayoutActiveValueTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups found views; markersMainLayout and the first argument
      // are the same object.
      return new FragmentMainMarkersBinding((RelativeLayout) rootView, markerEndButton,
          markerStartButton, markersBodyLayout, markersButtonsLayout, markersEnableCheckBox,
          markersMainLayout, markersResetImageView, markersTextView, markersToggleImageView,
          markersTopLayout, markersTopLayoutActiveValueTextView);
    }
    // Turns the id left by the break into its resource name and throws it as a
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
