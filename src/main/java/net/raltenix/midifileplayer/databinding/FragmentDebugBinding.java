/*
 * Binds the debug screen layout under its ScrollView root. It keeps 21 child views as final
 * fields: text views for app, device, synth and preference info, a CSV copy button, and setting
 * rows that each group a layout, a title and a check box or spinner. It either inflates
 * fragment_debug or takes an existing view, and both paths end in bind. bind looks the views up in
 * field order and returns a binding only when every one is found. Otherwise it throws
 * NullPointerException naming the first absent id.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentDebugBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ScrollView, so callers can use scrolling
   * methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView allPrefsTextView;

  @NonNull
  public final TextView appInfoTextView;

  @NonNull
  public final RelativeLayout appSettingsLayout;

  @NonNull
  public final TextView appSettingsTitle;

  /**
   * Typed as AppCompatCheckBox, so the view with this id must be that class or a subclass.
   * Otherwise the typed assignment in bind throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final AppCompatCheckBox autoNextCheckBox;

  @NonNull
  public final RelativeLayout autoNextLayout;

  @NonNull
  public final TextView autoNextTitle;

  @NonNull
  public final Button csvCopyButton;

  @NonNull
  public final RelativeLayout dayNightLayout;

  /**
   * The same type rule applies: the view with this id must be an AppCompatSpinner for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatSpinner dayNightSpinner;

  @NonNull
  public final TextView dayNightTitle;

  @NonNull
  public final TextView deviceInfoTextView;

  @NonNull
  public final TextView fluidSynthTextView;

  @NonNull
  public final TextView infoCsvTextView;

  @NonNull
  public final AppCompatCheckBox premiumCheckBox;

  @NonNull
  public final RelativeLayout premiumLayout;

  @NonNull
  public final TextView premiumTitle;

  /**
   * Declared as AppCompatButton, while csvCopyButton is a plain Button. bind checks each against
   * its own declared type, so the two cannot be swapped in the layout without changing these
   * fields.
   */
  @NonNull
  public final AppCompatButton purchaseButton;

  @NonNull
  public final AppCompatCheckBox showPreviousNextButtonsCheckBox;

  @NonNull
  public final RelativeLayout showPreviousNextButtonsLayout;

  @NonNull
  public final TextView showPreviousNextButtonsTitle;

  /**
   * Private, so instances come only from bind, which passes every argument after its null check.
   * The arguments are positional and many share a type, such as the TextViews, so their order must
   * match the call at the end of bind exactly or fields would silently point at the wrong views.
   */
  private FragmentDebugBinding(@NonNull ScrollView rootView, @NonNull TextView allPrefsTextView,
      @NonNull TextView appInfoTextView, @NonNull RelativeLayout appSettingsLayout,
      @NonNull TextView appSettingsTitle, @NonNull AppCompatCheckBox autoNextCheckBox,
      @NonNull RelativeLayout autoNextLayout, @NonNull TextView autoNextTitle,
      @NonNull Button csvCopyButton, @NonNull RelativeLayout dayNightLayout,
      @NonNull AppCompatSpinner dayNightSpinner, @NonNull TextView dayNightTitle,
      @NonNull TextView deviceInfoTextView, @NonNull TextView fluidSynthTextView,
      @NonNull TextView infoCsvTextView, @NonNull AppCompatCheckBox premiumCheckBox,
      @NonNull RelativeLayout premiumLayout, @NonNull TextView premiumTitle,
      @NonNull AppCompatButton purchaseButton,
      @NonNull AppCompatCheckBox showPreviousNextButtonsCheckBox,
      @NonNull RelativeLayout showPreviousNextButtonsLayout,
      @NonNull TextView showPreviousNextButtonsTitle) {
    this.rootView = rootView;
    this.allPrefsTextView = allPrefsTextView;
    this.appInfoTextView = appInfoTextView;
    this.appSettingsLayout = appSettingsLayout;
    this.appSettingsTitle = appSettingsTitle;
    this.autoNextCheckBox = autoNextCheckBox;
    this.autoNextLayout = autoNextLayout;
    this.autoNextTitle = autoNextTitle;
    this.csvCopyButton = csvCopyButton;
    this.dayNightLayout = dayNightLayout;
    this.dayNightSpinner = dayNightSpinner;
    this.dayNightTitle = dayNightTitle;
    this.deviceInfoTextView = deviceInfoTextView;
    this.fluidSynthTextView = fluidSynthTextView;
    this.infoCsvTextView = infoCsvTextView;
    this.premiumCheckBox = premiumCheckBox;
    this.premiumLayout = premiumLayout;
    this.premiumTitle = premiumTitle;
    this.purchaseButton = purchaseButton;
    this.showPreviousNextButtonsCheckBox = showPreviousNextButtonsCheckBox;
    this.showPreviousNextButtonsLayout = showPreviousNextButtonsLayout;
    this.showPreviousNextButtonsTitle = showPreviousNextButtonsTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater. parent only supplies layout params, and the
    // returned view stays the ScrollView root that bind casts. When attachToParent is true, the
    // root is added on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all 21 views in field order. The first failed lookup stops the checks, so later views
   * are never searched and the error names one id only.
   */
  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.allPrefsTextView;
      // findChildViewById searches the descendants of rootView, so a view with this id must sit
      // below the ScrollView, not be the root itself.
      TextView allPrefsTextView = ViewBindings.findChildViewById(rootView, id);
      if (allPrefsTextView == null) {
        break missingId;
      }

      id = R.id.appInfoTextView;
      TextView appInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (appInfoTextView == null) {
        break missingId;
      }

      id = R.id.appSettingsLayout;
      RelativeLayout appSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsLayout == null) {
        break missingId;
      }

      id = R.id.appSettingsTitle;
      TextView appSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsTitle == null) {
        break missingId;
      }

      id = R.id.autoNextCheckBox;
      AppCompatCheckBox autoNextCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoNextCheckBox == null) {
        break missingId;
      }

      id = R.id.autoNextLayout;
      RelativeLayout autoNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoNextLayout == null) {
        break missingId;
      }

      id = R.id.autoNextTitle;
      TextView autoNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoNextTitle == null) {
        break missingId;
      }

      id = R.id.csvCopyButton;
      // Assigned to a plain Button, so any Button subclass in the layout passes this check.
      Button csvCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (csvCopyButton == null) {
        break missingId;
      }

      id = R.id.dayNightLayout;
      RelativeLayout dayNightLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayNightLayout == null) {
        break missingId;
      }

      id = R.id.dayNightSpinner;
      AppCompatSpinner dayNightSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dayNightSpinner == null) {
        break missingId;
      }

      id = R.id.dayNightTitle;
      TextView dayNightTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayNightTitle == null) {
        break missingId;
      }

      id = R.id.deviceInfoTextView;
      TextView deviceInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoTextView == null) {
        break missingId;
      }

      id = R.id.fluidSynthTextView;
      TextView fluidSynthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fluidSynthTextView == null) {
        break missingId;
      }

      id = R.id.infoCsvTextView;
      TextView infoCsvTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoCsvTextView == null) {
        break missingId;
      }

      id = R.id.premiumCheckBox;
      AppCompatCheckBox premiumCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (premiumCheckBox == null) {
        break missingId;
      }

      id = R.id.premiumLayout;
      RelativeLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.premiumTitle;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      // The lookup is generic, and the assignment to AppCompatButton checks the type. A plain
      // Button with this id would throw ClassCastException here.
      AppCompatButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.showPreviousNextButtonsCheckBox;
      AppCompatCheckBox showPreviousNextButtonsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showPreviousNextButtonsCheckBox == null) {
        break missingId;
      }

      id = R.id.showPreviousNextButtonsLayout;
      RelativeLayout showPreviousNextButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPreviousNextButtonsLayout == null) {
        break missingId;
      }

      id = R.id.showPreviousNextButtonsTitle;
      TextView showPreviousNextButtonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (showPreviousNextButtonsTitle == null) {
        break missingId;
      }

      // rootView must be the ScrollView itself. Passing an inner view makes this cast throw
      // ClassCastException, even after all 21 lookups have succeeded.
      return new FragmentDebugBinding((ScrollView) rootView, allPrefsTextView, appInfoTextView,
          appSettingsLayout, appSettingsTitle, autoNextCheckBox, autoNextLayout, autoNextTitle,
          csvCopyButton, dayNightLayout, dayNightSpinner, dayNightTitle, deviceInfoTextView,
          fluidSynthTextView, infoCsvTextView, premiumCheckBox, premiumLayout, premiumTitle,
          purchaseButton, showPreviousNextButtonsCheckBox, showPreviousNextButtonsLayout,
          showPreviousNextButtonsTitle);
    }
    // If every lookup up to dayNightLayout succeeds and dayNightSpinner is absent, id holds
    // R.id.dayNightSpinner here. getResourceName then gives its package:id/dayNightSpinner name,
    // which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
