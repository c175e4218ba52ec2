/*
 * Binds the fragment_select_soundfont_storages layout, a RelativeLayout root holding one required
 * LinearLayout, selectDriveDrivesLayout. The inflate overloads pass the inflated root to bind.
 * bind finds that child by id and throws, naming the id's resource, if it is absent. A holder
 * therefore never exists with a null selectDriveDrivesLayout.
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

public final class FragmentSelectSoundfontStoragesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout selectDriveDrivesLayout;

  private FragmentSelectSoundfontStoragesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout selectDriveDrivesLayout) {
    this.rootView = rootView;
    this.selectDriveDrivesLayout = selectDriveDrivesLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSoundfontStoragesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSoundfontStoragesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the layout's own root, not the parent; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_soundfont_storages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSoundfontStoragesBinding bind(@NonNull View rootView) {
    // The lookup records its id so the error can name the missing view.
    int id;
    // A null lookup breaks out of this block past the return, reaching the throw with id still set
    // to R.id.selectDriveDrivesLayout.
    missingId: {
      id = R.id.selectDriveDrivesLayout;
      LinearLayout selectDriveDrivesLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveDrivesLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root view is not a RelativeLayout.
      return new FragmentSelectSoundfontStoragesBinding((RelativeLayout) rootView,
          selectDriveDrivesLayout);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
