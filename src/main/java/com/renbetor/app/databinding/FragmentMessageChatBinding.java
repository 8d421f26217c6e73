/*
 * Binds R.layout.fragment_message_chat into one object with fifteen final fields. These combine
 * the easeui chat widgets (input menu, message list and voice recorder) with title areas, an
 * avatar, back buttons, a translate CheckBox and a report area. Callers create it through inflate
 * or bind, and inflate only builds the tree and passes its root to bind. bind looks up all fifteen
 * children before the private constructor runs, so a returned object never has a null field. A
 * single missing child aborts the whole bind with a NullPointerException naming that id, and the
 * root RelativeLayout is returned separately by getRoot.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.renbetor.app.R;
import com.renbetor.love.common.round.CircleImageView;

public final class FragmentMessageChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbTranslate;

  /**
   * The view under input_menu must be an EaseChatInputMenu or a subclass of it for bind to
   * succeed. The same holds for messageList and voiceRecorder with their library types.
   */
  @NonNull
  public final EaseChatInputMenu inputMenu;

  @NonNull
  public final ImageView ivAdminBack;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout layoutBottomReport;

  @NonNull
  public final RelativeLayout layoutChat;

  /**
   * layoutSystemTitle and layoutUserTitle are each required by bind, so the layout must contain
   * both title areas at the same time.
   */
  @NonNull
  public final RelativeLayout layoutSystemTitle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutUserTitle;

  @NonNull
  public final EaseChatMessageList messageList;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final EaseVoiceRecorderView voiceRecorder;

  private FragmentMessageChatBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbTranslate, @NonNull EaseChatInputMenu inputMenu,
      @NonNull ImageView ivAdminBack, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull RelativeLayout layoutBottomReport,
      @NonNull RelativeLayout layoutChat, @NonNull RelativeLayout layoutSystemTitle,
      @NonNull LinearLayout layoutTop, @NonNull RelativeLayout layoutUserTitle,
      @NonNull EaseChatMessageList messageList, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull EaseVoiceRecorderView voiceRecorder) {
    this.rootView = rootView;
    this.cbTranslate = cbTranslate;
    this.inputMenu = inputMenu;
    this.ivAdminBack = ivAdminBack;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.layoutBottomReport = layoutBottomReport;
    this.layoutChat = layoutChat;
    this.layoutSystemTitle = layoutSystemTitle;
    this.layoutTop = layoutTop;
    this.layoutUserTitle = layoutUserTitle;
    this.messageList = messageList;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.voiceRecorder = voiceRecorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself instead of parent, which is the view bind
    // must receive. Attaching is done by hand afterwards, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_message_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the alphabetical order of the ids. With both iv_back and tv_name absent,
   * iv_back is reported because it is tried first, and the lookups after it never run.
   */
  @NonNull
  public static FragmentMessageChatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cb_translate;
      CheckBox cbTranslate = ViewBindings.findChildViewById(rootView, id);
      if (cbTranslate == null) {
        break missingId;
      }

      id = R.id.input_menu;
      EaseChatInputMenu inputMenu = ViewBindings.findChildViewById(rootView, id);
      if (inputMenu == null) {
        break missingId;
      }

      id = R.id.iv_admin_back;
      ImageView ivAdminBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_bottom_report;
      RelativeLayout layoutBottomReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomReport == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      RelativeLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_system_title;
      RelativeLayout layoutSystemTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemTitle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_user_title;
      RelativeLayout layoutUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserTitle == null) {
        break missingId;
      }

      id = R.id.message_list;
      EaseChatMessageList messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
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

      id = R.id.voice_recorder;
      EaseVoiceRecorderView voiceRecorder = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecorder == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens only after all fifteen children are found; any
      // other root type throws ClassCastException here.
      return new FragmentMessageChatBinding((RelativeLayout) rootView, cbTranslate, inputMenu,
          ivAdminBack, ivAvatar, ivBack, ivRight, layoutBottomReport, layoutChat, layoutSystemTitle,
          layoutTop, layoutUserTitle, messageList, tvInfo, tvName, voiceRecorder);
    }
    // id holds the id of the lookup that broke out, and getResourceName converts it into a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
