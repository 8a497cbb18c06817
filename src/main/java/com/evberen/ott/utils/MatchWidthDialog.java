/*
 * A Dialog that can stretch its window to match its parent's width while keeping the height of its
 * content, plus a Builder that inflates a dialog layout, fills in its title, message and up to
 * three buttons, and wires those buttons to listeners. All setters must come before create. create
 * inflates the view, configures the panels, builds the dialog and its ButtonHandler, and only then
 * turns each button listener into a Message aimed at that handler. A button click copies the
 * stored Message and sends it, and the handler calls the listener with the dialog and the button
 * constant. The Builder keeps the views and dialog it built in fields, so each create call
 * overwrites them.
 */
package com.evberen.ott.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;

import java.lang.ref.WeakReference;

@SuppressWarnings("all")
public class MatchWidthDialog extends Dialog {

    /**
     * Read in onStart, so a change takes effect the next time the dialog is shown.
     */
    private boolean matchWidth = false;

    public MatchWidthDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setMatchWidth(boolean matchWidth) {
        this.matchWidth = matchWidth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(matchWidth){
            // Runs on every show, after the window exists. Copying the current attributes first
            // means only width and height change.
            WindowManager.LayoutParams param = new WindowManager.LayoutParams();
            Window window = getWindow();
            param.copyFrom(window.getAttributes());
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            param.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(param);
        }
    }

    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveButtonText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeButtonText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence neutralButtonText;
        private DialogInterface.OnClickListener neutralListener;
        private boolean cancelable = true;
        private AppCompatButton positiveButton;
        private AppCompatButton negativeButton;
        private AppCompatButton neutralButton;
        private int flags = 0;
        private float density;
        private View customView;
        private View dialogView;
        private int layoutId = 0;
        private View loginView;
        // handler to catch button press
        private Handler handler;
        private MatchWidthDialog dialog;
        private Message positiveMessage;
        private Message negativeMessage;
        private Message neutralMessage;
        private boolean matchWidthFlag = false;

        Spinner spinner;
        private EditText emailField;
        private TextView countryCodeView;
        private DialogInterface.OnCancelListener cancelListener;


        public Builder(Context context) {
            this.context = context;
            density = context.getResources().getDisplayMetrics().density;
        }

        // center the only button by weight reduction
        private void centerButton(AppCompatButton button) {
            // The cast requires the button's parent to be a LinearLayout. The lone button gets
            // weight 0.5 with centre gravity, and both spacers are removed from the layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.weight = 0.5f;
            button.setLayoutParams(params);
            dialogView.findViewById(R.id.leftSpacer).setVisibility(View.GONE);
            dialogView.findViewById(R.id.rightSpacer).setVisibility(View.GONE);
        }

        // remove the dividers based on visibility in button pane
        private void hideDividers(int visibility) {

            View divider1 = dialogView.findViewById(R.id.button_divider1);
            View divider2 = dialogView.findViewById(R.id.button_divider2);

            // visibility is the button bitmask from setupButtons. With no buttons both dividers
            // are hidden. Positive plus negative (3) and negative plus neutral (6) hide divider2,
            // positive plus neutral (5) hides divider1, and all three (7) keep both. Single-button
            // values never arrive here because setupButtons centres those instead.
            if (visibility == 0) {
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
            } else if (visibility == 3) {
                divider2.setVisibility(View.GONE);
            } else if (visibility == 5) {
                divider1.setVisibility(View.GONE);
            } else if (visibility == 6) {
                divider2.setVisibility(View.GONE);
            }
        }

