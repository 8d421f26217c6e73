/*
 * Binds the fragment_login_sign_up layout: email, code and password fields, an eye icon, a sign-up
 * button, send-code, agreement and privacy text views, and an included title bar wrapped as a
 * LayoutWhiteTitleBinding. inflate builds the tree and hands the root to bind. bind finds each
 * required child and either returns the complete binding or throws naming the first ID it could
 * not find. It uses the same IDs as the reset-password binding (btn_sign_up, et_code, et_email,
 * et_password, iv_eye, layout_title, tv_send_code) and adds tv_agreement and tv_privacy.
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

public final class FragmentLoginSignUpBinding implements ViewBinding {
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
     * Nested binding for the included title, of the same type the reset-password screen uses for
     * its title.
     */
    @NonNull
    public final LayoutWhiteTitleBinding layoutTitle;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvSendCode;

    /**
     * Stores references only, because bind has already proved each one is non-null.
     */
    private FragmentLoginSignUpBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSignUp,
            @NonNull EditText etCode, @NonNull EditText etEmail, @NonNull EditText etPassword,
            @NonNull ImageView ivEye, @NonNull LayoutWhiteTitleBinding layoutTitle, @NonNull TextView tvAgreement,
            @NonNull TextView tvPrivacy, @NonNull TextView tvSendCode) {
        this.rootView = rootView;
        this.btnSignUp = btnSignUp;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivEye = ivEye;
        this.layoutTitle = layoutTitle;
        this.tvAgreement = tvAgreement;
        this.tvPrivacy = tvPrivacy;
        this.tvSendCode = tvSendCode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only guides layout-parameter creation here. Attaching is done by addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs nine lookups in a fixed order. The first that returns null breaks out of missingId and
     * skips the constructor.
     */
    @NonNull
    public static FragmentLoginSignUpBinding bind(@NonNull View rootView) {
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
            // Fetched as a plain View so a missing include is reported under its own ID before the
            // nested binding is built.
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // The nested bind receives only the included view, so its lookups start there rather
            // than at this screen's root.
            LayoutWhiteTitleBinding binding_layoutTitle = LayoutWhiteTitleBinding.bind(layoutTitle);

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_send_code;
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout and throws ClassCastException
            // otherwise.
            return new FragmentLoginSignUpBinding((RelativeLayout) rootView, btnSignUp, etCode, etEmail,
                    etPassword, ivEye, binding_layoutTitle, tvAgreement, tvPrivacy, tvSendCode);
        }
        // Example: if tv_agreement, the seventh lookup, is absent, id holds R.id.tv_agreement
        // here. The lookups after it never ran, so a second missing view such as tv_privacy is not
        // reported in the same exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
