/*
 * Shows a star rating dialog with a free-text feedback box and passes the outcome to the
 * conversation view model. That view model is reached through csatView's listener chain, and each
 * link of the chain is null-checked. When shown, the dialog applies initialRating and sends
 * START_CSAT_RATING. Submitting stores the rounded, clamped rating and the trimmed feedback on the
 * active conversation, marks it submitted but not synced, queues a submit task, notifies any
 * delegate, and sends CSAT_SUBMITTED. Dismissal then either hides csatView or resets its bar and
 * sends CANCEL_CSAT_RATING. csatView must be set before the dialog is shown, because onShow and
 * onDismiss use it without null checks.
 */
package support.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.helpshift.support.conversations.ConversationalFragment;
import com.helpshift.support.widget.CSATView;
import com.talreza.android.R;

import java.util.Objects;

import controllers.ConversationController;
import controllers.ConversationRenderer;
import controllers.CsatSubmitTask;
import conversationui.ConversationViewRenderer;
import conversationui.MessagesAdapterListener;
import delegates.EventDispatcher;
import delegates.RatingEvent;
import events.ConversationEvent;
import logging.Logger;
import messageviews.ConversationScreen;
import messageviews.CsatMessageBinder;
import models.ConversationData;
import styles.ThemeAttrs;
import app.sync.SyncStatus;
import uiutils.ToastUtils;
import viewmodels.ConversationalViewModel;

