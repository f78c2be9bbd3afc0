/*
 * Turns each edit of the search field into work on the controller's ConversationSearch. Queries
 * for which a_2.a returns true restore the default sections and show the banner. Other queries
 * hide the banner, then either restore the defaults or submit a LoadSectionsTask to the background
 * runner when keywords remain. Section and banner updates are posted to the search's execution
 * context rather than run here.
 */
package conversation.ui;

import com.helpshift.support.conversations.ConversationalFragment;

import app.conversation.ConversationController2;
import app.conversation.ConversationSearch;
import app.conversation.HideBannerTask;
import app.conversation.LoadSectionsTask;
import app.conversation.SectionItems;
import app.conversation.ShowBannerTask;
import app.conversation.UpdateSectionsTask;
import core.ExecutionContext;

import java.util.ArrayList;
import java.util.List;

public class SearchTextWatcher extends EmptyTextWatcher {

    public final ConversationSheetView host;

    public SearchTextWatcher(ConversationSheetView host) {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null sequence is ignored and nothing is posted.
        if (s == null) {
            return;
        }
        ConversationHost host = this.host.host;
        String query = s.toString();
        ConversationController2 controller = ((ConversationalFragment) host).z0;
        ConversationSearch search = controller.conversationSearch;
        if (search != null) {
            if (com.helpshift.util.a_2.a(query)) {
                List<SectionItems> sections = search.getDefaultSections();
                search.executionContext.post(new UpdateSectionsTask(search, sections));
                search.executionContext.post(new ShowBannerTask(search));
            } else {
                search.executionContext.post(new HideBannerTask(search));
                String trimmed = query.trim();
                // A trimmed query under two characters, such as " a ", is too short to search and
                // falls back to the default sections.
                if (trimmed.length() < 2) {
                    List<SectionItems> sections = search.getDefaultSections();
                    search.executionContext.post(new UpdateSectionsTask(search, sections));
                } else {
                    // Search only with words of at least two characters
                    String[] words = trimmed.split("\\b");
                    // Splitting on word boundaries returns the words and the separators between
                    // them. Trimming plus the length check drop the separators, so "Reset my pw!"
                    // gives [reset, my, pw].
                    ArrayList<String> keywords = new ArrayList<>();
                    for (String word : words) {
                        String keyword = word.trim().toLowerCase();
                        if (keyword.length() >= 2) {
                            keywords.add(keyword);
                        }
                    }
                    // This list can be empty even when the query is long enough: in "a b c" every
                    // word is one character long.
                    if (keywords.size() == 0) {
                        List<SectionItems> sections = search.getDefaultSections();
                        search.executionContext.post(new UpdateSectionsTask(search, sections));
                    } else {
                        // The task is submitted while holding the shared ConversationSearch.lock,
                        // so it cannot interleave with other code that synchronizes on that lock.
                        synchronized (ConversationSearch.lock) {
                            ExecutionContext executionContext = search.executionContext;
                            LoadSectionsTask task = new LoadSectionsTask(search, keywords);
                            executionContext.backgroundRunner.submit(task).execute();
                        }
                    }
                }
            }
        }
    }
}
