/*
 * Binds the fragment_mine_edit_info layout, whose root is a ScrollView, to typed references for
 * twenty-one child views. inflate builds the tree and hands it to bind, which looks up each id in
 * a fixed order. The first absent id stops the lookup and is reported in a NullPointerException;
 * otherwise all views go to the private constructor and are kept in final fields for the life of
 * the instance.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentMineEditInfoBinding implements ViewBinding {
  /**
   * The root as a ScrollView; getRoot returns it with that type, so no cast is needed to scroll
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * All public fields are final and set once in the constructor, so they keep pointing at views of
   * the tree given to bind.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivSemicircle;

  @NonNull
  public final LinearLayout layoutEditBasicInfo;

  @NonNull
  public final LinearLayout layoutEditSpouseInfo;

  @NonNull
  public final LinearLayout layoutIntro;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final LinearLayout layoutUploadAlbum;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBasicAbroad;

  @NonNull
  public final TextView tvBasicChild;

  @NonNull
  public final TextView tvBasicConstellation;

  @NonNull
  public final TextView tvBasicIncome;

  @NonNull
  public final TextView tvBasicLocation;

  @NonNull
  public final TextView tvBasicMaritalStates;

  @NonNull
  public final TextView tvBasicWeight;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvSpouseAge;

  @NonNull
  public final TextView tvSpouseBasicHeight;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only copies references; every argument has already been null-checked by bind.
   */
  private FragmentMineEditInfoBinding(@NonNull ScrollView rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivHeadBg, @NonNull ImageView ivSemicircle,
      @NonNull LinearLayout layoutEditBasicInfo, @NonNull LinearLayout layoutEditSpouseInfo,
      @NonNull LinearLayout layoutIntro, @NonNull LinearLayout layoutStatus,
      @NonNull LinearLayout layoutUploadAlbum, @NonNull TextView tvBack,
      @NonNull TextView tvBasicAbroad, @NonNull TextView tvBasicChild,
      @NonNull TextView tvBasicConstellation, @NonNull TextView tvBasicIncome,
      @NonNull TextView tvBasicLocation, @NonNull TextView tvBasicMaritalStates,
      @NonNull TextView tvBasicWeight, @NonNull TextView tvEducation, @NonNull TextView tvIntroduce,
      @NonNull TextView tvSpouseAge, @NonNull TextView tvSpouseBasicHeight,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivHeadBg = ivHeadBg;
    this.ivSemicircle = ivSemicircle;
    this.layoutEditBasicInfo = layoutEditBasicInfo;
    this.layoutEditSpouseInfo = layoutEditSpouseInfo;
    this.layoutIntro = layoutIntro;
    this.layoutStatus = layoutStatus;
    this.layoutUploadAlbum = layoutUploadAlbum;
    this.tvBack = tvBack;
    this.tvBasicAbroad = tvBasicAbroad;
    this.tvBasicChild = tvBasicChild;
    this.tvBasicConstellation = tvBasicConstellation;
    this.tvBasicIncome = tvBasicIncome;
    this.tvBasicLocation = tvBasicLocation;
    this.tvBasicMaritalStates = tvBasicMaritalStates;
    this.tvBasicWeight = tvBasicWeight;
    this.tvEducation = tvEducation;
    this.tvIntroduce = tvIntroduce;
    this.tvSpouseAge = tvSpouseAge;
    this.tvSpouseBasicHeight = tvSpouseBasicHeight;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached nowhere and its layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching happens in the next step, and
    // only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_mine_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineEditInfoBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; after a break it identifies the view that was
    // absent.
    int id;
    // A break jumps past the constructor call to the throw below, so at most one missing id is
    // reported, the earliest in this order.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view found
      // under the id but of another class fails its cast to the local type before the null check
      // runs.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_semicircle;
      ImageView ivSemicircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSemicircle == null) {
        break missingId;
      }

      id = R.id.layout_edit_basic_info;
      LinearLayout layoutEditBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditBasicInfo == null) {
        break missingId;
      }

      id = R.id.layout_edit_spouse_info;
      LinearLayout layoutEditSpouseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditSpouseInfo == null) {
        break missingId;
      }

      id = R.id.layout_intro;
      LinearLayout layoutIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntro == null) {
        break missingId;
      }

      // The id is spelled layoutStatus, not with underscores like its neighbours; the lookup uses
      // it exactly as written, so the layout must declare that spelling.
      id = R.id.layoutStatus;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_upload_album;
      LinearLayout layoutUploadAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadAlbum == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // From here on the ids use camel case (tvBasicAbroad onward), matching the field names
      // directly.
      id = R.id.tvBasicAbroad;
      TextView tvBasicAbroad = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicAbroad == null) {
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

      id = R.id.tvBasicWeight;
      TextView tvBasicWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicWeight == null) {
        break missingId;
      }

      id = R.id.tvEducation;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvSpouseAge;
      TextView tvSpouseAge = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseAge == null) {
        break missingId;
      }

      id = R.id.tvSpouseBasicHeight;
      TextView tvSpouseBasicHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseBasicHeight == null) {
        break missingId;
      }

      // Last lookup. If only tvStatus is missing, every earlier view has been found and id equals
      // R.id.tvStatus when the block is left.
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException even after all
      // twenty-one children were found.
      return new FragmentMineEditInfoBinding((ScrollView) rootView, ivAvatar, ivHeadBg,
          ivSemicircle, layoutEditBasicInfo, layoutEditSpouseInfo, layoutIntro, layoutStatus,
          layoutUploadAlbum, tvBack, tvBasicAbroad, tvBasicChild, tvBasicConstellation,
          tvBasicIncome, tvBasicLocation, tvBasicMaritalStates, tvBasicWeight, tvEducation,
          tvIntroduce, tvSpouseAge, tvSpouseBasicHeight, tvStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // runs only when a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
