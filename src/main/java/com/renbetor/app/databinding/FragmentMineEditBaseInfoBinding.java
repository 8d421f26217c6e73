/*
 * Gives typed access to the fragment_mine_edit_base_info layout, whose root is a LinearLayout.
 * That layout holds an EditText, fourteen RelativeLayout rows, thirteen TextViews and an included
 * title bar. Callers inflate through either inflate overload, which passes the new tree to bind.
 * bind checks each child id in a fixed order and, for the title bar, hands the found view on to
 * LayoutWhiteTitleBinding.bind, so the result holds a nested binding instead of a plain view. On
 * the first id that is absent it stops and throws a NullPointerException carrying that id's
 * resource name; otherwise it builds the binding through the private constructor.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

/**
 * Every field is final and filled once by bind, so a binding stays tied to the single view tree it
 * was created from and never changes.
 */
public final class FragmentMineEditBaseInfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only EditText in the binding; all other value fields are TextViews.
   */
  @NonNull
  public final EditText etBasicName;

  @NonNull
  public final RelativeLayout layoutBasicAbroad;

  @NonNull
  public final RelativeLayout layoutBasicBelief;

  @NonNull
  public final RelativeLayout layoutBasicBirthday;

  @NonNull
  public final RelativeLayout layoutBasicChild;

  @NonNull
  public final RelativeLayout layoutBasicConstellation;

  @NonNull
  public final RelativeLayout layoutBasicDrink;

  @NonNull
  public final RelativeLayout layoutBasicHeight;

  @NonNull
  public final RelativeLayout layoutBasicIncome;

  @NonNull
  public final RelativeLayout layoutBasicLocation;

  @NonNull
  public final RelativeLayout layoutBasicMaritalStates;

  /**
   * This row has no tvBasic counterpart among the fields, unlike the other thirteen layoutBasic
   * rows.
   */
  @NonNull
  public final RelativeLayout layoutBasicNickname;

  @NonNull
  public final RelativeLayout layoutBasicProfession;

  @NonNull
  public final RelativeLayout layoutBasicSmoke;

  @NonNull
  public final RelativeLayout layoutBasicWeight;

  /**
   * Holds a nested binding for the included title bar rather than a View, so its inner views are
   * reached through titlebar's own fields and its root through titlebar.getRoot().
   */
  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  @NonNull
  public final TextView tvBasicAbroad;

  @NonNull
  public final TextView tvBasicBelief;

  @NonNull
  public final TextView tvBasicBirthday;

  @NonNull
  public final TextView tvBasicChild;

  @NonNull
  public final TextView tvBasicConstellation;

  @NonNull
  public final TextView tvBasicDrink;

  @NonNull
  public final TextView tvBasicHeight;

  @NonNull
  public final TextView tvBasicIncome;

  @NonNull
  public final TextView tvBasicLocation;

  @NonNull
  public final TextView tvBasicMaritalStates;

  @NonNull
  public final TextView tvBasicProfession;

  @NonNull
  public final TextView tvBasicSmoke;

  @NonNull
  public final TextView tvBasicWeight;

  private FragmentMineEditBaseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBasicName, @NonNull RelativeLayout layoutBasicAbroad,
      @NonNull RelativeLayout layoutBasicBelief, @NonNull RelativeLayout layoutBasicBirthday,
      @NonNull RelativeLayout layoutBasicChild, @NonNull RelativeLayout layoutBasicConstellation,
      @NonNull RelativeLayout layoutBasicDrink, @NonNull RelativeLayout layoutBasicHeight,
      @NonNull RelativeLayout layoutBasicIncome, @NonNull RelativeLayout layoutBasicLocation,
      @NonNull RelativeLayout layoutBasicMaritalStates, @NonNull RelativeLayout layoutBasicNickname,
      @NonNull RelativeLayout layoutBasicProfession, @NonNull RelativeLayout layoutBasicSmoke,
      @NonNull RelativeLayout layoutBasicWeight, @NonNull LayoutWhiteTitleBinding titlebar,
      @NonNull TextView tvBasicAbroad, @NonNull TextView tvBasicBelief,
      @NonNull TextView tvBasicBirthday, @NonNull TextView tvBasicChild,
      @NonNull TextView tvBasicConstellation, @NonNull TextView tvBasicDrink,
      @NonNull TextView tvBasicHeight, @NonNull TextView tvBasicIncome,
      @NonNull TextView tvBasicLocation, @NonNull TextView tvBasicMaritalStates,
      @NonNull TextView tvBasicProfession, @NonNull TextView tvBasicSmoke,
      @NonNull TextView tvBasicWeight) {
    this.rootView = rootView;
    this.etBasicName = etBasicName;
    this.layoutBasicAbroad = layoutBasicAbroad;
    this.layoutBasicBelief = layoutBasicBelief;
    this.layoutBasicBirthday = layoutBasicBirthday;
    this.layoutBasicChild = layoutBasicChild;
    this.layoutBasicConstellation = layoutBasicConstellation;
    this.layoutBasicDrink = layoutBasicDrink;
    this.layoutBasicHeight = layoutBasicHeight;
    this.layoutBasicIncome = layoutBasicIncome;
    this.layoutBasicLocation = layoutBasicLocation;
    this.layoutBasicMaritalStates = layoutBasicMaritalStates;
    this.layoutBasicNickname = layoutBasicNickname;
    this.layoutBasicProfession = layoutBasicProfession;
    this.layoutBasicSmoke = layoutBasicSmoke;
    this.layoutBasicWeight = layoutBasicWeight;
    this.titlebar = titlebar;
    this.tvBasicAbroad = tvBasicAbroad;
    this.tvBasicBelief = tvBasicBelief;
    this.tvBasicBirthday = tvBasicBirthday;
    this.tvBasicChild = tvBasicChild;
    this.tvBasicConstellation = tvBasicConstellation;
    this.tvBasicDrink = tvBasicDrink;
    this.tvBasicHeight = tvBasicHeight;
    this.tvBasicIncome = tvBasicIncome;
    this.tvBasicLocation = tvBasicLocation;
    this.tvBasicMaritalStates = tvBasicMaritalStates;
    this.tvBasicProfession = tvBasicProfession;
    this.tvBasicSmoke = tvBasicSmoke;
    this.tvBasicWeight = tvBasicWeight;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root class
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment; the caller must place getRoot() in a container itself.
   */
  @NonNull
  public static FragmentMineEditBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineEditBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind expects, not
    // the parent; parent still informs the root's layout params.
    View root = inflater.inflate(R.layout.fragment_mine_edit_base_info, parent, false);
    // With attachToParent true, parent must be non-null, or parent.addView throws a
    // NullPointerException after the tree has been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineEditBaseInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The label and the String declared after the block share a name without conflict, because
    // labels and local variables live in separate Java namespaces.
    missingId: {
      // Lookups run in this order, and the first null decides the reported id: if both
      // layoutBasicDrink and tvBasicName are missing, the exception names layoutBasicDrink.
      id = R.id.etBasicName;
      EditText etBasicName = ViewBindings.findChildViewById(rootView, id);
      if (etBasicName == null) {
        break missingId;
      }

      id = R.id.layoutBasicAbroad;
      RelativeLayout layoutBasicAbroad = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicAbroad == null) {
        break missingId;
      }

      id = R.id.layoutBasicBelief;
      RelativeLayout layoutBasicBelief = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicBelief == null) {
        break missingId;
      }

      id = R.id.layoutBasicBirthday;
      RelativeLayout layoutBasicBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicBirthday == null) {
        break missingId;
      }

      id = R.id.layoutBasicChild;
      RelativeLayout layoutBasicChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicChild == null) {
        break missingId;
      }

      id = R.id.layoutBasicConstellation;
      RelativeLayout layoutBasicConstellation = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicConstellation == null) {
        break missingId;
      }

      id = R.id.layoutBasicDrink;
      RelativeLayout layoutBasicDrink = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicDrink == null) {
        break missingId;
      }

      id = R.id.layoutBasicHeight;
      RelativeLayout layoutBasicHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicHeight == null) {
        break missingId;
      }

      id = R.id.layoutBasicIncome;
      RelativeLayout layoutBasicIncome = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicIncome == null) {
        break missingId;
      }

      id = R.id.layoutBasicLocation;
      RelativeLayout layoutBasicLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicLocation == null) {
        break missingId;
      }

      id = R.id.layoutBasicMaritalStates;
      RelativeLayout layoutBasicMaritalStates = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicMaritalStates == null) {
        break missingId;
      }

      id = R.id.layoutBasicNickname;
      RelativeLayout layoutBasicNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicNickname == null) {
        break missingId;
      }

      id = R.id.layoutBasicProfession;
      RelativeLayout layoutBasicProfession = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicProfession == null) {
        break missingId;
      }

      id = R.id.layoutBasicSmoke;
      RelativeLayout layoutBasicSmoke = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicSmoke == null) {
        break missingId;
      }

      id = R.id.layoutBasicWeight;
      RelativeLayout layoutBasicWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicWeight == null) {
        break missingId;
      }

      // The title bar is fetched as a plain View because the nested binding's bind takes that
      // included root as its input.
      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before any tvBasic lookup, so anything LayoutWhiteTitleBinding.bind throws surfaces
      // ahead of a check on those text views; id still holds the titlebar id at this point.
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      // From here on the TextViews are checked in the same order as their rows above, except that
      // no text view follows the nickname row.
      id = R.id.tvBasicAbroad;
      TextView tvBasicAbroad = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicAbroad == null) {
        break missingId;
      }

      id = R.id.tvBasicBelief;
      TextView tvBasicBelief = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicBelief == null) {
        break missingId;
      }

      id = R.id.tvBasicBirthday;
      TextView tvBasicBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicBirthday == null) {
        break missingId;
      }

      id = R.id.tvBasicChild;
      TextView tvBasicChild = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicChild == null) {
        break missingId;
      }

      id = R.id.tvBasicConstellation;
      TextView tvBasicConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicConstellation == null) {
        break missingId;
      }

      id = R.id.tvBasicDrink;
      TextView tvBasicDrink = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicDrink == null) {
        break missingId;
      }

      id = R.id.tvBasicHeight;
      TextView tvBasicHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicHeight == null) {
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

      id = R.id.tvBasicMaritalStates;
      TextView tvBasicMaritalStates = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicMaritalStates == null) {
        break missingId;
      }

      id = R.id.tvBasicProfession;
      TextView tvBasicProfession = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicProfession == null) {
        break missingId;
      }

      id = R.id.tvBasicSmoke;
      TextView tvBasicSmoke = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicSmoke == null) {
        break missingId;
      }

      id = R.id.tvBasicWeight;
      TextView tvBasicWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicWeight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout, even
      // when every child was found.
      return new FragmentMineEditBaseInfoBinding((LinearLayout) rootView, etBasicName,
          layoutBasicAbroad, layoutBasicBelief, layoutBasicBirthday, layoutBasicChild,
          layoutBasicConstellation, layoutBasicDrink, layoutBasicHeight, layoutBasicIncome,
          layoutBasicLocation, layoutBasicMaritalStates, layoutBasicNickname, layoutBasicProfession,
          layoutBasicSmoke, layoutBasicWeight, binding_titlebar, tvBasicAbroad, tvBasicBelief,
          tvBasicBirthday, tvBasicChild, tvBasicConstellation, tvBasicDrink, tvBasicHeight,
          tvBasicIncome, tvBasicLocation, tvBasicMaritalStates, tvBasicProfession, tvBasicSmoke,
          tvBasicWeight);
    }
    // getResourceName returns the package:type/entry form, so a missing tvBasicWeight shows as
    // something like com.renbetor.app:id/tvBasicWeight in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
