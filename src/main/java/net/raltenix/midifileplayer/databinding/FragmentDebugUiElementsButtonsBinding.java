/*
 * Binds the buttons section of the UI-elements debug screen, whose root is a LinearLayout. It
 * keeps two buttons and three nested bindings for the colored, link and outline button groups.
 * bind finds each group's root by id and passes it to that group's own bind. An absent outer view
 * throws NullPointerException naming its id. The enclosing screen's binding calls bind on this
 * section's root, so failures here end that binding too.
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

public final class FragmentDebugUiElementsButtonsBinding implements ViewBinding {
  /**
   * The same object as buttonsLayout; both fields are filled from the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPressed;

  @NonNull
  public final Button buttonSelected;

  /**
   * Not a child view: it holds the root itself, because the root LinearLayout is this buttons
   * layout.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final FragmentDebugUiElementsButtonsColoredBinding fragmentDebugUiElementsButtonsColored;

  @NonNull
  public final FragmentDebugUiElementsButtonsLinkBinding fragmentDebugUiElementsButtonsLink;

  @NonNull
  public final FragmentDebugUiElementsButtonsOutlineBinding fragmentDebugUiElementsButtonsOutline;

  /**
   * Private, so instances come only from bind. rootView and buttonsLayout always arrive as the
   * same object.
   */
  private FragmentDebugUiElementsButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPressed, @NonNull Button buttonSelected,
      @NonNull LinearLayout buttonsLayout,
      @NonNull FragmentDebugUiElementsButtonsColoredBinding fragmentDebugUiElementsButtonsColored,
      @NonNull FragmentDebugUiElementsButtonsLinkBinding fragmentDebugUiElementsButtonsLink,
      @NonNull FragmentDebugUiElementsButtonsOutlineBinding fragmentDebugUiElementsButtonsOutline) {
    this.rootView = rootView;
    this.buttonPressed = buttonPressed;
    this.buttonSelected = buttonSelected;
    this.buttonsLayout = buttonsLayout;
    this.fragmentDebugUiElementsButtonsColored = fragmentDebugUiElementsButtonsColored;
    this.fragmentDebugUiElementsButtonsLink = fragmentDebugUiElementsButtonsLink;
    this.fragmentDebugUiElementsButtonsOutline = fragmentDebugUiElementsButtonsOutline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the LinearLayout root and not parent. When
    // attachToParent is true, the root is added on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_debug_ui_elements_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugUiElementsButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonPressed;
      Button buttonPressed = ViewBindings.findChildViewById(rootView, id);
      if (buttonPressed == null) {
        break missingId;
      }

      id = R.id.buttonSelected;
      Button buttonSelected = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelected == null) {
        break missingId;
      }

      // Taken from a cast rather than a lookup, because findChildViewById searches only below
      // rootView and would never return the root. If rootView is not a LinearLayout, this throws
      // ClassCastException after both buttons were found but before any group is checked.
      LinearLayout buttonsLayout = (LinearLayout) rootView;

      // The group's root is found first, then the group's own bind checks its children.
      id = R.id.fragment_debug_ui_elements_buttons_colored;
      View fragmentDebugUiElementsButtonsColored = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDebugUiElementsButtonsColored == null) {
        break missingId;
      }
      // Any exception thrown by a group's bind, including one naming an inner missing id,
      // propagates out of this method and skips the remaining groups.
      FragmentDebugUiElementsButtonsColoredBinding binding_fragmentDebugUiElementsButtonsColored = FragmentDebugUiElementsButtonsColoredBinding.bind(fragmentDebugUiElementsButtonsColored);

      id = R.id.fragment_debug_ui_elements_buttons_link;
      View fragmentDebugUiElementsButtonsLink = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDebugUiElementsButtonsLink == null) {
        break missingId;
      }
      FragmentDebugUiElementsButtonsLinkBinding binding_fragmentDebugUiElementsButtonsLink = FragmentDebugUiElementsButtonsLinkBinding.bind(fragmentDebugUiElementsButtonsLink);

      id = R.id.fragment_debug_ui_elements_buttons_outline;
      View fragmentDebugUiElementsButtonsOutline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDebugUiElementsButtonsOutline == null) {
        break missingId;
      }
      FragmentDebugUiElementsButtonsOutlineBinding binding_fragmentDebugUiElementsButtonsOutline = FragmentDebugUiElementsButtonsOutlineBinding.bind(fragmentDebugUiElementsButtonsOutline);

      // rootView is passed twice, once as the root and once as buttonsLayout, and the cast cannot
      // fail here because the earlier cast already succeeded.
      return new FragmentDebugUiElementsButtonsBinding((LinearLayout) rootView, buttonPressed,
          buttonSelected, buttonsLayout, binding_fragmentDebugUiElementsButtonsColored,
          binding_fragmentDebugUiElementsButtonsLink, binding_fragmentDebugUiElementsButtonsOutline);
    }
    // If buttonSelected is absent, id holds R.id.buttonSelected here and the message ends with its
    // package:id/buttonSelected name. The cast and the group lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
