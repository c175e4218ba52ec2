/*
 * Binds the outline-buttons debug layout, exposing its two buttons and its root LinearLayout as
 * final fields. inflate creates the tree from the layout resource and passes it to bind. bind
 * finds the two buttons in order and reuses the root for buttonsLinkLayout, and it throws if
 * either button is absent.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentDebugUiElementsButtonsOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOutlinePressed;

  @NonNull
  public final Button buttonOutlineSelected;

  /**
   * The same object as rootView, filled from the cast root in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout buttonsLinkLayout;

  private FragmentDebugUiElementsButtonsOutlineBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOutlinePressed, @NonNull Button buttonOutlineSelected,
      @NonNull LinearLayout buttonsLinkLayout) {
    this.rootView = rootView;
    this.buttonOutlinePressed = buttonOutlinePressed;
    this.buttonOutlineSelected = buttonOutlineSelected;
    this.buttonsLinkLayout = buttonsLinkLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsOutlineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsOutlineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens in the next step
    // so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_debug_ui_elements_buttons_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsOutlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If buttonOutlinePressed is missing, the block exits before buttonOutlineSelected is
      // searched, so only the first missing id is ever reported.
      id = R.id.buttonOutlinePressed;
      Button buttonOutlinePressed = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutlinePressed == null) {
        break missingId;
      }

      id = R.id.buttonOutlineSelected;
      Button buttonOutlineSelected = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutlineSelected == null) {
        break missingId;
      }

      LinearLayout buttonsLinkLayout = (LinearLayout) rootView;

      return new FragmentDebugUiElementsButtonsOutlineBinding((LinearLayout) rootView,
          buttonOutlinePressed, buttonOutlineSelected, buttonsLinkLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
