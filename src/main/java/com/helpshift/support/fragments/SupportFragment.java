/*
 * Runs the FAQ screen in a single list. Sections load once in a queued task. The list then shows
 * the sections, one section's questions or search matches, or gives way to one answer's title and
 * HTML body. level records which of these is on screen and lets back either return to the sections
 * or close the activity. The contact button reopens this activity in conversation mode.
 */
package com.helpshift.support.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.support.Faq;
import com.helpshift.support.Section;
import com.helpshift.support.activities.ParentActivity;
import com.talreza.android.R;

import java.util.List;

import app.init.Core;
import app.support.dispatch.TaskDispatchers;
import app.support.faq.SectionRepository;
import app.support.sdk.SdkRegistry;
import app.support2.AppUtil;
import conversation.ui.EmptyTextWatcher;
import errors.ApiException;
import support.ui2.FaqListAdapter;
import support.ui2.SectionListAdapter;

/**
 * The FAQ screen: sections, their questions and a question's answer, a search over the questions
 * and a contact-us button that opens the conversation.
 */
public class SupportFragment extends Fragment {
    private SectionRepository repository;
    private RecyclerView list;
    private EditText search;
    private TextView title;
    private TextView body;
    private TextView empty;
    private List<Section> sections;
    /** What is shown: 0 sections, 1 a section's questions or search results, 2 one answer. */
    private int level;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hs__faq_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        repository = new SectionRepository((Core) SdkRegistry.core);
        list = view.findViewById(R.id.hs__faq_list);
        search = view.findViewById(R.id.hs__search_query);
        title = view.findViewById(R.id.hs__question_title);
        body = view.findViewById(R.id.hs__question_body);
        empty = view.findViewById(R.id.no_faqs_view);
        Button contactUs = view.findViewById(R.id.hs__contact_us_btn);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        contactUs.setOnClickListener(v -> startActivity(new Intent(requireContext(), ParentActivity.class).putExtra("support_mode", 1)));
        search.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim();
                // A blank or whitespace-only query returns to the sections; anything else lists
                // the repository's matches, e.g. "  refund " searches for "refund".
                if (query.isEmpty()) showSections(); else showFaqs(repository.search(query));
            }
        });
        // Registered for the view's lifetime and always enabled, so it takes every back press
        // while this screen shows.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // From a question list or an answer, even one reached through search, back clears
                // the query and shows the sections. At the sections, or while they are still
                // loading, it finishes the activity.
                if (level > 0 && sections != null) {
                    // Clearing the box also makes the watcher show the sections, and no old query
                    // remains.
                    search.setText("");
                    showSections();
                } else {
                    requireActivity().finish();
                }
            }
        });
        TaskDispatchers.instance.enqueue(() -> {
            try {
                List<Section> loaded = repository.fetchSections();
                // view.post hands the result to the main thread, where the fields and the list are
                // touched.
                view.post(() -> {
                    sections = loaded;
                    showSections();
                });
            } catch (ApiException e) {
                AppUtil.logError("Helpshift_SupportFrag", "Loading FAQs failed", e);
                // Only ApiException is caught here. The empty view is shown and sections stays
                // null, so back finishes the activity.
                view.post(() -> showEmpty(true));
            }
        });
    }

    private void showSections() {
        // Nothing to show until loading has stored the sections, or once the fragment is detached.
        if (sections == null || !isAdded()) return;
        level = 0;
        showAnswer(null);
        showEmpty(sections.isEmpty());
        list.setAdapter(new SectionListAdapter(sections, v -> {
            // Each row's tag carries the section id; an id the repository does not know is
            // ignored.
            Section section = repository.getSection((String) v.getTag());
            if (section != null) showFaqs(section.faqs);
        }));
    }

    private void showFaqs(List<Faq> faqs) {
        level = 1;
        showAnswer(null);
        showEmpty(faqs.isEmpty());
        list.setAdapter(new FaqListAdapter(faqs, v -> {
            Faq faq = repository.getFaq((String) v.getTag());
            if (faq != null) showAnswer(faq);
        }));
    }

    /**
     * A null faq shows the list and hides the answer, leaving level to the caller; a non-null one
     * hides the list and raises level to 2.
     */
    private void showAnswer(Faq faq) {
        if (faq != null) level = 2;
        list.setVisibility(faq == null ? View.VISIBLE : View.GONE);
        title.setVisibility(faq == null ? View.GONE : View.VISIBLE);
        body.setVisibility(faq == null ? View.GONE : View.VISIBLE);
        if (faq != null) {
            title.setText(faq.a);
            body.setText(android.text.Html.fromHtml(faq.f, 0));
        }
    }

    private void showEmpty(boolean none) {
        empty.setVisibility(none ? View.VISIBLE : View.GONE);
    }
}
