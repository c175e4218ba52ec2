/*
 * Binds the main fragment layout: inflate creates the view tree, and bind locates three required
 * descendants and stores them with the LinearLayout root. Binding either succeeds with every field
 * set or throws naming the first id it could not find.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView midiServiceInputTextView;

  @NonNull
  public final TextView midiServiceOutputTextView;

  @NonNull
  public final LinearLayout midiServicesConnectionsLayout;

  private FragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView midiServiceInputTextView, @NonNull TextView midiServiceOutputTextView,
      @NonNull LinearLayout midiServicesConnectionsLayout) {
    this.rootView = rootView;
    this.midiServiceInputTextView = midiServiceInputTextView;
    this.midiServiceOutputTextView = midiServiceOutputTextView;
    this.midiServicesConnectionsLayout = midiServicesConnectionsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params, and
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break out of this block leaves id pointing at
    // the missing view. The input text view is checked first, then the output text view, then the
    // connections layout.
    missingId: {
      id = R.id.midiServiceInputTextView;
      TextView midiServiceInputTextView = ViewBindings.findChildViewById(rootView, id);
      if (midiServiceInputTextView == null) {
        break missingId;
      }

      id = R.id.midiServiceOutputTextView;
      TextView midiServiceOutputTextView = ViewBindings.findChildViewById(rootView, id);
      if (midiServiceOutputTextView == null) {
        break missingId;
      }

      id = R.id.midiServicesConnectionsLayout;
      LinearLayout midiServicesConnectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (midiServicesConnectionsLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast here throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentMainBinding((LinearLayout) rootView, midiServiceInputTextView,
          midiServiceOutputTextView, midiServicesConnectionsLayout);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
