/*
 * Lets the user browse posted questions through two dropdown pickers: the first lists genres, and
 * the second lists chapter entries for the chosen genre. Picking a chapter loads its questions
 * into a list. On view creation three SDK calls run in a chain: loadGenres fills the first picker
 * and calls fetchSubjects for the first genre, which fills the second picker and calls
 * fetchQuestions for the first chapter, which builds a new QuestionAdapter. The click handlers set
 * the subjectSelected and chapterSelected flags, which tell the shared onItemClick which picker
 * fired. Empty results and failures go to showRetryState with a message.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.models.ItemImage;
import com.evberen.ott.models.ItemList;
import com.evberen.ott.models.ItemPosition;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.user.PublishedQuestions;
import com.evberen.ottsdk.model.user.Questions;

import app.callbacks.TitleHost;

import java.util.ArrayList;
import java.util.List;

import adapters.ParentItemAdapter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements OnItemClickListener so that a single onItemClick serves both pickers.
 */
public class MyQuestionsFragment extends ErrorPageFragment implements AdapterView.OnItemClickListener {
    /*
     * Lists the questions the user has posted, filtered by the selected subject and chapter.
     * */
    private Activity activity;
    private LinearLayout contentLayout;
    private TextInputLayout subjectLayout;
    private TextInputLayout chapterLayout;
    private AutoCompleteTextView subjectInput;
    private AutoCompleteTextView chapterInput;
    private TextView chapterTextView;
    private RecyclerView questionRecyclerView;
    private QuestionAdapter questionAdapter;
    /**
     * Chapter ids from the genre content, kept in the same order as subjectNames so that a chapter
     * picker position maps to its id; cleared and refilled on every fetchSubjects.
     */
    private List subjectIds;
    /**
     * Chapter names shown in the chapter picker; entries with blank names are never added.
     */
    private List subjectNames;
    /**
     * Genre strings from getGenres, non-blank but untrimmed; only assigned when a genres response
     * succeeds, so it stays null until then.
     */
    private List genres;
    /**
     * Questions shown by QuestionAdapter; replaced with the response's list on each non-empty
     * fetchQuestions result.
     */
    private List questions;
    private TitleHost host;
    private Resources resources;
    private OttSDK ottSdk;
    private int currentPosition;
    /**
     * The subject picker's handlers set this flag and the chapter picker's handlers clear it, and
     * the reverse for chapterSelected, so at most one of the two is true.
     */
    private boolean subjectSelected;
    private boolean chapterSelected;
    // Position of the genre last picked from the subject dropdown
    private int selectedIndex;

