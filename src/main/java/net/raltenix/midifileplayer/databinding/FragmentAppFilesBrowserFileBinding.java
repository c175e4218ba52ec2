/*
 * Binds one row of the fragment_app_files_browser_file layout. Its RelativeLayout root holds a
 * directory icon, a file icon, an icon layout, a menu ImageButton and a TextView. Callers obtain
 * the binding from inflate, or from bind for a row already inflated. bind checks the five children
 * in order and throws on the first missing one before the private constructor runs.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentAppFilesBrowserFileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView directoryIconImageView;

    @NonNull
    public final ImageView fileIconImageView;

    @NonNull
    public final RelativeLayout iconLayout;

    @NonNull
    public final ImageButton openFileMenuImageButton;

    /**
     * Found under the ID text; the TextView type accepts any TextView subclass placed there.
     */
    @NonNull
    public final TextView text;

    /**
     * The two ImageView parameters sit next to each other with the same type, so swapping them
     * compiles but shows the directory icon in place of the file icon's view.
     */
    private FragmentAppFilesBrowserFileBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView directoryIconImageView, @NonNull ImageView fileIconImageView,
            @NonNull RelativeLayout iconLayout, @NonNull ImageButton openFileMenuImageButton,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.directoryIconImageView = directoryIconImageView;
        this.fileIconImageView = fileIconImageView;
        this.iconLayout = iconLayout;
        this.openFileMenuImageButton = openFileMenuImageButton;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppFilesBrowserFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppFilesBrowserFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for the root's LayoutParams; adding to it happens separately, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_app_files_browser_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view inflated elsewhere, provided it is a RelativeLayout containing all five IDs.
     */
    @NonNull
    public static FragmentAppFilesBrowserFileBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // The checks go directoryIconImageView, fileIconImageView, iconLayout,
        // openFileMenuImageButton, text. For example, with iconLayout and text both missing,
        // iconLayout is reported.
        missingId: {
            id = R.id.directoryIconImageView;
            ImageView directoryIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (directoryIconImageView == null) {
                break missingId;
            }

            id = R.id.fileIconImageView;
            ImageView fileIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (fileIconImageView == null) {
                break missingId;
            }

            id = R.id.iconLayout;
            RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.openFileMenuImageButton;
            ImageButton openFileMenuImageButton = ViewBindings.findChildViewById(rootView, id);
            if (openFileMenuImageButton == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after every child is found, so a wrong root
            // type surfaces as ClassCastException, not as the missing-view message.
            return new FragmentAppFilesBrowserFileBinding((RelativeLayout) rootView,
                    directoryIconImageView, fileIconImageView, iconLayout, openFileMenuImageButton,
                    text);
        }
        // The message carries the full resource name of the child that failed, not its integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
