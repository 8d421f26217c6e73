/*
 * Wraps the view tree of R.layout.fragment_main so callers reach its frame container, five radio
 * buttons, radio group and unread-count text view through typed final fields instead of repeated
 * findViewById calls. A caller either uses inflate, which builds the tree and hands its root to
 * bind, or calls bind directly on a view already inflated from that layout. bind resolves every
 * required child before the private constructor runs, so a constructed instance never holds a null
 * field. A missing child ends in a NullPointerException that names the missing id.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout homeFrameLayout;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMessage;

  @NonNull
  public final RadioButton rbRecommend;

  @NonNull
  public final RadioButton rbSearch;

  @NonNull
  public final RadioButton rbSelection;

  @NonNull
  public final RadioGroup rgMainBottom;

  /**
   * Same object as the one getRoot returns, because bind casts the root view itself instead of
   * looking up a child for it.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView unreadMsgNumber;

  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout homeFrameLayout, @NonNull RadioButton rbHome,
      @NonNull RadioButton rbMessage, @NonNull RadioButton rbRecommend,
      @NonNull RadioButton rbSearch, @NonNull RadioButton rbSelection,
      @NonNull RadioGroup rgMainBottom, @NonNull RelativeLayout rl,
      @NonNull TextView unreadMsgNumber) {
    this.rootView = rootView;
    this.homeFrameLayout = homeFrameLayout;
    this.rbHome = rbHome;
    this.rbMessage = rbMessage;
    this.rbRecommend = rbRecommend;
    this.rbSearch = rbSearch;
    this.rbSelection = rbSelection;
    this.rgMainBottom = rgMainBottom;
    this.rl = rl;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root; a non-null parent still supplies layout params. Attaching happens separately
    // afterwards, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.home_frameLayout;
      FrameLayout homeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFrameLayout == null) {
        break missingId;
      }

      id = R.id.rb_home;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_message;
      RadioButton rbMessage = ViewBindings.findChildViewById(rootView, id);
      if (rbMessage == null) {
        break missingId;
      }

      id = R.id.rb_recommend;
      RadioButton rbRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rbRecommend == null) {
        break missingId;
      }

      id = R.id.rb_search;
      RadioButton rbSearch = ViewBindings.findChildViewById(rootView, id);
      if (rbSearch == null) {
        break missingId;
      }

      id = R.id.rb_selection;
      RadioButton rbSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbSelection == null) {
        break missingId;
      }

      id = R.id.rg_main_bottom;
      RadioGroup rgMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (rgMainBottom == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view error, and only after the lookups above have succeeded.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.unread_msg_number;
      TextView unreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgNumber == null) {
        break missingId;
      }

      return new FragmentMainBinding((RelativeLayout) rootView, homeFrameLayout, rbHome, rbMessage,
          rbRecommend, rbSearch, rbSelection, rgMainBottom, rl, unreadMsgNumber);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the resource's full
    // name; with rb_search absent, the message names rb_search, not an earlier id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
