/*
 * Binds the UI-elements debug screen under a ScrollView root. It keeps three section titles and
 * two nested bindings for the buttons and image-buttons sections. bind finds each section's root
 * by id and then hands it to that section's own bind, so a returned binding reaches into both
 * sections. Any missing view stops binding with an exception.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentDebugUiElementsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonsTitle;

  /**
   * A nested binding, not a view; its getRoot gives the section's root view.
   */
  @NonNull
  public final FragmentDebugUiElementsButtonsBinding fragmentDebugUiElementsButtons;

  @NonNull
  public final FragmentDebugUiElementsImageButtonsBinding fragmentDebugUiElementsImageButtons;

  @NonNull
  public final TextView imagesButtonsTitle;

  @NonNull
  public final TextView textsTitle;

  private FragmentDebugUiElementsBinding(@NonNull ScrollView rootView,
      @NonNull TextView buttonsTitle,
      @NonNull FragmentDebugUiElementsButtonsBinding fragmentDebugUiElementsButtons,
      @NonNull FragmentDebugUiElementsImageButtonsBinding fragmentDebugUiElementsImageButtons,
      @NonNull TextView imagesButtonsTitle, @NonNull TextView textsTitle) {
    this.rootView = rootView;
    this.buttonsTitle = buttonsTitle;
    this.fragmentDebugUiElementsButtons = fragmentDebugUiElementsButtons;
    this.fragmentDebugUiElementsImageButtons = fragmentDebugUiElementsImageButtons;
    this.imagesButtonsTitle = imagesButtonsTitle;
    this.textsTitle = textsTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugUiElementsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugUiElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the ScrollView root. When
    // attachToParent is true, the root is added to parent on the next lines.
    View root = inflater.inflate(R.layout.fragment_debug_ui_elements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugUiElementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonsTitle;
      TextView buttonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonsTitle == null) {
        break missingId;
      }

      // Each included section takes two steps: first the section's root is found here by its id,
      // then the nested bind checks that section's own children.
      id = R.id.fragment_debug_ui_elements_buttons;
      View fragmentDebugUiElementsButtons = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDebugUiElementsButtons == null) {
        break missingId;
      }
      // FragmentDebugUiElementsButtonsBinding.bind throws its own NullPointerException, naming the
      // inner id, when one of its children is missing. That exception leaves this method directly,
      // so imagesButtonsTitle and textsTitle are not checked.
      FragmentDebugUiElementsButtonsBinding binding_fragmentDebugUiElementsButtons = FragmentDebugUiElementsButtonsBinding.bind(fragmentDebugUiElementsButtons);

      id = R.id.fragment_debug_ui_elements_image_buttons;
      View fragmentDebugUiElementsImageButtons = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDebugUiElementsImageButtons == null) {
        break missingId;
      }
      // Bound the same way as the buttons section, and any exception from this nested bind
      // propagates out of this method.
      FragmentDebugUiElementsImageButtonsBinding binding_fragmentDebugUiElementsImageButtons = FragmentDebugUiElementsImageButtonsBinding.bind(fragmentDebugUiElementsImageButtons);

      id = R.id.imagesButtonsTitle;
      TextView imagesButtonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (imagesButtonsTitle == null) {
        break missingId;
      }

      id = R.id.textsTitle;
      TextView textsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is the ScrollView root itself.
      return new FragmentDebugUiElementsBinding((ScrollView) rootView, buttonsTitle,
          binding_fragmentDebugUiElementsButtons, binding_fragmentDebugUiElementsImageButtons,
          imagesButtonsTitle, textsTitle);
    }
    // Only the outer ids reach this point. If textsTitle is absent after everything else
    // succeeded, the message ends with its package:id/textsTitle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
