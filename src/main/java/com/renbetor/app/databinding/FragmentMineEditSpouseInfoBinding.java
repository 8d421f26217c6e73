/*
 * Binds the fragment_mine_edit_spouse_info layout, whose root is a LinearLayout. For each of
 * twelve suffixes (Age, Belief, Child, Drink, Education, Height, Income, Location, MaritalStatus,
 * MarryTime, Smoke, Weight) it holds a LinearLayout named layoutSpouse plus the suffix and a
 * TextView named tvSpouse plus the suffix. It also holds a nested binding for the title bar.
 * inflate builds the tree and hands it to bind, which checks all ids in a fixed order, throws
 * naming the first absent one, and otherwise builds the instance.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentMineEditSpouseInfoBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSpouseAge;

  @NonNull
  public final LinearLayout layoutSpouseBelief;

  @NonNull
  public final LinearLayout layoutSpouseChild;

  @NonNull
  public final LinearLayout layoutSpouseDrink;

  @NonNull
  public final LinearLayout layoutSpouseEducation;

  @NonNull
  public final LinearLayout layoutSpouseHeight;

  @NonNull
  public final LinearLayout layoutSpouseIncome;

  @NonNull
  public final LinearLayout layoutSpouseLocation;

  @NonNull
  public final LinearLayout layoutSpouseMaritalStatus;

  @NonNull
  public final LinearLayout layoutSpouseMarryTime;

  @NonNull
  public final LinearLayout layoutSpouseSmoke;

  @NonNull
  public final LinearLayout layoutSpouseWeight;

  /**
   * Holds the nested binding created from the titlebar view, not the view itself; the title bar's
   * children are reached through it.
   */
  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  @NonNull
  public final TextView tvSpouseAge;

  @NonNull
  public final TextView tvSpouseBelief;

  @NonNull
  public final TextView tvSpouseChild;

  @NonNull
  public final TextView tvSpouseDrink;

  @NonNull
  public final TextView tvSpouseEducation;

  @NonNull
  public final TextView tvSpouseHeight;

  @NonNull
  public final TextView tvSpouseIncome;

  @NonNull
  public final TextView tvSpouseLocation;

  @NonNull
  public final TextView tvSpouseMaritalStatus;

  @NonNull
  public final TextView tvSpouseMarryTime;

  @NonNull
  public final TextView tvSpouseSmoke;

  @NonNull
  public final TextView tvSpouseWeight;

  /**
   * Stores the twelve layouts, then the nested title binding, then the twelve text views, in the
   * same order bind passes them. Swapping two arguments of the same type would compile without
   * error, so this order must match the call in bind.
   */
  private FragmentMineEditSpouseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSpouseAge, @NonNull LinearLayout layoutSpouseBelief,
      @NonNull LinearLayout layoutSpouseChild, @NonNull LinearLayout layoutSpouseDrink,
      @NonNull LinearLayout layoutSpouseEducation, @NonNull LinearLayout layoutSpouseHeight,
      @NonNull LinearLayout layoutSpouseIncome, @NonNull LinearLayout layoutSpouseLocation,
      @NonNull LinearLayout layoutSpouseMaritalStatus, @NonNull LinearLayout layoutSpouseMarryTime,
      @NonNull LinearLayout layoutSpouseSmoke, @NonNull LinearLayout layoutSpouseWeight,
      @NonNull LayoutWhiteTitleBinding titlebar, @NonNull TextView tvSpouseAge,
      @NonNull TextView tvSpouseBelief, @NonNull TextView tvSpouseChild,
      @NonNull TextView tvSpouseDrink, @NonNull TextView tvSpouseEducation,
      @NonNull TextView tvSpouseHeight, @NonNull TextView tvSpouseIncome,
      @NonNull TextView tvSpouseLocation, @NonNull TextView tvSpouseMaritalStatus,
      @NonNull TextView tvSpouseMarryTime, @NonNull TextView tvSpouseSmoke,
      @NonNull TextView tvSpouseWeight) {
    this.rootView = rootView;
    this.layoutSpouseAge = layoutSpouseAge;
    this.layoutSpouseBelief = layoutSpouseBelief;
    this.layoutSpouseChild = layoutSpouseChild;
    this.layoutSpouseDrink = layoutSpouseDrink;
    this.layoutSpouseEducation = layoutSpouseEducation;
    this.layoutSpouseHeight = layoutSpouseHeight;
    this.layoutSpouseIncome = layoutSpouseIncome;
    this.layoutSpouseLocation = layoutSpouseLocation;
    this.layoutSpouseMaritalStatus = layoutSpouseMaritalStatus;
    this.layoutSpouseMarryTime = layoutSpouseMarryTime;
    this.layoutSpouseSmoke = layoutSpouseSmoke;
    this.layoutSpouseWeight = layoutSpouseWeight;
    this.titlebar = titlebar;
    this.tvSpouseAge = tvSpouseAge;
    this.tvSpouseBelief = tvSpouseBelief;
    this.tvSpouseChild = tvSpouseChild;
    this.tvSpouseDrink = tvSpouseDrink;
    this.tvSpouseEducation = tvSpouseEducation;
    this.tvSpouseHeight = tvSpouseHeight;
    this.tvSpouseIncome = tvSpouseIncome;
    this.tvSpouseLocation = tvSpouseLocation;
    this.tvSpouseMaritalStatus = tvSpouseMaritalStatus;
    this.tvSpouseMarryTime = tvSpouseMarryTime;
    this.tvSpouseSmoke = tvSpouseSmoke;
    this.tvSpouseWeight = tvSpouseWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineEditSpouseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for placing the root into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineEditSpouseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching is done in the next step, and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine_edit_spouse_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineEditSpouseInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each break skips the constructor call and reaches the throw. All twelve layouts are checked
    // before titlebar and the text views. Example: if both layoutSpouseAge and tvSpouseAge are
    // missing, id is R.id.layoutSpouseAge when the block is left, and only that one is reported.
    missingId: {
      id = R.id.layoutSpouseAge;
      // findChildViewById searches the descendants of rootView and returns null if none has the
      // id. A found view of the wrong class fails its cast to LinearLayout before the null check.
      LinearLayout layoutSpouseAge = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseAge == null) {
        break missingId;
      }

      id = R.id.layoutSpouseBelief;
      LinearLayout layoutSpouseBelief = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseBelief == null) {
        break missingId;
      }

      id = R.id.layoutSpouseChild;
      LinearLayout layoutSpouseChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseChild == null) {
        break missingId;
      }

      id = R.id.layoutSpouseDrink;
      LinearLayout layoutSpouseDrink = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseDrink == null) {
        break missingId;
      }

      id = R.id.layoutSpouseEducation;
      LinearLayout layoutSpouseEducation = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseEducation == null) {
        break missingId;
      }

      id = R.id.layoutSpouseHeight;
      LinearLayout layoutSpouseHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseHeight == null) {
        break missingId;
      }

      id = R.id.layoutSpouseIncome;
      LinearLayout layoutSpouseIncome = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseIncome == null) {
        break missingId;
      }

      id = R.id.layoutSpouseLocation;
      LinearLayout layoutSpouseLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseLocation == null) {
        break missingId;
      }

      id = R.id.layoutSpouseMaritalStatus;
      LinearLayout layoutSpouseMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseMaritalStatus == null) {
        break missingId;
      }

      id = R.id.layoutSpouseMarryTime;
      LinearLayout layoutSpouseMarryTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseMarryTime == null) {
        break missingId;
      }

      id = R.id.layoutSpouseSmoke;
      LinearLayout layoutSpouseSmoke = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseSmoke == null) {
        break missingId;
      }

      id = R.id.layoutSpouseWeight;
      LinearLayout layoutSpouseWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpouseWeight == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Looked up as a plain View, since only its presence is checked before it is wrapped below.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before any tvSpouse lookup, so any failure inside this call surfaces before those
      // text views are checked.
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      id = R.id.tvSpouseAge;
      // The text view lookups follow the same order as the layout lookups above, one per suffix.
      TextView tvSpouseAge = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseAge == null) {
        break missingId;
      }

      id = R.id.tvSpouseBelief;
      TextView tvSpouseBelief = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseBelief == null) {
        break missingId;
      }

      id = R.id.tvSpouseChild;
      TextView tvSpouseChild = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseChild == null) {
        break missingId;
      }

      id = R.id.tvSpouseDrink;
      TextView tvSpouseDrink = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseDrink == null) {
        break missingId;
      }

      id = R.id.tvSpouseEducation;
      TextView tvSpouseEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseEducation == null) {
        break missingId;
      }

      id = R.id.tvSpouseHeight;
      TextView tvSpouseHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseHeight == null) {
        break missingId;
      }

      id = R.id.tvSpouseIncome;
      TextView tvSpouseIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseIncome == null) {
        break missingId;
      }

      id = R.id.tvSpouseLocation;
      TextView tvSpouseLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseLocation == null) {
        break missingId;
      }

      id = R.id.tvSpouseMaritalStatus;
      TextView tvSpouseMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseMaritalStatus == null) {
        break missingId;
      }

      id = R.id.tvSpouseMarryTime;
      TextView tvSpouseMarryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseMarryTime == null) {
        break missingId;
      }

      id = R.id.tvSpouseSmoke;
      TextView tvSpouseSmoke = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseSmoke == null) {
        break missingId;
      }

      // Last lookup. If only tvSpouseWeight is missing, every other view has been found and id
      // equals R.id.tvSpouseWeight when the block is left.
      id = R.id.tvSpouseWeight;
      TextView tvSpouseWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseWeight == null) {
        break missingId;
      }

      // Passes binding_titlebar, not the raw titlebar view. The root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new FragmentMineEditSpouseInfoBinding((LinearLayout) rootView, layoutSpouseAge,
          layoutSpouseBelief, layoutSpouseChild, layoutSpouseDrink, layoutSpouseEducation,
          layoutSpouseHeight, layoutSpouseIncome, layoutSpouseLocation, layoutSpouseMaritalStatus,
          layoutSpouseMarryTime, layoutSpouseSmoke, layoutSpouseWeight, binding_titlebar,
          tvSpouseAge, tvSpouseBelief, tvSpouseChild, tvSpouseDrink, tvSpouseEducation,
          tvSpouseHeight, tvSpouseIncome, tvSpouseLocation, tvSpouseMaritalStatus,
          tvSpouseMarryTime, tvSpouseSmoke, tvSpouseWeight);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
