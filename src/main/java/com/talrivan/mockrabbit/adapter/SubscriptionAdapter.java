/*
 * Lists CreditPackage items as purchase rows, each showing a price, a package label and an icon
 * loaded with Glide. The currency passed to the constructor picks the display: "INR" (in any case)
 * shows the integer amount and getCurrencyIcon, and anything else shows the amountUsd text and
 * currencyIconUsd. Every bound row gets a PaymentClickListener. The holder also forwards clicks to
 * an optional ItemClickListener, but a View keeps only one click listener, so the one set in
 * onBindViewHolder replaces it.
 */
package com.talrivan.mockrabbit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivan.mockrabbit.R;
import com.talrivan.mockrabbit.listener.ItemClickListener;
import com.talrivan.mockrabbit.model.CreditPackage;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {
    Context context;
    /**
     * Compared case-insensitively with "INR" in bind. A null value throws there and is caught by
     * bind's outer catch, which leaves the row's price, icon and label unset.
     */
    private String currency;
    private LayoutInflater inflater;
    /**
     * Reached only through the holder's own click handler; when it is null, that handler does
     * nothing.
     */
    public ItemClickListener itemClickListener;
    List<CreditPackage> packages;
    private int selectedPosition = -1;

    public class SubscriptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView amountText;
        ImageView iconView;
        RelativeLayout mainLayout;
        TextView packageTypeText;

        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            // Registered before any bind; the PaymentClickListener that onBindViewHolder sets
            // later on this same itemView replaces it.
            itemView.setOnClickListener(this);
            try {
                this.amountText = (TextView) itemView.findViewById(R.id.txt_amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.packageTypeText = (TextView) itemView.findViewById(R.id.txt_pckg_type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.mainLayout = (RelativeLayout) itemView.findViewById(R.id.ll_main);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.iconView = (ImageView) itemView.findViewById(R.id.img_icon);
        }

        /**
         * As passed by onBindViewHolder: amount is the USD price text, price is the integer
         * amount, url is the INR icon and urlusd is the USD icon.
         */
        public void bind(String amount, int price, String packageType, String url, String urlusd, Context context) {
            try {
                if (SubscriptionAdapter.this.currency.equalsIgnoreCase("INR")) {
                    try {
                        // Example: a price of 499 shows "499"; no currency symbol is added here.
                        this.amountText.setText(Integer.toString(price));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // app_icon is shown while the image loads and if loading fails; each bind
                        // starts a new request into this ImageView, and Glide replaces any earlier
                        // request on it.
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.app_icon).error(R.mipmap.app_icon);
                        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
                        requestBuilder.apply(requestOptions);
                        requestBuilder.into(this.iconView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        this.amountText.setText(amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.app_icon).error(R.mipmap.app_icon);
                        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(urlusd);
                        requestBuilder.apply(requestOptions);
                        requestBuilder.into(this.iconView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("image_url1", urlusd);
                }
                try {
                    // Set after the price and icon in both currency branches.
                    this.packageTypeText.setText(packageType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // The position is read when the click happens and passed on with the tapped view.
            if (SubscriptionAdapter.this.itemClickListener != null) {
                SubscriptionAdapter.this.itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public SubscriptionAdapter(Context context, List<CreditPackage> packages, String currency) {
        this.context = context;
        this.packages = packages;
        this.currency = currency;
    }

    @Override
    public int getItemCount() {
        return this.packages.size();
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
        // The arguments map amountUsd, getAmount(), getCreditText(), getCurrencyIcon() and
        // currencyIconUsd onto bind's amount, price, packageType, url and urlusd.
        holder.bind(this.packages.get(position).amountUsd, this.packages.get(position).getAmount(), this.packages.get(position).getCreditText(), this.packages.get(position).getCurrencyIcon(), this.packages.get(position).currencyIconUsd, this.context);
        // Replaces the holder's own click handler on this itemView, so a tap opens PaymentActivity
        // for this position.
        holder.itemView.setOnClickListener(new PaymentClickListener(this, position));
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the parent's context for the first holder and reused after
        // that.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        // The row is inflated with no parent, so the root's XML layout params are not applied and
        // the layout manager gives the row its default params.
        return new SubscriptionViewHolder(this.inflater.inflate(viewType, null, false));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses this one layout, and its id also serves as the view type that
        // onCreateViewHolder inflates.
        return R.layout.adapter_subscription_package_new;
    }
}