public class CsatDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener,
        View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    public Context context;
    public TextView likeStatus;
    public RatingBar ratingBar;
    public EditText feedbackInput;
    /**
     * Set only by the submit click. onDismiss reads it to choose between hiding the inline view
     * and cancelling the rating.
     */
    public boolean submitted = false;
    public CSATView csatView;
    /**
     * Applied by onShow each time the dialog appears. Unlike user input, 0 is not raised to 1
     * here.
     */
    public float initialRating;

    public CsatDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Thresholds are strict, so exactly 4.0 gets the "liked" text and only values above 4 get the
     * top text. For example, 2.5 gives the "ok" text and 1.0 gives the dislike text.
     */
    public final void updateRating(float ratingValue) {
        ratingBar.setRating(ratingValue);

        if (ratingValue > 4) {
            likeStatus.setText(R.string.hs__csat_like_message);
        } else if (ratingValue > 3) {
            likeStatus.setText(R.string.hs__csat_liked_rating_message);
        } else if (ratingValue > 2) {
            likeStatus.setText(R.string.hs__csat_ok_rating_message);
        } else if (ratingValue > 1) {
            likeStatus.setText(R.string.hs__csat_disliked_rating_message);
        } else {
            likeStatus.setText(R.string.hs__csat_dislike_message);
        }

        // The (int) cast truncates, so a 3.5 rating is announced with the plural form for 3.
        Resources res = context.getResources();
        String contentDescription =
                res.getQuantityString(R.plurals.hs__csat_rating_value, (int) ratingValue,
                        (int) ratingValue);
        ratingBar.setContentDescription(contentDescription);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            CSATView view = csatView;
            float rating = ratingBar.getRating();
            String feedback = feedbackInput.getText().toString();
            // Walks the listener chain from csatView down to the conversation view model. If any
            // link is null, the dialog still records the submission and closes, but nothing is
            // sent.
            CSATView.a_2 csatListener = view.d;
            if (csatListener != null) {
                // Math.round rounds halves up, so 3.5 becomes 4 and 2.5 becomes 3.
                int roundedRating = Math.round(rating);
                CsatMessageBinder.Listener binderListener =
                        ((CsatMessageBinder.CsatViewListener) csatListener).binder.listener;
                if (binderListener != null) {
                    ConversationScreen screen = ((MessagesAdapterListener) binderListener).screen;
                    if (screen != null) {
                        ConversationalViewModel viewModel = ((ConversationalFragment) screen).z0;
                        ConversationRenderer renderer = viewModel.renderer;
                        // The confirmation toast needs a renderer. Without one, the submission
                        // still goes ahead silently.
                        if (renderer != null) {
                            ConversationViewRenderer viewRenderer = (ConversationViewRenderer) renderer;
                            ToastUtils.show(viewRenderer.rootView,
                                    viewRenderer.host.getResources().getString(R.string.hs__csat_submit_toast), 0);
                        }
                        ConversationData conversation = viewModel.conversationManager.getActiveConversation();
                        if (!conversation.isIssueInProgress()) {
                            viewModel.updateInputState(3);
                        }
                        Logger.debug("Helpshift_ConvsatnlVM",
                                "Sending CSAT rating : " + roundedRating + ", feedback: " + feedback, null, null);
                        ConversationController controller = viewModel.controller;
                        Objects.requireNonNull(controller);
                        // Keep the rating within 0..5
                        if (roundedRating > 5) {
                            roundedRating = 5;
                        } else if (roundedRating < 0) {
                            roundedRating = 0;
                        }
                        // Both fields are written before updateCsatState and the submit task run,
                        // so both see the new values. Feedback "  great " is stored as "great".
                        conversation.csatRating = roundedRating;
                        conversation.csatFeedback = feedback != null ? feedback.trim() : feedback;
                        controller.updateCsatState(conversation, SyncStatus.SUBMITTED_NOT_SYNCED);
                        controller.runTask(new CsatSubmitTask(controller, conversation));
                        // The delegate event reads the values back from the conversation, so it
                        // carries the clamped rating and the trimmed feedback. Nothing is posted
                        // when no delegate is set.
                        EventDispatcher dispatcher = controller.platform.eventDispatcher;
                        int csatRating = conversation.csatRating;
                        String csatFeedback = conversation.csatFeedback;
                        if (dispatcher.delegate != null) {
                            dispatcher.executor.post(new RatingEvent(dispatcher, csatRating, csatFeedback));
                        }
                        viewModel.sendEvent(ConversationEvent.CSAT_SUBMITTED);
                    }
                }
            }
            // Must be set before dismiss(), because dismiss() triggers onDismiss, which checks
            // this flag.
            submitted = true;
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hs__csat_dialog);

        setOnShowListener(this);
        setOnDismissListener(this);

        ratingBar = findViewById(R.id.ratingBar);
        // Tints the stars with the theme's colorAccent.
        ThemeAttrs.tintDrawable(getContext(), ratingBar.getProgressDrawable(), R.attr.colorAccent);
        ratingBar.setOnRatingBarChangeListener(this);

        likeStatus = findViewById(R.id.like_status);
        feedbackInput = findViewById(R.id.additional_feedback);

        Button submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A back press or an outside tap also lands here with submitted false. That path clears
        // the inline bar to 0 and reports a cancel.
        if (submitted) {
            CSATView view = csatView;
            view.setVisibility(View.GONE);
            view.a = null;
        } else {
            csatView.getRatingBar().setRating(0);
            CSATView.a_2 csatListener = csatView.d;
            if (csatListener != null) {
                CsatMessageBinder.Listener binderListener =
                        ((CsatMessageBinder.CsatViewListener) csatListener).binder.listener;
                if (binderListener != null) {
                    ConversationScreen screen = ((MessagesAdapterListener) binderListener).screen;
                    if (screen != null) {
                        ((ConversationalFragment) screen).z0.sendEvent(ConversationEvent.CANCEL_CSAT_RATING);
                    }
                }
            }
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // updateRating calls setRating, which fires this listener again with fromUser false. The
        // check stops that call from recursing.
        if (fromUser) {
            // A drag to zero stars shows one star instead, so a user-chosen rating is always at
            // least 1.
            if (rating < 1) {
                rating = 1;
            }
            updateRating(rating);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Refreshes the stars and label from initialRating each time the dialog appears, before
        // the view model is told that rating has started.
        updateRating(initialRating);
        CSATView.a_2 csatListener = csatView.d;
        if (csatListener != null) {
            CsatMessageBinder.Listener binderListener =
                    ((CsatMessageBinder.CsatViewListener) csatListener).binder.listener;
            if (binderListener != null) {
                ConversationScreen screen = ((MessagesAdapterListener) binderListener).screen;
                if (screen != null) {
                    ((ConversationalFragment) screen).z0.sendEvent(ConversationEvent.START_CSAT_RATING);
                }
            }
        }
    }
}
