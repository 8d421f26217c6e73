/*
 * Stand-in for EaseUI's EaseChatMessageList: shows the messages of one conversation from the chat
 * stand-in (EMChatManager), oldest first, received ones on the left, sent ones on the right (grey
 * while the relay has not taken them, red when it refused them), each under its time.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each row is only a time line over a text bubble, with no avatar or nickname and no rows for
 * image, voice or other message kinds, unlike EaseUI's list. Every message shows its time here,
 * while EaseUI hides the time when a message is close to the one before it. There is also no
 * pull-down to load older messages, which EaseUI's list offers through its swipe-refresh layout.
 */
public class EaseChatMessageList extends FrameLayout {
    private final RecyclerView listView;
    private final List<EMMessage> messages = new ArrayList<>();
    private String toChatUsername;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new Adapter());
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the conversation with this peer (empty until a message is sent or received). */
    public void init(String toChatUsername) {
        this.toChatUsername = toChatUsername;
        refreshSelectLast();
    }

    public void refresh() {
        EMConversation c = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        messages.clear();
        if (c != null) messages.addAll(c.getAllMessages());
        listView.getAdapter().notifyDataSetChanged();
    }

    /** Refreshes and scrolls to the newest message. */
    public void refreshSelectLast() {
        refresh();
        if (!messages.isEmpty()) listView.scrollToPosition(messages.size() - 1);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final TextView time, bubble;

        Holder(LinearLayout row, TextView time, TextView bubble) {
            super(row);
            this.time = time;
            this.bubble = bubble;
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context ctx = parent.getContext();
            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(dp(12), dp(6), dp(12), dp(6));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView time = new TextView(ctx);
            time.setTextSize(11);
            time.setTextColor(Color.parseColor("#999999"));
            TextView bubble = new TextView(ctx);
            bubble.setTextSize(15);
            bubble.setMaxWidth(dp(260));
            bubble.setPadding(dp(12), dp(8), dp(12), dp(8));
            row.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(row, time, bubble);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            EMMessage m = messages.get(position);
            boolean sent = m.direct() == EMMessage.Direct.SEND;
            ((LinearLayout) holder.itemView).setGravity(sent ? Gravity.END : Gravity.START);
            holder.time.setText(DateUtils.getTimestampString(new Date(m.getMsgTime())));
            holder.bubble.setText(EaseSmileUtils.getSmiledText(getContext(), m.getBody().getMessage()));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(8));
            bg.setColor(Color.parseColor(!sent ? "#FFFFFF" : m.status() == EMMessage.Status.FAIL ? "#E05662"
                    : m.status() == EMMessage.Status.INPROGRESS ? "#B8B8B8" : "#FA689F"));
            holder.bubble.setBackground(bg);
            holder.bubble.setTextColor(sent ? Color.WHITE : Color.parseColor("#333333"));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
