/*
 * Binds fragment_reverb: a RelativeLayout root holding a divider, the reverb enable check box, a
 * LinearLayout named seekBarsLayout and a top panel. Both inflate overloads inflate the layout and
 * pass its root to bind. bind checks the four child ids in the order divider,
 * reverbEnableCheckBox, seekBarsLayout, topPanel. It throws at the first one that is absent and
 * builds the binding only when all are found.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentReverbBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Plain View, so any view class under this id passes bind.
   */
  public final View divider;

  public final CheckBox reverbEnableCheckBox;

  /**
   * Only the container is bound; bind creates no fields for the views inside it.
   */
  public final LinearLayout seekBarsLayout;

  public final RelativeLayout topPanel;

  private FragmentReverbBinding(RelativeLayout rootView, View divider,
      CheckBox reverbEnableCheckBox, LinearLayout seekBarsLayout, RelativeLayout topPanel) {
    this.rootView = rootView;
    this.divider = divider;
    this.reverbEnableCheckBox = reverbEnableCheckBox;
    this.seekBarsLayout = seekBarsLayout;
    this.topPanel = topPanel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentReverbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReverbBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent. With attachToParent true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_reverb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReverbBinding bind(View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.reverbEnableCheckBox;
      CheckBox reverbEnableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (reverbEnableCheckBox == null) {
        break missingId;
      }

      id = R.id.seekBarsLayout;
      LinearLayout seekBarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarsLayout == null) {
        break missingId;
      }

      id = R.id.topPanel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view error.
      return new FragmentReverbBinding((RelativeLayout) rootView, divider, reverbEnableCheckBox,
          seekBarsLayout, topPanel);
    }
    // id holds the first id whose lookup returned null, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