    public MyQuestionsFragment() {
        this.currentPosition = -1;
        this.subjectIds = new ArrayList();
        this.subjectNames = new ArrayList();
        // Both flags start false, so an item picked before either field or its end icon is clicked
        // loads nothing, and onItemClick only resets cursor and focus.
        this.subjectSelected = false;
        this.chapterSelected = false;
        this.selectedIndex = 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.getActivity();
        // The SDK instance comes from SdkProvider here; the fetch methods fall back to
        // OttSDK.getNewInstance only if it is still null.
        this.ottSdk = SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext());
        this.resources = context.getResources();
        // The hosting context must implement TitleHost or this cast throws ClassCastException;
        // onResume uses it to set the title.
        this.host = (TitleHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_question, container, false);
        this.bindViews(view);
        this.contentLayout = view.findViewById(R.id.layout);
        this.subjectLayout = view.findViewById(R.id.subjectLayout);
        this.subjectInput = view.findViewById(R.id.subjectName);
        this.chapterLayout = view.findViewById(R.id.chapterLayout);
        this.chapterInput = view.findViewById(R.id.chapterName);
        this.chapterTextView = view.findViewById(R.id.chapterTextView);
        // Starts the chained load of genres, then chapters, then questions; each SDK success
        // callback starts the next step.
        this.loadGenres();
        // With the soft keyboard suppressed, both fields act as pickers rather than text inputs.
        this.subjectInput.setShowSoftInputOnFocus(false);
        this.chapterInput.setShowSoftInputOnFocus(false);
        this.subjectLayout.clearFocus();
        this.chapterLayout.clearFocus();
        // The end icon and the field click both toggle the subject dropdown and mark it as the
        // active picker before any item is picked; only the field click also hides the keyboard.
        this.subjectLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                MyQuestionsFragment.this.subjectSelected = true;
                MyQuestionsFragment.this.chapterSelected = false;
                if (MyQuestionsFragment.this.subjectInput.isPopupShowing()) {
                    MyQuestionsFragment.this.subjectInput.dismissDropDown();
                } else {
                    MyQuestionsFragment.this.subjectInput.showDropDown();
                }

            }
        });
        this.subjectInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                MyQuestionsFragment.this.subjectSelected = true;
                MyQuestionsFragment.this.chapterSelected = false;
                MyQuestionsFragment.this.hideSoftInput(clickedView);
                if (MyQuestionsFragment.this.subjectInput.isPopupShowing()) {
                    MyQuestionsFragment.this.subjectInput.dismissDropDown();
                } else {
                    MyQuestionsFragment.this.subjectInput.showDropDown();
                }

            }
        });
        this.subjectInput.setOnItemClickListener(this);
        // Mirrors the subject handlers for the chapter picker and clears subjectSelected, so
        // onItemClick treats the next pick as a chapter.
        this.chapterLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                MyQuestionsFragment.this.subjectSelected = false;
                MyQuestionsFragment.this.chapterSelected = true;
                if (MyQuestionsFragment.this.chapterInput.isPopupShowing()) {
                    MyQuestionsFragment.this.chapterInput.dismissDropDown();
                } else {
                    MyQuestionsFragment.this.chapterInput.showDropDown();
                }

            }
        });
        this.chapterInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                MyQuestionsFragment.this.subjectSelected = false;
                MyQuestionsFragment.this.chapterSelected = true;
                MyQuestionsFragment.this.hideSoftInput(clickedView);
                if (MyQuestionsFragment.this.chapterInput.isPopupShowing()) {
                    MyQuestionsFragment.this.chapterInput.dismissDropDown();
                } else {
                    MyQuestionsFragment.this.chapterInput.showDropDown();
                }

            }
        });
        this.chapterInput.setOnItemClickListener(this);
        this.questionRecyclerView = (RecyclerView) view.findViewById(R.id.questionRecyclerView);
        // 1 is the vertical orientation constant, and reverse layout is off.
        this.questionRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        // Lets RecyclerView skip re-measuring itself when the adapter's content changes.
        this.questionRecyclerView.setHasFixedSize(true);
        return view;
    }

    /**
     * The flags choose the branch. A subject pick stores the genre position and reloads chapters
     * for that genre, which then loads questions for its first chapter. A chapter pick loads
     * questions for the chapter id at the same position, paired with the genre remembered in
     * selectedIndex. For example, picking genre position 2 and then chapter position 1 requests
     * subjectIds[1] with genres[2] trimmed.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (this.subjectSelected) {
            this.selectedIndex = position;
            this.fetchSubjects(((String) this.genres.get(position)).trim());
        } else if (this.chapterSelected) {
            this.fetchQuestions(((Integer) this.subjectIds.get(position)).toString(), ((String) this.genres.get(this.selectedIndex)).trim());
        }

        // Moves the cursor to the start of each field and drops focus, so neither picker stays
        // active after a pick.
        this.subjectInput.setSelection(0);
        this.chapterInput.setSelection(0);
        this.subjectLayout.clearFocus();
        this.chapterLayout.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title and the action bar are set again each time this
        // fragment returns to the foreground.
        this.host.setTitle(this.resources.getString(R.string.my_questions));
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().show();
    }

    /**
     * Shows progress and asks the SDK for the questions of one chapter id within a genre; a
     * non-empty success rebuilds the list, while an empty one shows the empty message.
     */
    private void fetchQuestions(String subjectId, String genre) {
        if (this.ottSdk == null) {
            this.ottSdk = OttSDK.getNewInstance(this.getActivity(), AppConstants.deviceType);
        }

        this.setProgressVisible(true);
        this.ottSdk.getUserManager().getMyQuestions("epg", subjectId, genre, new UserManager.UserCallback<PublishedQuestions>() {
            @Override
            public void onSuccess(PublishedQuestions result) {
                MyQuestionsFragment.this.setProgressVisible(false);
                // A missing or empty list shows the empty message. Any other result takes the
                // content branch.
                if (result.getQuestions() == null || result.getQuestions().size() == 0) {
                    MyQuestionsFragment.this.showRetryState(true, "You didn't asked any questions yet.", "", null);
                } else {
                    MyQuestionsFragment.this.contentLayout.setVisibility(View.VISIBLE);
                    // The chapter label comes from the response, not from the picker text.
                    MyQuestionsFragment.this.chapterTextView.setText("Chapter Name " + result.getChapterName());
                    // Empties the previous list before the field is pointed at this response's
                    // list.
                    if (MyQuestionsFragment.this.questions != null) {
                        MyQuestionsFragment.this.questions.clear();
                    }

                    MyQuestionsFragment.this.questions = result.getQuestions();
                    // getItemCount reads the questions field, which is assigned just above, so the
                    // adapter is attached only once the field holds a non-empty list.
                    MyQuestionsFragment.this.questionAdapter = MyQuestionsFragment.this.new QuestionAdapter();
                    MyQuestionsFragment.this.questionRecyclerView.setAdapter(MyQuestionsFragment.this.questionAdapter);
                }

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                MyQuestionsFragment.this.setProgressVisible(false);
                // Hiding the content on failure keeps questions from an earlier chapter from
                // staying on screen beside the error.
                MyQuestionsFragment.this.contentLayout.setVisibility(View.GONE);
                MyQuestionsFragment.this.showRetryState(true, error.getMessage(), "", null);
            }
        });
    }

    /**
     * Loads the chapter entries of one genre. On success it fills the chapter picker, preselects
     * the first chapter and loads that chapter's questions.
     */
    private void fetchSubjects(final String genre) {
        if (this.ottSdk == null) {
            this.ottSdk = OttSDK.getNewInstance(this.getActivity(), AppConstants.deviceType);
        }

        this.setProgressVisible(true);
        // Old names and ids are cleared before the request, so positions from the previous genre
        // do not remain in the lists.
        if (this.subjectNames != null) {
            this.subjectNames.clear();
        }

        if (this.subjectIds != null) {
            this.subjectIds.clear();
        }

        this.ottSdk.getUserManager().getGenreContent("epg", genre, new UserManager.UserCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray array) {
                MyQuestionsFragment.this.setProgressVisible(false);
                if (array.length() == 0) {
                    MyQuestionsFragment.this.showRetryState(true, "You didn't asked any questions yet.", "", null);
                } else {
                    try {
                        // Each entry is an array whose element 0 is the chapter name and element 1
                        // its integer id. Names and ids are added together so both lists keep the
                        // same order. Entries with blank names are skipped; for example [["", 4],
                        // ["Ch1", 7]] yields names [Ch1] and ids [7].
                        for(int index = 0; index < array.length(); ++index) {
                            JSONArray entry = array.getJSONArray(index);
                            if (entry.get(0).toString().trim().length() > 0) {
                                MyQuestionsFragment.this.subjectNames.add(entry.get(0).toString().trim());
                                MyQuestionsFragment.this.subjectIds.add((Integer)entry.get(1));
                            }
                        }
                    } catch (JSONException e) {
                    }

                    // A JSONException stops the loop but keeps the entries already read, so this
                    // check also covers an array that yielded nothing usable.
                    if (MyQuestionsFragment.this.subjectNames.size() > 0 && MyQuestionsFragment.this.subjectIds.size() > 0) {
                        // The first chapter is shown as the default choice, matching the
                        // fetchQuestions call below that uses index 0.
                        MyQuestionsFragment.this.chapterInput.setText(((String)MyQuestionsFragment.this.subjectNames.get(0)).trim());
                        ArrayAdapter adapter = new ArrayAdapter(MyQuestionsFragment.this.getActivity(), android.R.layout.simple_dropdown_item_1line, MyQuestionsFragment.this.subjectNames);
                        MyQuestionsFragment.this.chapterInput.setAdapter(adapter);
                        // Uses the same genre string passed in, which every caller has already
                        // trimmed.
                        MyQuestionsFragment.this.fetchQuestions(((Integer)MyQuestionsFragment.this.subjectIds.get(0)).toString(), genre);
                    } else {
                        MyQuestionsFragment.this.showRetryState(true, "You didn't asked any questions yet.", "", null);
                    }
                }

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                MyQuestionsFragment.this.setProgressVisible(false);
                MyQuestionsFragment.this.showRetryState(true, error.getMessage(), "", null);
            }
        });
    }

    /**
     * First step of the chain: loads the genre list, fills the subject picker, preselects the
     * first genre and loads its chapters.
     */
    private void loadGenres() {
        if (this.ottSdk == null) {
            this.ottSdk = OttSDK.getNewInstance(this.getActivity(), AppConstants.deviceType);
        }

        // On the first call genres is still null, so nothing is cleared.
        if (this.genres != null) {
            this.genres.clear();
        }

        this.setProgressVisible(true);
        this.ottSdk.getUserManager().getGenres(new UserManager.UserCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray array) {
                MyQuestionsFragment.this.setProgressVisible(false);
                if (array.length() == 0) {
                    MyQuestionsFragment.this.showRetryState(true, "You didn't asked any questions yet.", "", null);
                } else {
                    // toStringList keeps untrimmed strings, so each use of a genre here and in
                    // onItemClick trims it.
                    MyQuestionsFragment.this.genres = MyQuestionsFragment.this.toStringList(array);
                    // The list can still be empty when the array held only blank strings, which
                    // the length check above does not catch.
                    if (MyQuestionsFragment.this.genres.size() > 0) {
                        MyQuestionsFragment.this.subjectInput.setText(((String)MyQuestionsFragment.this.genres.get(0)).trim());
                        ArrayAdapter adapter = new ArrayAdapter(MyQuestionsFragment.this.getActivity(), android.R.layout.simple_dropdown_item_1line, MyQuestionsFragment.this.genres);
                        MyQuestionsFragment.this.subjectInput.setAdapter(adapter);
                        MyQuestionsFragment.this.fetchSubjects(((String)MyQuestionsFragment.this.genres.get(0)).trim());
                    } else {
                        MyQuestionsFragment.this.showRetryState(true, "You didn't asked any questions yet.", "", null);
                    }
                }

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                MyQuestionsFragment.this.setProgressVisible(false);
                MyQuestionsFragment.this.showRetryState(true, error.getMessage(), "", null);
            }
        });
    }

    /**
     * Copies the non-blank strings of a JSON array into a new list and keeps their original
     * whitespace; for example ["Math", "  ", " Physics "] yields ["Math", " Physics "]. A
     * JSONException ends the loop, and the entries gathered so far are returned, so the result may
     * be empty but is not null.
     */
    public List toStringList(JSONArray array) {
        ArrayList list = new ArrayList();

        try {
            for(int index = 0; index < array.length(); ++index) {
                if (array.getString(index).trim().length() > 0) {
                    list.add(array.getString(index));
                }
            }
        } catch (JSONException e) {
        }

        return list;
    }

    /**
     * Hides the soft keyboard for the given view's window; the string is the input method service
     * name, and flag 0 asks for no special hide behaviour.
     */
    private void hideSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)this.getActivity().getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * Binds the fragment's questions list into rows that each show the question text, its posted
     * time and an expandable list of attachment images.
     */
    private class QuestionAdapter extends RecyclerView.Adapter {
        private QuestionAdapter() {
        }

        /**
         * Holders are recycled, so each bind first resets the expanded flag, the arrow icon and
         * the image list visibility before applying this question's values.
         */
        public void bindQuestion(final QuestionAdapter.QuestionViewHolder holder, final int position) {
            holder.expanded = false;
            holder.arrowView.setImageDrawable(MyQuestionsFragment.this.getResources().getDrawable(R.drawable.ic_down_arrow));
            holder.imageRecyclerView.setVisibility(View.GONE);
            if (((Questions) MyQuestionsFragment.this.questions.get(position)).getQuestion().trim().length() > 0) {
                holder.questionView.setText(((Questions)MyQuestionsFragment.this.questions.get(position)).getQuestion());
            } else {
                // A question with no text but with attachments starts expanded so that the row
                // still shows content; without attachments only this placeholder text appears.
                holder.questionView.setText("(No Question)");
                if (((Questions)MyQuestionsFragment.this.questions.get(position)).getHasAttachment()) {
                    holder.expanded = true;
                    holder.arrowView.setImageDrawable(MyQuestionsFragment.this.getResources().getDrawable(R.drawable.ic_up_arrow));
                    holder.imageRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            // The arrow that toggles the images is visible only for questions that have
            // attachments.
            if (((Questions)MyQuestionsFragment.this.questions.get(position)).getHasAttachment()) {
                holder.arrowView.setVisibility(View.VISIBLE);
            } else {
                holder.arrowView.setVisibility(View.GONE);
            }

            // The posted time is unboxed to a long and formatted by DateTimeUtils.
            holder.dateTimeView.setText(DateTimeUtils.formatDateTime(((Questions)MyQuestionsFragment.this.questions.get(position)).getPostedTime().longValue()));
            // Attachment paths arrive as one semicolon-separated string; split drops trailing
            // empty parts, so "a.jpg;b.jpg;" gives two paths.
            String[] paths = ((Questions)MyQuestionsFragment.this.questions.get(position)).getAttachmentPath().split(";");
            // items and itemLists are cleared first so that images of the question this holder
            // showed before do not carry over.
            holder.items.clear();

            // Each path becomes an image item, passed as both of its path arguments, with its
            // column span set to its index; two paths give spans 0 and 1, each with row span 1 and
            // position 0.
            for(int index = 0; index < paths.length; ++index) {
                ItemPosition item = new ItemImage(1,paths[index],paths[index]);
                item.setColumnSpan(index);
                item.setRowSpan(1);
                item.setPosition(0);
                holder.items.add(item);
            }

            ItemList itemList = new ItemList(0, "User ", holder.items);
            holder.itemLists.clear();
            holder.itemLists.add(itemList);
            // A new child adapter is built on every bind over the single ItemList created above.
            holder.imageAdapter = new ParentItemAdapter(MyQuestionsFragment.this.getActivity(), holder.itemLists, 3, holder.itemLists.size());
            holder.imageRecyclerView.setAdapter(holder.imageAdapter);
        }

        /**
         * Rows are made non-focusable, so a row does not take focus when tapped.
         */
        @Override
        public QuestionAdapter.QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_layout, parent, false);
            view.setFocusableInTouchMode(false);
            view.setFocusable(false);
            return new QuestionAdapter.QuestionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindQuestion((QuestionAdapter.QuestionViewHolder) holder, position);
        }

        /**
         * Reads the fragment's questions field directly, so the count follows whatever list
         * fetchQuestions assigned last.
         */
        @Override
        public int getItemCount() {
            return MyQuestionsFragment.this.questions.size();
        }

        /**
         * Holds the row views, the per-row image item lists and the expanded flag, which both the
         * arrow click and bindQuestion update.
         */
        public class QuestionViewHolder extends RecyclerView.ViewHolder {
            ArrayList items;
            private TextView questionView;
            private TextView dateTimeView;
            private ImageView arrowView;
            private LinearLayout answerLayout;
            private LinearLayout attachmentLayout;
            private TextView answerDateTimeView;
            private RecyclerView imageRecyclerView;
            private ParentItemAdapter imageAdapter;
            private List itemLists;
            private boolean expanded;
            public String placeholderUrl;

            public QuestionViewHolder(View itemView) {
                super(itemView);
                this.itemLists = new ArrayList();
                this.items = new ArrayList();
                this.expanded = false;
                this.placeholderUrl = "https://s-media-cache-ak0.pinimg.com/736x/7f/47/e4/7f47e4e3f9f3755fcd6012dfe6a7dc12.jpg";
                this.questionView = itemView.findViewById(R.id.question);
                this.dateTimeView = itemView.findViewById(R.id.dateAndTime);
                this.arrowView = itemView.findViewById(R.id.downarrow);
                // Tapping the arrow flips expanded and keeps the icon and the image list in step
                // with it: a down arrow with images hidden, an up arrow with images shown.
                this.arrowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!expanded) {
                            expanded = true;
                            arrowView.setImageDrawable(MyQuestionsFragment.this.getResources().getDrawable(R.drawable.ic_up_arrow));
                            imageRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            expanded = false;
                            arrowView.setImageDrawable(MyQuestionsFragment.this.getResources().getDrawable(R.drawable.ic_down_arrow));
                            imageRecyclerView.setVisibility(View.GONE);
                        }

                    }
                });
                this.answerLayout = itemView.findViewById(R.id.answer_layout);
                this.attachmentLayout = itemView.findViewById(R.id.attachment_layout);
                this.answerDateTimeView = itemView.findViewById(R.id.answerDateAndTime);
                this.imageRecyclerView = itemView.findViewById(R.id.imageRecyclerView);
                // Images start hidden, matching expanded being false.
                this.imageRecyclerView.setVisibility(View.GONE);
                // The image list uses the default vertical orientation of LinearLayoutManager.
                this.imageRecyclerView.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext()));
                this.imageRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }
    }
}
