/*
 * Gives typed access to the four buttons of the link-buttons debug layout. Both inflate overloads
 * end in bind, which can also be called on a tree that is already inflated. bind looks up each
 * button by id in a fixed order and either returns a fully populated instance or throws, so no
 * field is ever left null. The root LinearLayout is stored twice, as rootView and as
 * buttonsLinkLayout.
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

public final class FragmentDebugUiElementsButtonsLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLinkAccentPressed;

  @NonNull
  public final Button buttonLinkAccentSelected;

  @NonNull
  public final Button buttonLinkPressed;

  @NonNull
  public final Button buttonLinkSelected;

  @NonNull
  public final LinearLayout buttonsLinkLayout;

  private FragmentDebugUiElementsButtonsLinkBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonLinkAccentPressed, @NonNull Button buttonLinkAccentSelected,
      @NonNull Button buttonLinkPressed, @NonNull Button buttonLinkSelected,
      @NonNull LinearLayout buttonsLinkLayout) {
    this.rootView = rootView;
    this.buttonLinkAccentPressed = buttonLinkAccentPressed;
    this.buttonLinkAccentSelected = buttonLinkAccentSelected;
    this.buttonLinkPressed = buttonLinkPressed;
    this.buttonLinkSelected = buttonLinkSelected;
    this.buttonsLinkLayout = buttonsLinkLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsLinkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent together with false lets the parent's layout params apply to the new root
    // without attaching it; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_debug_ui_elements_buttons_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null jumps past the return
      // while id still holds that view's id for the error message. When all four are present, the
      // code after the block is never reached.
      id = R.id.buttonLinkAccentPressed;
      Button buttonLinkAccentPressed = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinkAccentPressed == null) {
        break missingId;
      }

      id = R.id.buttonLinkAccentSelected;
      Button buttonLinkAccentSelected = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinkAccentSelected == null) {
        break missingId;
      }

      id = R.id.buttonLinkPressed;
      Button buttonLinkPressed = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinkPressed == null) {
        break missingId;
      }

      id = R.id.buttonLinkSelected;
      Button buttonLinkSelected = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinkSelected == null) {
        break missingId;
      }

      // Needs no lookup because this is the root itself, cast, so a root of any other type throws
      // ClassCastException here.
      LinearLayout buttonsLinkLayout = (LinearLayout) rootView;

      return new FragmentDebugUiElementsButtonsLinkBinding((LinearLayout) rootView,
          buttonLinkAccentPressed, buttonLinkAccentSelected, buttonLinkPressed, buttonLinkSelected,
          buttonsLinkLayout);
    }
    // Turns the numeric id into its full resource name, such as
    // net.raltenix.midifileplayer:id/buttonLinkPressed, so the exception names the view that is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
