/*
 * Holds typed references to the settings screen's views so code working with that screen reads
 * fields instead of repeating id lookups. The inflate methods build the view tree from
 * R.layout.fragment_settings, attach it to a parent only when asked, and pass the tree's root to
 * bind. bind looks up each required child by its R.id in a fixed order and stops at the first one
 * not found, throwing with that id's resource name. Only when every lookup succeeds does it call
 * the private constructor, which stores the views in final fields. getRoot hands back the root so
 * the caller can put it on screen.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private. Every field is final and set once, so one binding stays tied to the single view tree it
 * was built from. Binding a second tree needs a new instance.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public field below, this one is non-null once construction finishes. bind refuses
   * to build an instance when any of these views is absent, so callers need no null checks.
   */
  @NonNull
  public final RelativeLayout appSettingsLayout;

  @NonNull
  public final TextView appSettingsTitle;

  @NonNull
  public final TextView appVersionTextView;

  /**
   * The declared type sets what the view with this id must be. findChildViewById returns a generic
   * type that is converted on assignment in bind, so a view of another class under this id raises
   * ClassCastException there, not NullPointerException.
   */
  @NonNull
  public final AppCompatCheckBox autoStartCheckBox;

  @NonNull
  public final TextView autoStartDescriptionTextView;

  @NonNull
  public final RelativeLayout autoStartLayout;

  @NonNull
  public final TextView autoStartTitleTextView;

  @NonNull
  public final TextView deviceNameTextView;

  @NonNull
  public final TextView deviceSdkTextView;

  @NonNull
  public final AppCompatCheckBox enableLocalSynthCheckBox;

  @NonNull
  public final RelativeLayout enableLocalSynthLayout;

  @NonNull
  public final RelativeLayout gainLayout;

  /**
   * Must be a SeekBar or a subclass. Its range and progress come from the layout or from calling
   * code, not from this class.
   */
  @NonNull
  public final SeekBar gainSeekBar;

  @NonNull
  public final TextView gainTitle;

  @NonNull
  public final TextView introScreenTitle;

  @NonNull
  public final RelativeLayout lockScreenOrientationLayout;

  /**
   * Declared as AppCompatSpinner, so the layout element with this id must inflate to that class or
   * a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatSpinner lockScreenOrientationSpinner;

  @NonNull
  public final TextView lockScreenOrientationSubtitle;

  @NonNull
  public final TextView lockScreenOrientationTitle;

  @NonNull
  public final TextView minSdkTextView;

  @NonNull
  public final AppCompatCheckBox notesCounterCheckBox;

  @NonNull
  public final RelativeLayout notesCounterLayout;

  @NonNull
  public final TextView notesCounterTitle;

  @NonNull
  public final RelativeLayout notesLocaleLayout;

  @NonNull
  public final AppCompatSpinner notesLocaleSpinner;

  @NonNull
  public final TextView notesLocaleTitle;

  @NonNull
  public final RelativeLayout polyphonyLayout;

  @NonNull
  public final AppCompatSpinner polyphonySpinner;

  @NonNull
  public final TextView polyphonySubtitle;

  @NonNull
  public final TextView polyphonyTitle;

  @NonNull
  public final AppCompatCheckBox preventSleepModeCheckBox;

  @NonNull
  public final RelativeLayout preventSleepModeLayout;

  @NonNull
  public final TextView preventSleepModeTitle;

  @NonNull
  public final AppCompatCheckBox quitConfirmCheckBox;

  @NonNull
  public final RelativeLayout quitConfirmLayout;

  @NonNull
  public final TextView quitConfirmTitle;

  @NonNull
  public final RelativeLayout reverbLayout;

  @NonNull
  public final TextView reverbSubtitle;

  @NonNull
  public final TextView reverbTitle;

  @NonNull
  public final AppCompatCheckBox showMetronomeButtonCheckBox;

  @NonNull
  public final RelativeLayout showMetronomeButtonLayout;

  @NonNull
  public final TextView showMetronomeButtonTitle;

  @NonNull
  public final AppCompatCheckBox showPanicButtonCheckBox;

  @NonNull
  public final RelativeLayout showPanicButtonLayout;

  @NonNull
  public final TextView showPanicButtonTitle;

  @NonNull
  public final AppCompatCheckBox showTimeInfoCheckBox;

  @NonNull
  public final RelativeLayout showTimeInfoLayout;

  @NonNull
  public final TextView showTimeInfoTitle;

  @NonNull
  public final RelativeLayout soundFontLayout;

  /**
   * Required like every other view. Removing this id, or soundFontLayout's, from the layout makes
   * bind throw even though both layouts may not appear on screen at once.
   */
  @NonNull
  public final RelativeLayout soundFontLayoutOld;

  @NonNull
  public final TextView soundFontSubtitle;

  @NonNull
  public final TextView soundFontSubtitleOld;

  @NonNull
  public final TextView soundFontTitle;

  @NonNull
  public final TextView soundFontTitleOld;

  /**
   * Many parameters share a type, mostly TextView and RelativeLayout. Swapping two arguments at
   * the call in bind would still compile but wire the wrong view to a field, so the argument order
   * there must match this parameter list exactly.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout appSettingsLayout, @NonNull TextView appSettingsTitle,
      @NonNull TextView appVersionTextView, @NonNull AppCompatCheckBox autoStartCheckBox,
      @NonNull TextView autoStartDescriptionTextView, @NonNull RelativeLayout autoStartLayout,
      @NonNull TextView autoStartTitleTextView, @NonNull TextView deviceNameTextView,
      @NonNull TextView deviceSdkTextView, @NonNull AppCompatCheckBox enableLocalSynthCheckBox,
      @NonNull RelativeLayout enableLocalSynthLayout, @NonNull RelativeLayout gainLayout,
      @NonNull SeekBar gainSeekBar, @NonNull TextView gainTitle,
      @NonNull TextView introScreenTitle, @NonNull RelativeLayout lockScreenOrientationLayout,
      @NonNull AppCompatSpinner lockScreenOrientationSpinner,
      @NonNull TextView lockScreenOrientationSubtitle, @NonNull TextView lockScreenOrientationTitle,
      @NonNull TextView minSdkTextView, @NonNull AppCompatCheckBox notesCounterCheckBox,
      @NonNull RelativeLayout notesCounterLayout, @NonNull TextView notesCounterTitle,
      @NonNull RelativeLayout notesLocaleLayout, @NonNull AppCompatSpinner notesLocaleSpinner,
      @NonNull TextView notesLocaleTitle, @NonNull RelativeLayout polyphonyLayout,
      @NonNull AppCompatSpinner polyphonySpinner, @NonNull TextView polyphonySubtitle,
      @NonNull TextView polyphonyTitle, @NonNull AppCompatCheckBox preventSleepModeCheckBox,
      @NonNull RelativeLayout preventSleepModeLayout, @NonNull TextView preventSleepModeTitle,
      @NonNull AppCompatCheckBox quitConfirmCheckBox, @NonNull RelativeLayout quitConfirmLayout,
      @NonNull TextView quitConfirmTitle, @NonNull RelativeLayout reverbLayout,
      @NonNull TextView reverbSubtitle, @NonNull TextView reverbTitle,
      @NonNull AppCompatCheckBox showMetronomeButtonCheckBox,
      @NonNull RelativeLayout showMetronomeButtonLayout, @NonNull TextView showMetronomeButtonTitle,
      @NonNull AppCompatCheckBox showPanicButtonCheckBox,
      @NonNull RelativeLayout showPanicButtonLayout, @NonNull TextView showPanicButtonTitle,
      @NonNull AppCompatCheckBox showTimeInfoCheckBox, @NonNull RelativeLayout showTimeInfoLayout,
      @NonNull TextView showTimeInfoTitle, @NonNull RelativeLayout soundFontLayout,
      @NonNull RelativeLayout soundFontLayoutOld, @NonNull TextView soundFontSubtitle,
      @NonNull TextView soundFontSubtitleOld, @NonNull TextView soundFontTitle,
      @NonNull TextView soundFontTitleOld) {
    // The root is stored separately from the children so getRoot can return it without another
    // lookup.
    this.rootView = rootView;
    this.appSettingsLayout = appSettingsLayout;
    this.appSettingsTitle = appSettingsTitle;
    this.appVersionTextView = appVersionTextView;
    this.autoStartCheckBox = autoStartCheckBox;
    this.autoStartDescriptionTextView = autoStartDescriptionTextView;
    this.autoStartLayout = autoStartLayout;
    this.autoStartTitleTextView = autoStartTitleTextView;
    this.deviceNameTextView = deviceNameTextView;
    this.deviceSdkTextView = deviceSdkTextView;
    this.enableLocalSynthCheckBox = enableLocalSynthCheckBox;
    this.enableLocalSynthLayout = enableLocalSynthLayout;
    this.gainLayout = gainLayout;
    this.gainSeekBar = gainSeekBar;
    this.gainTitle = gainTitle;
    this.introScreenTitle = introScreenTitle;
    this.lockScreenOrientationLayout = lockScreenOrientationLayout;
    this.lockScreenOrientationSpinner = lockScreenOrientationSpinner;
    this.lockScreenOrientationSubtitle = lockScreenOrientationSubtitle;
    this.lockScreenOrientationTitle = lockScreenOrientationTitle;
    this.minSdkTextView = minSdkTextView;
    this.notesCounterCheckBox = notesCounterCheckBox;
    this.notesCounterLayout = notesCounterLayout;
    this.notesCounterTitle = notesCounterTitle;
    this.notesLocaleLayout = notesLocaleLayout;
    this.notesLocaleSpinner = notesLocaleSpinner;
    this.notesLocaleTitle = notesLocaleTitle;
    this.polyphonyLayout = polyphonyLayout;
    this.polyphonySpinner = polyphonySpinner;
    this.polyphonySubtitle = polyphonySubtitle;
    this.polyphonyTitle = polyphonyTitle;
    this.preventSleepModeCheckBox = preventSleepModeCheckBox;
    this.preventSleepModeLayout = preventSleepModeLayout;
    this.preventSleepModeTitle = preventSleepModeTitle;
    this.quitConfirmCheckBox = quitConfirmCheckBox;
    this.quitConfirmLayout = quitConfirmLayout;
    this.quitConfirmTitle = quitConfirmTitle;
    this.reverbLayout = reverbLayout;
    this.reverbSubtitle = reverbSubtitle;
    this.reverbTitle = reverbTitle;
    this.showMetronomeButtonCheckBox = showMetronomeButtonCheckBox;
    this.showMetronomeButtonLayout = showMetronomeButtonLayout;
    this.showMetronomeButtonTitle = showMetronomeButtonTitle;
    this.showPanicButtonCheckBox = showPanicButtonCheckBox;
    this.showPanicButtonLayout = showPanicButtonLayout;
    this.showPanicButtonTitle = showPanicButtonTitle;
    this.showTimeInfoCheckBox = showTimeInfoCheckBox;
    this.showTimeInfoLayout = showTimeInfoLayout;
    this.showTimeInfoTitle = showTimeInfoTitle;
    this.soundFontLayout = soundFontLayout;
    this.soundFontLayoutOld = soundFontLayoutOld;
    this.soundFontSubtitle = soundFontSubtitle;
    this.soundFontSubtitleOld = soundFontSubtitleOld;
    this.soundFontTitle = soundFontTitle;
    this.soundFontTitleOld = soundFontTitleOld;
  }

  /**
   * Satisfies ViewBinding. The return type is narrowed to ScrollView, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // This is the same object that was passed to bind, not a copy. Changes made through it show on
    // screen wherever that tree is attached.
    return rootView;
  }

  /**
   * Convenience form for callers with no parent at hand. The result is not attached anywhere, and
   * the caller decides where the root goes.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root. Any layout_*
    // attributes on the root element are then ignored until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false here, even when attachToParent is true. With
    // true, LayoutInflater would return the parent instead of the layout's root, and bind would
    // cast and search the wrong view. Passing parent still lets the root get layout params suited
    // to that parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same on-screen result as the inflater's attach
      // flag, while root keeps pointing at the layout's own root.
      parent.addView(root);
    }
    // bind runs after any attach. Its lookups search under root, so whether root has a parent does
    // not change what they find.
    return bind(root);
  }

  /**
   * Also usable on its own for a view tree that was inflated elsewhere from the same layout. The
   * tree must contain all 54 child ids below, with matching view types, and a ScrollView root.
   * Otherwise this throws rather than returning a partial binding.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the code below the block still
    // knows which id failed. Each step assigns it just before its lookup.
    int id;
    // A labeled block used as an early exit. Every null lookup breaks to the code after the block.
    // The block's only other exit is the return at its end, so the code after the block runs only
    // when some lookup failed.
    missingId: {
      // Lookups run in the constructor's parameter order. That order decides which id the error
      // names when several are missing. For example, if gainSeekBar and reverbTitle are both
      // absent, the search stops at gainSeekBar, and reverbTitle is never looked up.
      id = R.id.appSettingsLayout;
      // findChildViewById searches below rootView for a view with this id and returns null when
      // none is found. That null is the case each following check turns into a break.
      RelativeLayout appSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsLayout == null) {
        break missingId;
      }

      id = R.id.appSettingsTitle;
      TextView appSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsTitle == null) {
        break missingId;
      }

      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.autoStartCheckBox;
      AppCompatCheckBox autoStartCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoStartCheckBox == null) {
        break missingId;
      }

      id = R.id.autoStartDescriptionTextView;
      TextView autoStartDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoStartDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.autoStartLayout;
      RelativeLayout autoStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoStartLayout == null) {
        break missingId;
      }

      id = R.id.autoStartTitleTextView;
      TextView autoStartTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoStartTitleTextView == null) {
        break missingId;
      }

      id = R.id.deviceNameTextView;
      TextView deviceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTextView == null) {
        break missingId;
      }

      id = R.id.deviceSdkTextView;
      TextView deviceSdkTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceSdkTextView == null) {
        break missingId;
      }

      id = R.id.enableLocalSynthCheckBox;
      AppCompatCheckBox enableLocalSynthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (enableLocalSynthCheckBox == null) {
        break missingId;
      }

      id = R.id.enableLocalSynthLayout;
      RelativeLayout enableLocalSynthLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableLocalSynthLayout == null) {
        break missingId;
      }

      id = R.id.gainLayout;
      RelativeLayout gainLayout = ViewBindings.findChildViewById(rootView, id);
      if (gainLayout == null) {
        break missingId;
      }

      // Both the id and the type must match. A view found under this id that is not a SeekBar
      // fails on this assignment with ClassCastException and never reaches the null check.
      id = R.id.gainSeekBar;
      SeekBar gainSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (gainSeekBar == null) {
        break missingId;
      }

      id = R.id.gainTitle;
      TextView gainTitle = ViewBindings.findChildViewById(rootView, id);
      if (gainTitle == null) {
        break missingId;
      }

      id = R.id.introScreenTitle;
      TextView introScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (introScreenTitle == null) {
        break missingId;
      }

      id = R.id.lockScreenOrientationLayout;
      RelativeLayout lockScreenOrientationLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenOrientationLayout == null) {
        break missingId;
      }

      // Same pattern as the other lookups. A layout that drops this spinner ends the search here,
      // and none of the later views, from lockScreenOrientationSubtitle onward, are looked up.
      id = R.id.lockScreenOrientationSpinner;
      AppCompatSpinner lockScreenOrientationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenOrientationSpinner == null) {
        break missingId;
      }

      id = R.id.lockScreenOrientationSubtitle;
      TextView lockScreenOrientationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenOrientationSubtitle == null) {
        break missingId;
      }

      id = R.id.lockScreenOrientationTitle;
      TextView lockScreenOrientationTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenOrientationTitle == null) {
        break missingId;
      }

      id = R.id.minSdkTextView;
      TextView minSdkTextView = ViewBindings.findChildViewById(rootView, id);
      if (minSdkTextView == null) {
        break missingId;
      }

      id = R.id.notesCounterCheckBox;
      AppCompatCheckBox notesCounterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notesCounterCheckBox == null) {
        break missingId;
      }

      id = R.id.notesCounterLayout;
      RelativeLayout notesCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesCounterLayout == null) {
        break missingId;
      }

      id = R.id.notesCounterTitle;
      TextView notesCounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesCounterTitle == null) {
        break missingId;
      }

      id = R.id.notesLocaleLayout;
      RelativeLayout notesLocaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLocaleLayout == null) {
        break missingId;
      }

      id = R.id.notesLocaleSpinner;
      AppCompatSpinner notesLocaleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (notesLocaleSpinner == null) {
        break missingId;
      }

      id = R.id.notesLocaleTitle;
      TextView notesLocaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesLocaleTitle == null) {
        break missingId;
      }

      id = R.id.polyphonyLayout;
      RelativeLayout polyphonyLayout = ViewBindings.findChildViewById(rootView, id);
      if (polyphonyLayout == null) {
        break missingId;
      }

      id = R.id.polyphonySpinner;
      AppCompatSpinner polyphonySpinner = ViewBindings.findChildViewById(rootView, id);
      if (polyphonySpinner == null) {
        break missingId;
      }

      id = R.id.polyphonySubtitle;
      TextView polyphonySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (polyphonySubtitle == null) {
        break missingId;
      }

      id = R.id.polyphonyTitle;
      TextView polyphonyTitle = ViewBindings.findChildViewById(rootView, id);
      if (polyphonyTitle == null) {
        break missingId;
      }

      id = R.id.preventSleepModeCheckBox;
      AppCompatCheckBox preventSleepModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (preventSleepModeCheckBox == null) {
        break missingId;
      }

      id = R.id.preventSleepModeLayout;
      RelativeLayout preventSleepModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (preventSleepModeLayout == null) {
        break missingId;
      }

      id = R.id.preventSleepModeTitle;
      TextView preventSleepModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (preventSleepModeTitle == null) {
        break missingId;
      }

      id = R.id.quitConfirmCheckBox;
      AppCompatCheckBox quitConfirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (quitConfirmCheckBox == null) {
        break missingId;
      }

      id = R.id.quitConfirmLayout;
      RelativeLayout quitConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (quitConfirmLayout == null) {
        break missingId;
      }

      id = R.id.quitConfirmTitle;
      TextView quitConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (quitConfirmTitle == null) {
        break missingId;
      }

      id = R.id.reverbLayout;
      RelativeLayout reverbLayout = ViewBindings.findChildViewById(rootView, id);
      if (reverbLayout == null) {
        break missingId;
      }

      id = R.id.reverbSubtitle;
      TextView reverbSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (reverbSubtitle == null) {
        break missingId;
      }

      id = R.id.reverbTitle;
      TextView reverbTitle = ViewBindings.findChildViewById(rootView, id);
      if (reverbTitle == null) {
        break missingId;
      }

      id = R.id.showMetronomeButtonCheckBox;
      AppCompatCheckBox showMetronomeButtonCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showMetronomeButtonCheckBox == null) {
        break missingId;
      }

      id = R.id.showMetronomeButtonLayout;
      RelativeLayout showMetronomeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (showMetronomeButtonLayout == null) {
        break missingId;
      }

      id = R.id.showMetronomeButtonTitle;
      TextView showMetronomeButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (showMetronomeButtonTitle == null) {
        break missingId;
      }

      id = R.id.showPanicButtonCheckBox;
      AppCompatCheckBox showPanicButtonCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showPanicButtonCheckBox == null) {
        break missingId;
      }

      id = R.id.showPanicButtonLayout;
      RelativeLayout showPanicButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPanicButtonLayout == null) {
        break missingId;
      }

      id = R.id.showPanicButtonTitle;
      TextView showPanicButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (showPanicButtonTitle == null) {
        break missingId;
      }

      id = R.id.showTimeInfoCheckBox;
      AppCompatCheckBox showTimeInfoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showTimeInfoCheckBox == null) {
        break missingId;
      }

      id = R.id.showTimeInfoLayout;
      RelativeLayout showTimeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (showTimeInfoLayout == null) {
        break missingId;
      }

      id = R.id.showTimeInfoTitle;
      TextView showTimeInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTimeInfoTitle == null) {
        break missingId;
      }

      id = R.id.soundFontLayout;
      RelativeLayout soundFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundFontLayout == null) {
        break missingId;
      }

      // Checked just like soundFontLayout, so both layouts must be present in every layout file
      // bound through this class.
      id = R.id.soundFontLayoutOld;
      RelativeLayout soundFontLayoutOld = ViewBindings.findChildViewById(rootView, id);
      if (soundFontLayoutOld == null) {
        break missingId;
      }

      id = R.id.soundFontSubtitle;
      TextView soundFontSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (soundFontSubtitle == null) {
        break missingId;
      }

      id = R.id.soundFontSubtitleOld;
      TextView soundFontSubtitleOld = ViewBindings.findChildViewById(rootView, id);
      if (soundFontSubtitleOld == null) {
        break missingId;
      }

      id = R.id.soundFontTitle;
      TextView soundFontTitle = ViewBindings.findChildViewById(rootView, id);
      if (soundFontTitle == null) {
        break missingId;
      }

      // Last of the 54 lookups. Passing this check means every local is non-null, which is what
      // the @NonNull fields of the new instance rely on.
      id = R.id.soundFontTitleOld;
      TextView soundFontTitleOld = ViewBindings.findChildViewById(rootView, id);
      if (soundFontTitleOld == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all children are found. A layout with a different
      // root type therefore fails here with ClassCastException, even though every child lookup
      // succeeded.
      return new FragmentSettingsBinding((ScrollView) rootView, appSettingsLayout, appSettingsTitle,
          appVersionTextView, autoStartCheckBox, autoStartDescriptionTextView, autoStartLayout,
          autoStartTitleTextView, deviceNameTextView, deviceSdkTextView, enableLocalSynthCheckBox,
          enableLocalSynthLayout, gainLayout, gainSeekBar, gainTitle, introScreenTitle,
          lockScreenOrientationLayout, lockScreenOrientationSpinner, lockScreenOrientationSubtitle,
          lockScreenOrientationTitle, minSdkTextView, notesCounterCheckBox, notesCounterLayout,
          notesCounterTitle, notesLocaleLayout, notesLocaleSpinner, notesLocaleTitle,
          polyphonyLayout, polyphonySpinner, polyphonySubtitle, polyphonyTitle,
          preventSleepModeCheckBox, preventSleepModeLayout, preventSleepModeTitle,
          quitConfirmCheckBox, quitConfirmLayout, quitConfirmTitle, reverbLayout, reverbSubtitle,
          reverbTitle, showMetronomeButtonCheckBox, showMetronomeButtonLayout,
          showMetronomeButtonTitle, showPanicButtonCheckBox, showPanicButtonLayout,
          showPanicButtonTitle, showTimeInfoCheckBox, showTimeInfoLayout, showTimeInfoTitle,
          soundFontLayout, soundFontLayoutOld, soundFontSubtitle, soundFontSubtitleOld,
          soundFontTitle, soundFontTitleOld);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "net.raltenix.midifileplayer:id/gainSeekBar". This makes the message name the view
    // rather than show a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the first id whose lookup returned null. The
    // message names only that id, and any later missing ids stay unreported until this one is
    // fixed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
