/*
 * Binds the fragment_login_reset_password_email layout: code, email and password fields, an eye
 * icon, a send-code text view, a button held in btnSignUp, and an included title bar. inflate
 * builds the tree and passes its root to bind. bind checks each required child in turn and then
 * either builds the binding or throws naming the first missing ID. The title bar is held as a
 * nested LayoutWhiteTitleBinding rather than a plain view, so its inner views are reached through
 * layoutTitle.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentLoginResetPasswordEmailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSignUp;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivEye;

    /**
     * Wraps the included title view. Its inner views are reached through this nested binding, not
     * through fields on this class.
     */
    @NonNull
    public final LayoutWhiteTitleBinding layoutTitle;

    @NonNull
    public final TextView tvSendCode;

    private FragmentLoginResetPasswordEmailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSignUp,
            @NonNull EditText etCode, @NonNull EditText etEmail, @NonNull EditText etPassword,
            @NonNull ImageView ivEye, @NonNull LayoutWhiteTitleBinding layoutTitle, @NonNull TextView tvSendCode) {
        this.rootView = rootView;
        this.btnSignUp = btnSignUp;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivEye = ivEye;
        this.layoutTitle = layoutTitle;
        this.tvSendCode = tvSendCode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root to parent only when asked. parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.fragment_login_reset_password_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginResetPasswordEmailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_sign_up;
            Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUp == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.iv_eye;
            ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
            if (ivEye == null) {
                break missingId;
            }

            id = R.id.layout_title;
            // Looked up as a plain View first, so the null check can report layout_title itself as
            // missing before any nested binding is created.
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // LayoutWhiteTitleBinding.bind receives only the included view, not this screen's
            // root.
            LayoutWhiteTitleBinding binding_layoutTitle = LayoutWhiteTitleBinding.bind(layoutTitle);

            id = R.id.tv_send_code;
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            return new FragmentLoginResetPasswordEmailBinding((RelativeLayout) rootView, btnSignUp, etCode,
                    etEmail, etPassword, ivEye, binding_layoutTitle, tvSendCode);
        }
        // Example: if the title include is present but tv_send_code is not, id holds
        // R.id.tv_send_code here and the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
