/*
 * Feeds NewPromotionPost items into a RecyclerView, one card per post. onBindViewHolder writes the
 * HTML-decoded title and the end date. It loads the image from the "cms_host" config value plus
 * the post's relative path, using one shared set of Glide options. Each holder is its row's click
 * handler and reports the post at its current adapter position to the listener, and both binding
 * and clicks read the list given to setPromotionPostList.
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
import com.renbevia.common.promotions.listner.NewPromotionItemClickListener;
import com.renbevia.common.promotions.models.NewPromotionPost;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NewPromotionsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewPromotionPost> promotionPostList;
    private NewPromotionItemClickListener promotionItemClickListner;
    /**
     * Built once in the constructor and reused for every row, so each image gets the same crop and
     * corners.
     */
    private RequestOptions requestOptions;


    public NewPromotionsItemAdapter(NewPromotionItemClickListener promotionItemClickListner, Context context) {
        this.promotionItemClickListner = promotionItemClickListner;
        requestOptions = new RequestOptions();
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // only the two top corners are rounded, by 16dp converted to pixels.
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
        // Html.fromHtml decodes tags and entities in the title, so "&amp;" shows as "&".
        mainHolder.txtPromotionInfo.setText(Html.fromHtml(promotionPostList.get(position).getTitle()));
        mainHolder.txtPromotionDate.setText(promotionPostList.get(position).getEndDate());

        Glide.with(mainHolder.imgPromotion.getContext())
                .load(ConfigUtils.getInstance().getMainJson().optString("cms_host") + promotionPostList.get(position).getSrc())
                .apply(requestOptions)
                .into(mainHolder.imgPromotion);
    }

    @Override
    public int getItemCount() {
        // Until a list is set the count is zero, so no row is bound and get is never called on a
        // null list.
        return promotionPostList != null ? promotionPostList.size() : 0;
    }

    /**
     * Nothing is notified here, so rows already bound are not refreshed by a later call; the list
     * is meant to be set before the adapter is attached.
     */
    public void setPromotionPostList(List<NewPromotionPost> promotionPostList) {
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
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // While a row is being removed or laid out, its position can be NO_POSITION (-1); the
            // check keeps get from being called with it.
            if (promotionItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                promotionItemClickListner.itemClick(promotionPostList.get(getAdapterPosition()));
            }
        }

    }
}