        /**
         * Binds all three buttons to buttonClickListener, shows each one only when it has text,
         * and returns whether any text was given. Rate dialogs keep the layout's own negative text
         * colour.
         */
        private boolean setupButtons(final boolean rateDialog) {


            positiveButton = dialogView.findViewById(R.id.button1);
            positiveButton.setOnClickListener(buttonClickListener);
            // Bitmask of buttons with text: 1 positive, 2 negative, 4 neutral. For example,
            // positive and neutral only gives 5.
            int visibility = 0;
            if (TextUtils.isEmpty(positiveButtonText)) {
                positiveButton.setVisibility(View.GONE);
            } else {
                positiveButton.setText(positiveButtonText);
                positiveButton.setVisibility(View.VISIBLE);
                visibility |= 1;
            }
            // Caches optional views of the inflated layout in fields; findViewById returns null
            // where the layout lacks the id.
            emailField = dialogView.findViewById(R.id.email);
            spinner = dialogView.findViewById(R.id.spinner_login);
            countryCodeView = dialogView.findViewById(R.id.countryCode_login);
            loginView = dialogView.findViewById(R.id.ligin_view);

            negativeButton = dialogView.findViewById(R.id.button2);
            negativeButton.setOnClickListener(buttonClickListener);
            if (TextUtils.isEmpty(negativeButtonText)) {
                negativeButton.setVisibility(View.GONE);
            } else {
                if (!rateDialog) {
                    negativeButton.setTextColor(context.getResources().getColor(com.evberen.ottsdk.R.color.colorPrimary));
                }
                negativeButton.setText(negativeButtonText);
                negativeButton.setVisibility(View.VISIBLE);
                visibility |= 2;
            }

            // The negative button's final visibility depends on whether a listener was set,
            // overriding the text-based choice above. The bitmask is not updated here.
            if (negativeListener != null) {
                negativeButton.setVisibility(View.VISIBLE);
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            neutralButton = dialogView.findViewById(R.id.button3);
            neutralButton.setOnClickListener(buttonClickListener);
            if (TextUtils.isEmpty(neutralButtonText)) {
                neutralButton.setVisibility(View.GONE);
            } else {
                neutralButton.setText(neutralButtonText);
                neutralButton.setVisibility(View.VISIBLE);
                visibility |= 4;
            }

            // Exactly one bit set centres that button; none, two or three go to hideDividers.
            if (visibility == 1) {
                centerButton(positiveButton);
            } else if (visibility == 2) {
                centerButton(negativeButton);
            } else if (visibility == 4) {
                centerButton(neutralButton);
            } else {
                hideDividers(visibility);
            }

            // false makes create remove the whole button panel.
            return (visibility != 0);
        }

        /**
         * Must run after create assigns handler, because setButton builds a Message from a
         * listener with handler.obtainMessage.
         */
        private void attachButtonMessages() {
            // set listeners for various buttons
            setButton(DialogInterface.BUTTON_POSITIVE, positiveListener, positiveMessage);
            setButton(DialogInterface.BUTTON_NEGATIVE, negativeListener, negativeMessage);
            setButton(DialogInterface.BUTTON_NEUTRAL, neutralListener, neutralMessage);
        }

        private boolean hasCustomContent() {
            return false;
        }

        /**
         * A null or empty message hides the whole content panel. Returns whether a message was
         * shown.
         */
        private boolean setupMessage() {
            TextView textView;

            if (!TextUtils.isEmpty(message)) {
                textView = dialogView.findViewById(com.razorpay.R.id.message);
                textView.setText(message);
                return true;
            } else {
                dialogView.findViewById(com.razorpay.R.id.contentPanel).setVisibility(View.GONE);
            }

            return false;
        }

        /**
         * Same pattern for the title: an empty title hides title_panel.
         */
        private boolean setupTitle() {
            TextView textView;

            if (!TextUtils.isEmpty(title)) {
                textView = dialogView.findViewById(R.id.title_message);
                textView.setText(title);
                return true;
            } else {
                dialogView.findViewById(R.id.title_panel).setVisibility(View.GONE);
            }

            return false;
        }

        /**
         * Adds customView to fill the custom frame. create then clears and hides the message
         * panel, so the custom view takes the message's place.
         */
        private boolean setupCustomView() {
            if (customView == null) {
                // don't have a custom view, return false
                return false;
            }
            FrameLayout customPanel = dialogView.findViewById(com.razorpay.R.id.custom);
            customPanel.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return true;
        }

        /**
         * Returns null if inflation yields no view. Setters called after this do not change the
         * returned dialog, because texts and button Messages are read here.
         */
        public MatchWidthDialog create(boolean isRateDialog) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view;
            // A non-zero layoutId replaces the default layout for both rate and regular dialogs.
            // Such a layout must contain every id the setup methods look up.
            if (isRateDialog) {
                view = inflater.inflate((layoutId == 0) ? R.layout.cad__custom_dialog_rate
                        : layoutId, null);
            } else {
                view = inflater.inflate((layoutId == 0) ? R.layout.cad__custom_dialog : layoutId, null);
            }

            if (view == null) {
                return null;
            }
            dialogView = view;

            // setup title
            setupTitle();

            // setup message
            setupMessage();

            // check for any custom content that needs to be attached
            boolean hasCustom = hasCustomContent();

            // setup the buttons and check for valid buttons
            boolean hasButtons = setupButtons(isRateDialog);

            // setup the customView and check for valid view
            boolean hasCustomView = setupCustomView();


            if (hasCustom) {
                LinearLayout.LayoutParams params;
                ((LinearLayout) dialogView.findViewById(com.razorpay.R.id.contentPanel))
                        .setVisibility(View.VISIBLE);
                params = (LinearLayout.LayoutParams) dialogView.findViewById(com.razorpay.R.id.customPanel)
                        .getLayoutParams();
                params.weight = 0;
            }


            // With a custom view the message panel is emptied and hidden; without one the custom
            // panel is hidden. At most one of the two panels stays visible.
            if (hasCustomView) {

                ((LinearLayout) dialogView.findViewById(com.razorpay.R.id.contentPanel))
                        .removeAllViews();
                dialogView.findViewById(com.razorpay.R.id.contentPanel)
                        .setVisibility(View.GONE);

            } else {
                // no need for custom panel
                dialogView.findViewById(com.razorpay.R.id.customPanel).setVisibility(View.GONE);
            }

            // do we need the button pane?
            if (!hasButtons) {
                // The removal casts the root to ViewGroup, so the inflated root must be one.
                View buttonPanel = dialogView.findViewById(com.razorpay.R.id.buttonPanel);
                buttonPanel.setVisibility(View.GONE);
                ((ViewGroup) dialogView).removeView(buttonPanel);
            }

            // Each create call builds a new dialog with the CustomDialog style.
            dialog = new MatchWidthDialog(context, R.style.CustomDialog);

            dialog.setContentView(dialogView);

            dialog.setMatchWidth(matchWidthFlag);

            dialog.setCancelable(cancelable);

            // The no-argument Handler constructor binds to the calling thread's Looper. create
            // must therefore run on a thread that has one, and button callbacks run on that same
            // thread.
            handler = new ButtonHandler(dialog);

            // The handler now exists, so listeners can be turned into Messages here.
            attachButtonMessages();

            // attach cancel listener if we found one
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }

