/*
 * Exposes the views of the fragment_app_files_browser layout: a directory-up row with icon and
 * title, a RecyclerView, three mode Buttons, and a drive-selection area made of a RelativeLayout
 * and a LinearLayout. The inflate overloads create the hierarchy and feed its RelativeLayout root
 * to bind. bind looks up the nine children in order and fails on the first one absent. A binding
 * therefore exists only with every field set, and it holds no other state.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentAppFilesBrowserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView directoryUpIcon;

    @NonNull
    public final RelativeLayout directoryUpLayout;

    @NonNull
    public final AppCompatTextView directoryUpTitle;

    @NonNull
    public final RecyclerView filesRecyclerView;

    @NonNull
    public final Button modeDefaultButton;

    @NonNull
    public final Button modeExternalFilesButton;

    @NonNull
    public final Button modeExternalStorageButton;

    /**
     * Backed by the resource ID selectDrive_drivesLayout, so lookups and error messages use that
     * underscored name, not this field's name.
     */
    @NonNull
    public final LinearLayout selectDriveDrivesLayout;

    @NonNull
    public final RelativeLayout selectDriveLayout;

    /**
     * Several parameters share a type: three Buttons and two RelativeLayouts besides the root. A
     * reordering here, or in the call from bind, compiles but connects the wrong views.
     */
    private FragmentAppFilesBrowserBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView directoryUpIcon,
            @NonNull RelativeLayout directoryUpLayout,
            @NonNull AppCompatTextView directoryUpTitle, @NonNull RecyclerView filesRecyclerView,
            @NonNull Button modeDefaultButton, @NonNull Button modeExternalFilesButton,
            @NonNull Button modeExternalStorageButton,
            @NonNull LinearLayout selectDriveDrivesLayout,
            @NonNull RelativeLayout selectDriveLayout) {
        this.rootView = rootView;
        this.directoryUpIcon = directoryUpIcon;
        this.directoryUpLayout = directoryUpLayout;
        this.directoryUpTitle = directoryUpTitle;
        this.filesRecyclerView = filesRecyclerView;
        this.modeDefaultButton = modeDefaultButton;
        this.modeExternalFilesButton = modeExternalFilesButton;
        this.modeExternalStorageButton = modeExternalStorageButton;
        this.selectDriveDrivesLayout = selectDriveDrivesLayout;
        this.selectDriveLayout = selectDriveLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppFilesBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppFilesBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; if attachToParent is true, the root is added below, and a null
        // parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_app_files_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppFilesBrowserBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.directoryUpIcon;
            // Declared as AppCompatImageView, so a view under this ID of another class throws
            // ClassCastException at this assignment instead of being reported as missing.
            AppCompatImageView directoryUpIcon = ViewBindings.findChildViewById(rootView, id);
            if (directoryUpIcon == null) {
                break missingId;
            }

            id = R.id.directoryUpLayout;
            RelativeLayout directoryUpLayout = ViewBindings.findChildViewById(rootView, id);
            if (directoryUpLayout == null) {
                break missingId;
            }

            id = R.id.directoryUpTitle;
            AppCompatTextView directoryUpTitle = ViewBindings.findChildViewById(rootView, id);
            if (directoryUpTitle == null) {
                break missingId;
            }

            id = R.id.filesRecyclerView;
            RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (filesRecyclerView == null) {
                break missingId;
            }

            id = R.id.modeDefaultButton;
            Button modeDefaultButton = ViewBindings.findChildViewById(rootView, id);
            if (modeDefaultButton == null) {
                break missingId;
            }

            id = R.id.modeExternalFilesButton;
            Button modeExternalFilesButton = ViewBindings.findChildViewById(rootView, id);
            if (modeExternalFilesButton == null) {
                break missingId;
            }

            id = R.id.modeExternalStorageButton;
            Button modeExternalStorageButton = ViewBindings.findChildViewById(rootView, id);
            if (modeExternalStorageButton == null) {
                break missingId;
            }

            // The ID is spelled with an underscore while the field is not, so renaming the ID in
            // the layout requires changing this line and not the field.
            id = R.id.selectDrive_drivesLayout;
            LinearLayout selectDriveDrivesLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectDriveDrivesLayout == null) {
                break missingId;
            }

            // Checked after selectDrive_drivesLayout, so when both drive-selection views are
            // missing, the exception names selectDrive_drivesLayout.
            id = R.id.selectDriveLayout;
            RelativeLayout selectDriveLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectDriveLayout == null) {
                break missingId;
            }

            // The root cast runs only once all nine children are found; a non-RelativeLayout root
            // fails here with ClassCastException.
            return new FragmentAppFilesBrowserBinding((RelativeLayout) rootView, directoryUpIcon,
                    directoryUpLayout, directoryUpTitle, filesRecyclerView, modeDefaultButton,
                    modeExternalFilesButton, modeExternalStorageButton, selectDriveDrivesLayout,
                    selectDriveLayout);
        }
        // id holds the last ID assigned before the break, the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
