package com.evberen.ott.shorts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.databinding.FragmentShortsPlayerBinding;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;

import java.util.ArrayList;
import java.util.List;

import app.player2.ExoPlayerController;
import reels.player.ReelsPlayerManager;

/**
 * The shorts tab: a vertical pager of reels, one card per screen, each played by
 * ReelsPlayerManager. The cards are those of the first section of the menu's page, fetched a page
 * at a time as the user nears the end. A card opened from a shorts link plays first.
 */
public class ShortsFragment extends Fragment implements ShortsAdapter.ItemClickListener {

    private static final int CARD_LIMIT = 10;

    private Context app;
    private final Card firstCard;
    private FragmentShortsPlayerBinding binding;
    private ShortsAdapter adapter;
    private final ArrayList<Card> cards = new ArrayList<>();
    private Ott_YuppAnalytics playbackTracker;
    private ExoPlayerController playerStateListener;
    private String pagePath = "";
    private String sectionCode = "";
    private int lastIndex = -1;
    private boolean hasMoreData = false;
    private boolean loading = false;
    /**
     * The reel on screen.
     */
    public int currentPosition = 0;
    /**
     * The reel to play again when the screen comes back after the big player was docked or closed.
     */
    public int resumePosition = 0;

    public ShortsFragment() {
        this(null, null);
    }

    public ShortsFragment(Context app, Card card) {
        this.app = app;
        this.firstCard = card;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShortsPlayerBinding.inflate(inflater, container, false);
        if (app == null) app = requireActivity();
        ReelsPlayerManager.Companion.attachFragment(this);
        if (firstCard != null) {
            cards.add(firstCard);
        }
        adapter = new ShortsAdapter(app, this, cards);
        adapter.setOnItemClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(app, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                    currentPosition = position;
                    ReelsPlayerManager.Companion.switchPlayer(position);
                }
                // The next page is asked for when two reels are left.
                if (position >= cards.size() - 2) {
                    loadMoreReels();
                }
            }
        });
        // The reel on screen starts once the list has bound it (its player is built then): the first one on opening.
        binding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (binding != null && binding.recyclerView.getChildAdapterPosition(view) == currentPosition) {
                    ReelsPlayerManager.Companion.switchPlayer(currentPosition);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        binding.muteAndUnmute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean muted = ReelsPlayerManager.Companion.toggleMute(false);
                binding.mute.setVisibility(muted ? View.VISIBLE : View.GONE);
            }
        });
        binding.mute.setVisibility(View.GONE);
        loadReels();
        return binding.getRoot();
    }

    /**
     * Reads the page of the menu item and takes the first section that has cards.
     */
    private void loadReels() {
        pagePath = getArguments() != null ? getArguments().getString(AppUtils.menuItemCode, "") : "";
        showNoContent(false);
        loading = true;
        SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext()).getPageContent(pagePath, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage contentPage) {
                loading = false;
                if (binding == null) {
                    return;
                }
                if (contentPage != null && contentPage.getPageData() != null) {
                    for (PageData pageData : contentPage.getPageData()) {
                        Section section = pageData.getSection();
                        if (section != null && section.getSectionData() != null && section.getSectionData().getCards() != null
                                && !section.getSectionData().getCards().isEmpty()) {
                            sectionCode = section.getSectionInfo() != null ? section.getSectionInfo().getCode() : "";
                            addCards(section.getSectionData());
                            break;
                        }
                    }
                }
                showNoContent(cards.isEmpty());
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                loading = false;
                if (binding == null) {
                    return;
                }
                if (error != null && error.getMessage() != null) {
                    binding.errorTitle.setText(error.getMessage());
                }
                showNoContent(cards.isEmpty());
            }
        });
    }

    private void addCards(Section.SectionData sectionData) {
        lastIndex = sectionData.getLastIndex();
        hasMoreData = sectionData.getHasMoreData() != null && sectionData.getHasMoreData();
        int start = cards.size();
        for (Card card : sectionData.getCards()) {
            // The card of a shorts link is already first.
            if (firstCard == null || card.getTarget() == null || firstCard.getTarget() == null
                    || !String.valueOf(card.getTarget().getPath()).equals(firstCard.getTarget().getPath())) {
                cards.add(card);
            }
        }
        adapter.setModelList(cards);
        adapter.notifyItemRangeInserted(start, cards.size() - start);
    }

    private void showNoContent(boolean show) {
        binding.noContentFoundLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Fetches the next page of the section, once at a time and only while the server has more.
     */
    public void loadMoreReels() {
        if (loading || !hasMoreData || sectionCode == null || sectionCode.isEmpty()) {
            return;
        }
        loading = true;
        SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext()).getPageSectionContent(pagePath, sectionCode, lastIndex, CARD_LIMIT, null, null,
                new MediaCatalogManager.MediaCatalogCallback<List<Section.SectionData>>() {
                    @Override
                    public void onSuccess(List<Section.SectionData> data) {
                        loading = false;
                        if (binding != null && data != null && !data.isEmpty() && data.get(0).getCards() != null) {
                            addCards(data.get(0));
                        } else {
                            hasMoreData = false;
                        }
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        loading = false;
                    }
                });
    }

    /**
     * Moves the pager to the given reel, for instance the next one when a reel ends.
     */
    public void updateCurrentPosition(int position) {
        if (binding == null || position < 0 || position >= cards.size()) {
            return;
        }
        currentPosition = position;
        binding.recyclerView.smoothScrollToPosition(position);
        ReelsPlayerManager.Companion.switchPlayer(position);
    }

    /**
     * Called by ReelsPlayerManager before it builds the player of a reel: each reel is a new
     * playback for the analytics.
     */
    public void onPlayerSetup() {
        if (ClientConfiguration.isVideographAnalyticsEnabled) {
            playbackTracker = Ott_YuppAnalytics.getInstance(app);
            playerStateListener = ExoPlayerController.getInstance(app);
            playerStateListener.stateMachine = Ott_YuppAnalytics.getPlayStateMachine();
        }
    }

    /**
     * Called by ReelsPlayerManager with the player it built for the reel at index; the analytics
     * follow the reel that plays.
     */
    public void attachPlayer(ExoPlayer player, String title, String url, boolean playWhenReady, int index) {
        if (playerStateListener != null && playWhenReady) {
            playerStateListener.setPlayer(player);
            player.addListener(playerStateListener);
        }
    }

    public Ott_YuppAnalytics getPlaybackTracker() {
        return playbackTracker;
    }

    public ExoPlayerController getPlayerStateListener() {
        return playerStateListener;
    }

    /**
     * Back from the shorts screen: the reel stops and the screen is left.
     */
    public void handleBack() {
        ReelsPlayerManager.Companion.pauseCurrent();
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void onItemClick(View view, int position, Card card) {
        // A tap pauses the reel, or plays it again.
        if (ReelsPlayerManager.Companion.isPlaying(position)) {
            ReelsPlayerManager.Companion.pausePlayer(position);
        } else {
            ReelsPlayerManager.resumePlayer(position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, Card card) {
        // Held down, the reel waits.
        ReelsPlayerManager.Companion.pauseCurrent();
    }

    @Override
    public void onItemTouchUp(View view, int position, Card card) {
        ReelsPlayerManager.resumePlayer(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumePosition = currentPosition;
        ReelsPlayerManager.Companion.pauseCurrent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