            return dialog;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is
         * pressed.
         *
         * @param text     The text to display in the negative button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setNegativeButton(CharSequence text,
                                         OnClickListener listener) {
            // Only stores the values, so call this before create. OnClickListener here resolves to
            // DialogInterface.OnClickListener, which is inherited through Dialog.
            negativeButtonText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Set the title displayed in the {@link Dialog}.
         *
         * @param title The title to display in the dialog
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        // handler for the buttons
        View.OnClickListener buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked View's identity alone picks the button, and a button without a
                // Message does nothing. Message.obtain(original) sends a copy because a dispatched
                // Message is recycled, so the stored one stays reusable for later clicks.
                Message m = null;

                if ((v == positiveButton) && (positiveMessage != null)) {
                    m = Message.obtain(positiveMessage);
                } else if ((v == negativeButton) && (negativeMessage != null)) {
                    m = Message.obtain(negativeMessage);
                } else if ((v == neutralButton) && (neutralMessage != null)) {
                    m = Message.obtain(neutralMessage);
                }

                if (m != null) {
                    m.sendToTarget();
                }
            }
        };

        // handler to call on dialog dismiss or button click
        private static final class ButtonHandler extends Handler {
            // hold a weak reference to the dialog
            private WeakReference dialogRef;

            /**
             * Holds the dialog weakly so a queued Message does not keep it alive. If the dialog
             * has been collected, listeners receive null as the dialog.
             */
            public ButtonHandler(DialogInterface dialog) {
                dialogRef = new WeakReference(dialog);
            }

            @Override
            @SuppressWarnings("all")
            public void handleMessage(Message msg) {

                // The three button constants are negative (-1, -2, -3), so they never clash with
                // code 1. Code 1 expects the DialogInterface itself in obj and dismisses it.
                switch (msg.what) {
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) dialogRef
                                .get(), msg.what);
                        break;

                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                }
            }
        }

        /**
         * Set the message to send when the given button of the dialog is
         * pressed, built from the listener if no message is given.
         *
         * @param whichButton The button the message belongs to.
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @param msg The {@link Message} to use.
         */
        public void setButton(int whichButton, OnClickListener listener,
                              Message msg) {
            // A Message that is passed in takes precedence over the listener. With neither, the
            // slot is cleared and clicks on that button do nothing. Building a Message from a
            // listener needs handler, which only create assigns, so a listener-only call before
            // create throws NullPointerException.
            if (msg == null && listener != null) {
                msg = handler.obtainMessage(whichButton, listener);
            }

            // Any code other than the three DialogInterface button constants throws
            // IllegalArgumentException.
            switch (whichButton) {

                case DialogInterface.BUTTON_POSITIVE:
                    positiveMessage = msg;
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    negativeMessage = msg;
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    neutralMessage = msg;
                    break;
                default:
                    throw new IllegalArgumentException("Button does not exist");
            }
        }
    }
}
