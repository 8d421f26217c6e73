/*
 * Binds the views of the fragment_login_input_email layout: email and password fields, an eye
 * icon, a login button, and back, forget and sign-up text views. inflate creates the tree and
 * passes the root to bind. bind checks that each required child exists and builds the binding, or
 * throws naming the first missing ID. Unlike the other fields, layoutWindow is not searched for,
 * because it is the root view itself.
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

public final class FragmentLoginInputEmailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivEye;

    @NonNull
    public final RelativeLayout layoutWindow;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvForget;

    @NonNull
    public final TextView tvSignUp;

    /**
     * Receives the same RelativeLayout twice, once as rootView and once as layoutWindow.
     */
    private FragmentLoginInputEmailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
            @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull ImageView ivEye,
            @NonNull RelativeLayout layoutWindow, @NonNull TextView tvBack, @NonNull TextView tvForget,
            @NonNull TextView tvSignUp) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivEye = ivEye;
        this.layoutWindow = layoutWindow;
        this.tvBack = tvBack;
        this.tvForget = tvForget;
        this.tvSignUp = tvSignUp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginInputEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. addView does that when requested, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.fragment_login_input_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the IDs in declaration order. The first null result breaks out of the missingId block
     * with id still set to that view's ID.
     */
    @NonNull
    public static FragmentLoginInputEmailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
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

            // There is no lookup and no null check here. findChildViewById only searches below the
            // root, so the root itself is used, and id keeps its previous value, R.id.iv_eye, at
            // this point.
            RelativeLayout layoutWindow = (RelativeLayout) rootView;

            id = R.id.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_forget;
            TextView tvForget = ViewBindings.findChildViewById(rootView, id);
            if (tvForget == null) {
                break missingId;
            }

            id = R.id.tv_sign_up;
            TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
            if (tvSignUp == null) {
                break missingId;
            }

            // The cast succeeds only when the layout's root is a RelativeLayout. rootView and
            // layoutWindow then both refer to it.
            return new FragmentLoginInputEmailBinding((RelativeLayout) rootView, btnLogin, etEmail, etPassword,
                    ivEye, layoutWindow, tvBack, tvForget, tvSignUp);
        }
        // Example: if tv_forget is missing, the break leaves id at R.id.tv_forget, and the message
        // ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
