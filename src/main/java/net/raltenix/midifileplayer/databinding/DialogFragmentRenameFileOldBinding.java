/*
 * Gives typed access to the dialog_fragment_rename_file_old layout: a ScrollView root, two
 * AppCompatButtons and an EditText. Either inflate overload builds the hierarchy and passes its
 * root to bind. bind checks that every child exists before the private constructor runs, so a
 * binding never holds a null field.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class DialogFragmentRenameFileOldBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton closeButton;

    @NonNull
    public final EditText fileNameEditText;

    @NonNull
    public final AppCompatButton renameButton;

    /**
     * Private, so instances come only from bind, which has already rejected any null argument.
     */
    private DialogFragmentRenameFileOldBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatButton closeButton, @NonNull EditText fileNameEditText,
            @NonNull AppCompatButton renameButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.fileNameEditText = fileNameEditText;
        this.renameButton = renameButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRenameFileOldBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no LayoutParams from a parent and is
        // attached to nothing; the caller must place getRoot() in a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentRenameFileOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, and parent only supplies LayoutParams for the root. When
        // attachToParent is true the root is added afterwards, so a null parent then throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_fragment_rename_file_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRenameFileOldBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the ID that
        // failed, so the code after the block knows which view to name.
        missingId: {
            id = R.id.closeButton;
            AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.fileNameEditText;
            EditText fileNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (fileNameEditText == null) {
                break missingId;
            }

            id = R.id.renameButton;
            AppCompatButton renameButton = ViewBindings.findChildViewById(rootView, id);
            if (renameButton == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed; a root that is not a ScrollView
            // throws ClassCastException here rather than the missing-view error.
            return new DialogFragmentRenameFileOldBinding((ScrollView) rootView, closeButton,
                    fileNameEditText, renameButton);
        }
        // getResourceName turns the integer ID into its full "package:type/entry" name, so the
        // message names the layout entry instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
