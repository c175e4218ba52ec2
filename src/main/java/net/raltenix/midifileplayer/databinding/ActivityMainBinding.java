/*
 * Binds the main activity layout: inflate builds the tree from R.layout.activity_main, and bind
 * looks up each required child by ID and returns a holder of final references. The root is itself
 * the DrawerLayout, so rootView and drawerLayout point to the same view, and the toolbar child is
 * wrapped in its own ToolbarBinding.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import net.raltenix.midifileplayer.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentControlsContainer;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fragmentControlsContainer,
      @NonNull NavigationView navigationView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.fragmentControlsContainer = fragmentControlsContainer;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params without
    // adding the view. Attaching is done by hand below, so passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a DrawerLayout fails with
    // ClassCastException instead of the missing-ID exception.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first child not found;
    // e.g. if only the navigation view is absent, id equals R.id.navigationView when control
    // reaches the throw.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_controls_container;
      FrameLayout fragmentControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentControlsContainer == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding of the toolbar's own children is delegated to ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, fragmentContainer,
          fragmentControlsContainer, navigationView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
