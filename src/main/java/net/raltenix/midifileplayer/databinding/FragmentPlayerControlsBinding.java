/*
 * Holds typed references to the twenty child views of fragment_player_controls: buttons, file and
 * time text views, loop marker views and a position seek bar. Both inflate overloads inflate the
 * layout without attaching it, add it to parent only on request, then hand the root to bind. bind
 * looks up each child id in turn and either builds the binding or throws, naming the first id it
 * could not find. The root is never cast, so any view class may head this layout.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentPlayerControlsBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so bind accepts a root of any class, and getRoot returns
   * it as it is.
   */
  private final View rootView;

  public final RelativeLayout controlsTimeInfoLayout;

  public final TextView fileBpmTextView;

  public final TextView fileKeySignatureTextView;

  public final TextView fileTimeSignatureTextView;

  public final ImageView loopMarkerEndView;

  public final ImageView loopMarkerStartView;

  public final RelativeLayout loopMarkersLayout;

  /**
   * A plain View: bind checks only that some view carries this id, whatever its class.
   */
  public final View loopMarkersLine;

  public final ImageButton loopSongButton;

  public final ImageButton metronomeButton;

  public final ImageButton nextButton;

  public final ImageButton panicButton;

  public final ImageButton pauseSongButton;

  public final ImageButton playSongButton;

  public final ImageButton previousButton;

  public final SeekBar songPositionSeekBar;

  public final TextView songTimeEndTextView;

  public final TextView songTimeNowTextView;

  public final ImageButton stopSongButton;

  public final ImageButton volumeButton;

  /**
   * Arguments match by position only, and many share a type: nine ImageButtons and five
   * TextViews. Reordering here or at the call still compiles but wires the wrong buttons to the
   * wrong fields.
   */
  private FragmentPlayerControlsBinding(View rootView, RelativeLayout controlsTimeInfoLayout,
      TextView fileBpmTextView, TextView fileKeySignatureTextView,
      TextView fileTimeSignatureTextView, ImageView loopMarkerEndView,
      ImageView loopMarkerStartView, RelativeLayout loopMarkersLayout, View loopMarkersLine,
      ImageButton loopSongButton, ImageButton metronomeButton, ImageButton nextButton,
      ImageButton panicButton, ImageButton pauseSongButton, ImageButton playSongButton,
      ImageButton previousButton, SeekBar songPositionSeekBar, TextView songTimeEndTextView,
      TextView songTimeNowTextView, ImageButton stopSongButton, ImageButton volumeButton) {
    this.rootView = rootView;
    this.controlsTimeInfoLayout = controlsTimeInfoLayout;
    this.fileBpmTextView = fileBpmTextView;
    this.fileKeySignatureTextView = fileKeySignatureTextView;
    this.fileTimeSignatureTextView = fileTimeSignatureTextView;
    this.loopMarkerEndView = loopMarkerEndView;
    this.loopMarkerStartView = loopMarkerStartView;
    this.loopMarkersLayout = loopMarkersLayout;
    this.loopMarkersLine = loopMarkersLine;
    this.loopSongButton = loopSongButton;
    this.metronomeButton = metronomeButton;
    this.nextButton = nextButton;
    this.panicButton = panicButton;
    this.pauseSongButton = pauseSongButton;
    this.playSongButton = playSongButton;
    this.previousButton = previousButton;
    this.songPositionSeekBar = songPositionSeekBar;
    this.songTimeEndTextView = songTimeEndTextView;
    this.songTimeNowTextView = songTimeNowTextView;
    this.stopSongButton = stopSongButton;
    this.volumeButton = volumeButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container from which to build layout parameters for
   * the root, and nothing is attached.
   */
  public static FragmentPlayerControlsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent, which bind needs. A
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_player_controls, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of id name. Each returned view is assigned to a typed local,
   * so a view found under the right id but of another class throws ClassCastException, not the
   * missing-view error.
   */
  public static FragmentPlayerControlsBinding bind(View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the id that failed. For
      // example, if nextButton is absent, id is R.id.nextButton, the ten lookups before it have
      // succeeded, and the nine after it are never tried.
      id = R.id.controlsTimeInfoLayout;
      RelativeLayout controlsTimeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsTimeInfoLayout == null) {
        break missingId;
      }

      id = R.id.fileBpmTextView;
      TextView fileBpmTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileBpmTextView == null) {
        break missingId;
      }

      id = R.id.fileKeySignatureTextView;
      TextView fileKeySignatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileKeySignatureTextView == null) {
        break missingId;
      }

      id = R.id.fileTimeSignatureTextView;
      TextView fileTimeSignatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileTimeSignatureTextView == null) {
        break missingId;
      }

      id = R.id.loopMarkerEndView;
      ImageView loopMarkerEndView = ViewBindings.findChildViewById(rootView, id);
      if (loopMarkerEndView == null) {
        break missingId;
      }

      id = R.id.loopMarkerStartView;
      ImageView loopMarkerStartView = ViewBindings.findChildViewById(rootView, id);
      if (loopMarkerStartView == null) {
        break missingId;
      }

      id = R.id.loopMarkersLayout;
      RelativeLayout loopMarkersLayout = ViewBindings.findChildViewById(rootView, id);
      if (loopMarkersLayout == null) {
        break missingId;
      }

      id = R.id.loopMarkersLine;
      // Any view class is accepted here, so only a null result can break out.
      View loopMarkersLine = ViewBindings.findChildViewById(rootView, id);
      if (loopMarkersLine == null) {
        break missingId;
      }

      id = R.id.loopSongButton;
      ImageButton loopSongButton = ViewBindings.findChildViewById(rootView, id);
      if (loopSongButton == null) {
        break missingId;
      }

      id = R.id.metronomeButton;
      ImageButton metronomeButton = ViewBindings.findChildViewById(rootView, id);
      if (metronomeButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.panicButton;
      ImageButton panicButton = ViewBindings.findChildViewById(rootView, id);
      if (panicButton == null) {
        break missingId;
      }

      id = R.id.pauseSongButton;
      ImageButton pauseSongButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseSongButton == null) {
        break missingId;
      }

      id = R.id.playSongButton;
      ImageButton playSongButton = ViewBindings.findChildViewById(rootView, id);
      if (playSongButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.songPositionSeekBar;
      SeekBar songPositionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (songPositionSeekBar == null) {
        break missingId;
      }

      id = R.id.songTimeEndTextView;
      TextView songTimeEndTextView = ViewBindings.findChildViewById(rootView, id);
      if (songTimeEndTextView == null) {
        break missingId;
      }

      id = R.id.songTimeNowTextView;
      TextView songTimeNowTextView = ViewBindings.findChildViewById(rootView, id);
      if (songTimeNowTextView == null) {
        break missingId;
      }

      id = R.id.stopSongButton;
      ImageButton stopSongButton = ViewBindings.findChildViewById(rootView, id);
      if (stopSongButton == null) {
        break missingId;
      }

      id = R.id.volumeButton;
      ImageButton volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null, so every field of the result is
      // set.
      return new FragmentPlayerControlsBinding(rootView, controlsTimeInfoLayout, fileBpmTextView,
          fileKeySignatureTextView, fileTimeSignatureTextView, loopMarkerEndView, loopMarkerStartView,
          loopMarkersLayout, loopMarkersLine, loopSongButton, metronomeButton, nextButton,
          panicButton, pauseSongButton, playSongButton, previousButton, songPositionSeekBar,
          songTimeEndTextView, songTimeNowTextView, stopSongButton, volumeButton);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows the
    // id's entry name rather than a bare integer. It throws Resources.NotFoundException if
    // rootView's resources have no name for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
