/*
 * Provides typed references to the six image buttons of the image-buttons debug layout. inflate
 * turns the layout resource into a view tree and passes its root to bind, which may also be called
 * directly. bind resolves each ImageButton by id in declaration order, stops at the first one not
 * found and throws with its resource name. On success all seven view fields are set once and never
 * change, and imageButtonsLayout and the private rootView refer to the same root LinearLayout.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentDebugUiElementsImageButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonLinkAccentPressed;

  @NonNull
  public final ImageButton imageButtonLinkAccentSelected;

  @NonNull
  public final ImageButton imageButtonLinkPressed;

  @NonNull
  public final ImageButton imageButtonLinkSelected;

  @NonNull
  public final ImageButton imageButtonPressed;

  @NonNull
  public final ImageButton imageButtonSelected;

  /**
   * Set from the root view cast to LinearLayout, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout imageButtonsLayout;

  private FragmentDebugUiElementsImageButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonLinkAccentPressed,
      @NonNull ImageButton imageButtonLinkAccentSelected,
      @NonNull ImageButton imageButtonLinkPressed, @NonNull ImageButton imageButtonLinkSelected,
      @NonNull ImageButton imageButtonPressed, @NonNull ImageButton imageButtonSelected,
      @NonNull LinearLayout imageButtonsLayout) {
    this.rootView = rootView;
    this.imageButtonLinkAccentPressed = imageButtonLinkAccentPressed;
    this.imageButtonLinkAccentSelected = imageButtonLinkAccentSelected;
    this.imageButtonLinkPressed = imageButtonLinkPressed;
    this.imageButtonLinkSelected = imageButtonLinkSelected;
    this.imageButtonPressed = imageButtonPressed;
    this.imageButtonSelected = imageButtonSelected;
    this.imageButtonsLayout = imageButtonsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugUiElementsImageButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is created detached and without
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugUiElementsImageButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps root as the inflated view for bind, whereas
    // inflating with true would return the parent.
    View root = inflater.inflate(R.layout.fragment_debug_ui_elements_image_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugUiElementsImageButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All six lookups follow one pattern: assign id, search the descendants of rootView, and
      // break out on null. Because id is reassigned before each search, after a break it holds the
      // id of the view that was not found. For example, a layout lacking only imageButtonPressed
      // gets through four lookups and fails on the fifth.
      id = R.id.imageButtonLinkAccentPressed;
      ImageButton imageButtonLinkAccentPressed = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLinkAccentPressed == null) {
        break missingId;
      }

      id = R.id.imageButtonLinkAccentSelected;
      ImageButton imageButtonLinkAccentSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLinkAccentSelected == null) {
        break missingId;
      }

      id = R.id.imageButtonLinkPressed;
      ImageButton imageButtonLinkPressed = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLinkPressed == null) {
        break missingId;
      }

      id = R.id.imageButtonLinkSelected;
      ImageButton imageButtonLinkSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLinkSelected == null) {
        break missingId;
      }

      id = R.id.imageButtonPressed;
      ImageButton imageButtonPressed = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPressed == null) {
        break missingId;
      }

      id = R.id.imageButtonSelected;
      ImageButton imageButtonSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSelected == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so a root of another view type throws
      // ClassCastException before the constructor runs.
      LinearLayout imageButtonsLayout = (LinearLayout) rootView;

      return new FragmentDebugUiElementsImageButtonsBinding((LinearLayout) rootView,
          imageButtonLinkAccentPressed, imageButtonLinkAccentSelected, imageButtonLinkPressed,
          imageButtonLinkSelected, imageButtonPressed, imageButtonSelected, imageButtonsLayout);
    }
    // Resolves the failing id to its resource name for the message, e.g.
    // net.raltenix.midifileplayer:id/imageButtonPressed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
