/*
 * Shows chat messages in a RecyclerView, one list_item row per ChatModel. Each row holds a left
 * and a right bubble; onBindViewHolder picks the side from getType and the content kind from
 * getImage, then fills name, avatar resource and either text or a picture loaded by Glide. The
 * holder caches the row's view lookups once, and the adapter reads the caller's list directly, so
 * its size and items are whatever that list holds at bind time.
 */
package com.talvedor.sample.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvedor.sample.R;
import com.talvedor.sample.mvp.model.entity.ChatModel;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder>{
    /**
     * Stored as given, not copied; changes to it need an adapter notify call to appear.
     */
    List<ChatModel> messages;
    /**
     * Used only as the Glide context in image rows.
     */
    Context context;
    public ChatAdapter(List<ChatModel> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ChatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        // Rows are recycled, so every branch below sets the visibility of both bubbles and both
        // content views instead of relying on the previous state.
        ChatModel model = messages.get(position);
        // Only type 0 goes on the right; any other type value, such as 1 or 2, is drawn on the
        // left.
        if (model.getType() == 0) {  //自己发的消息，显示在右侧
            // getImage 0 means a text message; any nonzero value makes content be treated as an
            // image source.
            if (model.getImage() == 0) { //发的文字
                holder.leftBubble.setVisibility(View.GONE);
                holder.rightBubble.setVisibility(View.VISIBLE);
                holder.rightContent.setVisibility(View.VISIBLE);
                holder.rightImageContent.setVisibility(View.GONE);
                holder.rightName.setText(model.getName());
                holder.rightContent.setText(model.getContent());
                // The avatar ImageView takes getImgId as a drawable resource id, so it must be a
                // valid resource.
                holder.rightImage.setImageResource(model.getImgId());
            }else { //发的图片
                holder.leftBubble.setVisibility(View.GONE);
                holder.rightBubble.setVisibility(View.VISIBLE);
                holder.rightContent.setVisibility(View.GONE);
                holder.rightImageContent.setVisibility(View.VISIBLE);
                holder.rightName.setText(model.getName());
                holder.rightImage.setImageResource(model.getImgId());
                // Glide loads asynchronously, so the picture may appear after binding finishes.
                Glide.with(context)
                        .load(model.getContent())
                        .into(holder.rightImageContent);
            }
        }else { //别人的消息在左侧
            if (model.getImage() == 0) { //文字
                holder.rightBubble.setVisibility(View.GONE);
                holder.leftBubble.setVisibility(View.VISIBLE);
                holder.leftContent.setVisibility(View.VISIBLE);
                holder.leftImageContent.setVisibility(View.GONE);
                holder.leftName.setText(model.getName());
                holder.leftContent.setText(model.getContent());
                holder.leftImage.setImageResource(model.getImgId());
            }else { //图片
                holder.rightBubble.setVisibility(View.GONE);
                holder.leftBubble.setVisibility(View.VISIBLE);
                holder.leftContent.setVisibility(View.GONE);
                holder.leftImageContent.setVisibility(View.VISIBLE);
                holder.leftName.setText(model.getName());
                holder.leftImage.setImageResource(model.getImgId());
                Glide.with(context)
                        .load(model.getContent())
                        .into(holder.leftImageContent);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size on each call, so it tracks additions once the adapter is
        // notified.
        return messages.size();
    }

    /**
     * Looks up the ten views once per inflated row so binding avoids repeated findViewById calls.
     */
    static class ChatViewHolder extends RecyclerView.ViewHolder {
        ImageView leftImage;
        TextView leftContent;
        TextView leftName;
        LinearLayout leftBubble;
        ImageView rightImage;
        ImageView rightImageContent;
        ImageView leftImageContent;
        TextView rightContent;
        TextView rightName;
        LinearLayout rightBubble;

        /**
         * Each id must exist in list_item, otherwise the matching field is null and binding fails.
         */
        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            leftImage = itemView.findViewById(R.id.left_image);
            leftContent = itemView.findViewById(R.id.left_content);
            leftName = itemView.findViewById(R.id.left_name);
            leftBubble = itemView.findViewById(R.id.left_bubble);
            rightImage = itemView.findViewById(R.id.right_image);
            rightImageContent = itemView.findViewById(R.id.right_image_content);
            leftImageContent = itemView.findViewById(R.id.left_image_content);
            rightContent = itemView.findViewById(R.id.right_content);
            rightName = itemView.findViewById(R.id.right_name);
            rightBubble = itemView.findViewById(R.id.right_bubble);
        }
    }
}
