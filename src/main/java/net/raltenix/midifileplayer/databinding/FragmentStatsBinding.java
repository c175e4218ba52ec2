/*
 * Gives typed access to the stats screen's ScrollView root and its seventeen child views: layouts,
 * horizontal scroll views, title and position texts, and the show-notes check box. Either inflate
 * overload builds the view tree detached from its parent, attaches it only on request, and hands
 * it to bind. bind looks up each id in turn beneath the root and stops at the first one it cannot
 * find, so a binding object exists only when every field has a view.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

/** @noinspection ALL*/
public final class FragmentStatsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its declared type ScrollView is what bind's cast
   * requires of the inflated root.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view field is final and set once by the private constructor, so a binding always
   * reflects the tree it was bound to; inflating again yields a new binding rather than updating
   * this one.
   */
  @NonNull
  public final HorizontalScrollView barsHorizontalScrollView;

  @NonNull
  public final RelativeLayout barsLayout;

  @NonNull
  public final RelativeLayout barsLyricsLayout;

  @NonNull
  public final LinearLayout barsMainLayout;

  @NonNull
  public final TextView barsPositionTextView;

  @NonNull
  public final RelativeLayout barsTimeSignaturesLayout;

  @NonNull
  public final LinearLayout beatsLayout;

  @NonNull
  public final TextView beatsTitleTextView;

  @NonNull
  public final RelativeLayout drumNotesLayout;

  @NonNull
  public final TextView positionTextView;

  @NonNull
  public final CheckBox showNotesCheckBox;

  @NonNull
  public final TextView tempoChangesPositionTextView;

  @NonNull
  public final TextView tempoChangesTitleTextView;

  @NonNull
  public final LinearLayout temposLayout;

  @NonNull
  public final HorizontalScrollView timeSignaturesHorizontalScrollView;

  @NonNull
  public final LinearLayout timeSignaturesLayout;

  @NonNull
  public final TextView timeSignaturesTitleTextView;

  /**
   * Private so that bind, after all seventeen lookups succeed, is the only way to create a
   * binding; the argument order must match the field list, since several neighbouring parameters
   * share a type and a swap would still compile.
   */
  private FragmentStatsBinding(@NonNull ScrollView rootView,
      @NonNull HorizontalScrollView barsHorizontalScrollView,
      @NonNull RelativeLayout barsLayout, @NonNull RelativeLayout barsLyricsLayout,
      @NonNull LinearLayout barsMainLayout, @NonNull TextView barsPositionTextView,
      @NonNull RelativeLayout barsTimeSignaturesLayout, @NonNull LinearLayout beatsLayout,
      @NonNull TextView beatsTitleTextView, @NonNull RelativeLayout drumNotesLayout,
      @NonNull TextView positionTextView, @NonNull CheckBox showNotesCheckBox,
      @NonNull TextView tempoChangesPositionTextView, @NonNull TextView tempoChangesTitleTextView,
      @NonNull LinearLayout temposLayout,
      @NonNull HorizontalScrollView timeSignaturesHorizontalScrollView,
      @NonNull LinearLayout timeSignaturesLayout, @NonNull TextView timeSignaturesTitleTextView) {
    this.rootView = rootView;
    this.barsHorizontalScrollView = barsHorizontalScrollView;
    this.barsLayout = barsLayout;
    this.barsLyricsLayout = barsLyricsLayout;
    this.barsMainLayout = barsMainLayout;
    this.barsPositionTextView = barsPositionTextView;
    this.barsTimeSignaturesLayout = barsTimeSignaturesLayout;
    this.beatsLayout = beatsLayout;
    this.beatsTitleTextView = beatsTitleTextView;
    this.drumNotesLayout = drumNotesLayout;
    this.positionTextView = positionTextView;
    this.showNotesCheckBox = showNotesCheckBox;
    this.tempoChangesPositionTextView = tempoChangesPositionTextView;
    this.tempoChangesTitleTextView = tempoChangesTitleTextView;
    this.temposLayout = temposLayout;
    this.timeSignaturesHorizontalScrollView = timeSignaturesHorizontalScrollView;
    this.timeSignaturesLayout = timeSignaturesLayout;
    this.timeSignaturesTitleTextView = timeSignaturesTitleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater gives the root no layout parameters from a container, which
    // suits callers that place the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes layout parameters; attachment
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so on a break the variable names exactly the view
    // that was missing; lookups run in field order and stop at the first gap. For example, if
    // barsLayout is found but barsLyricsLayout is not, id holds R.id.barsLyricsLayout, the message
    // reports that name, and later views are left unchecked.
    missingId: {
      id = R.id.barsHorizontalScrollView;
      // findChildViewById searches beneath the given root and returns null rather than throwing
      // when no view carries the id.
      HorizontalScrollView barsHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (barsHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.barsLayout;
      RelativeLayout barsLayout = ViewBindings.findChildViewById(rootView, id);
      if (barsLayout == null) {
        break missingId;
      }

      id = R.id.barsLyricsLayout;
      RelativeLayout barsLyricsLayout = ViewBindings.findChildViewById(rootView, id);
      if (barsLyricsLayout == null) {
        break missingId;
      }

      id = R.id.barsMainLayout;
      LinearLayout barsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (barsMainLayout == null) {
        break missingId;
      }

      id = R.id.barsPositionTextView;
      TextView barsPositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (barsPositionTextView == null) {
        break missingId;
      }

      id = R.id.barsTimeSignaturesLayout;
      RelativeLayout barsTimeSignaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (barsTimeSignaturesLayout == null) {
        break missingId;
      }

      id = R.id.beatsLayout;
      LinearLayout beatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatsLayout == null) {
        break missingId;
      }

      id = R.id.beatsTitleTextView;
      TextView beatsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (beatsTitleTextView == null) {
        break missingId;
      }

      id = R.id.drumNotesLayout;
      RelativeLayout drumNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (drumNotesLayout == null) {
        break missingId;
      }

      id = R.id.positionTextView;
      TextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      // The check box goes through the same null check as the layouts and texts; no view here is
      // optional.
      id = R.id.showNotesCheckBox;
      CheckBox showNotesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showNotesCheckBox == null) {
        break missingId;
      }

      id = R.id.tempoChangesPositionTextView;
      TextView tempoChangesPositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (tempoChangesPositionTextView == null) {
        break missingId;
      }

      id = R.id.tempoChangesTitleTextView;
      TextView tempoChangesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tempoChangesTitleTextView == null) {
        break missingId;
      }

      id = R.id.temposLayout;
      LinearLayout temposLayout = ViewBindings.findChildViewById(rootView, id);
      if (temposLayout == null) {
        break missingId;
      }

      id = R.id.timeSignaturesHorizontalScrollView;
      HorizontalScrollView timeSignaturesHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (timeSignaturesHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.timeSignaturesLayout;
      LinearLayout timeSignaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSignaturesLayout == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every id resolved and the constructor below can
      // run.
      id = R.id.timeSignaturesTitleTextView;
      TextView timeSignaturesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeSignaturesTitleTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a ScrollView
      // throws ClassCastException here even though every child was found.
      return new FragmentStatsBinding((ScrollView) rootView, barsHorizontalScrollView, barsLayout,
          barsLyricsLayout, barsMainLayout, barsPositionTextView, barsTimeSignaturesLayout,
          beatsLayout, beatsTitleTextView, drumNotesLayout, positionTextView, showNotesCheckBox,
          tempoChangesPositionTextView, tempoChangesTitleTextView, temposLayout,
          timeSignaturesHorizontalScrollView, timeSignaturesLayout, timeSignaturesTitleTextView);
    }
    // Reached only through a break; getResourceName turns the stored integer id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, which keeps the NonNull promise
    // on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
