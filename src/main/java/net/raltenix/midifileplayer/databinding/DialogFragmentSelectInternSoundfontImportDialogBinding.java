/*
 * Binds the dialog_fragment_select_intern_soundfont_import_dialog layout: a LinearLayout root with
 * three LinearLayouts, four Buttons, an EditText and a TextView, each exposed as a public final
 * field. inflate builds the view hierarchy and passes its root to bind. bind resolves the nine
 * children one after another in a fixed order and stops at the first one it cannot find. Only when
 * all nine are present does the private constructor run, so code holding a binding can use every
 * field without null checks.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class DialogFragmentSelectInternSoundfontImportDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout badExtensionLayout;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final EditText dstFileNameEditText;

    @NonNull
    public final TextView fileExistsTextView;

    @NonNull
    public final Button importButton;

    @NonNull
    public final Button openDocumentButton;

    @NonNull
    public final LinearLayout openDocumentLayout;

    @NonNull
    public final LinearLayout renameFileLayout;

    @NonNull
    public final Button replaceButton;

    /**
     * Each final field is assigned once here. The parameter order matches the order in which bind
     * looks the views up and passes them in.
     */
    private DialogFragmentSelectInternSoundfontImportDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout badExtensionLayout, @NonNull Button closeButton,
            @NonNull EditText dstFileNameEditText, @NonNull TextView fileExistsTextView,
            @NonNull Button importButton, @NonNull Button openDocumentButton,
            @NonNull LinearLayout openDocumentLayout, @NonNull LinearLayout renameFileLayout,
            @NonNull Button replaceButton) {
        this.rootView = rootView;
        this.badExtensionLayout = badExtensionLayout;
        this.closeButton = closeButton;
        this.dstFileNameEditText = dstFileNameEditText;
        this.fileExistsTextView = fileExistsTextView;
        this.importButton = importButton;
        this.openDocumentButton = openDocumentButton;
        this.openDocumentLayout = openDocumentLayout;
        this.renameFileLayout = renameFileLayout;
        this.replaceButton = replaceButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentSelectInternSoundfontImportDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root has no parent and must
        // be placed by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentSelectInternSoundfontImportDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the layout root rather
        // than the parent. Attachment is done separately below, which lets bind always receive the
        // layout's own root.
        View root = inflater.inflate(R.layout.dialog_fragment_select_intern_soundfont_import_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentSelectInternSoundfontImportDialogBinding bind(
            @NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // Each null check breaks out of this block, so reaching the code after it means a lookup
        // failed and id names that child. For example, if both the edit text and the replace
        // button are absent, dstFileNameEditText is checked first and is the one reported.
        missingId: {
            id = R.id.badExtensionLayout;
            LinearLayout badExtensionLayout = ViewBindings.findChildViewById(rootView, id);
            if (badExtensionLayout == null) {
                break missingId;
            }

            id = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.dstFileNameEditText;
            // The result's type is inferred from the variable. A view with this ID that is not an
            // EditText therefore throws ClassCastException here instead of taking the missing-ID
            // path.
            EditText dstFileNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (dstFileNameEditText == null) {
                break missingId;
            }

            id = R.id.fileExistsTextView;
            TextView fileExistsTextView = ViewBindings.findChildViewById(rootView, id);
            if (fileExistsTextView == null) {
                break missingId;
            }

            id = R.id.importButton;
            Button importButton = ViewBindings.findChildViewById(rootView, id);
            if (importButton == null) {
                break missingId;
            }

            id = R.id.openDocumentButton;
            Button openDocumentButton = ViewBindings.findChildViewById(rootView, id);
            if (openDocumentButton == null) {
                break missingId;
            }

            id = R.id.openDocumentLayout;
            LinearLayout openDocumentLayout = ViewBindings.findChildViewById(rootView, id);
            if (openDocumentLayout == null) {
                break missingId;
            }

            id = R.id.renameFileLayout;
            LinearLayout renameFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (renameFileLayout == null) {
                break missingId;
            }

            id = R.id.replaceButton;
            Button replaceButton = ViewBindings.findChildViewById(rootView, id);
            if (replaceButton == null) {
                break missingId;
            }

            // The root is cast only after all nine children are found, so a root of another type
            // throws ClassCastException even when every child exists.
            return new DialogFragmentSelectInternSoundfontImportDialogBinding((LinearLayout) rootView,
                    badExtensionLayout, closeButton, dstFileNameEditText, fileExistsTextView,
                    importButton, openDocumentButton, openDocumentLayout, renameFileLayout,
                    replaceButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here as a NullPointerException carrying the resource name, not
        // later when code uses a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
