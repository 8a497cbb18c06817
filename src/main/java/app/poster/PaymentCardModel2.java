/*
 * Epoxy model for a payment pack card: a header with title, subtitle and an optional marker tag, a
 * nested carousel of the pack's items and an info button. setData supplies the shared view pool,
 * carousel items, purchase list and layout style. It must run before the holder is created,
 * because createNewHolder hands layoutStyle and subscribed to the holder, which sets carousel
 * padding and spacing once in bindView. Each bind overload ends in bindCard, which refills the
 * texts and carousel and picks the tag from the PurchaseItem at position in the purchase list. The
 * info button sends action 8 with the purchase list and itemPosition to callbacks.
 */
package app.poster;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;

import com.ott.vodafoneplay.R;
import com.evberen.ott.fragments.PaymentsFragment;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SpacingItemDecoration;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.views.Carousel;
import com.evberen.ottsdk.model.Card;

import java.util.List;

public abstract class PaymentCardModel2 extends com.airbnb.epoxy.EpoxyModelWithHolder {
    public Card card;
    RecyclerView.RecycledViewPool recycledViewPool;
    public int viewType;
    public String title;
    public String subtitle;
    /**
     * Carousel models for this pack, handed to the nested carousel on every bind.
     */
    List items;
    /**
     * Indexed by position in bindCard; only entries that are PurchaseItem drive the header color
     * and tag.
     */
    List purchaseItems;
    /**
     * Sent with the info action; it is separate from position, which indexes purchaseItems and
     * goes to the card click callback.
     */
    public int itemPosition;
    public int position;
    /**
     * Read only when the holder is created, so changing it later does not restyle an existing
     * holder.
     */
    int layoutStyle;

    public boolean subscribed;

