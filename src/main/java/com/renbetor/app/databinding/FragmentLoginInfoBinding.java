/*
 * Binds the views of the fragment_login_info layout into one object of typed, non-null references:
 * a nickname field, male and female radio buttons, a next button, and several LinearLayout and
 * TextView fields whose names share suffixes such as birthday, income, location, profession,
 * education, marry time and spouse height. inflate builds the view tree and hands its root to
 * bind. bind finds every required child by ID and then either returns the filled binding or
 * throws, naming the first ID it could not find. Callers read the public fields after creation,
 * and nothing here reassigns them.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

/**
 * The private constructor means instances come only from bind. Every field is final, so a binding
 * always points at the views it was built with, and holding it keeps that whole view tree
 * reachable.
 */
public final class FragmentLoginInfoBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot. bind casts it to
     * RelativeLayout, so the layout's top element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final EditText edNickname;

    @NonNull
    public final LinearLayout layoutBasicBirthday;

    @NonNull
    public final LinearLayout layoutBasicIncome;

    @NonNull
    public final LinearLayout layoutBasicLocation;

    @NonNull
    public final LinearLayout layoutBasicProfession;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutEducation;

    @NonNull
    public final LinearLayout layoutMarryTime;

    @NonNull
    public final LinearLayout layoutSpouseBasicHeight;

    @NonNull
    public final LinearLayout layoutTitleInfo;

    @NonNull
    public final RadioButton rbFemale;

    @NonNull
    public final RadioButton rbMale;

    @NonNull
    public final TextView tvBasicBirthday;

    @NonNull
    public final TextView tvBasicIncome;

    @NonNull
    public final TextView tvBasicLocation;

    @NonNull
    public final TextView tvBasicProfession;

    @NonNull
    public final TextView tvEducation;

    @NonNull
    public final TextView tvMarryTime;

    @NonNull
    public final TextView tvSpouseBasicHeight;

    /**
     * Only stores the references and checks nothing, because bind has already rejected null for
     * every argument before calling it.
     */
    private FragmentLoginInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
            @NonNull EditText edNickname, @NonNull LinearLayout layoutBasicBirthday,
            @NonNull LinearLayout layoutBasicIncome, @NonNull LinearLayout layoutBasicLocation,
            @NonNull LinearLayout layoutBasicProfession, @NonNull LinearLayout layoutContent,
            @NonNull LinearLayout layoutEducation, @NonNull LinearLayout layoutMarryTime,
            @NonNull LinearLayout layoutSpouseBasicHeight, @NonNull LinearLayout layoutTitleInfo,
            @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull TextView tvBasicBirthday,
            @NonNull TextView tvBasicIncome, @NonNull TextView tvBasicLocation, @NonNull TextView tvBasicProfession,
            @NonNull TextView tvEducation, @NonNull TextView tvMarryTime, @NonNull TextView tvSpouseBasicHeight) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.edNickname = edNickname;
        this.layoutBasicBirthday = layoutBasicBirthday;
        this.layoutBasicIncome = layoutBasicIncome;
        this.layoutBasicLocation = layoutBasicLocation;
        this.layoutBasicProfession = layoutBasicProfession;
        this.layoutContent = layoutContent;
        this.layoutEducation = layoutEducation;
        this.layoutMarryTime = layoutMarryTime;
        this.layoutSpouseBasicHeight = layoutSpouseBasicHeight;
        this.layoutTitleInfo = layoutTitleInfo;
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
        this.tvBasicBirthday = tvBasicBirthday;
        this.tvBasicIncome = tvBasicIncome;
        this.tvBasicLocation = tvBasicLocation;
        this.tvBasicProfession = tvBasicProfession;
        this.tvEducation = tvEducation;
        this.tvMarryTime = tvMarryTime;
        this.tvSpouseBasicHeight = tvSpouseBasicHeight;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root without a
     * cast. It is the same object that bind received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for a detached tree. With no parent, LayoutInflater has no container to
     * build layout params from, so the root's own layout_ width and height attributes are not
     * applied.
     */
    @NonNull
    public static FragmentLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the root's layout attributes are resolved against it, and the
        // inflater is always told not to attach. Attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_login_info, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a required view is missing, the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order and stops at the first one that is missing. The
     * labeled block missingId lets any failed check jump past the return to the error path.
     * ViewBindings.findChildViewById searches the root's descendants but not the root itself.
     */
    @NonNull
    public static FragmentLoginInfoBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that, on a break, it names exactly the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.edNickname;
            EditText edNickname = ViewBindings.findChildViewById(rootView, id);
            if (edNickname == null) {
                break missingId;
            }

            id = R.id.layoutBasicBirthday;
            LinearLayout layoutBasicBirthday = ViewBindings.findChildViewById(rootView, id);
            if (layoutBasicBirthday == null) {
                break missingId;
            }

            id = R.id.layoutBasicIncome;
            LinearLayout layoutBasicIncome = ViewBindings.findChildViewById(rootView, id);
            if (layoutBasicIncome == null) {
                break missingId;
            }

            id = R.id.layoutBasicLocation;
            LinearLayout layoutBasicLocation = ViewBindings.findChildViewById(rootView, id);
            if (layoutBasicLocation == null) {
                break missingId;
            }

            id = R.id.layoutBasicProfession;
            LinearLayout layoutBasicProfession = ViewBindings.findChildViewById(rootView, id);
            if (layoutBasicProfession == null) {
                break missingId;
            }

            // Unlike most IDs here, this one and layout_title_info use underscores. The fields
            // still carry camelCase names, so searching the layout for the field name will not
            // find the element.
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutEducation;
            LinearLayout layoutEducation = ViewBindings.findChildViewById(rootView, id);
            if (layoutEducation == null) {
                break missingId;
            }

            id = R.id.layoutMarryTime;
            LinearLayout layoutMarryTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutMarryTime == null) {
                break missingId;
            }

            id = R.id.layoutSpouseBasicHeight;
            LinearLayout layoutSpouseBasicHeight = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpouseBasicHeight == null) {
                break missingId;
            }

            id = R.id.layout_title_info;
            LinearLayout layoutTitleInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleInfo == null) {
                break missingId;
            }

            id = R.id.rbFemale;
            RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
            if (rbFemale == null) {
                break missingId;
            }

            id = R.id.rbMale;
            RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
            if (rbMale == null) {
                break missingId;
            }

            id = R.id.tvBasicBirthday;
            TextView tvBasicBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvBasicBirthday == null) {
                break missingId;
            }

            id = R.id.tvBasicIncome;
            TextView tvBasicIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvBasicIncome == null) {
                break missingId;
            }

            id = R.id.tvBasicLocation;
            TextView tvBasicLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvBasicLocation == null) {
                break missingId;
            }

            id = R.id.tvBasicProfession;
            TextView tvBasicProfession = ViewBindings.findChildViewById(rootView, id);
            if (tvBasicProfession == null) {
                break missingId;
            }

            id = R.id.tvEducation;
            TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
            if (tvEducation == null) {
                break missingId;
            }

            id = R.id.tvMarryTime;
            TextView tvMarryTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMarryTime == null) {
                break missingId;
            }

            id = R.id.tvSpouseBasicHeight;
            TextView tvSpouseBasicHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvSpouseBasicHeight == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned a view. The cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new FragmentLoginInfoBinding((RelativeLayout) rootView, btnNext, edNickname,
                    layoutBasicBirthday, layoutBasicIncome, layoutBasicLocation, layoutBasicProfession,
                    layoutContent, layoutEducation, layoutMarryTime, layoutSpouseBasicHeight, layoutTitleInfo,
                    rbFemale, rbMale, tvBasicBirthday, tvBasicIncome, tvBasicLocation, tvBasicProfession,
                    tvEducation, tvMarryTime, tvSpouseBasicHeight);
        }
        // getResourceName turns the int ID into its readable package:type/entry name. Example: if
        // rbMale is the first missing view, id was set to R.id.rbMale just before the failed
        // check, and the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with a null
        // field, which is what the NonNull annotations on the fields rely on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
