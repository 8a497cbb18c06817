/*
 * Shows the user's saved payment cards, fetched from the SDK payment manager, in a RecyclerView.
 * It also opens the add-card screen and deletes a card after a confirmation dialog. onAttach gets
 * the SDK and the title host; onCreateView binds the views, reads the card-image base path and
 * calls loadCards. loadCards refills the cards list that the adapter and view holders read
 * directly, and installs a fresh CardAdapter. A successful deletion calls loadCards again, which
 * rebuilds the list and the adapter.
 */
package com.evberen.ott.fragments.payment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.CCDetails;

import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedCardsFragment extends Fragment {

    private Resources resources;
    private RecyclerView cardsRecycler;
    private TextView headerTitle;
    private AppCompatButton addCardButton;
    /**
     * Shared with CardAdapter and CardViewHolder, which read it directly. Successful loads replace
     * its contents in place.
     */
    private List<CCDetails> cards = new ArrayList<>();
    private CardAdapter cardAdapter;
    private String title = "Payment Method";
    /**
     * Taken from the provider in onAttach. loadCards creates a new instance if it is still null.
     */
    private OttSDK sdk;
    private ProgressBar progressBar;
    private TitleHost titleHost;

    /**
     * Base path that is prefixed to each card's type and ".png" to form that card's image
     * location. It is set in onCreateView.
     */
    private String savedCardsImagePath = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        resources = context.getResources();
        sdk =  SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
        titleHost = (TitleHost) context;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_cards, container, false);
        headerTitle = (TextView) view.findViewById(R.id.save_card_header_title);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        addCardButton = (AppCompatButton) view.findViewById(R.id.addCard);
        cardsRecycler = (RecyclerView) view.findViewById(R.id.saved_card_recycler);

        savedCardsImagePath = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getSavedCardsImagePath();


        addCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.ADD_NEWCARD,null);
            }
        });

        // Cards are requested each time the view is created.
        loadCards();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is LoadScreenActivity with a support action bar. The bar is shown again
        // and the title reset on every resume.
        ActionBar actionBar = ((LoadScreenActivity) getActivity()).getSupportActionBar();
        actionBar.show();
        titleHost.setTitle(title);
    }

    /**
     * Fetches the saved cards for a fixed gateway identifier and rebuilds the list, with the
     * progress bar showing while the request runs. A non-empty result replaces the list contents
     * and installs a new layout manager and adapter. A null or empty result, or a failure, hides
     * both the header and the list.
     */
    private void loadCards() {
        // Falls back to a new SDK instance for the configured device type when onAttach left none.
        if (sdk == null)
            sdk =  OttSDK.getNewInstance(getActivity(), AppConstants.deviceType);
        if (sdk != null) {
            progressBar.setVisibility(View.VISIBLE);
            sdk.getPaymentManager().getCCDetails("braintree", new PaymentManager.PaymentCallback<List<CCDetails>>() {
                @Override
                public void onSuccess(List<CCDetails> object) {
                    progressBar.setVisibility(View.GONE);
                    // A null result and an empty list both take the branch that hides the header
                    // and the list.
                    if (object != null && object.size() != 0) {
                        if (cards != null)
                            cards.clear();
                        if (cards == null)
                            cards = new ArrayList<>();
                        cards.addAll(object);
                        cardsRecycler.setVisibility(View.VISIBLE);
                        cardsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        cardsRecycler.setHasFixedSize(true);
                        // A new adapter means new holders, and the holders decide remove-button
                        // visibility from cards.size() when they are created. For example, with
                        // two cards both rows show Remove; after one card is deleted, the reload
                        // builds holders that hide it for the single card left.
                        cardAdapter = new CardAdapter();
                        cardsRecycler.setAdapter(cardAdapter);
                    } else {
                        headerTitle.setVisibility(View.GONE);
                        cardsRecycler.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Error error) {
                    progressBar.setVisibility(View.GONE);
                    headerTitle.setVisibility(View.GONE);
                    cardsRecycler.setVisibility(View.GONE);
                    // The toast is skipped when the fragment is detached, but the views are still
                    // hidden.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    /**
     * Adapts the fragment's cards list without copying it, so it always shows that list's current
     * contents.
     */
    private class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

        private String message = "";

        @Override
        public int getItemCount() {
            // Reports zero items when the list is null.
            return cards == null ? 0 : cards.size();
        }

        /**
         * Every "XXXX" is replaced, so a partial number such as "XXXX1234" shows as "XXXX - XXXX -
         * XXXX - 1234". The image location is savedCardsImagePath plus the card type plus ".png";
         * for type "visa" that is the base path followed by "visa.png". default_img serves as both
         * the placeholder and the error image.
         */
        public void bindCard(CardViewHolder holder, int position) {
            String cardItem = cards.get(position).getPartialCreditCard();
            // Expand the masked digits for display
            if (cardItem.contains("XXXX")) {
                cardItem = cardItem.replace("XXXX", "XXXX - XXXX - XXXX - ");
            }
            holder.cardNumber.setText(cardItem);
            Glide.with(holder.cardItem.getContext())
                    .load(savedCardsImagePath + cards.get(position).getCardType() + ".png")
                    .placeholder(R.drawable.default_img)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.default_img).into(holder.cardImage);

        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card_item, parent, false);
            v.setFocusableInTouchMode(false);
            v.setFocusable(false);
            return new CardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            bindCard(holder, position);
        }

        /**
         * Binds one card row and runs its remove flow. The visibility set in the constructor uses
         * the list size at creation time, so it changes only when loadCards installs a new
         * adapter.
         */
        class CardViewHolder extends RecyclerView.ViewHolder {
            private TextView cardNumber;
            private TextView removeButton;
            private ImageView cardImage;
            private ImageView radioImage;
            private RelativeLayout cardItem;

            public CardViewHolder(View itemView) {
                super(itemView);
                cardItem = (RelativeLayout) itemView.findViewById(R.id.saved_card_item);
                cardImage = (ImageView) itemView.findViewById(R.id.saved_card_image);
                radioImage = (ImageView) itemView.findViewById(R.id.radio_image);
                cardNumber = (TextView) itemView.findViewById(R.id.saved_card_number);
                removeButton = (TextView) itemView.findViewById(R.id.remove_card);
                // Remove is offered only when more than one card exists, so the last remaining
                // card cannot be removed here.
                if (cards.size() > 1)
                    removeButton.setVisibility(View.VISIBLE);
                else
                    removeButton.setVisibility(View.GONE);
                // The selection radio is always hidden on this screen.
                radioImage.setVisibility(View.GONE);

                removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, String> messages = new HashMap<>();
                        // Ignores taps while the holder has no adapter position, for example
                        // during a layout change.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        String cardItem = cards.get(getAdapterPosition()).getPartialCreditCard();
                        if (cardItem.contains("XXXX")) {
                            // The dialog uses a spaced mask without dashes: "XXXX1234" becomes
                            // "XXXX XXXX XXXX 1234".
                            cardItem = cardItem.replace("XXXX", "XXXX XXXX XXXX ");
                        }
                        // The confirmation text is stored in the adapter's message field and
                        // overwritten on each tap.
                        message = String.format(getOuterFragment().getActivity().getResources().getString(R.string.remove_saved_card_confirmation_message), cardItem);
                        messages.put(AppConstants.dialogMsgKey, message);
                        messages.put(AppConstants.dialogButtonLabel2Key, "Yes, Remove");
                        messages.put(AppConstants.dialogButtonLabel1Key, "No");
                        NavigationUtils.showDialog(getActivity(), DialogType.REMOVE_SAVED_CARD_DIALOG, messages, new ItemClickListener() {
                            @Override
                            public void itemClicked(boolean outOfFocus, int position, int subPosition) {
                            }

                            @Override
                            public void itemClicked(boolean outOfFocus, int position, HashMap focusableViewsHashMap) {
                                // Only position 1 sends the delete request; any other position
                                // does nothing. The card is looked up again here by the holder's
                                // current adapter position.
                                if (position == 1) {
                                    JSONObject object = new JSONObject();
                                    try {
                                        // The profile id is sent as a string under "profile_id". A
                                        // JSONException is ignored, which leaves the object
                                        // without that key.
                                        object.put("profile_id", cards.get(getAdapterPosition()).getPaymentProfileInfoId().toString());
                                    } catch (JSONException e) {
                                    }

                                    progressBar.setVisibility(View.VISIBLE);
                                    sdk.getPaymentManager().deleteCard(object, new PaymentManager.PaymentCallback<String>() {
                                        @Override
                                        public void onSuccess(String response) {
                                            progressBar.setVisibility(View.GONE);
                                            // Reloading from the server updates the list, the
                                            // adapter and the remove-button visibility to match
                                            // the deletion. The toast shows the server's response
                                            // text.
                                            loadCards();
                                            if (getActivity() != null)
                                                Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onFailure(Error error) {
                                            // On failure the list is left as it was and only the
                                            // error is shown.
                                            progressBar.setVisibility(View.GONE);
                                            if (getActivity() != null)
                                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }
                            }
                        });
                    }

                });
            }
        }

        /**
         * Gives the holder access to the enclosing fragment's activity, which it uses to read the
         * string resource for the dialog message.
         */
        final SavedCardsFragment getOuterFragment() {
            return SavedCardsFragment.this;
        }
    }

}
