/*
 * Collects the views of the fragment_play_audio layout into final fields so callers can read and
 * update them without id lookups. The layout is a ScrollView root with sixteen looked-up
 * descendants, and the root is also exposed as main. inflate builds the tree from the layout
 * resource and hands the root to bind. bind searches for each id in a fixed order, takes main
 * straight from the root, and constructs the binding only when every search succeeded. When a view
 * is missing, bind throws a NullPointerException holding the resource name of the first id not
 * found, so no binding with null fields is created.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentPlayAudioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout audioInfoLayout;

  @NonNull
  public final TextView audioInfoTextView;

  @NonNull
  public final RelativeLayout delayLayout;

  @NonNull
  public final RelativeLayout delayLayoutSub;

  @NonNull
  public final ImageButton delayMinusButton;

  @NonNull
  public final ImageButton delayPlusButton;

  @NonNull
  public final SeekBar delaySeekBar;

  @NonNull
  public final TextView delayTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView foundAudioFileTextView;

  @NonNull
  public final TextView foundAudioFileTitleTextView;

  @NonNull
  public final TextView introScreenTitle;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final AppCompatCheckBox playAudioEnableCheckBox;

  @NonNull
  public final RelativeLayout playAudioEnableLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TextView suggestDelayTextView;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentPlayAudioBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout audioInfoLayout, @NonNull TextView audioInfoTextView,
      @NonNull RelativeLayout delayLayout, @NonNull RelativeLayout delayLayoutSub,
      @NonNull ImageButton delayMinusButton, @NonNull ImageButton delayPlusButton,
      @NonNull SeekBar delaySeekBar, @NonNull TextView delayTextView,
      @NonNull TextView descriptionTextView, @NonNull TextView foundAudioFileTextView,
      @NonNull TextView foundAudioFileTitleTextView, @NonNull TextView introScreenTitle,
      @NonNull ScrollView main, @NonNull AppCompatCheckBox playAudioEnableCheckBox,
      @NonNull RelativeLayout playAudioEnableLayout, @NonNull LinearLayout settingsLayout,
      @NonNull TextView suggestDelayTextView) {
    this.rootView = rootView;
    this.audioInfoLayout = audioInfoLayout;
    this.audioInfoTextView = audioInfoTextView;
    this.delayLayout = delayLayout;
    this.delayLayoutSub = delayLayoutSub;
    this.delayMinusButton = delayMinusButton;
    this.delayPlusButton = delayPlusButton;
    this.delaySeekBar = delaySeekBar;
    this.delayTextView = delayTextView;
    this.descriptionTextView = descriptionTextView;
    this.foundAudioFileTextView = foundAudioFileTextView;
    this.foundAudioFileTitleTextView = foundAudioFileTitleTextView;
    this.introScreenTitle = introScreenTitle;
    this.main = main;
    this.playAudioEnableCheckBox = playAudioEnableCheckBox;
    this.playAudioEnableLayout = playAudioEnableLayout;
    this.settingsLayout = settingsLayout;
    this.suggestDelayTextView = suggestDelayTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the ScrollView root
    // rather than the parent. If attachToParent is true the root is added by hand, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayAudioBinding bind(@NonNull View rootView) {
    int id;
    // id holds the resource id of the lookup in progress, so breaking out of this block carries
    // the failing id to the code after it. For instance, if only delaySeekBar is missing, the
    // first six searches succeed and the message names delaySeekBar.
    missingId: {
      id = R.id.audioInfoLayout;
      RelativeLayout audioInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoLayout == null) {
        break missingId;
      }

      id = R.id.audioInfoTextView;
      TextView audioInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoTextView == null) {
        break missingId;
      }

      id = R.id.delayLayout;
      RelativeLayout delayLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayLayout == null) {
        break missingId;
      }

      id = R.id.delayLayoutSub;
      RelativeLayout delayLayoutSub = ViewBindings.findChildViewById(rootView, id);
      if (delayLayoutSub == null) {
        break missingId;
      }

      id = R.id.delayMinusButton;
      ImageButton delayMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (delayMinusButton == null) {
        break missingId;
      }

      id = R.id.delayPlusButton;
      ImageButton delayPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (delayPlusButton == null) {
        break missingId;
      }

      id = R.id.delaySeekBar;
      SeekBar delaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (delaySeekBar == null) {
        break missingId;
      }

      id = R.id.delayTextView;
      TextView delayTextView = ViewBindings.findChildViewById(rootView, id);
      if (delayTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.foundAudioFileTextView;
      TextView foundAudioFileTextView = ViewBindings.findChildViewById(rootView, id);
      if (foundAudioFileTextView == null) {
        break missingId;
      }

      id = R.id.foundAudioFileTitleTextView;
      TextView foundAudioFileTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (foundAudioFileTitleTextView == null) {
        break missingId;
      }

      id = R.id.introScreenTitle;
      TextView introScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (introScreenTitle == null) {
        break missingId;
      }

      // The root view is main itself, so it is cast instead of searched for. This step has no null
      // check and does not change id.
      ScrollView main = (ScrollView) rootView;

      id = R.id.playAudioEnableCheckBox;
      AppCompatCheckBox playAudioEnableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (playAudioEnableCheckBox == null) {
        break missingId;
      }

      id = R.id.playAudioEnableLayout;
      RelativeLayout playAudioEnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (playAudioEnableLayout == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      // This is the last lookup, so a failure here means every earlier view was found.
      id = R.id.suggestDelayTextView;
      TextView suggestDelayTextView = ViewBindings.findChildViewById(rootView, id);
      if (suggestDelayTextView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. rootView is cast again for the
      // rootView field; a non-ScrollView root would already have failed at the earlier cast for
      // main.
      return new FragmentPlayAudioBinding((ScrollView) rootView, audioInfoLayout, audioInfoTextView,
          delayLayout, delayLayoutSub, delayMinusButton, delayPlusButton, delaySeekBar, delayTextView,
          descriptionTextView, foundAudioFileTextView, foundAudioFileTitleTextView, introScreenTitle,
          main, playAudioEnableCheckBox, playAudioEnableLayout, settingsLayout, suggestDelayTextView);
    }
    // Translates the failed id into its resource name for the exception text. The
    // NullPointerException thus reports a layout that lacks a required view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
