/*
 * Binds layout_find_item1, a CardView with two icons, one photo, an info row and two text views.
 * inflate creates the tree and hands it to bind. bind checks six ids in order and builds the
 * binding only when all of them are present. LayoutFindItem2Binding looks up the same six ids
 * under the same field names, so code filling either card can use matching names, though the two
 * classes share no common type beyond ViewBinding.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class LayoutFindItem1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Private, and called only from bind once all six views are known to be non-null.
   */
  private LayoutFindItem1Binding(@NonNull CardView rootView, @NonNull ImageView ivChat,
      @NonNull ImageView ivFace, @NonNull ImageView ivPhoto1, @NonNull LinearLayout layoutInfo,
      @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivFace = ivFace;
    this.ivPhoto1 = ivPhoto1;
    this.layoutInfo = layoutInfo;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; adding happens below when requested. A true flag
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_find_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindItem1Binding bind(@NonNull View rootView) {
    // Set before each search so that a break leaves the first missing id here; the lookup order
    // runs from iv_chat to tv_name.
    int id;
    missingId: {
      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_photo1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The layout root must be a CardView for this cast.
      return new LayoutFindItem1Binding((CardView) rootView, ivChat, ivFace, ivPhoto1, layoutInfo,
          tvInfo, tvName);
    }
    // Turns the stored numeric id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
