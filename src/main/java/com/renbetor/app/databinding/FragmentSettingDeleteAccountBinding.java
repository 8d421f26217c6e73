/*
 * Holds typed references to the views of the delete-account screen: one button, eight numbered
 * reason rows each made of a LinearLayout, a CheckBox and a TextView, and an included title bar.
 * inflate builds the tree from the layout resource and calls bind. bind looks up all 26 views in a
 * fixed order: the button, the eight checkboxes, the eight row layouts, the title bar, then the
 * eight text views. It either returns a complete holder or throws an exception naming the first id
 * that is missing. Every public field is final and non-null once construction succeeds, so callers
 * never need to check them for null.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is set once
 * and never changes.
 */
public final class FragmentSettingDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * The eight checkboxes are matched by the number in their name to layoutReasonN and tvReasonN.
   * Any code that walks the rows has to pair the three fields with the same number itself, since
   * this class keeps no arrays.
   */
  @NonNull
  public final CheckBox cbReason1;

  @NonNull
  public final CheckBox cbReason2;

  @NonNull
  public final CheckBox cbReason3;

  @NonNull
  public final CheckBox cbReason4;

  @NonNull
  public final CheckBox cbReason5;

  @NonNull
  public final CheckBox cbReason6;

  @NonNull
  public final CheckBox cbReason7;

  @NonNull
  public final CheckBox cbReason8;

  /**
   * Row containers for the eight reasons. They are looked up separately from the checkboxes and
   * text views inside them, so each one has to carry its own id in the layout.
   */
  @NonNull
  public final LinearLayout layoutReason1;

  @NonNull
  public final LinearLayout layoutReason2;

  @NonNull
  public final LinearLayout layoutReason3;

  @NonNull
  public final LinearLayout layoutReason4;

  @NonNull
  public final LinearLayout layoutReason5;

  @NonNull
  public final LinearLayout layoutReason6;

  @NonNull
  public final LinearLayout layoutReason7;

  @NonNull
  public final LinearLayout layoutReason8;

  /**
   * Nested binding for the included title bar, built from the view found under the titlebar id
   * rather than from this class's root.
   */
  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  @NonNull
  public final TextView tvReason1;

  @NonNull
  public final TextView tvReason2;

  @NonNull
  public final TextView tvReason3;

  @NonNull
  public final TextView tvReason4;

  @NonNull
  public final TextView tvReason5;

  @NonNull
  public final TextView tvReason6;

  @NonNull
  public final TextView tvReason7;

  @NonNull
  public final TextView tvReason8;

  /**
   * The parameter order must match the call at the end of bind exactly. Many arguments share the
   * same type, so a swapped pair of checkboxes or text views would still compile and then bind the
   * wrong views.
   */
  private FragmentSettingDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelete, @NonNull CheckBox cbReason1, @NonNull CheckBox cbReason2,
      @NonNull CheckBox cbReason3, @NonNull CheckBox cbReason4, @NonNull CheckBox cbReason5,
      @NonNull CheckBox cbReason6, @NonNull CheckBox cbReason7, @NonNull CheckBox cbReason8,
      @NonNull LinearLayout layoutReason1, @NonNull LinearLayout layoutReason2,
      @NonNull LinearLayout layoutReason3, @NonNull LinearLayout layoutReason4,
      @NonNull LinearLayout layoutReason5, @NonNull LinearLayout layoutReason6,
      @NonNull LinearLayout layoutReason7, @NonNull LinearLayout layoutReason8,
      @NonNull LayoutWhiteTitleBinding titlebar, @NonNull TextView tvReason1,
      @NonNull TextView tvReason2, @NonNull TextView tvReason3, @NonNull TextView tvReason4,
      @NonNull TextView tvReason5, @NonNull TextView tvReason6, @NonNull TextView tvReason7,
      @NonNull TextView tvReason8) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cbReason1 = cbReason1;
    this.cbReason2 = cbReason2;
    this.cbReason3 = cbReason3;
    this.cbReason4 = cbReason4;
    this.cbReason5 = cbReason5;
    this.cbReason6 = cbReason6;
    this.cbReason7 = cbReason7;
    this.cbReason8 = cbReason8;
    this.layoutReason1 = layoutReason1;
    this.layoutReason2 = layoutReason2;
    this.layoutReason3 = layoutReason3;
    this.layoutReason4 = layoutReason4;
    this.layoutReason5 = layoutReason5;
    this.layoutReason6 = layoutReason6;
    this.layoutReason7 = layoutReason7;
    this.layoutReason8 = layoutReason8;
    this.titlebar = titlebar;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
    this.tvReason4 = tvReason4;
    this.tvReason5 = tvReason5;
    this.tvReason6 = tvReason6;
    this.tvReason7 = tvReason7;
    this.tvReason8 = tvReason8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without being attached. Attaching happens below only
    // when asked for, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_setting_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search. Breaking out of this labeled block therefore leaves it on
    // the first view that was not found. The block is left either by a return or by a break; there
    // is no other way out.
    missingId: {
      // The button is checked first. If both btn_delete and cb_reason1 are missing, the exception
      // names btn_delete.
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Checkboxes are searched in numeric order. If cb_reason3 and tv_reason1 are both missing,
      // the error names cb_reason3, because the text views are searched last.
      id = R.id.cb_reason1;
      CheckBox cbReason1 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason1 == null) {
        break missingId;
      }

      id = R.id.cb_reason2;
      CheckBox cbReason2 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason2 == null) {
        break missingId;
      }

      id = R.id.cb_reason3;
      CheckBox cbReason3 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason3 == null) {
        break missingId;
      }

      id = R.id.cb_reason4;
      CheckBox cbReason4 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason4 == null) {
        break missingId;
      }

      id = R.id.cb_reason5;
      CheckBox cbReason5 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason5 == null) {
        break missingId;
      }

      id = R.id.cb_reason6;
      CheckBox cbReason6 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason6 == null) {
        break missingId;
      }

      id = R.id.cb_reason7;
      CheckBox cbReason7 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason7 == null) {
        break missingId;
      }

      id = R.id.cb_reason8;
      CheckBox cbReason8 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason8 == null) {
        break missingId;
      }

      // Row layouts come after all eight checkboxes. A missing layout_reason1 is therefore
      // reported only when every checkbox was found.
      id = R.id.layout_reason1;
      LinearLayout layoutReason1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason1 == null) {
        break missingId;
      }

      id = R.id.layout_reason2;
      LinearLayout layoutReason2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason2 == null) {
        break missingId;
      }

      id = R.id.layout_reason3;
      LinearLayout layoutReason3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason3 == null) {
        break missingId;
      }

      id = R.id.layout_reason4;
      LinearLayout layoutReason4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason4 == null) {
        break missingId;
      }

      id = R.id.layout_reason5;
      LinearLayout layoutReason5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason5 == null) {
        break missingId;
      }

      id = R.id.layout_reason6;
      LinearLayout layoutReason6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason6 == null) {
        break missingId;
      }

      id = R.id.layout_reason7;
      LinearLayout layoutReason7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason7 == null) {
        break missingId;
      }

      id = R.id.layout_reason8;
      LinearLayout layoutReason8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason8 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar binding is built here, before the text views are searched. If a later text
      // view is missing, this nested binding is created and then discarded when the exception is
      // thrown.
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      // Each result is checked against TextView when it is assigned. A view under tv_reason1 of
      // another class would throw ClassCastException instead of being reported as missing.
      id = R.id.tv_reason1;
      TextView tvReason1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason1 == null) {
        break missingId;
      }

      id = R.id.tv_reason2;
      TextView tvReason2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = R.id.tv_reason3;
      TextView tvReason3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason3 == null) {
        break missingId;
      }

      id = R.id.tv_reason4;
      TextView tvReason4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason4 == null) {
        break missingId;
      }

      id = R.id.tv_reason5;
      TextView tvReason5 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason5 == null) {
        break missingId;
      }

      id = R.id.tv_reason6;
      TextView tvReason6 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason6 == null) {
        break missingId;
      }

      id = R.id.tv_reason7;
      TextView tvReason7 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason7 == null) {
        break missingId;
      }

      id = R.id.tv_reason8;
      TextView tvReason8 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason8 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose top-level element is another class fails
      // here with ClassCastException, after all the child lookups have already succeeded.
      return new FragmentSettingDeleteAccountBinding((LinearLayout) rootView, btnDelete, cbReason1,
          cbReason2, cbReason3, cbReason4, cbReason5, cbReason6, cbReason7, cbReason8,
          layoutReason1, layoutReason2, layoutReason3, layoutReason4, layoutReason5, layoutReason6,
          layoutReason7, layoutReason8, binding_titlebar, tvReason1, tvReason2, tvReason3,
          tvReason4, tvReason5, tvReason6, tvReason7, tvReason8);
    }
    // The id is turned back into its resource name for the message, so the failure names the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
