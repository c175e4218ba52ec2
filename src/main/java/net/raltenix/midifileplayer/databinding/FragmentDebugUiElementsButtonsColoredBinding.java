/*
 * Wraps the view tree of the colored-buttons debug layout so callers get typed references to its
 * six buttons instead of looking them up by id. Either inflate overload creates the tree and hands
 * its root to bind, and bind can also be called directly on a tree that already exists. bind
 * resolves each required child in a fixed order and then builds the instance through the private
 * constructor. The fields are final and set once, and the root is exposed twice: through getRoot()
 * and as buttonsColoredLayout.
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

public final class FragmentDebugUiElementsButtonsColoredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAccentPressed;

  @NonNull
  public final Button buttonAccentSelected;

  @NonNull
  public final Button buttonDangerPressed;

  @NonNull
  public final Button buttonDangerSelected;

  @NonNull
  public final Button buttonDefaultPressed;

  @NonNull
  public final Button buttonDefaultSelected;

  /**
   * Holds the same LinearLayout object as rootView, because bind fills both from the one root view
   * and never looks this one up by id.
   */
  @NonNull
  public final LinearLayout buttonsColoredLayout;

  private FragmentDebugUiElementsButtonsColoredBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAccentPressed, @NonNull Button buttonAccentSelected,
      @NonNull Button buttonDangerPressed, @NonNull Button buttonDangerSelected,
      @NonNull Button buttonDefaultPressed, @NonNull Button buttonDefaultSelected,
      @NonNull LinearLayout buttonsColoredLayout) {
    this.rootView = rootView;
    this.buttonAccentPressed = buttonAccentPressed;
    this.buttonAccentSelected = buttonAccentSelected;
    this.buttonDangerPressed = buttonDangerPressed;
    this.buttonDangerSelected = buttonDangerSelected;
    this.buttonDefaultPressed = buttonDefaultPressed;
    this.buttonDefaultSelected = buttonDefaultSelected;
    this.buttonsColoredLayout = buttonsColoredLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsColoredBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and takes no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsColoredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so the parent only supplies layout params and the
    // inflated root, not the parent, is what reaches bind; the attach is then done by hand below
    // when requested.
    View root = inflater.inflate(R.layout.fragment_debug_ui_elements_buttons_colored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsColoredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before it searches, so when a break leaves the block, id names the
      // first view in this order that was not found. For example, if buttonAccentPressed exists
      // but buttonAccentSelected does not, the message names buttonAccentSelected and the
      // remaining four lookups never run.
      id = R.id.buttonAccentPressed;
      Button buttonAccentPressed = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccentPressed == null) {
        break missingId;
      }

      id = R.id.buttonAccentSelected;
      Button buttonAccentSelected = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccentSelected == null) {
        break missingId;
      }

      id = R.id.buttonDangerPressed;
      Button buttonDangerPressed = ViewBindings.findChildViewById(rootView, id);
      if (buttonDangerPressed == null) {
        break missingId;
      }

      id = R.id.buttonDangerSelected;
      Button buttonDangerSelected = ViewBindings.findChildViewById(rootView, id);
      if (buttonDangerSelected == null) {
        break missingId;
      }

      id = R.id.buttonDefaultPressed;
      Button buttonDefaultPressed = ViewBindings.findChildViewById(rootView, id);
      if (buttonDefaultPressed == null) {
        break missingId;
      }

      id = R.id.buttonDefaultSelected;
      Button buttonDefaultSelected = ViewBindings.findChildViewById(rootView, id);
      if (buttonDefaultSelected == null) {
        break missingId;
      }

      // Casts the root itself rather than searching for it, so a root that is not a LinearLayout
      // fails here with ClassCastException instead of with the missing-id message.
      LinearLayout buttonsColoredLayout = (LinearLayout) rootView;

      return new FragmentDebugUiElementsButtonsColoredBinding((LinearLayout) rootView,
          buttonAccentPressed, buttonAccentSelected, buttonDangerPressed, buttonDangerSelected,
          buttonDefaultPressed, buttonDefaultSelected, buttonsColoredLayout);
    }
    // Builds a message such as "Missing required view with ID:
    // net.raltenix.midifileplayer:id/buttonAccentPressed".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