    public CardCallbacks callbacks;


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callbacks.onCardClicked(card, position);
        }
    };

    @Override
    protected int getDefaultLayout() {
        return R.layout.payment_card_item;
    }

    public void bindCard(PaymentCardHolder holder) {

        // One shared pool lets the nested carousels of several pack cards reuse item views;
        // without setData the carousel keeps its own pool.
        if (recycledViewPool != null)
            holder.carouselView.setRecycledViewPool(this.recycledViewPool);

        // Hidden first so a recycled view does not keep a previous pack's tag; the branches below
        // show it again where needed.
        holder.markerTagView.setVisibility(View.GONE);
        // Two trailing spaces are appended to the title text.
        holder.titleView.setText(title + "  ");
        holder.subtitleView.setText(subtitle);
        // The item list is swapped in and the adapter refreshed on every bind, with
        // POSTER_TYPE_NONE and an empty string as the style arguments.
        holder.carouselView.setCarouselModels(items, AppUtils.POSTER_TYPE_NONE, "");
        holder.carouselView.refreshAdapter();

        // purchaseItems.get(position) throws IndexOutOfBoundsException unless position is below
        // the list size; a null list skips all header and tag styling.
        if (purchaseItems != null && purchaseItems.get(position) instanceof PaymentsFragment.PurchaseItem) {
            Logger2.debug("PaymentCardModel", " marker tag is " + ((PaymentsFragment.PurchaseItem) purchaseItems.get(position)).tag);

            // Unsubscribed packs show the tag only when its text is non-blank, so " " hides it and
            // "Popular" shows it on the packages background; subscribed packs always show
            // "SUBSCRIBED" on their own background. Both branches set the same header color.
            if (!subscribed) {


                holder.headerLayout.setBackgroundColor(holder.rootView.getResources().getColor(R.color.pack_title_bg));

                if (((PaymentsFragment.PurchaseItem) purchaseItems.get(position)).tag != null && ((PaymentsFragment.PurchaseItem) purchaseItems.get(position)).tag.trim().length() > 0) {
                    holder.markerTagView.setBackground(holder.rootView.getContext().getResources().getDrawable(R.drawable.ic_tag_packages));
                    holder.markerTagView.setText(((PaymentsFragment.PurchaseItem) purchaseItems.get(position)).tag);
                    holder.markerTagView.setVisibility(View.VISIBLE);
                } else {
                    holder.markerTagView.setVisibility(View.GONE);
                }
            } else {
                holder.headerLayout.setBackgroundColor(holder.rootView.getResources().getColor(R.color.pack_title_bg));
                holder.markerTagView.setBackground(holder.rootView.getContext().getResources().getDrawable(R.drawable.ic_tag_subscribed_pack_bg));
                holder.markerTagView.setText("SUBSCRIBED");
                holder.markerTagView.setVisibility(View.VISIBLE);

            }

        }

        // A new listener is set on each bind; it reads purchaseItems and itemPosition at tap time
        // and does nothing while callbacks is null.
        holder.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onCardAction(purchaseItems, itemPosition, null, 8);
                }
            }
        });
    }

    public void bindWithPrevious(PaymentCardHolder holder, com.airbnb.epoxy.EpoxyModel model) {
        PaymentCardModel2 railHora6Model = (PaymentCardModel2) model;
        bindCard(holder);
    }


    public void unbindCard(PaymentCardHolder holder) {
        // Only the root listener is cleared; the info button keeps its listener until the next
        // bind replaces it.
        holder.rootView.setOnClickListener(null);
    }


    @Override
    protected PaymentCardHolder createNewHolder(ViewParent parent) {
        // The parent is not used; viewType, subscribed and layoutStyle are copied into the holder
        // at this moment.
        return new PaymentCardHolder(viewType, subscribed, layoutStyle);
    }

    public void setData(RecyclerView.RecycledViewPool recycledViewPool, List data, List pitems, int layoutStyle) {
        this.recycledViewPool = recycledViewPool;
        this.items = data;
        this.purchaseItems = pitems;
        this.layoutStyle = layoutStyle;
    }

    public static class PaymentCardHolder extends com.airbnb.epoxy.EpoxyHolder {

        View rootView;
        RelativeLayout headerLayout;
        TextView titleView, subtitleView, markerTagView;
        ImageView infoButton;
        ProgressBar progressBar;
        Carousel carouselView;
        int viewType;
        boolean subscribed;
        int layoutStyle;

        public PaymentCardHolder(
                int viewType, boolean subscribed, int layoutStyle
        ) {
            this.viewType = viewType;
            this.subscribed = subscribed;
            this.layoutStyle = layoutStyle;
        }

        @Override
        protected void bindView(View root) {
            rootView = root.findViewById(R.id.payment_card);
            headerLayout = root.findViewById(R.id.packageheader);
            titleView = root.findViewById(R.id.pack_title);
            subtitleView = root.findViewById(R.id.pack_subtitle);
            markerTagView = root.findViewById(R.id.pack_marker_tag);
            carouselView = root.findViewById(R.id.pay_recycler_view);
            infoButton = root.findViewById(R.id.pack_info);
            progressBar = root.findViewById(R.id.progressBar);
            // The font is loaded once per created view, not on each bind.
            Typeface typeface = ResourcesCompat.getFont(root.getContext(),R.font.poppins_regular);
            titleView.setTypeface(typeface, Typeface.NORMAL);

            // Decorations are added here, once per created view, so repeated binds do not stack
            // spacing. The first setPadding is replaced by the branch below, while the first
            // SpacingItemDecoration stays and combines with the branch's decoration.
            carouselView.useVerticalLayout();
            carouselView.setPadding(root.getResources().getDimensionPixelSize(R.dimen.recyclerview_padding), 0, 0, 0);
            carouselView.addItemDecoration(new SpacingItemDecoration(0,0,0,
                    root.getResources().getDimensionPixelSize(R.dimen.pay_card_spacing),
                    true));
            // POSTER_TYPE_ONE adds grid edge spacing and a bottom padding equal to
            // recyclerview_padding; any other style uses a fixed bottom padding of 30 pixels and a
            // card_spacing decoration.
            if (layoutStyle == AppUtils.POSTER_TYPE_ONE) {
                carouselView.setPadding(root.getResources().getDimensionPixelSize(R.dimen.recyclerview_padding), 0, 0,
                        root.getResources().getDimensionPixelSize(R.dimen.recyclerview_padding));
                carouselView.addItemDecoration(new GridEdgeSpacingItemDecoration(root.getResources().getDimensionPixelSize(R.dimen.card_spacing_home),
                        root.getResources().getDimensionPixelSize(R.dimen.card_spacing_top), false));
            }else {

                carouselView.setPadding(root.getResources().getDimensionPixelSize(R.dimen.recyclerview_padding),0, 0, 30);
                carouselView.addItemDecoration(new SpacingItemDecoration(root.getResources().getDimensionPixelSize(R.dimen.card_spacing), true));
            }


        }

    }

    @Override
    public void bind(com.airbnb.epoxy.EpoxyHolder holder, com.airbnb.epoxy.EpoxyModel model) {
        this.bindWithPrevious((PaymentCardHolder) holder, model);
    }

    @Override
    public void bind(Object holder) {
        bindCard((PaymentCardHolder) holder);
    }

    @Override
    public void bind(Object holder, com.airbnb.epoxy.EpoxyModel model) {
        bindWithPrevious((PaymentCardHolder) holder, model);
    }
}
