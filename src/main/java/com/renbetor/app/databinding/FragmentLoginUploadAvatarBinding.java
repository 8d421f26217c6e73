/*
 * Binds the fragment_login_upload_avatar layout, whose root is a LinearLayout. It holds an upload
 * button, avatar, choose and example image views, a choose container, two tip text views, and an
 * included title bar wrapped as a LayoutTransparentTitleBinding. inflate builds the tree and
 * passes its root to bind. bind checks each required child, then either builds the binding or
 * throws naming the first missing ID.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentLoginUploadAvatarBinding implements ViewBinding {
    /**
     * The root is a LinearLayout here, unlike the RelativeLayout roots of the other login
     * bindings, so getRoot and the cast in bind use that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnUpload;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivChoose;

    @NonNull
    public final ImageView ivExImage;

    @NonNull
    public final RelativeLayout layoutChoose;

    /**
     * Nested binding for the included title bar. Its inner views are reached through it rather
     * than through fields here.
     */
    @NonNull
    public final LayoutTransparentTitleBinding titlebar;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvUploadTip;

    private FragmentLoginUploadAvatarBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpload,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivChoose, @NonNull ImageView ivExImage,
            @NonNull RelativeLayout layoutChoose, @NonNull LayoutTransparentTitleBinding titlebar,
            @NonNull TextView tvTips, @NonNull TextView tvUploadTip) {
        this.rootView = rootView;
        this.btnUpload = btnUpload;
        this.ivAvatar = ivAvatar;
        this.ivChoose = ivChoose;
        this.ivExImage = ivExImage;
        this.layoutChoose = layoutChoose;
        this.titlebar = titlebar;
        this.tvTips = tvTips;
        this.tvUploadTip = tvUploadTip;
    }

    /**
     * Returns the same LinearLayout passed to bind, typed so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginUploadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches with addView only on request. parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login_upload_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks eight IDs in declaration order. The first null result jumps out of missingId with id
     * naming that view.
     */
    @NonNull
    public static FragmentLoginUploadAvatarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnUpload;
            Button btnUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnUpload == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivChoose;
            ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivChoose == null) {
                break missingId;
            }

            id = R.id.iv_ex_image;
            ImageView ivExImage = ViewBindings.findChildViewById(rootView, id);
            if (ivExImage == null) {
                break missingId;
            }

            // findChildViewById returns whatever view carries this ID. If it is not a
            // RelativeLayout, this assignment fails with ClassCastException instead of the
            // missing-view message.
            id = R.id.layoutChoose;
            RelativeLayout layoutChoose = ViewBindings.findChildViewById(rootView, id);
            if (layoutChoose == null) {
                break missingId;
            }

            id = R.id.titlebar;
            // Fetched as a plain View so a missing title include is reported under R.id.titlebar
            // before the nested binding exists.
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // LayoutTransparentTitleBinding.bind receives only the included view, not this
            // screen's root.
            LayoutTransparentTitleBinding binding_titlebar = LayoutTransparentTitleBinding.bind(titlebar);

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_upload_tip;
            TextView tvUploadTip = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadTip == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeeded. The cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new FragmentLoginUploadAvatarBinding((LinearLayout) rootView, btnUpload, ivAvatar,
                    ivChoose, ivExImage, layoutChoose, binding_titlebar, tvTips, tvUploadTip);
        }
        // Example: if iv_ex_image is missing, the fourth check breaks with id set to
        // R.id.iv_ex_image, and getResourceName puts its readable name into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
