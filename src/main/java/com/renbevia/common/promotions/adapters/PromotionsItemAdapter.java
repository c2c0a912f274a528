/*
 * Feeds PromotionPost items into a RecyclerView, one card per post, with the same layout and
 * rounded-top image style as NewPromotionsItemAdapter. Rows show the HTML-decoded title and the
 * date, and an image loaded from the post's own image value with no host prefix. Each holder is
 * its row's click handler and reports the post at its current adapter position to the listener.
 * Binding and clicks both read the list set through setPromotionPostList.
 */
package com.renbevia.common.promotions.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.promotions.listner.PromotionItemClickListner;
import com.renbevia.common.promotions.models.PromotionPost;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PromotionsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PromotionPost> promotionPostList;
    private PromotionItemClickListner promotionItemClickListner;
    private RequestOptions requestOptions;


    public PromotionsItemAdapter(PromotionItemClickListner promotionItemClickListner, Context context) {
        this.promotionItemClickListner = promotionItemClickListner;
        requestOptions = new RequestOptions();
        // The radii run top-left, top-right, bottom-right, bottom-left, so the image keeps square
        // bottom corners under two top corners of 16dp.
        requestOptions = requestOptions.centerInside().transform(new CenterCrop(), new GranularRoundedCorners(
                ViewUtils.dpToPx(context, 16),
                ViewUtils.dpToPx(context, 16), 0,0));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new MainHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promotion_category_item_usercommon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MainHolder mainHolder = (MainHolder) viewHolder;
        // Html.fromHtml renders tags and entities in the title rather than showing them as raw
        // text.
        mainHolder.txtPromotionInfo.setText(Html.fromHtml(promotionPostList.get(position).getTitle()));
        mainHolder.txtPromotionDate.setText(promotionPostList.get(position).getDate());

        Glide.with(mainHolder.imgPromotion.getContext())
                .load(promotionPostList.get(position).getImage())
                .apply(requestOptions)
                .into(mainHolder.imgPromotion);
    }

    @Override
    public int getItemCount() {
        // The count stays at zero until a list is set, so binding never touches a null list.
        return promotionPostList != null ? promotionPostList.size() : 0;
    }

    /**
     * No change is notified, so rows that are already bound keep their old data after a later
     * call.
     */
    public void setPromotionPostList(List<PromotionPost> promotionPostList) {
        this.promotionPostList = promotionPostList;
    }

    class MainHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private TextView txtPromotionInfo;
        private TextView txtPromotionDate;
        private ImageView imgPromotion;

        private MainHolder(View v) {
            super(v);
            txtPromotionInfo = v.findViewById(R.id.txt_info);
            txtPromotionDate = v.findViewById(R.id.txt_date);
            imgPromotion = v.findViewById(R.id.img_icon);

            // The flag defaults to true, so dates stay visible unless the config sets it to false;
            // the check runs once, when each holder is created, not on every bind.
            if (!ConfigUtils.getInstance().getMainJson().optBoolean("isPromotionDateEnable", true)){
                txtPromotionDate.setVisibility(View.GONE);
            }

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION (-1) appears while a row is being removed or laid out; the check keeps
            // get from receiving it.
            if (promotionItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                promotionItemClickListner.itemClick(promotionPostList.get(getAdapterPosition()));
            }
        }

    }
}
